package com.velnelin.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velnelin.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10001;
  public static final String VERSION_NAME = "1.0.1";
  // A system property of the same name in lower case with a dot (api.domain, app.domain,
  // res.domain) points the app at another host, e.g. the API stand-in on this machine.
  public static final String API_DOMAIN = System.getProperty("api.domain", "https://api.service.example");
  public static final String APP_DOMAIN = System.getProperty("app.domain", "https://app.service.example");
  public static final String RES_DOMAIN = System.getProperty("res.domain", "http://res.service.example");
}

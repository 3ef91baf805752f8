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
  public static final String API_DOMAIN = "https://api.service.example";
  public static final String APP_DOMAIN = "https://app.service.example";
  public static final String RES_DOMAIN = "http://res.service.example";
}

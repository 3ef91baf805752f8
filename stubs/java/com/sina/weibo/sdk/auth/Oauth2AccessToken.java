package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's token (no registry serves this SDK's API): the user's uid and the
 * access token the Weibo app answered with.
 */
public class Oauth2AccessToken {

    public static final String KEY_UID = "uid";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    private final String uid;
    private final String token;

    public Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /**
     * Null when the answer holds no uid or no token.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null || bundle.getString(KEY_UID, "").isEmpty() || bundle.getString(KEY_ACCESS_TOKEN, "").isEmpty()) {
            return null;
        }
        return new Oauth2AccessToken(bundle.getString(KEY_UID), bundle.getString(KEY_ACCESS_TOKEN));
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

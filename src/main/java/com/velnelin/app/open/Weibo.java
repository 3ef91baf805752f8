/*
 * Wraps the Sina Weibo SDK for login and webpage sharing, and acts as the SDK's auth and share
 * callback itself. The shared constructor installs the SDK with the app key and redirect URL. The
 * auth constructor then creates an SsoHandler, and the share constructor creates a registered
 * WbShareHandler, so an instance can either log in or share, depending on which listener it got.
 * Results arrive only if the host activity forwards its onActivityResult here.
 */
package com.velnelin.app.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velnelin.app.vo.UserOpenAuth;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class Weibo implements WbAuthListener, WbShareCallback {
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    private AuthListener authorizationListener;

    private ShareListener shareListener;

    private SsoHandler ssoHandler;

    private WbShareHandler shareHandler;

    private Weibo(Context context) {
        WbSdk.install(context, new AuthInfo(context, APP_KEY, REDIRECT_URL, ""));
    }

    public Weibo(Activity activity, AuthListener authorizationListener) {
        this(activity);
        this.authorizationListener = authorizationListener;

        ssoHandler = new SsoHandler(activity);
    }

    public Weibo(Activity activity, ShareListener shareListener) {
        this(activity);
        this.shareListener = shareListener;

        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
    }

    /**
     * ssoHandler exists only on instances built with an AuthListener.
     */
    public void login() {
        ssoHandler.authorize(this);
    }

    public void share(String url, String title, String description, Bitmap thumb) {
        WeiboMultiMessage message = new WeiboMultiMessage();

        WebpageObject webpage = new WebpageObject();
        webpage.actionUrl = url;
        webpage.title = title;
        webpage.description = description;
        webpage.setThumbImage(thumb);

        message.mediaObject = webpage;

        shareHandler.shareMessage(message, false);
    }

    /**
     * Each handler that exists gets the result. The SsoHandler finishes authorization through
     * onSuccess, cancel or onFailure, and the WbShareHandler reads the intent and calls one of the
     * three onWbShare methods.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }

        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * The uid is reported as the openId, together with the access token string.
     */
    @Override
    public void onSuccess(Oauth2AccessToken token) {
        authorizationListener.onAuthorizationSuccess(UserOpenAuth.Platform.WEIBO, token.getUid(), token.getToken());
    }

    @Override
    public void cancel() {
        authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.WEIBO, "操作已取消");
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.WEIBO, errorMessage.getErrorMessage());
    }

    @Override
    public void onWbShareSuccess() {
        shareListener.onShareSuccess();
    }

    /**
     * Cancel and failure both surface as onShareFailure, so the listener cannot tell them apart.
     */
    @Override
    public void onWbShareCancel() {
        shareListener.onShareFailure();
    }

    @Override
    public void onWbShareFail() {
        shareListener.onShareFailure();
    }
}

/*
 * Wraps the WeChat open SDK for login and webpage sharing. Requests go out through the IWXAPI
 * created in the constructor. Results do not come back here directly but as broadcasts with the
 * four actions that getIntentFilter lists, so the caller must register this receiver with that
 * filter for results to reach it. onReceive then forwards each action to the AuthListener or
 * ShareListener given at construction, and an instance holds only one of the two.
 */
package com.velnelin.app.open;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.velnelin.app.vo.UserOpenAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class Wechat extends BroadcastReceiver {
    /**
     * These values go unchanged into the request's scene field in share.
     */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    public static final String ACTION_LOGIN_SUCCESS = "com.velnelin.app.action.LOGIN_SUCCESS";
    public static final String ACTION_LOGIN_FAILURE = "com.velnelin.app.action.LOGIN_FAILURE";
    public static final String ACTION_SHARE_SUCCESS = "com.velnelin.app.action.SHARE_SUCCESS";
    public static final String ACTION_SHARE_FAILURE = "com.velnelin.app.action.SHARE_FAILURE";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Tags set on the transaction field of outgoing login and share requests.
     */
    public static final String TRANSACTION_LOGIN = "LOGIN";
    public static final String TRANSACTION_SHARE = "SHARE";

    private AuthListener authorizationListener;

    private ShareListener shareListener;

    private IWXAPI api;

    private Wechat(Context context) {
        // The third argument asks the SDK to check the app signature, and the app id is registered
        // before any request can be sent.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public Wechat(Context context, AuthListener authorizationListener) {
        this(context);
        this.authorizationListener = authorizationListener;
    }

    public Wechat(Context context, ShareListener shareListener) {
        this(context);
        this.shareListener = shareListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Login success passes the broadcast's code extra as the openId argument and null as the
        // access token, and login failure passes the message extra. Share actions go to the
        // ShareListener, and any other action is ignored.
        if (ACTION_LOGIN_SUCCESS.equals(intent.getAction())) {
            authorizationListener.onAuthorizationSuccess(UserOpenAuth.Platform.WECHAT, intent.getStringExtra("code"), null);
        } else if (ACTION_LOGIN_FAILURE.equals(intent.getAction())) {
            authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.WECHAT, intent.getStringExtra("message"));
        } else if (ACTION_SHARE_SUCCESS.equals(intent.getAction())) {
            shareListener.onShareSuccess();
        } else if (ACTION_SHARE_FAILURE.equals(intent.getAction())) {
            shareListener.onShareFailure();
        }
    }

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOGIN_SUCCESS);
        intentFilter.addAction(ACTION_LOGIN_FAILURE);
        intentFilter.addAction(ACTION_SHARE_SUCCESS);
        intentFilter.addAction(ACTION_SHARE_FAILURE);
        return intentFilter;
    }

    public boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    public void login() {
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.transaction = TRANSACTION_LOGIN;
        request.state = "com.velnelin.app";

        // Nothing is returned here; the outcome reaches this class only through onReceive.
        api.sendReq(request);
    }

    public void share(String webpageUrl, String title, String description, Bitmap thumbImage, int scene) {
        WXMediaMessage mediaMessage = new WXMediaMessage(new WXWebpageObject(webpageUrl));
        mediaMessage.title = title;
        mediaMessage.description = description;
        // A null thumbnail is sent as no thumb data. Otherwise the bitmap is converted and
        // recycled, so the caller must not draw it afterwards.
        mediaMessage.thumbData = thumbImage == null ? null : bitmapToByteArray(thumbImage);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = TRANSACTION_SHARE;
        request.message = mediaMessage;
        // scene is not checked; SCENE_SESSION and SCENE_TIMELINE are the values this class defines
        // for it.
        request.scene = scene;

        api.sendReq(request);
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality of 100 has no effect, then
     * recycles the bitmap before returning the bytes. Closing a ByteArrayOutputStream does
     * nothing, so the catch is not reached in practice.
     */
    private static byte[] bitmapToByteArray(Bitmap bitmap) {
        byte[] array;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bitmap.recycle();
        array = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return array;
    }
}

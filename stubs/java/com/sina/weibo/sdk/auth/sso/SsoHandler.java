package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Stand-in for the Weibo SDK's sign-in (no registry serves this SDK's API). Sign-in is not
 * rebuilt: the request is handed by Intent to the Weibo app (absent here); its answer comes back
 * through the activity's onActivityResult into authorizeCallBack: a uid and access_token sign in,
 * EXTRA_ERROR fails, no result cancels.
 */
public class SsoHandler {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_AUTHORIZE = WEIBO_PACKAGE + ".action.AUTHORIZE";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final int REQUEST_AUTHORIZE = 32001;

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(WEIBO_PACKAGE);
        if (WbSdk.getAuthInfo() != null) {
            intent.putExtra("app_key", WbSdk.getAuthInfo().getAppKey())
                    .putExtra("redirect_uri", WbSdk.getAuthInfo().getRedirectUrl())
                    .putExtra("scope", WbSdk.getAuthInfo().getScope());
        }
        try {
            activity.startActivityForResult(intent, REQUEST_AUTHORIZE);
        } catch (ActivityNotFoundException e) {
            listener.onFailure(new WbConnectErrorMessage("-1", "未安装微博"));
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTHORIZE || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.cancel();
        } else if (data.hasExtra(EXTRA_ERROR)) {
            listener.onFailure(new WbConnectErrorMessage(data.getStringExtra(EXTRA_ERROR_CODE), data.getStringExtra(EXTRA_ERROR)));
        } else {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(data.getExtras());
            if (token != null) {
                listener.onSuccess(token);
            } else {
                listener.onFailure(new WbConnectErrorMessage("-2", "微博授权失败"));
            }
        }
    }
}

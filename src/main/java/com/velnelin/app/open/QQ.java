/*
 * Wraps the Tencent QQ SDK for login and sharing, and acts as the SDK's only UI callback itself.
 * Each instance is built with either an AuthListener or a ShareListener. Every SDK callback
 * (complete, error, cancel) becomes a call on whichever listener is set, and the auth listener is
 * checked first. Both login and share pass this object to the SDK, so their results arrive only
 * through the three callback methods.
 */
package com.velnelin.app.open;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.velnelin.app.vo.UserOpenAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQ implements IUiListener {
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    private AuthListener authorizationListener;

    private ShareListener shareListener;

    private Tencent tencent;

    /**
     * Private, so each instance also gets one of the two listeners through a public constructor.
     */
    private QQ(Context context) {
        tencent = Tencent.createInstance(APP_ID, context);
    }

    public QQ(Context context, AuthListener listener) {
        this(context);

        this.authorizationListener = listener;
    }

    public QQ(Context context, ShareListener listener) {
        this(context);

        this.shareListener = listener;
    }

    public void login(Activity activity) {
        // Requests the get_user_info scope; the outcome comes back through onComplete, onError or
        // onCancel.
        tencent.login(activity, "get_user_info", this);
    }

    public void share(Activity activity, String targetUrl, String title, String summary, String imageUrl) {
        Bundle params = new Bundle();
        params.putString("targetUrl", targetUrl);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("imageUrl", imageUrl);

        tencent.shareToQQ(activity, params, this);
    }

    /**
     * A null response counts as failure. Otherwise ret decides: 0 is success, and any other value
     * is failure, including a missing ret, which reads as -1. On failure the auth listener gets
     * the response's msg, or a fallback that names the code; for example, no msg and ret 100 gives
     * QQ登录失败[100].
     */
    @Override
    public void onComplete(Object o) {
        if (o == null) {
            if (authorizationListener != null) {
                authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.QQ, "QQ登录失败");
            } else if (shareListener != null) {
                shareListener.onShareFailure();
            }
        } else {
            JSONObject response = (JSONObject) o;

            int ret = response.optInt("ret", -1);

            if (ret == 0) {
                if (authorizationListener != null) {
                    authorizationListener.onAuthorizationSuccess(UserOpenAuth.Platform.QQ, response.optString("openid"), response.optString("access_token"));
                } else if (shareListener != null) {
                    shareListener.onShareSuccess();
                }
            } else {
                if (authorizationListener != null) {
                    authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.QQ, response.optString("msg", "QQ登录失败[" + ret + "]"));
                } else if (shareListener != null) {
                    shareListener.onShareFailure();
                }
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (authorizationListener != null) {
            authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.QQ, uiError.errorMessage);
        } else if (shareListener != null) {
            shareListener.onShareFailure();
        }
    }

    @Override
    public void onCancel() {
        if (authorizationListener != null) {
            authorizationListener.onAuthorizationFailure(UserOpenAuth.Platform.QQ, "操作已取消");
        } else if (shareListener != null) {
            shareListener.onShareFailure();
        }
    }
}

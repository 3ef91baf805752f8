package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share (no registry serves this SDK's API). Sharing is not rebuilt:
 * the message is handed by Intent to the Weibo app (absent here); its answer comes back through
 * the activity's onActivityResult into doResultIntent, whose EXTRA_RESULT tells success, cancel or
 * failure. Results without it are not this handler's and are ignored.
 */
public class WbShareHandler {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = WEIBO_PACKAGE + ".action.SHARE";
    public static final String EXTRA_RESULT = "share_result";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;
    public static final int REQUEST_SHARE = 32002;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
        registered = WbSdk.getAuthInfo() != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
                .putExtra("app_key", registered ? WbSdk.getAuthInfo().getAppKey() : null)
                .putExtra("url", message.mediaObject.actionUrl)
                .putExtra("title", message.mediaObject.title)
                .putExtra("description", message.mediaObject.description)
                .putExtra("thumb", message.mediaObject.thumbData);
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra(EXTRA_RESULT)) {
            return;
        }
        int result = data.getIntExtra(EXTRA_RESULT, RESULT_FAIL);
        if (result == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (result == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}

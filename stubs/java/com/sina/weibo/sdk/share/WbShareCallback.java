package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK's share callback (no registry serves this SDK's API).
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

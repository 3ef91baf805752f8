package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener (no registry serves the SDK): the answer to a sign-in or
 * share request.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

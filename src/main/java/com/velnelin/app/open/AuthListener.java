/*
 * Receives third-party login results: platform with id and token on success, or an error message.
 */
package com.velnelin.app.open;

import com.velnelin.app.vo.UserOpenAuth;

public interface AuthListener {
    void onAuthorizationSuccess(UserOpenAuth.Platform platform, String openId, String accessToken);

    void onAuthorizationFailure(UserOpenAuth.Platform platform, String errorMessage);
}

/*
 * Receives a share's outcome, success or failure, with no further detail.
 */
package com.velnelin.app.open;

public interface ShareListener {
    void onShareSuccess();

    void onShareFailure();
}

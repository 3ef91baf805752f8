package com.tencent.connect.common;

/**
 * Stand-in for the QQ SDK's constants (no registry serves the SDK): the request codes its
 * requests are started with.
 */
public final class Constants {

    public static final int REQUEST_LOGIN = 10101;

    public static final int REQUEST_QQ_SHARE = 10103;

    private Constants() {
    }
}

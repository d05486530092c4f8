package com.qq.e.comm.util;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), which no registry serves:
 * why an ad could not be loaded or shown.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

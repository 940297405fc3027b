/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.comm.util;

/**
 * Why an ad could not be loaded or shown.
 */
public class AdError {

    /** Code for a request that names no app id or position id. */
    public static final int ERROR_NO_ID = 4001;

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

    /**
     * The error for a request without app id or position id, or null when both are given.
     */
    public static AdError checkIds(String appId, String posId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(ERROR_NO_ID, "app id is empty");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(ERROR_NO_ID, "position id is empty");
        }
        return null;
    }
}

package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError: why a share failed.
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

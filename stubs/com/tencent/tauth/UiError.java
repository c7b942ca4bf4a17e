package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError: why a share failed.
 */
public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

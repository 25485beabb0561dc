// Stand-in for the EZVIZ SDK's com.videogo.exception.BaseException: thrown by EZOpenSDK calls, with
// the ErrorInfo of the failure.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode) {
        super(message);
        errorInfo = new ErrorInfo(errorCode, message);
    }

    public ErrorInfo getObject() {
        return errorInfo;
    }

    public int getErrorCode() {
        return errorInfo.errorCode;
    }

    public String getErrorInfo() {
        return errorInfo.description;
    }

    /** The SDK never retries a call here. */
    public int getRetryCount() {
        return 0;
    }
}

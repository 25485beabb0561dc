/*
 * Carries each failure as a technical message plus a localized text for the user. from picks one
 * of four string resources by the type of the thrown cause. fromHttp formats the status code into
 * the server-error string and has no cause. Both read strings through OkHttpUtils.context, so that
 * context must be set before either is called.
 */
package com.zj.public_lib.lib.okhttp.exception;

import com.google.gson.JsonParseException;
import com.zj.public_lib.R;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * A failed request. getMessage is the technical cause, getDisplayMessage the text for the user.
 */
public class ApiException extends Exception {
    private final String displayMessage;

    public ApiException(String message, Throwable cause, String displayMessage) {
        super(message, cause);
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public static ApiException from(Throwable e) {
        int text;
        // The timeout test must come first: SocketTimeoutException is an IOException and would
        // otherwise get the generic network text.
        if (e instanceof SocketTimeoutException) {
            text = R.string.public_lib_error_timeout;
        } else if (e instanceof IOException) {
            text = R.string.public_lib_error_network;
        } else if (e instanceof JsonParseException) {
            text = R.string.public_lib_error_data;
        } else {
            text = R.string.public_lib_error_unknown;
        }
        return new ApiException(String.valueOf(e), e, OkHttpUtils.context.getString(text));
    }

    public static ApiException fromHttp(int code, String message) {
        return new ApiException("HTTP " + code + " " + message, null,
                OkHttpUtils.context.getString(R.string.public_lib_error_server, code));
    }
}

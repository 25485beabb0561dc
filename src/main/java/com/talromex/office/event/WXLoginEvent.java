package com.talromex.office.event;

/**
 * Result of a WeChat sign-in: on success the access token and open id, otherwise the message to show.
 */
public class WXLoginEvent {
    private boolean success;
    private String access_token;
    private String openid;
    private String message;

    public WXLoginEvent(boolean success, String access_token, String openid, String message) {
        this.success = success;
        this.access_token = access_token;
        this.openid = openid;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getMessage() {
        return message;
    }
}

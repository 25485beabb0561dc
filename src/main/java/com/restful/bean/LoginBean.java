/*
 * Login reply: the access token and user id, beside the base code and message.
 */
package com.restful.bean;

public class LoginBean extends BaseBean {
    private String access_token;
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_id() {
        return user_id;
    }
}

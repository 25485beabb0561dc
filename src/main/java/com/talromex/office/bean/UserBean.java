/*
 * The signed-in user's profile. username, mobile, email and avatar have setters, so profile edits
 * can update this object in place. user_id, location_status, shield_notify and token can only be
 * read.
 */
package com.talromex.office.bean;

/**
 * The signed-in user. location_status "1" picks the home by location; shield_notify 1 mutes pushes; token signs the push socket.
 */
public class UserBean {
    private int user_id;
    private String username;
    private String mobile;
    private String email;
    private String avatar;
    /**
     * A String, so it is compared as text, while shield_notify is an int.
     */
    private String location_status;
    private int shield_notify;
    /**
     * No setter: the value stays as it was filled until a new UserBean replaces this one.
     */
    private String token;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocation_status() {
        return location_status;
    }

    public int getShield_notify() {
        return shield_notify;
    }

    public String getToken() {
        return token;
    }
}

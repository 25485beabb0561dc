/*
 * Read-only invitation data. invite_id identifies the invitation; username, mobile and email are
 * shown as they come, with no setters.
 */
package com.talromex.office.bean;

/**
 * Invitation into a home waiting for the user.
 */
public class InviteBean {
    private int invite_id;
    private String username;
    private String mobile;
    private String email;

    public int getInvite_id() {
        return invite_id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}

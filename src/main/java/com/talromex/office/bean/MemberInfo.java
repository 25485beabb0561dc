/*
 * Read-only profile of a home member. Department and position arrive as text in user_class and
 * user_position.
 */
package com.talromex.office.bean;

/**
 * Profile of a home member.
 */
public class MemberInfo {
    private String username;
    private String avatar;
    private String mobile;
    /**
     * Kept as a String as it arrives; no format or unit is fixed here.
     */
    private String entry_time;
    private String user_class;
    private String user_position;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public String getUser_class() {
        return user_class;
    }

    public String getUser_position() {
        return user_position;
    }
}

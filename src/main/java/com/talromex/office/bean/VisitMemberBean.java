/*
 * Read-only member a visitor can pick: a user id and a name.
 */
package com.talromex.office.bean;

/**
 * Member a visitor can visit.
 */
public class VisitMemberBean {
    private int user_id;
    private String username;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }
}

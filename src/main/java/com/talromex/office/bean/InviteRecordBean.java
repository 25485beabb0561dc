/*
 * Read-only record of one invitation: which kind it is, the two user names involved, the contacts,
 * the home and whether it was answered.
 */
package com.talromex.office.bean;

/**
 * Invitation record. type "Invitation" = sent by the user; user_operation 0 = not yet answered.
 */
public class InviteRecordBean {
    private int invite_id;
    private String type;
    private String username;
    /**
     * A second user name next to username, so one record can name both sides of the invitation.
     */
    private String be_username;
    private String mobile;
    private String email;
    private String home_name;
    private int user_operation;
    /**
     * Held as a long, not a String like the times of other beans, so no parsing is needed before
     * use.
     */
    private long create_time;

    public int getInvite_id() {
        return invite_id;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getBe_username() {
        return be_username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getHome_name() {
        return home_name;
    }

    public int getUser_operation() {
        return user_operation;
    }

    public long getCreate_time() {
        return create_time;
    }
}

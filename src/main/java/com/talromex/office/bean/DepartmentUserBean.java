/*
 * Read-only data of one department member. No field has a setter, so every value comes from
 * however the object is filled, and each getter returns it unchanged.
 */
package com.talromex.office.bean;

/**
 * Member of a department. role: 1 creator, 2 manager, 3 member.
 */
public class DepartmentUserBean {
    private int user_id;
    private String username;
    private String avatar;
    private String mobile;
    /**
     * The position is held as its name, not as an id.
     */
    private String position_name;
    private String remark;
    private int role;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getRemark() {
        return remark;
    }

    public int getRole() {
        return role;
    }
}

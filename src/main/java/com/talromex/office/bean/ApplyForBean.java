/*
 * Mutable record of one application, holding ids, names, a mobile string, status and operation
 * codes, a creation value and a local isSelect flag. Each field is read and written only through
 * its own getter and setter, and nothing in the class checks fields or links them to each other.
 */
package com.talromex.office.bean;

/**
 * 申请人实体类
 */
public class ApplyForBean {
    private String type;
    /**
     * invite_id and inviter_id below are two separate int fields with separate accessors, so code
     * that fills one must not assume the other is filled too.
     */
    private int invite_id;
    private int leaguer_country_code;
    private String leaguer_name;
    private String home_name;
    private String invite_name;
    /**
     * audit_status and user_operation are plain ints with no range check; each reads 0 until its
     * setter runs.
     */
    private int audit_status;
    private String leaguer_mobile;
    private int user_operation;
    private int inviter_id;
    /**
     * Starts false; by JavaBean naming the isSelect/setSelect pair exposes a property called
     * select, not isSelect.
     */
    private boolean isSelect;
    /**
     * Held as an int, so the largest value it can keep is 2147483647.
     */
    private int create_time;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(int invite_id) {
        this.invite_id = invite_id;
    }

    public int getLeaguer_country_code() {
        return leaguer_country_code;
    }

    public void setLeaguer_country_code(int leaguer_country_code) {
        this.leaguer_country_code = leaguer_country_code;
    }

    public int getUser_operation() {
        return user_operation;
    }

    public void setUser_operation(int user_operation) {
        this.user_operation = user_operation;
    }

    public String getLeaguer_mobile() {
        return leaguer_mobile;
    }

    public void setLeaguer_mobile(String leaguer_mobile) {
        this.leaguer_mobile = leaguer_mobile;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(int inviter_id) {
        this.inviter_id = inviter_id;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getInvite_name() {
        return invite_name;
    }

    public void setInvite_name(String invite_name) {
        this.invite_name = invite_name;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getLeaguer_name() {
        return leaguer_name;
    }

    public void setLeaguer_name(String leaguer_name) {
        this.leaguer_name = leaguer_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.talromex.office.bean;

/**
 * Request to make up a missed clock-in; patch_time in seconds.
 */
public class ReissueCardBean {
    private String username;
    private String class_name;
    private String position_name;
    private String patch_time;

    public String getUsername() {
        return username;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getPatch_time() {
        return patch_time;
    }
}

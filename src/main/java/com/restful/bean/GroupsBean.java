/*
 * A face library entry: its id and its name.
 */
package com.restful.bean;

public class GroupsBean {
    private String group_id;
    private String group_name;

    public String getGroup_id() {
        return group_id;
    }

    @Override
    public String toString() {
        // Joins id and name with a space, e.g. "g1 Family"; a missing field prints as null.
        return group_id + " " + group_name;
    }
}

/*
 * Reply to creating a face library: the base envelope plus the new group id.
 */
package com.restful.bean;

public class CreateFaceBean extends BaseBean {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}

/*
 * Reply listing face libraries as GroupsBean entries, with the base envelope.
 */
package com.restful.bean;

import java.util.List;

public class FaceGroupsBean extends BaseBean {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }
}

package com.talromex.office.cameraMN;

import com.restful.bean.GroupsBean;

/**
 * The camera cloud's answer to which face library a device is bound to: {bind:{group:{group_id}}}.
 */
public class FaceLibBindBean {
    private BindBean bind;

    public BindBean getBind() {
        return bind;
    }

    public static class BindBean {
        private GroupsBean group;

        public GroupsBean getGroup() {
            return group;
        }
    }
}

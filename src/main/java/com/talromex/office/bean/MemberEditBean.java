/*
 * Device rights of one home member under a department name. In each DeviceBean only auth can be
 * changed, so a rights screen can tick devices on and off in place.
 */
package com.talromex.office.bean;

import java.util.List;

/**
 * Rights of a home member: the department and, per device, whether the member may use it.
 */
public class MemberEditBean {
    private String class_name;
    private List<DeviceBean> device;

    public String getClass_name() {
        return class_name;
    }

    public List<DeviceBean> getDevice() {
        return device;
    }

    /**
     * Static, so a DeviceBean can be built on its own, with no MemberEditBean instance.
     */
    public static class DeviceBean {
        private int product_id;
        private String img;
        private String tag;
        private String type_name;
        private boolean auth;

        public int getProduct_id() {
            return product_id;
        }

        public String getImg() {
            return img;
        }

        public String getTag() {
            return tag;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isAuth() {
            return auth;
        }

        /**
         * Changes only this object; the other device fields stay as they were filled.
         */
        public void setAuth(boolean auth) {
            this.auth = auth;
        }
    }
}

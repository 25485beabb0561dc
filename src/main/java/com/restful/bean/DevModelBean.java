package com.restful.bean;

import java.io.Serializable;

/** The cloud's record of one device; the device part is also kept as deviceConfig by the app server. */
public class DevModelBean extends BaseBean {
    private DeviceBean device;

    public DeviceBean getDevice() {
        return device;
    }

    public static class DeviceBean implements Serializable {
        private String id;
        private String sn;
        private int type;

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public int getType() {
            return type;
        }
    }
}

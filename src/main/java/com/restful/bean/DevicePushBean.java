/*
 * Push settings of a device: only the nested PushconfigBean holds data, a list of entries each
 * naming one alarm type.
 */
package com.restful.bean;

import java.util.List;

public class DevicePushBean {

    public static class PushconfigBean {
        private List<PushListBean> push_list;

        public List<PushListBean> getPush_list() {
            return push_list;
        }

        public static class PushListBean {
            private int alarmType;

            public int getAlarmType() {
                return alarmType;
            }
        }
    }
}

/*
 * Nests alarm records three levels deep; only the innermost AlarmsBean holds data, one alarm with
 * its id, image and video links, type and subtype, time and video start and end times. The outer
 * classes are empty here and serve as the path through which EventFragmentBean names AlarmsBean.
 * AlarmsBean is Serializable.
 */
package com.restful.bean;

import java.io.Serializable;

public class AlarmDatesBean {

    public static class AlarmsForDatesBean {

        public static class AlarmsForTypesBean {

            /**
             * isSelect is public and not transient, so Java serialization writes it along with the
             * reply fields.
             */
            public static class AlarmsBean implements Serializable {
                /** Selection mark of the list screens; not part of the reply. */
                public boolean isSelect;
                private String alarmId;
                private String imageUrl;
                private String videoUrl;
                private int alarmType;
                private int subAlarmType;
                private long alarmTime;
                private long vStartTime;
                private long vEndTime;

                public String getAlarmId() {
                    return alarmId;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public int getAlarmType() {
                    return alarmType;
                }

                public int getSubAlarmType() {
                    return subAlarmType;
                }

                public long getAlarmTime() {
                    return alarmTime;
                }

                public long getVStartTime() {
                    return vStartTime;
                }

                public long getVEndTime() {
                    return vEndTime;
                }
            }
        }
    }
}

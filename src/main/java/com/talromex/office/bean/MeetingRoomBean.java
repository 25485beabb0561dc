/*
 * Meeting room as a NamedImageBean: the base class holds id, name and picture and writes them to a
 * parcel. This class adds only its own CREATOR, so unparcelling gives back a MeetingRoomBean.
 */
package com.talromex.office.bean;

import android.os.Parcel;

/**
 * Meeting room free for the asked time.
 */
public class MeetingRoomBean extends NamedImageBean {
    public MeetingRoomBean() {
    }

    protected MeetingRoomBean(Parcel in) {
        // The base constructor reads id, name and img in the order writeToParcel wrote them.
        super(in);
    }

    public static final Creator<MeetingRoomBean> CREATOR = new Creator<MeetingRoomBean>() {
        @Override
        public MeetingRoomBean createFromParcel(Parcel source) {
            return new MeetingRoomBean(source);
        }

        @Override
        public MeetingRoomBean[] newArray(int size) {
            return new MeetingRoomBean[size];
        }
    };
}

package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Meeting room free for the asked time.
 */
public class MeetingRoomBean implements Parcelable {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public MeetingRoomBean() {
    }

    protected MeetingRoomBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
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

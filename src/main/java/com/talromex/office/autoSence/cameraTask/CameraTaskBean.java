/*
 * Holds one camera condition of a linkage and carries it between screens as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor reads them
 * back in that same order and with the same types. CREATOR builds the object from a parcel.
 * Getters exist for deviceid, name, tag, cmd and the two condition values; deviceName and
 * deviceType are set and parcelled but not read here.
 */
package com.talromex.office.autoSence.cameraTask;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Condition of a camera linkage: the camera, what it must report (conditionValue1/2) and its text.
 */
public class CameraTaskBean implements Parcelable {
    private String deviceid;
    private String deviceName;
    private int deviceType;
    private String name;
    private String tag;
    private String cmd;
    private int conditionValue1;
    private int conditionValue2;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getConditionValue1() {
        return conditionValue1;
    }

    public void setConditionValue1(int conditionValue1) {
        this.conditionValue1 = conditionValue1;
    }

    public int getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(int conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }

    public CameraTaskBean() {
    }

    /**
     * The reads must follow writeToParcel exactly: string, string, int, then three strings, then
     * two ints. A new field must be added at the same place in both methods, or every later value
     * is read into the wrong field.
     */
    protected CameraTaskBean(Parcel in) {
        this.deviceid = in.readString();
        this.deviceName = in.readString();
        this.deviceType = in.readInt();
        this.name = in.readString();
        this.tag = in.readString();
        this.cmd = in.readString();
        this.conditionValue1 = in.readInt();
        this.conditionValue2 = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero: the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; a null string is written as null and read
        // back as null.
        dest.writeString(this.deviceid);
        dest.writeString(this.deviceName);
        dest.writeInt(this.deviceType);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        dest.writeString(this.cmd);
        dest.writeInt(this.conditionValue1);
        dest.writeInt(this.conditionValue2);
    }

    /**
     * Parcel looks up this static field to create the object; without it unparcelling fails.
     */
    public static final Creator<CameraTaskBean> CREATOR = new Creator<CameraTaskBean>() {
        @Override
        public CameraTaskBean createFromParcel(Parcel source) {
            return new CameraTaskBean(source);
        }

        @Override
        public CameraTaskBean[] newArray(int size) {
            // Returns an array of nulls of the asked size for Parcel to fill.
            return new CameraTaskBean[size];
        }
    };
}

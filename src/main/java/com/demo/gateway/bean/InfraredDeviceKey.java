package com.demo.gateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One learned key of an infrared device: its label, an id of its own (a timestamp or a key tag)
 * and the study id the infrared box stored its code under.
 */
public class InfraredDeviceKey implements Parcelable {
    private String keyName;
    private long keyId;
    private int keyValue;

    public InfraredDeviceKey(String keyName, long keyId, int keyValue) {
        this.keyName = keyName;
        this.keyId = keyId;
        this.keyValue = keyValue;
    }

    protected InfraredDeviceKey(Parcel in) {
        keyName = in.readString();
        keyId = in.readLong();
        keyValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeLong(keyId);
        dest.writeInt(keyValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InfraredDeviceKey> CREATOR = new Creator<InfraredDeviceKey>() {
        @Override
        public InfraredDeviceKey createFromParcel(Parcel in) {
            return new InfraredDeviceKey(in);
        }

        @Override
        public InfraredDeviceKey[] newArray(int size) {
            return new InfraredDeviceKey[size];
        }
    };

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public long getKeyId() {
        return keyId;
    }

    public int getKeyValue() {
        return keyValue;
    }
}

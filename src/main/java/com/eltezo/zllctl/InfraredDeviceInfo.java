/*
 * Holds one gateway device's record and lets it travel through an Android Parcel. The record
 * covers gateway login strings, numeric identifiers, on/off and online bytes, zone, battery and
 * last value, and an optional nested InfraresDevice. writeToParcel flattens every field in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The nested InfraresDevice uses the same scheme for its own fields and a typed list
 * of InfraredDeviceKey entries.
 */
package com.eltezo.zllctl;

import android.os.Parcel;
import android.os.Parcelable;

import com.demo.gateway.bean.InfraredDeviceKey;

import java.util.ArrayList;
import java.util.List;

public class InfraredDeviceInfo implements Parcelable {
    private String gateway_uname;
    private String gateway_passwd;
    private String tage;
    private int deviceuid;
    private int endpoint;
    private short profileid;
    private short deviceid;
    private String snid;
    private String name;
    private byte onoff;
    private byte online;
    private String IEEE;
    /**
     * Unlike the private fields above, zonetype, battery and lastvalue are public, so callers can
     * change them without going through their setters.
     */
    public short zonetype;
    public byte battery;
    public String lastvalue;
    private String uuid;
    private InfraresDevice infraresDevice;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGateway_uname() {
        return gateway_uname;
    }

    public void setGateway_uname(String gateway_uname) {
        this.gateway_uname = gateway_uname;
    }

    public String getGateway_passwd() {
        return gateway_passwd;
    }

    public void setGateway_passwd(String gateway_passwd) {
        this.gateway_passwd = gateway_passwd;
    }

    public String getTage() {
        return tage;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }

    public int getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(int deviceuid) {
        this.deviceuid = deviceuid;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public short getProfileid() {
        return profileid;
    }

    public void setProfileid(short profileid) {
        this.profileid = profileid;
    }

    public short getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(short deviceid) {
        this.deviceid = deviceid;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getOnoff() {
        return onoff;
    }

    public void setOnoff(byte onoff) {
        this.onoff = onoff;
    }

    public byte getOnline() {
        return online;
    }

    public void setOnline(byte online) {
        this.online = online;
    }

    public String getIEEE() {
        return IEEE;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public short getZonetype() {
        return zonetype;
    }

    public void setZonetype(short zonetype) {
        this.zonetype = zonetype;
    }

    public byte getBattery() {
        return battery;
    }

    public void setBattery(byte battery) {
        this.battery = battery;
    }

    public String getLastvalue() {
        return lastvalue;
    }

    public void setLastvalue(String lastvalue) {
        this.lastvalue = lastvalue;
    }

    public InfraresDevice getInfraresDevice() {
        return infraresDevice;
    }

    public void setInfraresDevice(InfraresDevice infraresDevice) {
        this.infraresDevice = infraresDevice;
    }

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written in exactly the order the Parcel constructor reads it. Adding,
     * removing or reordering a write here without the same change there shifts every later read
     * and corrupts the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gateway_uname);
        dest.writeString(this.gateway_passwd);
        dest.writeString(this.tage);
        dest.writeInt(this.deviceuid);
        dest.writeInt(this.endpoint);
        // The short fields are widened to int here and narrowed back by a cast on read. For
        // example, a deviceid of -1 is written as int -1 and restored as (short) -1, so nothing is
        // lost.
        dest.writeInt(this.profileid);
        dest.writeInt(this.deviceid);
        dest.writeString(this.snid);
        dest.writeString(this.name);
        // The byte fields travel as single bytes and are read back unchanged with readByte.
        dest.writeByte(this.onoff);
        dest.writeByte(this.online);
        dest.writeString(this.IEEE);
        dest.writeInt(this.zonetype);
        dest.writeByte(this.battery);
        dest.writeString(this.lastvalue);
        dest.writeString(this.uuid);
        // The nested device is written through its own writeToParcel. A null infraresDevice is
        // recorded as a null marker, so it comes back as null.
        dest.writeParcelable(this.infraresDevice, flags);
    }

    /**
     * Leaves strings and infraresDevice null and numbers zero until the setters fill them.
     */
    public InfraredDeviceInfo() {
    }

    /**
     * Mirrors writeToParcel step for step. Any mismatch in order or type misreads every later
     * field.
     */
    protected InfraredDeviceInfo(Parcel in) {
        this.gateway_uname = in.readString();
        this.gateway_passwd = in.readString();
        this.tage = in.readString();
        this.deviceuid = in.readInt();
        this.endpoint = in.readInt();
        // The cast is safe because the value was written from a short, so it always fits.
        this.profileid = (short)in.readInt();
        this.deviceid = (short)in.readInt();
        this.snid = in.readString();
        this.name = in.readString();
        this.onoff = in.readByte();
        this.online = in.readByte();
        this.IEEE = in.readString();
        this.zonetype = (short)in.readInt();
        this.battery = in.readByte();
        this.lastvalue = in.readString();
        this.uuid = in.readString();
        // The nested class's loader is passed so the Parcel can find InfraresDevice.CREATOR when
        // rebuilding the object.
        this.infraresDevice = in.readParcelable(InfraresDevice.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<InfraredDeviceInfo> CREATOR = new Creator<InfraredDeviceInfo>() {
        @Override
        public InfraredDeviceInfo createFromParcel(Parcel source) {
            return new InfraredDeviceInfo(source);
        }

        @Override
        public InfraredDeviceInfo[] newArray(int size) {
            return new InfraredDeviceInfo[size];
        }
    };

    public static class InfraresDevice implements Parcelable {
        /**
         * Defaults to the creation time in milliseconds. Two instances made in the same
         * millisecond get the same value. The Parcel constructor overwrites it with the sent
         * value.
         */
        private long device_id = System.currentTimeMillis();
        private String deviceName;//设备名称
        private int deviceType; //设备类型
        private boolean study; //是否能学习

        /**
         * Field defaults for a fresh instance: airMode, airSpeeds and airDirs start at 0, airTemp
         * at 10, and on2Off false.
         */
        private int     airMode = 0;
        private int airSpeeds = 0;
        private int airDirs = 0;
        private int airTemp = 10;
        private boolean on2Off = false;

        public InfraresDevice() {
        }

        public static final Creator<InfraresDevice> CREATOR = new Creator<InfraresDevice>() {
            @Override
            public InfraresDevice createFromParcel(Parcel source) {
                return new InfraresDevice(source);
            }

            @Override
            public InfraresDevice[] newArray(int size) {
                return new InfraresDevice[size];
            }
        };

        /**
         * Field initializers, including device_id and the empty airDeviceKeys list, run before
         * this body and are then overwritten. The reads must follow the same order as
         * writeToParcel below.
         */
        protected InfraresDevice(Parcel in) {
            this.device_id = in.readLong();
            this.deviceName = in.readString();
            this.deviceType = in.readInt();
            // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
            this.study = in.readByte() != 0;
            this.airMode = in.readInt();
            this.airSpeeds = in.readInt();
            this.airDirs = in.readInt();
            this.airTemp = in.readInt();
            this.on2Off = in.readByte() != 0;
            // Rebuilds each key with InfraredDeviceKey.CREATOR. If the list was written as null,
            // this yields null, which replaces the default empty list.
            this.airDeviceKeys = in.createTypedArrayList(InfraredDeviceKey.CREATOR);
        }

        public long getDevice_id() {
            return device_id;
        }

        public void setDevice_id(long device_id) {
            this.device_id = device_id;
        }

        public int getAirMode() {
            return airMode;
        }

        public void setAirMode(int airMode) {
            this.airMode = airMode;
        }

        public int getAirSpeeds() {
            return airSpeeds;
        }

        public void setAirSpeeds(int airSpeeds) {
            this.airSpeeds = airSpeeds;
        }

        public int getAirDirs() {
            return airDirs;
        }

        public void setAirDirs(int airDirs) {
            this.airDirs = airDirs;
        }

        public int getAirTemp() {
            return airTemp;
        }

        public void setAirTemp(int airTemp) {
            this.airTemp = airTemp;
        }

        public boolean isOn2Off() {
            return on2Off;
        }

        public void setOn2Off(boolean on2Off) {
            this.on2Off = on2Off;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public boolean isStudy() {
            return study;
        }

        public void setStudy(boolean study) {
            this.study = study;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller's changes alter this
         * device and its next parcel.
         */
        public List<InfraredDeviceKey> getAirDeviceKeys() {
            return airDeviceKeys;
        }

        public void setAirDeviceKeys(List<InfraredDeviceKey> airDeviceKeys) {
            this.airDeviceKeys = airDeviceKeys;
        }

        /**
         * Declared after the constructors, but Java still runs this initializer before either
         * constructor body, so a new instance starts with an empty list rather than null.
         */
        private List<InfraredDeviceKey> airDeviceKeys=new ArrayList<>();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.device_id);
            dest.writeString(this.deviceName);
            dest.writeInt(this.deviceType);
            dest.writeByte(this.study ? (byte) 1 : (byte) 0);
            dest.writeInt(this.airMode);
            dest.writeInt(this.airSpeeds);
            dest.writeInt(this.airDirs);
            dest.writeInt(this.airTemp);
            dest.writeByte(this.on2Off ? (byte) 1 : (byte) 0);
            // Writes the key count and then each key through its own writeToParcel. This pairs
            // with createTypedArrayList in the Parcel constructor.
            dest.writeTypedList(this.airDeviceKeys);
        }
    }
}

/*
 * Holds one device's description as seen through a gateway, together with that gateway's login
 * strings, and moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order and widths. The uuid is either
 * supplied or built on first request from the IEEE address and endpoint, then cached in its field.
 */
package com.eltezo.zllctl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DeviceHelpInfo implements Parcelable {
    /**
     * Starts as an empty string; both constructors overwrite it.
     */
    private String tage = "";
    private int deviceuid;      //设备ID
    /**
     * Held as an int, but the public constructor takes a byte, so a byte above 127 arrives
     * negative after sign extension.
     */
    private int endpoint;       //端点
    private short profileid;
    private short deviceid;     //设备ID
    private String snid;
    private String name;        //设备名字
    private byte online;        //判断是否在线
    private byte onoff;         //记录开关信息
    private String IEEE;        //IEEE地址
    public short zonetype;          //设备类型
    public byte battery;            //电池
    public String lastvalue;        //最新值
    /**
     * Optional; when null, empty or the text null, getUuid fills it from IEEE and endpoint.
     */
    private String uuid;
    private String gateway_uname;
    private String gateway_passwd;



    /**
     * Each read here pairs one-for-one with a write in writeToParcel, so changing a field in one
     * place without the other shifts every later value.
     */
    protected DeviceHelpInfo(Parcel in) {
        gateway_uname = in.readString();
        gateway_passwd = in.readString();
        tage = in.readString();
        deviceuid = in.readInt();
        endpoint = in.readInt();
        // Shorts travel as ints in the parcel and are narrowed back; a value written from a short
        // always fits, so the cast loses nothing.
        profileid = (short) in.readInt();
        deviceid = (short) in.readInt();
        snid = in.readString();
        name = in.readString();
        onoff = in.readByte();
        online = in.readByte();
        IEEE = in.readString();
        zonetype = (short) in.readInt();
        battery = in.readByte();
        lastvalue = in.readString();
        uuid = in.readString();
    }

    public DeviceHelpInfo(String gateway_uname, String gateway_passwd, String tage, int deviceuid, byte endpoint, short profileid, short deviceid, String snid, String name, byte onoff, byte online, String IEEE, short zonetype, byte battery, String lastvalue, String uuid) {
        this.gateway_uname = gateway_uname;
        this.gateway_passwd = gateway_passwd;
        this.tage = tage;
        this.deviceuid = deviceuid;
        this.endpoint = endpoint;
        this.profileid = profileid;
        this.deviceid = deviceid;
        this.snid = snid;
        this.name = name;
        this.onoff = onoff;
        this.online = online;
        this.IEEE = IEEE;
        this.zonetype = zonetype;
        this.battery = battery;
        this.lastvalue = lastvalue;
        this.uuid = uuid;
    }

    public String getUuid() {
        // The literal text null counts the same as an empty or missing uuid.
        if (TextUtils.isEmpty(uuid) || "null".equals(uuid)){
            // Example: endpoint 17 gives hex 11, so IEEE 00124B0001 yields 00124B0001_11; a
            // negative endpoint gives eight hex digits from the int's two's-complement form.
            String hex_end=Integer.toHexString(endpoint);
            if (hex_end.length()==1){
                hex_end=hex_end+"0"+hex_end;
            }
            // The derived value is stored, so later changes to IEEE or endpoint do not alter it; a
            // null IEEE becomes the text null in the result.
            this.uuid = getIEEE() + "_" + hex_end;
        }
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

    /**
     * Includes every field except uuid, so printing an instance never triggers uuid derivation.
     */
    @Override
    public String toString() {
        return "DeviceHelpInfo{" +
                "gateway_uname='" + gateway_uname + '\'' +
                ", gateway_passwd='" + gateway_passwd + '\'' +
                ", tage='" + tage + '\'' +
                ", deviceuid=" + deviceuid +
                ", endpoint=" + endpoint +
                ", profileid=" + profileid +
                ", deviceid=" + deviceid +
                ", snid='" + snid + '\'' +
                ", name='" + name + '\'' +
                ", onoff=" + onoff +
                ", online=" + online +
                ", IEEE='" + IEEE + '\'' +
                ", zonetype=" + zonetype +
                ", battery=" + battery +
                ", lastvalue='" + lastvalue + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order defines the parcel layout and must match the Parcel constructor; uuid is written
     * raw, so an underived value travels as is and is derived on the receiving side when getUuid
     * is called.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gateway_uname);
        dest.writeString(gateway_passwd);
        dest.writeString(tage);
        dest.writeInt(deviceuid);
        dest.writeInt(endpoint);
        dest.writeInt(profileid);
        dest.writeInt(deviceid);

        dest.writeString(snid);
        dest.writeString(name);

        dest.writeByte(onoff);
        dest.writeByte(online);
        dest.writeString(IEEE);
        dest.writeInt(zonetype);
        dest.writeByte(battery);
        dest.writeString(lastvalue);

        dest.writeString(uuid);
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * of them from a Parcel.
     */
    public static final Creator<DeviceHelpInfo> CREATOR = new Creator<DeviceHelpInfo>() {
        @Override
        public DeviceHelpInfo createFromParcel(Parcel in) {
            return new DeviceHelpInfo(in);
        }

        @Override
        public DeviceHelpInfo[] newArray(int size) {
            return new DeviceHelpInfo[size];
        }
    };
}

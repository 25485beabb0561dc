/*
 * Holds one device record as plain fields with a getter and a setter for each, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel flattens the fields into a Parcel,
 * and the protected Parcel constructor rebuilds them in exactly the same order and with the same
 * types. CREATOR is the hook the platform calls to run that constructor, and to make typed arrays,
 * when the bean is read back. Until set, int fields read 0 and String fields read null, and those
 * defaults are parceled unchanged.
 */
package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalDeviceBean implements Parcelable {
    /**
     * Parcel stores no field names, so the declaration order here does not matter; only the
     * matching order in writeToParcel and the Parcel constructor does.
     */
    private int product_id;
    /**
     * Parcel.writeString accepts null and readString returns null for it, so any String field left
     * unset arrives as null rather than as an empty string.
     */
    private String infrared;
    private int home_id;
    private String tag;
    private String ieee;
    /**
     * This is kept as a plain int with no unit or range check, so whatever value the setter
     * receives is stored and parceled as given.
     */
    private int create_time;
    private String name;
    private String deviceConfig;
    private String deviceID;
    private int type_id;
    private String type_name;
    private String img;
    private int dependence;
    private String account;
    private String password;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getInfrared() {
        return infrared;
    }

    public void setInfrared(String infrared) {
        this.infrared = infrared;
    }

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIeee() {
        return ieee;
    }

    public void setIeee(String ieee) {
        this.ieee = ieee;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDependence() {
        return dependence;
    }

    public void setDependence(int dependence) {
        this.dependence = dependence;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform that the flattened contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor value for value. Swapping two
        // writeString calls, such as tag and ieee, would silently swap those values, and moving an
        // int past a String would shift every later field.
        dest.writeInt(this.product_id);
        dest.writeString(this.infrared);
        dest.writeInt(this.home_id);
        dest.writeString(this.tag);
        dest.writeString(this.ieee);
        dest.writeInt(this.create_time);
        dest.writeString(this.name);
        dest.writeString(this.deviceConfig);
        dest.writeString(this.deviceID);
        dest.writeInt(this.type_id);
        dest.writeString(this.type_name);
        dest.writeString(this.img);
        dest.writeInt(this.dependence);
        dest.writeString(this.account);
        dest.writeString(this.password);
    }

    /**
     * The no-arg constructor is for callers that build a bean and then fill it through the
     * setters.
     */
    public NormalDeviceBean() {
    }

    /**
     * This constructor is protected, so subclasses can reuse it. It consumes the Parcel
     * positionally, so it relies on the Parcel being positioned where writeToParcel began writing.
     */
    protected NormalDeviceBean(Parcel in) {
        this.product_id = in.readInt();
        this.infrared = in.readString();
        this.home_id = in.readInt();
        this.tag = in.readString();
        this.ieee = in.readString();
        this.create_time = in.readInt();
        this.name = in.readString();
        this.deviceConfig = in.readString();
        this.deviceID = in.readString();
        this.type_id = in.readInt();
        this.type_name = in.readString();
        this.img = in.readString();
        this.dependence = in.readInt();
        this.account = in.readString();
        this.password = in.readString();
    }

    /**
     * The platform looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<NormalDeviceBean> CREATOR = new Parcelable.Creator<NormalDeviceBean>() {
        @Override
        public NormalDeviceBean createFromParcel(Parcel source) {
            return new NormalDeviceBean(source);
        }

        @Override
        public NormalDeviceBean[] newArray(int size) {
            // The array comes back filled with nulls, and the caller populates its slots.
            return new NormalDeviceBean[size];
        }
    };
}

/*
 * Mutable record for one home, passed between Android components as a Parcelable. writeToParcel
 * writes fields in a fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence, so the two methods must change together. Booleans
 * travel as single bytes; the getters and setters otherwise just read and change the fields.
 */
package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBean implements Parcelable {

    private int home_id;
    private String home_name;
    private int creater_id;
    private String creater_name;
    private String creater_avatar;
    private String wallpaper;
    private int create_time;
    private String mn_account;
    private String mn_password;
    private int pos_num;
    private int pro_num;
    private boolean is_creater;

    /**
     * Coordinates are held as strings, not numbers, so any distance or map calculation needs
     * parsing first.
     */
    private String longitude ;
    private String latitude ;
    private int role ;


    /**
     * Selection flag with the accessors isSelect() and setSelect, while is_creater's getter
     * follows its field name as isIs_creater().
     */
    private boolean isSelect;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public int getCreater_id() {
        return creater_id;
    }

    public void setCreater_id(int creater_id) {
        this.creater_id = creater_id;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
    }

    public String getCreater_avatar() {
        return creater_avatar;
    }

    public void setCreater_avatar(String creater_avatar) {
        this.creater_avatar = creater_avatar;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getMn_account() {
        return mn_account;
    }

    public void setMn_account(String mn_account) {
        this.mn_account = mn_account;
    }

    public String getMn_password() {
        return mn_password;
    }

    public void setMn_password(String mn_password) {
        this.mn_password = mn_password;
    }

    public int getPos_num() {
        return pos_num;
    }

    public void setPos_num(int pos_num) {
        this.pos_num = pos_num;
    }

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public boolean isIs_creater() {
        return is_creater;
    }

    public void setIs_creater(boolean is_creater) {
        this.is_creater = is_creater;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: ints and strings first, then is_creater and isSelect as one
     * byte each, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.home_id);
        dest.writeString(this.home_name);
        dest.writeInt(this.creater_id);
        dest.writeString(this.creater_name);
        dest.writeString(this.creater_avatar);
        dest.writeString(this.wallpaper);
        dest.writeInt(this.create_time);
        dest.writeString(this.mn_account);
        dest.writeString(this.mn_password);
        dest.writeInt(this.pos_num);
        dest.writeInt(this.pro_num);
        dest.writeByte(this.is_creater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor leaves ints at 0, booleans false and strings null, for callers that
     * fill the object through setters.
     */
    public HomeBean() {
    }

    /**
     * Reads in the order writeToParcel writes; any byte other than 0 becomes true, so a written 1
     * comes back true and a 0 comes back false.
     */
    protected HomeBean(Parcel in) {
        this.home_id = in.readInt();
        this.home_name = in.readString();
        this.creater_id = in.readInt();
        this.creater_name = in.readString();
        this.creater_avatar = in.readString();
        this.wallpaper = in.readString();
        this.create_time = in.readInt();
        this.mn_account = in.readString();
        this.mn_password = in.readString();
        this.pos_num = in.readInt();
        this.pro_num = in.readInt();
        this.is_creater = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Lets the framework unparcel HomeBean values and arrays; createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };
}

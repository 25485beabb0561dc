/*
 * Mutable gateway record that can be passed between Android components as a Parcelable.
 * writeToParcel flattens the eight fields in a fixed order, and CREATOR rebuilds an object through
 * the protected Parcel constructor, which must read them back in exactly that order. Plain getters
 * and setters read and change the fields directly.
 */
package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayBean implements Parcelable {

    private int gateway_id;
    private String account;
    private String password;
    private int home_id;
    private String gateway_info;
    private String tag_name;
    private int status;
    private int gateway_type;

    public int getGateway_type()
    {
        return gateway_type;
    }

    public void setGateway_type(int gateway_type)
    {
        this.gateway_type = gateway_type;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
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

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public String getGateway_info() {
        return gateway_info;
    }

    public void setGateway_info(String gateway_info) {
        this.gateway_info = gateway_info;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public GatewayBean() {
    }

    /**
     * Framework entry point for unparcelling this type: createFromParcel hands the Parcel to the
     * protected constructor, and newArray allocates an array of the requested size for typed array
     * reads.
     */
    public static final Parcelable.Creator<GatewayBean> CREATOR = new Parcelable.Creator<GatewayBean>() {
        @Override
        public GatewayBean createFromParcel(Parcel source) {return new GatewayBean(source);
        }

        @Override
        public GatewayBean[] newArray(int size) {
            return new GatewayBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; a new field has to be appended here and read at the
     * same position in the Parcel constructor, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gateway_id);
        dest.writeString(this.account);
        dest.writeString(this.password);
        dest.writeInt(this.home_id);
        dest.writeString(this.gateway_info);
        dest.writeString(this.tag_name);
        dest.writeInt(this.status);
        dest.writeInt(this.gateway_type);
    }

    /**
     * Reads each value with the readInt or readString call that matches what writeToParcel wrote
     * at that position; a mismatch in type or order misassigns the values that follow.
     */
    protected GatewayBean(Parcel in) {
        this.gateway_id = in.readInt();
        this.account = in.readString();
        this.password = in.readString();
        this.home_id = in.readInt();
        this.gateway_info = in.readString();
        this.tag_name = in.readString();
        this.status = in.readInt();
        this.gateway_type = in.readInt();
    }
}

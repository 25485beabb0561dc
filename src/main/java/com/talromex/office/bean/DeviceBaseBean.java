/*
 * A device group shown in a multi-type list adapter, carrying shared fields and a list of nested
 * DevicesBean entries, and able to travel through an Android Parcel. getItemType reads type_id
 * together with the size of the devices list to choose one of the ITME_* view types, while each
 * nested DevicesBean picks its type from type_id alone. writeToParcel and the Parcel constructor
 * must stay in step field by field in both classes. The parent writes its children through
 * writeTypedList, so the nested class's parcel code runs inside the parent's. Each class exposes
 * the CREATOR needed to rebuild instances.
 */
package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import com.talromex.office.constant.DevType;

public class DeviceBaseBean implements MultiItemEntity,Parcelable{
    /**
     * View-type codes returned by getItemType: 1 and 2 apply when the group holds exactly one
     * device, and 10 and 11 apply when it holds any other count. A multi-device group of any other
     * type gets 0.
     */
    public static final int ITME_TYPE_NORMAL=1;
    public static final int ITME_TYPE_SWITCH=2;
    public static final int ITME_NORMAL_SWITCH=10;
    public static final int ITME_SNNSE_SWITCH=11;
    private String tag;
    private String tag_id;
    private String img;
    private int type_id;
    private String type_name;
    private String ieee;
    private String account;
    private String password;
    private String seller;
    /**
     * Kept apart from devices; getItemType uses devices.size() and never this count, so the two
     * can disagree without changing the view type.
     */
    private int devicenum;
    /**
     * Must be set before getItemType is called, because that method calls size() on it and a null
     * list throws NullPointerException.
     */
    private List<DevicesBean> devices;
    @Override
    public int getItemType() {
        int item_type=0;
        // Worked cases: FB_SWITCH_TYPE with one device gives 2 and with three gives 10.
        // FB_SENSE_SWITCH_TYPE with one device gives 1, because it is not in this switch list, and
        // with two gives 11. An empty list also takes the multi-device branch.
        if (getDevices().size()==1){
            //判断是否含有开关的设备
            if(type_id==DevType.FB_SWITCH_TYPE||type_id==DevType.FB_SOCKET_TYPE||type_id==DevType.FB_FANCY_LANTERN_TYPE||type_id==DevType.FB_DIMMING_SWITCH_TYPE){
                item_type=ITME_TYPE_SWITCH;
            }else {
                item_type=ITME_TYPE_NORMAL;
            }
        }else {
            // Only these two types have multi-device codes; any other type_id leaves item_type at
            // 0.
            if (type_id==DevType.FB_SWITCH_TYPE){
                item_type=ITME_NORMAL_SWITCH;
            }else if (type_id==DevType.FB_SENSE_SWITCH_TYPE){
                item_type=ITME_SNNSE_SWITCH;
            }
        }
        return item_type;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getIeee() {
        return ieee;
    }

    public void setIeee(String ieee) {
        this.ieee = ieee;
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

    public int getDevicenum() {
        return devicenum;
    }

    public void setDevicenum(int devicenum) {
        this.devicenum = devicenum;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public static class DevicesBean implements MultiItemEntity,Parcelable{

        /**
         * These have the same values as the outer class's constants of the same names but are
         * declared separately, so changing one pair does not change the other.
         */
        public static final int ITME_TYPE_NORMAL=1;
        public static final int ITME_TYPE_SWITCH=2;

        private int product_id;
        private String infrared;
        private int home_id;
        private String tag;
        private String tag_id;
        private String ieee;
        private int create_time;
        private String name;
        private String deviceConfig;
        private String deviceID;
        private int type_id;
        private String type_name;
        private String img;
        private int dependence;
        private String account;
        private String seller;
        private String password;
        private String power;
        /**
         * Starts at -1 rather than the int default 0, so a bean built with the no-argument
         * constructor reads -1 until setOnline runs; a parcelled copy takes whatever value was
         * written.
         */
        private int online=-1;
        private int onoff;
        @Override
        public int getItemType() {
            int item_type=0;
            // Unlike the outer getItemType, this ignores any list size and returns 2 for the four
            // listed types and 1 for everything else, never 0.
            if(type_id==DevType.FB_SWITCH_TYPE||type_id==DevType.FB_SOCKET_TYPE||type_id==DevType.FB_FANCY_LANTERN_TYPE||type_id==DevType.FB_DIMMING_SWITCH_TYPE){
                item_type=ITME_TYPE_SWITCH;
            }else {
                item_type=ITME_TYPE_NORMAL;
            }

            return item_type;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getOnoff() {
            return onoff;
        }

        public void setOnoff(int onoff) {
            this.onoff = onoff;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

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

        /**
         * Needed alongside the Parcel constructor, which would otherwise be the only constructor
         * and hide the implicit no-argument one.
         */
        public DevicesBean() {
        }

        @Override
        public int describeContents() {
            // Zero flags no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format. The Parcel constructor reads the same twenty
            // values in the same order and types, so adding, removing or reordering a field needs
            // the same change in both places, or every later value is read from the wrong slot.
            dest.writeInt(this.product_id);
            dest.writeString(this.infrared);
            dest.writeInt(this.home_id);
            dest.writeString(this.tag);
            dest.writeString(this.tag_id);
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
            dest.writeString(this.seller);
            dest.writeString(this.password);
            dest.writeString(this.power);
            dest.writeInt(this.online);
            dest.writeInt(this.onoff);
        }

        /**
         * Mirrors writeToParcel exactly, with a readInt for each writeInt and a readString for
         * each writeString.
         */
        protected DevicesBean(Parcel in) {
            this.product_id = in.readInt();
            this.infrared = in.readString();
            this.home_id = in.readInt();
            this.tag = in.readString();
            this.tag_id = in.readString();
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
            this.seller = in.readString();
            this.password = in.readString();
            this.power = in.readString();
            this.online = in.readInt();
            this.onoff = in.readInt();
        }

        /**
         * Android looks this field up by name when unparcelling, so it must stay public, static
         * and named CREATOR; newArray returns an array of nulls for the framework to fill.
         */
        public static final Creator<DevicesBean> CREATOR = new Creator<DevicesBean>() {
            @Override
            public DevicesBean createFromParcel(Parcel source) {
                return new DevicesBean(source);
            }

            @Override
            public DevicesBean[] newArray(int size) {
                return new DevicesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These eleven values, written in this order, form the parent's wire format and are read
        // back one for one by the Parcel constructor below.
        dest.writeString(this.tag);
        dest.writeString(this.tag_id);
        dest.writeString(this.img);
        dest.writeInt(this.type_id);
        dest.writeString(this.type_name);
        dest.writeString(this.ieee);
        dest.writeString(this.account);
        dest.writeString(this.password);
        dest.writeString(this.seller);
        dest.writeInt(this.devicenum);
        // Each child is written by its own writeToParcel; a null list is recorded as such and
        // comes back as null.
        dest.writeTypedList(this.devices);
    }

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public DeviceBaseBean() {
    }

    protected DeviceBaseBean(Parcel in) {
        this.tag = in.readString();
        this.tag_id = in.readString();
        this.img = in.readString();
        this.type_id = in.readInt();
        this.type_name = in.readString();
        this.ieee = in.readString();
        this.account = in.readString();
        this.password = in.readString();
        this.seller = in.readString();
        this.devicenum = in.readInt();
        // Builds a new ArrayList with the child CREATOR, so after unparcelling the list is an
        // ArrayList whatever list type was written.
        this.devices = in.createTypedArrayList(DevicesBean.CREATOR);
    }

    /**
     * The same lookup-by-name rule as for the child CREATOR applies here.
     */
    public static final Creator<DeviceBaseBean> CREATOR = new Creator<DeviceBaseBean>() {
        @Override
        public DeviceBaseBean createFromParcel(Parcel source) {
            return new DeviceBaseBean(source);
        }

        @Override
        public DeviceBaseBean[] newArray(int size) {
            return new DeviceBaseBean[size];
        }
    };
}

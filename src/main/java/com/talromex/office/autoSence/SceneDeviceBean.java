/*
 * Holds one device entry of a scene as a mutable bean, plus a nested SceneInfo that carries that
 * device's settings, and lets both travel through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. The
 * outer bean writes its SceneInfo as a nested parcelable, so the inner type's own writeToParcel
 * and CREATOR run inside the outer ones. Setters store values as given, with no checks and no
 * copying, so a value can change after it is set.
 */
package com.talromex.office.autoSence;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain data holder with getters and setters for each field. Its fields are filled either
 * through the no-argument constructor and setters, or as a whole from a Parcel through CREATOR.
 */
public class SceneDeviceBean implements Parcelable {

    /**
     * Text that goes with type_id; nothing in this class keeps the two consistent.
     */
    private String type_name;
    /**
     * A primitive int, so a bean that is never set reads 0, not null.
     */
    private int type_id;
    private String tag;
    private String name;
    private String img;
    private String gateway_uname;
    private String gateway_passwd;
    /**
     * Kept as a String, unlike SceneInfo's int deviceid; nothing here keeps the two in sync.
     */
    private String deivceid;
    private String product_id;
    /**
     * May be null; writeParcelable records a null marker, and readParcelable gives null back, so
     * an entry with no settings survives a round trip.
     */
    private SceneInfo sceneInfo;

    /**
     * Builds a one-line dump of every field in declaration order, with SceneInfo expanded through
     * its own toString; unset strings print as null. For example, a new bean with only name set to
     * "Lamp" prints name='Lamp' and type_id=0.
     */
    @Override
    public String toString() {
        return "SceneDeviceBean{" +
                "type_name='" + type_name + '\'' +
                ", type_id=" + type_id +
                ", tag='" + tag + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", gateway_uname='" + gateway_uname + '\'' +
                ", gateway_passwd='" + gateway_passwd + '\'' +
                ", deivceid='" + deivceid + '\'' +
                ", product_id='" + product_id + '\'' +
                ", sceneInfo=" + sceneInfo +
                '}';
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getDeivceid() {
        return deivceid;
    }

    public void setDeivceid(String deivceid) {
        this.deivceid = deivceid;
    }

    public SceneInfo getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(SceneInfo sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
    /**
     * Leaves every String and sceneInfo null and type_id 0 until the setters are called.
     */
    public SceneDeviceBean() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special parcel flags are
     * needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: type_name, type_id, then the seven strings, then
     * sceneInfo. Any field added, removed or moved must get the same change in the Parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type_name);
        dest.writeInt(this.type_id);
        dest.writeString(this.tag);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.gateway_uname);
        dest.writeString(this.gateway_passwd);
        dest.writeString(this.deivceid);
        dest.writeString(this.product_id);
        // Passes the caller's flags on to SceneInfo.writeToParcel, which writes its own fields
        // after the outer ones.
        dest.writeParcelable(this.sceneInfo, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel has no field names, so if one read
     * is out of step, every later field picks up another field's bytes. For example, reading the
     * int before type_name would misread the first string.
     */
    protected SceneDeviceBean(Parcel in) {
        this.type_name = in.readString();
        this.type_id = in.readInt();
        this.tag = in.readString();
        this.name = in.readString();
        this.img = in.readString();
        this.gateway_uname = in.readString();
        this.gateway_passwd = in.readString();
        this.deivceid = in.readString();
        this.product_id = in.readString();
        // Uses SceneInfo's class loader so the nested class can be found when the parcel is read
        // back, which matters when the default loader cannot see app classes.
        this.sceneInfo = in.readParcelable(SceneInfo.class.getClassLoader());
    }

    /**
     * The static field named CREATOR is how the Parcelable system rebuilds this type from an
     * Intent, a Bundle or another Parcel. createFromParcel hands the parcel to the protected
     * constructor.
     */
    public static final Creator<SceneDeviceBean> CREATOR = new Creator<SceneDeviceBean>() {
        @Override
        public SceneDeviceBean createFromParcel(Parcel source) {
            return new SceneDeviceBean(source);
        }

        @Override
        public SceneDeviceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new SceneDeviceBean[size];
        }
    };

    /**
     * Static, so it does not hold a reference to an outer bean and can be parcelled on its own.
     * The outer class stores it as one field and nests its parcel data.
     */
    public static class SceneInfo implements Parcelable {

        /**
         * An int, separate from the String uuid and the int deviceuid; the code treats all three
         * as separate values with no link between them.
         */
        private int deviceid;
        private String uuid;
        private int deviceuid;
        private String devicetype;
        private String deviceName;
        /**
         * status through CCT are raw ints with no range checks in this class; whatever the setters
         * receive is stored and parcelled unchanged.
         */
        private int status;
        private int brightness;
        private int hue;
        private int saturation;
        private int CCT;
        private String password;
        /**
         * Kept as text; the class never parses it, so its format is whatever the producer wrote.
         */
        private String alarmtime;
        private int IRID;
        private int delayTime;
        private int sceneFunctionID;
        private int defenseID;
        private int defenseStatus;
        private int infraredDeviceType;
        /**
         * One of the few String fields here, so unlike the int fields it can be null and is
         * parcelled with writeString.
         */
        private String functionKey;
        /**
         * The centralair and thermostat fields are independent ints; setting one does not change
         * or clear another.
         */
        private int centralairConditionControlType;
        private int centralairConditionChildren;
        private int centralairConditionMode;
        private int centralairConditionWindMode;
        private int thermostatControlType;
        private int thermostatMode;
        private int thermostatWindMode;
        /**
         * An int, so only whole values can be held; nothing limits its range.
         */
        private int temperature;

        /**
         * Lists all the fields in declaration order. The outer toString embeds this output for its
         * sceneInfo field.
         */
        @Override
        public String toString() {
            return "SceneInfo{" +
                    "deviceid=" + deviceid +
                    ", uuid='" + uuid + '\'' +
                    ", deviceuid=" + deviceuid +
                    ", devicetype='" + devicetype + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", status=" + status +
                    ", brightness=" + brightness +
                    ", hue=" + hue +
                    ", saturation=" + saturation +
                    ", CCT=" + CCT +
                    ", password='" + password + '\'' +
                    ", alarmtime='" + alarmtime + '\'' +
                    ", IRID=" + IRID +
                    ", delayTime=" + delayTime +
                    ", sceneFunctionID=" + sceneFunctionID +
                    ", defenseID=" + defenseID +
                    ", defenseStatus=" + defenseStatus +
                    ", infraredDeviceType=" + infraredDeviceType +
                    ", functionKey='" + functionKey + '\'' +
                    ", centralairConditionControlType=" + centralairConditionControlType +
                    ", centralairConditionChildren=" + centralairConditionChildren +
                    ", centralairConditionMode=" + centralairConditionMode +
                    ", centralairConditionWindMode=" + centralairConditionWindMode +
                    ", thermostatControlType=" + thermostatControlType +
                    ", thermostatMode=" + thermostatMode +
                    ", thermostatWindMode=" + thermostatWindMode +
                    ", temperature=" + temperature +
                    '}';
        }

        public int getDeviceid() {
            return deviceid;
        }

        /**
         * Stores the value directly. Like every setter here, it has no validation or side effects,
         * so 0 or a negative number is kept as given.
         */
        public void setDeviceid(int deviceid) {
            this.deviceid = deviceid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getDeviceuid() {
            return deviceuid;
        }

        public void setDeviceuid(int deviceuid) {
            this.deviceuid = deviceuid;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public int getHue() {
            return hue;
        }

        public void setHue(int hue) {
            this.hue = hue;
        }

        public int getSaturation() {
            return saturation;
        }

        public void setSaturation(int saturation) {
            this.saturation = saturation;
        }

        public int getCCT() {
            return CCT;
        }

        public void setCCT(int CCT) {
            this.CCT = CCT;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAlarmtime() {
            return alarmtime;
        }

        public void setAlarmtime(String alarmtime) {
            this.alarmtime = alarmtime;
        }

        public int getIRID() {
            return IRID;
        }

        public void setIRID(int IRID) {
            this.IRID = IRID;
        }

        public int getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        public int getSceneFunctionID() {
            return sceneFunctionID;
        }

        public void setSceneFunctionID(int sceneFunctionID) {
            this.sceneFunctionID = sceneFunctionID;
        }

        public int getDefenseID() {
            return defenseID;
        }

        public void setDefenseID(int defenseID) {
            this.defenseID = defenseID;
        }

        public int getDefenseStatus() {
            return defenseStatus;
        }

        public void setDefenseStatus(int defenseStatus) {
            this.defenseStatus = defenseStatus;
        }

        public int getInfraredDeviceType() {
            return infraredDeviceType;
        }

        public void setInfraredDeviceType(int infraredDeviceType) {
            this.infraredDeviceType = infraredDeviceType;
        }

        public String getFunctionKey() {
            return functionKey;
        }

        public void setFunctionKey(String functionKey) {
            this.functionKey = functionKey;
        }

        public int getCentralairConditionControlType() {
            return centralairConditionControlType;
        }

        public void setCentralairConditionControlType(int centralairConditionControlType) {
            this.centralairConditionControlType = centralairConditionControlType;
        }

        public int getCentralairConditionChildren() {
            return centralairConditionChildren;
        }

        public void setCentralairConditionChildren(int centralairConditionChildren) {
            this.centralairConditionChildren = centralairConditionChildren;
        }

        public int getCentralairConditionMode() {
            return centralairConditionMode;
        }

        public void setCentralairConditionMode(int centralairConditionMode) {
            this.centralairConditionMode = centralairConditionMode;
        }

        public int getCentralairConditionWindMode() {
            return centralairConditionWindMode;
        }

        public void setCentralairConditionWindMode(int centralairConditionWindMode) {
            this.centralairConditionWindMode = centralairConditionWindMode;
        }

        public int getThermostatControlType() {
            return thermostatControlType;
        }

        public void setThermostatControlType(int thermostatControlType) {
            this.thermostatControlType = thermostatControlType;
        }

        public int getThermostatMode() {
            return thermostatMode;
        }

        public void setThermostatMode(int thermostatMode) {
            this.thermostatMode = thermostatMode;
        }

        public int getThermostatWindMode() {
            return thermostatWindMode;
        }

        public void setThermostatWindMode(int thermostatWindMode) {
            this.thermostatWindMode = thermostatWindMode;
        }

        public int getTemperature() {
            return temperature;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        /**
         * Leaves every int at 0 and every String null; a stored 0 therefore looks the same as a
         * field that was never set.
         */
        public SceneInfo() {
        }

        /**
         * Returns 0, as in the outer class, because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fixed order of 27 values, matched one for one by the Parcel constructor below. The int
         * and String writes alternate, so a reordering silently corrupts data rather than failing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.deviceid);
            dest.writeString(this.uuid);
            dest.writeInt(this.deviceuid);
            dest.writeString(this.devicetype);
            dest.writeString(this.deviceName);
            dest.writeInt(this.status);
            dest.writeInt(this.brightness);
            dest.writeInt(this.hue);
            dest.writeInt(this.saturation);
            dest.writeInt(this.CCT);
            dest.writeString(this.password);
            dest.writeString(this.alarmtime);
            dest.writeInt(this.IRID);
            dest.writeInt(this.delayTime);
            dest.writeInt(this.sceneFunctionID);
            dest.writeInt(this.defenseID);
            dest.writeInt(this.defenseStatus);
            dest.writeInt(this.infraredDeviceType);
            dest.writeString(this.functionKey);
            dest.writeInt(this.centralairConditionControlType);
            dest.writeInt(this.centralairConditionChildren);
            dest.writeInt(this.centralairConditionMode);
            dest.writeInt(this.centralairConditionWindMode);
            dest.writeInt(this.thermostatControlType);
            dest.writeInt(this.thermostatMode);
            dest.writeInt(this.thermostatWindMode);
            dest.writeInt(this.temperature);
        }

        /**
         * Mirrors writeToParcel line for line; keep the two lists identical when changing fields.
         */
        protected SceneInfo(Parcel in) {
            this.deviceid = in.readInt();
            this.uuid = in.readString();
            this.deviceuid = in.readInt();
            this.devicetype = in.readString();
            this.deviceName = in.readString();
            this.status = in.readInt();
            this.brightness = in.readInt();
            this.hue = in.readInt();
            this.saturation = in.readInt();
            this.CCT = in.readInt();
            this.password = in.readString();
            this.alarmtime = in.readString();
            this.IRID = in.readInt();
            this.delayTime = in.readInt();
            this.sceneFunctionID = in.readInt();
            this.defenseID = in.readInt();
            this.defenseStatus = in.readInt();
            this.infraredDeviceType = in.readInt();
            this.functionKey = in.readString();
            this.centralairConditionControlType = in.readInt();
            this.centralairConditionChildren = in.readInt();
            this.centralairConditionMode = in.readInt();
            this.centralairConditionWindMode = in.readInt();
            this.thermostatControlType = in.readInt();
            this.thermostatMode = in.readInt();
            this.thermostatWindMode = in.readInt();
            this.temperature = in.readInt();
        }

        /**
         * Lets the outer constructor's readParcelable, or any other Parcel reader, rebuild a
         * SceneInfo through the protected constructor.
         */
        public static final Creator<SceneInfo> CREATOR = new Creator<SceneInfo>() {
            @Override
            public SceneInfo createFromParcel(Parcel source) {
                return new SceneInfo(source);
            }

            @Override
            public SceneInfo[] newArray(int size) {
                return new SceneInfo[size];
            }
        };
    }
}

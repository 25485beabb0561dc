/*
 * Holds one task record as fields with a getter and a setter for each, and makes it Parcelable so
 * it can be handed between Android components. The record's fields are task ids, condition
 * parameters (a device id, two bool/value string pairs, week, hour, minute and second ints, and
 * start and end timer strings), several int state flags, and account and image strings.
 * writeToParcel writes all 32 fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order; CREATOR calls that constructor. Neither the setters nor the
 * parceling check ranges or nulls.
 */
package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskBean implements Parcelable {

    /**
     * The id and taskID fields are separate ints, both stored and parceled independently, so
     * setting one never changes the other.
     */
    private int id;
    private int home_id;
    private int gateway_id;
    private int taskID;
    private int taskType;
    private String taskName;
    private int exeSceneID;
    private String conditionType;
    private String scene_name;
    private String uuid;
    private String conditionDeviceID;
    private String conditionBoolValue1;
    private String conditionValue1;
    private String conditionBoolValue2;
    private String conditionValue2;
    /**
     * This field is declared among the others, but its parcel slot is fixed by writeToParcel,
     * between conditionValue2 and conditionWeek.
     */
    private String condition;//条件字段

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * These four ints default to 0, so an unset value and an explicit 0 look the same once
     * parceled.
     */
    private int conditionWeek;
    private int conditionHour;
    private int conditionMinute;
    private int conditionSecond;
    /**
     * The timer fields are free-form strings, and no format is enforced here; a null passes
     * through the Parcel as null.
     */
    private String startTimer;
    private String endTimer;
    /**
     * These status-like fields are plain ints, not booleans, and any int a setter receives is
     * stored as is.
     */
    private int enable;
    private int alarm;
    private int defenseID;
    private int defenseStatus;
    private int status;
    private int task_icon;
    private String account;
    private String password;
    private String device_num;
    private String img;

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

    public String getDevice_num() {
        return device_num;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getExeSceneID() {
        return exeSceneID;
    }

    public void setExeSceneID(int exeSceneID) {
        this.exeSceneID = exeSceneID;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getConditionDeviceID() {
        return conditionDeviceID;
    }

    public void setConditionDeviceID(String conditionDeviceID) {
        this.conditionDeviceID = conditionDeviceID;
    }

    public String getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    public void setConditionBoolValue1(String conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
    }

    public String getConditionValue1() {
        return conditionValue1;
    }

    public void setConditionValue1(String conditionValue1) {
        this.conditionValue1 = conditionValue1;
    }

    public String getConditionBoolValue2() {
        return conditionBoolValue2;
    }

    public void setConditionBoolValue2(String conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
    }

    public String getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(String conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }

    public int getConditionWeek() {
        return conditionWeek;
    }

    public void setConditionWeek(int conditionWeek) {
        this.conditionWeek = conditionWeek;
    }

    public int getConditionHour() {
        return conditionHour;
    }

    public void setConditionHour(int conditionHour) {
        this.conditionHour = conditionHour;
    }

    public int getConditionMinute() {
        return conditionMinute;
    }

    public void setConditionMinute(int conditionMinute) {
        this.conditionMinute = conditionMinute;
    }

    public int getConditionSecond() {
        return conditionSecond;
    }

    public void setConditionSecond(int conditionSecond) {
        this.conditionSecond = conditionSecond;
    }

    public String getStartTimer() {
        return startTimer;
    }

    public void setStartTimer(String startTimer) {
        this.startTimer = startTimer;
    }

    public String getEndTimer() {
        return endTimer;
    }

    public void setEndTimer(String endTimer) {
        this.endTimer = endTimer;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(int task_icon) {
        this.task_icon = task_icon;
    }

    /**
     * This constructor leaves every int at 0 and every String at null, so callers fill the bean
     * through the setters.
     */
    public TaskBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel carries values by position only, so this sequence and the reads in the Parcel
        // constructor must stay in lockstep. A new field has to be written and read at the same
        // position in both.
        dest.writeInt(this.id);
        dest.writeInt(this.home_id);
        dest.writeInt(this.gateway_id);
        dest.writeInt(this.taskID);
        dest.writeInt(this.taskType);
        dest.writeString(this.taskName);
        dest.writeInt(this.exeSceneID);
        dest.writeString(this.conditionType);
        dest.writeString(this.scene_name);
        dest.writeString(this.uuid);
        dest.writeString(this.conditionDeviceID);
        dest.writeString(this.conditionBoolValue1);
        dest.writeString(this.conditionValue1);
        dest.writeString(this.conditionBoolValue2);
        dest.writeString(this.conditionValue2);
        // The condition string is written here, after conditionValue2 and before conditionWeek.
        // The constructor reads it at the same point, which keeps the String and int runs aligned.
        dest.writeString(this.condition);
        dest.writeInt(this.conditionWeek);
        dest.writeInt(this.conditionHour);
        dest.writeInt(this.conditionMinute);
        dest.writeInt(this.conditionSecond);
        dest.writeString(this.startTimer);
        dest.writeString(this.endTimer);
        dest.writeInt(this.enable);
        dest.writeInt(this.alarm);
        dest.writeInt(this.defenseID);
        dest.writeInt(this.defenseStatus);
        dest.writeInt(this.status);
        dest.writeInt(this.task_icon);
        // These are the last four values written, so adding fields after them on both sides leaves
        // the earlier positions untouched.
        dest.writeString(this.account);
        dest.writeString(this.password);
        dest.writeString(this.device_num);
        dest.writeString(this.img);
    }

    /**
     * The reads here mirror writeToParcel one for one. If a write is added, removed or reordered
     * without the same change here, every later field gets the wrong value, or a String slot gets
     * read as an int.
     */
    protected TaskBean(Parcel in) {
        this.id = in.readInt();
        this.home_id = in.readInt();
        this.gateway_id = in.readInt();
        this.taskID = in.readInt();
        this.taskType = in.readInt();
        this.taskName = in.readString();
        this.exeSceneID = in.readInt();
        this.conditionType = in.readString();
        this.scene_name = in.readString();
        this.uuid = in.readString();
        this.conditionDeviceID = in.readString();
        this.conditionBoolValue1 = in.readString();
        this.conditionValue1 = in.readString();
        this.conditionBoolValue2 = in.readString();
        this.conditionValue2 = in.readString();
        this.condition = in.readString();
        this.conditionWeek = in.readInt();
        this.conditionHour = in.readInt();
        this.conditionMinute = in.readInt();
        this.conditionSecond = in.readInt();
        this.startTimer = in.readString();
        this.endTimer = in.readString();
        this.enable = in.readInt();
        this.alarm = in.readInt();
        this.defenseID = in.readInt();
        this.defenseStatus = in.readInt();
        this.status = in.readInt();
        this.task_icon = in.readInt();
        this.account = in.readString();
        this.password = in.readString();
        this.device_num = in.readString();
        this.img = in.readString();
    }

    /**
     * Creator resolves without the Parcelable prefix because it is a member type inherited through
     * the implemented interface. The platform finds this field by its exact name CREATOR.
     */
    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel source) {
            return new TaskBean(source);
        }

        @Override
        public TaskBean[] newArray(int size) {
            // The array returned holds size null slots for the caller to fill.
            return new TaskBean[size];
        }
    };
}

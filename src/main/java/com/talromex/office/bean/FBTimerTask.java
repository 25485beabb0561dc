/*
 * Mutable record of one task. It groups device fields, condition fields with two value pairs,
 * defense fields, an exeScene id and name, and a time split into week, hour, minute and second.
 * All 25 fields are read and written through plain accessors with no validation or links between
 * fields, so callers must keep them consistent.
 */
package com.talromex.office.bean;

//定时任务
public class FBTimerTask {
    /**
     * uuid and devicetype are Strings while the other device fields are ints, so these two read
     * null, not 0, when unset.
     */
    private String uuid;
    private String devicetype;
    /**
     * deviceid, conditionDeviceuid and conditionDeviceID are three separate ints whose accessor
     * names differ only in prefix and case, so check which one a caller means before changing it.
     */
    private int deviceid;
    private int zonetype;
    private int conditionDeviceuid;
    private int conditionType;
    private int conditionDeviceID;
    /**
     * deviceName and deviceSnid are stored values; nothing here refreshes them when deviceid
     * changes.
     */
    private String deviceName;
    private String deviceSnid;
    /**
     * Each Bool/Value pair is stored as two ints that the class does not tie together, so setting
     * one leaves the other unchanged.
     */
    private int conditionBoolValue1;
    private int conditionValue1;
    private int conditionBoolValue2;
    private int conditionValue2;
    private int defenseStatus;
    /**
     * defenseStatus and defenseID read 0 until set, and neither setter checks its input.
     */
    private int defenseID;
    private int taskID; // 定时任务id
    private String exeSceneName;
    private String taskName;
    /**
     * exeSceneID and exeSceneName are set independently, so a new id does not update the name.
     */
    private int exeSceneID;
    /**
     * Both enable and alarm are ints, not booleans, so any value passed in is stored as given.
     */
    private int enable; //任务使能
    private int alarm;  //声音报警
    /**
     * The time parts are separate ints, and their setters accept any value, so negative numbers or
     * numbers past a clock's range are stored unchanged.
     */
    private int conditionWeek;
    private int conditionHour;
    private int conditionMinute;
    private int conditionSecond;

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public int getConditionDeviceuid() {
        return conditionDeviceuid;
    }

    public void setConditionDeviceuid(int conditionDeviceuid) {
        this.conditionDeviceuid = conditionDeviceuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }

    public int getZonetype() {
        return zonetype;
    }

    public void setZonetype(int zonetype) {
        this.zonetype = zonetype;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public int getConditionDeviceID() {
        return conditionDeviceID;
    }

    public void setConditionDeviceID(int conditionDeviceID) {
        this.conditionDeviceID = conditionDeviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSnid() {
        return deviceSnid;
    }

    public void setDeviceSnid(String deviceSnid) {
        this.deviceSnid = deviceSnid;
    }

    public int getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    public void setConditionBoolValue1(int conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
    }

    public int getConditionValue1() {
        return conditionValue1;
    }

    public void setConditionValue1(int conditionValue1) {
        this.conditionValue1 = conditionValue1;
    }

    public int getConditionBoolValue2() {
        return conditionBoolValue2;
    }

    public void setConditionBoolValue2(int conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
    }

    public int getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(int conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }

    public int getDefenseStatus() {
        return defenseStatus;
    }

    public void setDefenseStatus(int defenseStatus) {
        this.defenseStatus = defenseStatus;
    }

    public int getDefenseID() {
        return defenseID;
    }

    public void setDefenseID(int defenseID) {
        this.defenseID = defenseID;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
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

    public String getExeSceneName() {
        return exeSceneName;
    }

    public void setExeSceneName(String exeSceneName) {
        this.exeSceneName = exeSceneName;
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
}

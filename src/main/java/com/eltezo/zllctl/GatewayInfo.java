/*
 * Holds a gateway's login name, password, serial id, version and five counters, all as strings,
 * and carries them between Android components as a Parcelable. writeToParcel writes the nine
 * fields in a fixed order and the Parcel constructor reads them back in that same order. CREATOR
 * is what Android uses to rebuild single instances and arrays. The no-argument constructor leaves
 * every field null until its setter is called.
 */
package com.eltezo.zllctl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gateway's account and its counters as the gateway reports them. The counters are kept as text,
 * the way the gateway sends them; an unset one reads null. Stored on the server as JSON.
 */
public class GatewayInfo implements Parcelable {
    private String uname;
    private String passwd;
    private String snid;
    private String ver;
    private String taskSum;
    private String sceneSum;
    private String devSum;
    private String groupSum;
    private String timerSum;

    public GatewayInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: uname, passwd, snid, ver, then task, scene,
     * device, group and timer counts. A new field must go at the same position in both, or every
     * later field lands in the wrong slot.
     */
    protected GatewayInfo(Parcel in) {
        uname = in.readString();
        passwd = in.readString();
        snid = in.readString();
        ver = in.readString();
        taskSum = in.readString();
        sceneSum = in.readString();
        devSum = in.readString();
        groupSum = in.readString();
        timerSum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so an unset counter
        // survives the round trip.
        dest.writeString(uname);
        dest.writeString(passwd);
        dest.writeString(snid);
        dest.writeString(ver);
        dest.writeString(taskSum);
        dest.writeString(sceneSum);
        dest.writeString(devSum);
        dest.writeString(groupSum);
        dest.writeString(timerSum);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<GatewayInfo> CREATOR = new Creator<GatewayInfo>() {
        @Override
        public GatewayInfo createFromParcel(Parcel in) {
            return new GatewayInfo(in);
        }

        @Override
        public GatewayInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new GatewayInfo[size];
        }
    };

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getTaskSum() {
        return taskSum;
    }

    public void setTaskSum(String taskSum) {
        this.taskSum = taskSum;
    }

    public String getSceneSum() {
        return sceneSum;
    }

    public void setSceneSum(String sceneSum) {
        this.sceneSum = sceneSum;
    }

    public String getDevSum() {
        return devSum;
    }

    public void setDevSum(String devSum) {
        this.devSum = devSum;
    }

    public String getGroupSum() {
        return groupSum;
    }

    public void setGroupSum(String groupSum) {
        this.groupSum = groupSum;
    }

    public String getTimerSum() {
        return timerSum;
    }

    public void setTimerSum(String timerSum) {
        this.timerSum = timerSum;
    }
}

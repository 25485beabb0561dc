/*
 * Mutable holder for one gateway's details, with a getter and setter per field and no other
 * behaviour. Only bindid and online are int and so default to 0; the rest are Strings that default
 * to null.
 */
package com.talromex.office.bean;

public class Gataway {

    private int bindid;
    private String bindname;
    private String version;
    private String snid;
    /**
     * The count-like fields devnum, areanum, scenenum, tasknum and timernum are stored as text, so
     * arithmetic on them needs parsing first, and Integer.parseInt throws on null or non-numeric
     * values.
     */
    private String devnum;
    private String areanum;
    private String scenenum;
    private String tasknum;
    private String timernum;
    /**
     * Online state kept as an int; an object never given a value reads 0.
     */
    private int online;

    public int getBindid() {
        return bindid;
    }

    public void setBindid(int bindid) {
        this.bindid = bindid;
    }

    public String getBindname() {
        return bindname;
    }

    public void setBindname(String bindname) {
        this.bindname = bindname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }
    public String getDevnum() {
        return devnum;
    }

    public void setDevnum(String devnum) {
        this.devnum = devnum;
    }

    public String getAreanum() {
        return areanum;
    }

    public void setAreanum(String areanum) {
        this.areanum = areanum;
    }

    public String getScenenum() {
        return scenenum;
    }

    public void setScenenum(String scenenum) {
        this.scenenum = scenenum;
    }

    public String getTasknum() {
        return tasknum;
    }

    public void setTasknum(String tasknum) {
        this.tasknum = tasknum;
    }

    public String getTimernum() {
        return timernum;
    }

    public void setTimernum(String timernum) {
        this.timernum = timernum;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}

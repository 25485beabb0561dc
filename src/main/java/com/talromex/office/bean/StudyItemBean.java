/*
 * Pairs a tage string with a command code string; both start null and are read and set through
 * plain accessors.
 */
package com.talromex.office.bean;

public class StudyItemBean {

    private String tage;

    public String getTage() {
        return tage;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }

    private String cmdCode;

    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }
}

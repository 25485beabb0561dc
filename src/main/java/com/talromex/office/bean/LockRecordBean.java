/*
 * Holds one lock event record with a long time value and four int fields, exposed through plain
 * getters and setters.
 */
package com.talromex.office.bean;

public class LockRecordBean {
    private long Time;  //设备上传时间
    private int Value; //用户数据
    private int Operation; //操作
    private int UserID; //用户ID
    private int AttData; //用户数据  操作为取卡时 此值为卡号 解锁方式 0为密码 1为指纹 2为卡 操作为远程开锁时 此值为操作者id

    public long getTime() {
        return Time;
    }

    /**
     * Setters assign the capitalized fields directly; their lower-case parameter names differ from
     * the fields, so no this. qualifier is needed.
     */
    public void setTime(long time) {
        Time = time;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getAttData() {
        return AttData;
    }

    public void setAttData(int attData) {
        AttData = attData;
    }
}

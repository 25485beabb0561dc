package com.restful.bean;

/** Envelope of every camera-cloud reply; code 2000 means success. */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

package com.talromex.office.bean;

/**
 * Position of the company with its member count.
 */
public class PostionBean {
    private int id;
    private String name;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}

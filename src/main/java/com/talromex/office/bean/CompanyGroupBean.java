package com.talromex.office.bean;

/**
 * A group of the company (department or position) with its member count.
 */
public abstract class CompanyGroupBean {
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

package com.talromex.office.bean;

/**
 * Device class of the add-device menu; select marks the current one.
 */
public class DeviceClassBean {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

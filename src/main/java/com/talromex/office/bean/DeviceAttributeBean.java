package com.talromex.office.bean;

/**
 * Attribute row of a device; select unfolds it.
 */
public class DeviceAttributeBean {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }
}

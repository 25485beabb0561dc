package com.talromex.office.bean;

/**
 * Infrared device type of the catalogue.
 */
public class InfraredDeviceTyepBean {
    private int type_id;
    private String type_name;
    private String img;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getImg() {
        return img;
    }
}

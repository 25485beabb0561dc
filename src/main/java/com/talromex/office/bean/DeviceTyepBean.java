package com.talromex.office.bean;

/**
 * Device type of the catalogue. dependence: 1 needs a gateway, 2 infrared.
 */
public class DeviceTyepBean {
    private int type_id;
    private String type_name;
    private String img;
    private int dependence;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getImg() {
        return img;
    }

    public int getDependence() {
        return dependence;
    }
}

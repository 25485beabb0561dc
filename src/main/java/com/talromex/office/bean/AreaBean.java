package com.talromex.office.bean;

/**
 * Country dialling code entry of GET_AREA_CODE.
 */
public class AreaBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}

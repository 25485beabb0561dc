/*
 * Holds a device's name, tag, image and config strings, which are read only through getters; the
 * selection flag is the only value with a setter.
 */
package com.talromex.office.device.fb_sense_switch;

/**
 * Device a scene switch key can drive; select marks the chosen ones.
 */
public class SenseSwicthDeviceBean {
    private String name;
    private String tag;
    private String img;
    private String deviceConfig;
    /**
     * Starts false, so no device counts as chosen until setSelect(true).
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

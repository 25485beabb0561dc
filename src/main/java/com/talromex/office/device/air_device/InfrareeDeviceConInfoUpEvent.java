package com.talromex.office.device.air_device;

/**
 * Posted when the config of an infrared device has changed: info is the new DeviceHelpInfo as JSON.
 */
public class InfrareeDeviceConInfoUpEvent {
    private int product_id;
    private String info;

    public InfrareeDeviceConInfoUpEvent(int product_id, String info) {
        this.product_id = product_id;
        this.info = info;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getInfo() {
        return info;
    }
}

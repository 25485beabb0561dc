package com.talromex.office.scene;

/**
 * Infrared code of one air-conditioner state (mode, fan speed, temperature, swing).
 */
public class AirKeyCode {
    private String code;
    private int model;
    private int speed;
    private int temperature;
    private int direction;

    public String getCode() {
        return code;
    }

    public int getModel() {
        return model;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getDirection() {
        return direction;
    }
}

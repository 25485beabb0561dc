package com.talromex.office.event;

/**
 * Live weather of the located city, posted by LocationUtils once AMap has answered.
 */
public class WeatherEvent {
    private String temperature;
    private String humidity;

    public WeatherEvent(String temperature, String humidity) {
        this.temperature = temperature;
        this.humidity = humidity;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }
}

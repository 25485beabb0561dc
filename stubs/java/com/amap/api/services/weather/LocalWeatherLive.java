/* Stand-in for the AMap search SDK (com.amap.api.services.weather): live weather of a city; the stand-in never has any. */
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String weather;
    private String temperature;
    private String humidity;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }
}

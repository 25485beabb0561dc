/* Stand-in for the AMap search SDK (com.amap.api.services.weather): live weather of a city. */
package com.amap.api.services.weather;

/**
 * Keeps only weather, temperature and humidity; the SDK's class also reports wind.
 */
public class LocalWeatherLive {
    private final String weather;
    private final String temperature;
    private final String humidity;

    LocalWeatherLive(String weather, String temperature, String humidity) {
        this.weather = weather;
        this.temperature = temperature;
        this.humidity = humidity;
    }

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

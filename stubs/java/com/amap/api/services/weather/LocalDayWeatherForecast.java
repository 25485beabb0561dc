/* Stand-in for the AMap search SDK (com.amap.api.services.weather): one day of a forecast. */
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private final String dayTemp;
    private final String nightTemp;

    LocalDayWeatherForecast(String dayTemp, String nightTemp) {
        this.dayTemp = dayTemp;
        this.nightTemp = nightTemp;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}

/* Stand-in for the AMap search SDK (com.amap.api.services.weather): one day of a forecast; the stand-in never has any. */
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private String dayTemp;
    private String nightTemp;

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}

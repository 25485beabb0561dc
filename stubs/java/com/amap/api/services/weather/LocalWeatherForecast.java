/* Stand-in for the AMap search SDK (com.amap.api.services.weather): a city's forecast by day; the stand-in never has any. */
package com.amap.api.services.weather;

import java.util.List;

public class LocalWeatherForecast {
    private List<LocalDayWeatherForecast> days;

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}

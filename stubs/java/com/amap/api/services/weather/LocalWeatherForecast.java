/* Stand-in for the AMap search SDK (com.amap.api.services.weather): a city's forecast by day, today first. */
package com.amap.api.services.weather;

import java.util.ArrayList;
import java.util.List;

public class LocalWeatherForecast {
    private final List<LocalDayWeatherForecast> days = new ArrayList<>();

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}

/* Stand-in for the AMap search SDK (com.amap.api.services.weather): the answer to a forecast search, here always without a forecast. */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    public LocalWeatherForecast getForecastResult() {
        return null;
    }
}

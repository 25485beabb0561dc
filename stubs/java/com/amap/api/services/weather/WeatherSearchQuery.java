/*
 * Stand-in for the AMap search SDK (com.amap.api.services.weather): a weather question, live or
 * forecast. The stand-in has no weather for any city, so only the kind of question is kept.
 */
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;

    private final int type;

    public WeatherSearchQuery(String city, int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

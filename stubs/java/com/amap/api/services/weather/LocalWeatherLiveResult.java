/* Stand-in for the AMap search SDK (com.amap.api.services.weather): the answer to a live-weather search, here always without weather. */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    public LocalWeatherLive getLiveResult() {
        return null;
    }
}

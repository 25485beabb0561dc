/*
 * Keeps the phone's last located position and the weather of its city in one process-wide
 * instance. startLocation asks AMap for a fix. onLocationChanged stores coordinates and place
 * names, then starts a live and a forecast weather search for that city. Their callbacks fill the
 * weather fields, and only the live answer is announced on the default EventBus; the getters
 * return whatever has arrived so far.
 */
package com.talromex.office.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.talromex.office.MyApplication;
import com.talromex.office.event.WeatherEvent;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Where the phone is (AMap location) and the weather there (AMap weather search). Until AMap has
 * located the phone the texts are "" and the coordinates 0; WeatherEvent is posted each time a live
 * weather answer arrives.
 */
public class LocationUtils implements AMapLocationListener, WeatherSearch.OnWeatherSearchListener {
    private static LocationUtils instance;

    private AMapLocationClient locationClient;
    private double latitude;
    private double longitude;
    private String country = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String weather = "";
    private String temperature = "";
    private String humidity = "";
    private String low_high = "";

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void startLocation() {
        try {
            // The client is built once and reused; later calls only start it again.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(MyApplication.getInstance());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setNeedAddress(true);
                // In once mode AMap delivers a single fix per start, so a fresh position needs
                // another startLocation call.
                option.setOnceLocation(true);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(this);
            }
            locationClient.startLocation();
        } catch (Throwable e) {
            // AMap could not start here (no service, no native support); the location stays empty.
            Logutil.e("location=====start failed==" + e);
        }
    }

    public void stopLocation() {
        // Does nothing if startLocation never built a client.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed or missing fix leaves the earlier values in place.
        if (location == null || location.getErrorCode() != 0) {
            Logutil.e("location=====error==" + (location == null ? "" : location.getErrorInfo()));
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        country = location.getCountry();
        city = location.getCity();
        district = location.getDistrict();
        address = location.getAddress();
        // Both searches use the city just stored. They run asynchronously, so the two answers may
        // arrive in either order.
        search(WeatherSearchQuery.WEATHER_TYPE_LIVE);
        search(WeatherSearchQuery.WEATHER_TYPE_FORECAST);
    }

    private void search(int type) {
        // A new WeatherSearch is made for each query, and each reports back to this object.
        WeatherSearch weatherSearch = new WeatherSearch(MyApplication.getInstance());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(new WeatherSearchQuery(city, type));
        weatherSearch.searchWeatherAsyn();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
        // 1000 is AMap's success code.
        if (code != 1000 || result == null || result.getLiveResult() == null) {
            return;
        }
        LocalWeatherLive live = result.getLiveResult();
        weather = live.getWeather();
        temperature = live.getTemperature();
        humidity = live.getHumidity();
        // The fields are set before posting, so a subscriber that reads the getters sees the new
        // values.
        EventBus.getDefault().post(new WeatherEvent(temperature, humidity));
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {
        if (code != 1000 || result == null || result.getForecastResult() == null) {
            return;
        }
        List<LocalDayWeatherForecast> days = result.getForecastResult().getWeatherForecast();
        if (days != null && !days.isEmpty()) {
            // Uses the first forecast day as night~day: night 18 and day 27 give "18~27".
            low_high = days.get(0).getNightTemp() + "~" + days.get(0).getDayTemp();
        }
    }

    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    public double getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Haversine formula on radians. Example: points one degree of latitude apart give s of
        // 0.0174533 rad, times the radius, about 111,319 m.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // 6378137 m is the WGS-84 equatorial radius.
        return s * 6378137.0;
    }

    /**
     * The primitive field is boxed, so the result is never null and is 0.0 before the first fix.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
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

    public String getLow_high() {
        return low_high;
    }
}

/*
 * Stand-in for the AMap search SDK (com.amap.api.services.weather): AMap's weather service is asked
 * on this machine only, at the stand-in server (stubs/server) on 127.0.0.1 and the port of the app's
 * server setting ConstantUrl.BASE_URL, which answers with the readings it holds for the city. The
 * answer is given to the listener on the main thread: code 1000 with the weather (none for a city
 * without readings), or 1900 with none when the service could not be asked.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talromex.office.constant.ConstantUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery asked = query;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = ask(asked);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(asked, answer);
                    }
                });
            }
        }, "amap-weather").start();
    }

    private static JSONObject ask(WeatherSearchQuery asked) {
        try {
            boolean live = asked.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE;
            URL url = new URL("http://127.0.0.1:" + new URL(ConstantUrl.BASE_URL).getPort() + "/v3/weather/weatherInfo?extensions="
                    + (live ? "base" : "all") + "&city=" + URLEncoder.encode(asked.getCity(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure here, whether the URL, the connection, the read or the JSON parse,
            // becomes null and so code 1900; AMap's SDK reports separate error codes for network
            // and server failures.
            return null;
        }
    }

    private void deliver(WeatherSearchQuery asked, JSONObject answer) {
        if (listener == null) {
            return;
        }
        int code = answer == null ? 1900 : 1000;
        if (asked.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
            JSONObject live = answer == null ? null : answer.optJSONArray("lives").optJSONObject(0);
            listener.onWeatherLiveSearched(live == null ? null : new LocalWeatherLiveResult(new LocalWeatherLive(live.optString("weather"),
                    live.optString("temperature"), live.optString("humidity"))), code);
        } else {
            JSONObject forecast = answer == null ? null : answer.optJSONArray("forecasts").optJSONObject(0);
            JSONArray casts = forecast == null ? new JSONArray() : forecast.optJSONArray("casts");
            LocalWeatherForecast days = new LocalWeatherForecast();
            for (int i = 0; i < casts.length(); i++) {
                days.getWeatherForecast().add(new LocalDayWeatherForecast(casts.optJSONObject(i).optString("daytemp"),
                        casts.optJSONObject(i).optString("nighttemp")));
            }
            listener.onWeatherForecastSearched(forecast == null ? null : new LocalWeatherForecastResult(days), code);
        }
    }
}

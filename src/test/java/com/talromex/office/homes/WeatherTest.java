package com.talromex.office.homes;

import android.app.Activity;

import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The outdoor readings held for the phone's city (the location stand-in's 上海市) on the dashboard and the outdoor screen. */
public class WeatherTest extends StandInTest {

    @Test
    public void dashboardAndOutdoorScreenShowTheCitysWeatherAndAirQuality() throws Exception {
        server.weather("上海市", "多云", 21, 60, 15, 24, 75);
        Activity main = Homes.member(server, "13900000504", "总部");
        until(() -> "21℃多云".equals(Ui.text(main, R.id.tv_weather_status)));

        Activity outdoor = Ui.open(main, R.id.ll_outdoor_envir);
        until(() -> "75".equals(Ui.text(outdoor, R.id.tv_pm25)));
        assertEquals("21", Ui.text(outdoor, R.id.tv_temp));
        assertEquals("60", Ui.text(outdoor, R.id.tv_hum));

        Activity again = Session.logIn("13900000504", "secret1");   // the app opened again, the phone located
        until(() -> "空气质量:  Good".equals(Ui.text(again, R.id.tv_pm25)));
        assertEquals("21℃多云", Ui.text(again, R.id.tv_weather_status));
        assertEquals("温度:  15~24℃", Ui.text(again, R.id.tv_temp));
        assertEquals("湿度:  60%", Ui.text(again, R.id.tv_humidity));
    }
}

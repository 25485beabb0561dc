/*
 * Feeds two PM2.5 readings straight into the dashboard fragment's handler through reflection and
 * checks the band text shown for each one. Calling the handler directly means no network reply is
 * needed.
 */
package com.talromex.office.homes;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.talromex.office.R;
import com.talromex.office.StandInTest;
import com.talromex.office.fragment.HomeFragment;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/** The dashboard's air quality: every PM2.5 reading shows its band. */
public class AirQualityTest extends StandInTest {

    @Test
    public void airQualityShowsABandForEveryReading() throws Exception {
        FragmentActivity main = (FragmentActivity) Homes.member(server, "13900000531", "总部");
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // the reading as the dashboard's GET_PM2_5 reply hands it on
        Method reading = HomeFragment.class.getDeclaredMethod("setPM25Status", JSONObject.class);
        // Lets the invoke below run whatever the method's access level is.
        reading.setAccessible(true);
        reading.invoke(home, new JSONObject().put("pm2.5", "120"));
        assertEquals("空气质量:  Lightly polluted", Ui.text(main, R.id.tv_pm25));
        // A second, higher reading checks that the same label is rewritten, not only set once.
        reading.invoke(home, new JSONObject().put("pm2.5", "400"));
        assertEquals("空气质量:  Severely polluted", Ui.text(main, R.id.tv_pm25));
    }
}

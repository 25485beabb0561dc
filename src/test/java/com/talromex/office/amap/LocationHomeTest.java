/*
 * Checks how the dashboard picks a home by location. A user is set up through direct requests with
 * two homes at different latitudes and location turned on, then logs in twice through the login
 * screen. A second test checks that reading the network position leaves no location listener
 * registered.
 */
package com.talromex.office.amap;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.StandInTest;
import com.talromex.office.utils.DomainUitls;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With location on, the dashboard opens on the home within 500 m of the phone (the location stand-in's fix, 31.2304, 121.4737). */
public class LocationHomeTest extends StandInTest {

    @Test
    public void dashboardOpensOnTheHomeNearThePhone() throws Exception {
        Session.register(server, "13900000801", "secret1");
        // The token from this login is what the token-carrying posts below send.
        Okhttp.setTokenId(Session.post(false, ConstantUrl.LOGIN_URL, "mobile", "13900000801", "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString());
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", "user801");
        // Both homes share the fix's longitude. Their latitudes lie 0.0100 and 0.0030 degrees
        // north of it, about 111 km per degree, giving 1.1 km and 330 m, so only 分部 falls within
        // 500 m.
        Session.post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", "总部", "room", "客厅", "wallpaper_id", "1",
                "address", "", "latitude", "31.2404", "longitude", "121.4737");
        Session.post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", "分部", "room", "客厅", "wallpaper_id", "1",
                "address", "", "latitude", "31.2334", "longitude", "121.4737");
        Session.post(true, ConstantUrl.UPDATE_LOCATION_STATUS_URL, "status", "1");
        // Clears the token so the login screen signs in from scratch.
        Okhttp.setTokenId("");

        // The first start locates the phone; the next start chooses by that fix: 总部 is 1.1 km away, 分部 330 m.
        Session.logIn("13900000801", "secret1");
        // The result of the first login is ignored; only the second start is judged.
        Activity main = Session.logIn("13900000801", "secret1");
        assertEquals("分部", ((TextView) main.findViewById(R.id.tv_home_name)).getText().toString());
    }

    @Test
    public void readingTheNetworkPositionLeavesNoLocationUpdatesRunning() {
        DomainUitls.getLngAndLatWithNetwork();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager records registered listeners; an empty list means any request
        // made was removed again.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}

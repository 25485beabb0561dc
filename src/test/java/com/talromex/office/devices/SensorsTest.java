/*
 * Drives sensor screens with attribute reports pushed through the server stub; report drains the
 * looper after each push, so assertions see the app after it has handled the value. Tests add a
 * sensor and report values, then open its control or settings screen. Values reported after
 * opening are awaited with Devices.eventually, because they arrive live. Most tests then mute
 * alarm pushes and count history rows with Devices.records. The PM2.5 tests also host the device
 * tab and outdoor tab fragments in the home activity and compare their band text and background
 * drawables with the sensor screen's.
 */
package com.talromex.office.devices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.bean.NormalDeviceBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.fb_sense_light.FbSenseLightActivity;
import com.talromex.office.fragment.deivce.EnvirDeviceTabFragment;
import com.talromex.office.fragment.deivce.PM25DeviceTabFragment;
import com.talromex.office.utils.LocationUtils;
import com.zj.public_lib.utils.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sensors: the state they report, their battery, their alarm push switch and their history. */
public class SensorsTest extends DevicesTest {
    public SensorsTest() {
        super("13900001004");
    }

    /** The sensor reports an attribute, as the real one would on its own. */
    private void report(int cid, int aid, String hex) throws Exception {
        // The cluster id, attribute id and hex value go out with the device's numeric deviceuid;
        // idling afterwards lets the app handle the push before the caller looks.
        server.sensorReport(Devices.GW, Devices.state().get("deviceuid").getAsInt(), cid, aid, hex);
        LaunchScreen.idle();
    }

    private int alarms() throws Exception {
        // Returns how many type-4 messages the home holds; the door test compares this count
        // before and after a muted report.
        return Session.post(true, ConstantUrl.GET_MESSAGE_URL, "home_id", Devices.home(), "type", "4").getAsJsonArray("data").size();
    }

    @Test
    public void doorContactShowsItsStateBatteryAndHistoryAndItsAlarmsCanBeMuted() throws Exception {
        Devices.add(server, 0x0402, 21, 30, "门磁");
        // Battery and open state are both reported before the screen opens, so its first load must
        // show them: B4 reads as 90%.
        report(1, 0x20, "B4");
        report(0x500, 0x80, "0001");
        Activity door = Devices.open(main, "门磁", false);
        assertEquals("开门", Devices.text(door, R.id.tv_open_status));
        assertEquals("90%", Devices.text(door, R.id.tv_ele_value));
        report(0x500, 0x80, "0000");
        // The closing report arrives while the screen is open, so the test waits for the label to
        // change.
        Devices.eventually("关门", () -> Devices.text(door, R.id.tv_open_status));

        Devices.mutePush(door);
        assertEquals(1, alarms());
        // After muting, a new opening report must leave the count at 1, so a muted alarm adds no
        // message.
        report(0x500, 0x80, "0001");
        assertEquals(1, alarms());

        // Three rows match the three state reports (open, close, open); the battery report adds
        // none.
        assertEquals(3, Devices.records(door, R.id.rl_light_record));
    }

    /** An alarm sensor opened from the grid shows an alarm and its end as they are reported, mutes its alarms and lists both. */
    private void alarmSensor(int zonetype, int type, String name, int stateView, String alarm, String calm) throws Exception {
        // Each kind passes its zone type, type id, the view holding its state, and the texts for
        // alarm and calm.
        Devices.add(server, 0x0402, zonetype, type, name);
        // The screen is opened before both reports, so both changes must show live, and they make
        // the two history rows.
        Activity sensor = Devices.open(main, name, false);
        report(0x500, 0x80, "0001");
        Devices.eventually(alarm, () -> Devices.text(sensor, stateView));
        report(0x500, 0x80, "0000");
        Devices.eventually(calm, () -> Devices.text(sensor, stateView));
        Devices.mutePush(sensor);
        assertEquals(2, Devices.records(sensor, R.id.rl_light_record));
    }

    @Test
    public void humanSensor() throws Exception {
        alarmSensor(0x0d, 32, "人体感应", R.id.tv_human_status, "有人", "无人");
    }

    @Test
    public void smokeAlarm() throws Exception {
        alarmSensor(40, 17, "烟雾报警", R.id.tv_smoke, main.getString(R.string.abnormal), main.getString(R.string.normal));
    }

    @Test
    public void waterLeakAlarm() throws Exception {
        alarmSensor(42, 22, "水浸", R.id.tv_water, main.getString(R.string.abnormal), main.getString(R.string.normal));
    }

    @Test
    public void gasAlarm() throws Exception {
        // The gas screen shows its state in the same view id as the human sensor.
        alarmSensor(43, 31, "燃气", R.id.tv_human_status, main.getString(R.string.have_gas), main.getString(R.string.not_have_gas));
    }

    @Test
    public void carbonMonoxideAlarm() throws Exception {
        alarmSensor(0x8001, 16, "一氧化碳", R.id.tv_carbon_status, "异常", "正常");
    }

    @Test
    public void lightSensorShowsItsLuxAndLists() throws Exception {
        Devices.add(server, 0x0106, 0, 12, "光照");
        report(0x400, 0, "214E");   // 20001: 100 lux
        Activity light = Devices.open(main, "光照", false);
        // The value reported before opening must read 100LUX on first load.
        assertEquals("100LUX", Devices.text(light, R.id.tv_value));
        report(0x400, 0, "3175");   // 30001: 1000 lux
        Devices.eventually("1000LUX", () -> Devices.text(light, R.id.tv_value));
        Devices.mutePush(light);
        // One row for each of the two lux reports.
        assertEquals(2, Devices.records(light, R.id.rl_light_record));
    }

    @Test
    public void lightSensorDetailScreenRenamesTheSensor() throws Exception {
        Devices.add(server, 0x0106, 0, 12, "光照");
        // Only the intent is kept; it carries the device that the light screen built below loads.
        Intent shown = Devices.open(main, "光照", true).getIntent();
        Activity light = Robolectric.buildActivity(FbSenseLightActivity.class, shown).setup().get();   // no screen of the app opens it yet
        Devices.rename(light, "走廊光照");
        // The new name must show on the light screen's own label.
        assertEquals("走廊光照", Devices.text(light, R.id.tv_name));
    }

    @Test
    public void humitureSensorShowsGaugesChartsAndLists() throws Exception {
        Devices.add(server, 0x0302, 0, 14, "温湿度");
        report(0x402, 0, "2E09");   // 23.50 degrees
        report(0x402, 0, "B009");   // 24.80 degrees
        report(0x405, 0, "7C15");   // 55.00 %
        Activity gauges = Devices.open(main, "温湿度", false);
        // The gauge shows the later temperature in whole degrees: 24.80 reads 24℃.
        assertEquals("24℃", Devices.text(gauges, R.id.tv_value));
        assertEquals(View.GONE, gauges.findViewById(R.id.ll_empty_view).getVisibility());   // the chart has points
        // The humidity tab reuses tv_value, and 55.00 reads 55%.
        gauges.findViewById(R.id.ll_shidu).performClick();
        assertEquals("55%", Devices.text(gauges, R.id.tv_value));

        Activity settings = Devices.open(main, "温湿度", true);
        report(0x402, 0, "F00A");   // 28.00 degrees
        // The settings screen keeps two decimals, unlike the gauge: 28.00℃.
        Devices.eventually("28.00℃", () -> Devices.text(settings, R.id.tv_wendu));
        report(0x405, 0, "E817");   // 61.20 %
        Devices.eventually("61.20%", () -> Devices.text(settings, R.id.tv_shidu));
        Devices.mutePush(settings);
        assertEquals(2, Devices.records(settings, R.id.rl_humiture_record));   // temperatures and humidities in pairs
    }

    @Test
    public void humitureChartKeepsAReadingOfZeroDegreesInView() throws Exception {
        Devices.add(server, 0x0302, 0, 14, "温湿度");
        report(0x402, 0, "0000");   // 0.00 degrees
        Activity gauges = Devices.open(main, "温湿度", false);
        com.github.mikephil.charting.charts.LineChart chart = gauges.findViewById(R.id.lineChart);
        // With one reading of 0, the left axis top must be 6 within 0.01, so the range stays above
        // zero.
        assertEquals(6f, chart.getAxisLeft().getAxisMaximum(), 0.01f);   // padded above the reading, not below
    }

    @Test
    public void pm25SensorShowsTheAirAndListsItsReadings() throws Exception {
        Devices.add(server, 0x0309, 0, 29, "PM2.5");
        report(0x415, 0, "2300");   // 35
        report(0x402, 0, "FC08");   // 23.00 degrees
        Activity air = Devices.open(main, "PM2.5", false);
        // 35 falls in the best band, shown as 优, while the gauge shows 23℃.
        assertEquals("优", Devices.text(air, R.id.tv_pm25));
        assertEquals("23℃", Devices.text(air, R.id.tv_value));

        Activity settings = Devices.open(main, "PM2.5", true);
        report(0x415, 0, "5000");   // 80
        // The settings screen shows the raw 80, not a band.
        Devices.eventually("80", () -> Devices.text(settings, R.id.tv_pm25));
        Devices.mutePush(settings);
        assertEquals(2, Devices.records(settings, R.id.rl_alarm_record));
    }

    /** 120 and 400 get the dashboard's bands (light, severe) on the sensor screen, the sensor's tab and the outdoor tab. */
    @Test
    public void pm25ReadingsGetTheDashboardsBandOnTheSensorScreenAndTheDeviceTabs() throws Exception {
        Devices.add(server, 0x0309, 0, 29, "PM2.5");
        // The listed device is turned into the bean that the tab fragment's factory takes.
        NormalDeviceBean bean = JsonUtil.json2pojo(Devices.listed().toString(), NormalDeviceBean.class);
        Devices.until(() -> LocationUtils.getInstance().getCity() != null);   // the outdoor tab asks for the located city's air
        // Each row holds the outdoor reading for the weather stub, the hex the sensor reports, the
        // expected band text, and the expected marker drawable.
        Object[][] cases = {{120, "7800", "Lightly polluted", R.drawable.shape_orange_pm}, {400, "9001", "Severely polluted", R.drawable.shape_brownness_pm}};
        for (Object[] c : cases) {
            for (int aid = 0; aid < 3; aid++) report(0x415, aid, (String) c[1]);   // PM2.5, PM1.0, PM10
            // The control screen is opened again for each case, after that case's reports.
            Activity air = Devices.open(main, "PM2.5", false);
            Devices.eventually(c[2], () -> Devices.text(air, R.id.tv_pm25));
            for (int marker : new int[]{R.id.v_pm25, R.id.v_pm1_0, R.id.v_pm10}) {
                Drawable colour = air.findViewById(marker).getBackground();
                // A marker without a background yields null and fails against the expected
                // resource id; otherwise the drawable's shadow gives the resource it was created
                // from.
                assertEquals(c[3], colour == null ? null : shadowOf(colour).getCreatedFromResId());
            }
            // The weather stub gets the case's reading before the outdoor tab is made, so the
            // outdoor tab has it to show.
            server.weather("上海市", "多云", 21, 60, 15, 24, (Integer) c[0]);
            Fragment tab = PM25DeviceTabFragment.newInstance(Devices.home(), bean.getDeviceID(), "", bean);
            Fragment outdoor = EnvirDeviceTabFragment.newInstance(Devices.home(), "", "");
            // no screen of the app hosts these tabs yet, so the home screen takes them
            ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(tab, null).add(outdoor, null).commitNow();
            for (Fragment f : new Fragment[]{tab, outdoor}) {
                // Each tab must reach the same band text as the sensor screen.
                Devices.eventually(c[2], () -> ((TextView) f.getView().findViewById(R.id.tv_pm_status)).getText().toString());
            }
        }
    }

    /** 120 gets the light band's orange on the sensor's tab and the outdoor tab. */
    @Test
    public void pm25TabsShowALightReadingInOrange() throws Exception {
        Devices.add(server, 0x0309, 0, 29, "PM2.5");
        NormalDeviceBean bean = JsonUtil.json2pojo(Devices.listed().toString(), NormalDeviceBean.class);
        Devices.until(() -> LocationUtils.getInstance().getCity() != null);
        report(0x415, 0, "7800");   // 120
        server.weather("上海市", "多云", 21, 60, 15, 24, 120);
        Fragment tab = PM25DeviceTabFragment.newInstance(Devices.home(), bean.getDeviceID(), "", bean);
        Fragment outdoor = EnvirDeviceTabFragment.newInstance(Devices.home(), "", "");
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(tab, null).add(outdoor, null).commitNow();
        for (Fragment f : new Fragment[]{tab, outdoor}) {
            TextView status = (TextView) f.getView().findViewById(R.id.tv_pm_status);
            Devices.eventually("Lightly polluted", () -> status.getText().toString());
            // The status label's background must come from the orange shape, as on the sensor
            // screen's markers.
            assertEquals(R.drawable.shape_orange_pm, shadowOf(status.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void emergencyButtonListsEachPressAsItComes() throws Exception {
        Devices.add(server, 0x0402, 44, 38, "紧急按钮");
        report(1, 0x20, "C8");
        Activity button = Devices.open(main, "紧急按钮", false);
        // C8 reads as 100%, where B4 read 90% in the door test.
        assertEquals("100%", Devices.text(button, R.id.tv_ele_value));
        // No press yet, so the list is empty.
        assertEquals(0, Devices.rows(button));
        report(0x500, 0x80, "0001");
        // A press reported while the screen is open must add one row without reopening.
        Devices.eventually(1, () -> Devices.rows(button));

        Activity settings = Devices.open(main, "紧急按钮", true);
        Devices.mutePush(settings);
    }
}

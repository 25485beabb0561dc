package com.talromex.office.devices;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.socket.SocketUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Sensors: the state they report, their battery, their alarm push switch and their history. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTest {
    private StubServer server;
    private Activity main;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
        main = Session.member(server, "13900001004", "家");
    }

    @After
    public void stopServers() {
        SocketUtils.getInstance().release();
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The sensor reports an attribute, as the real one would on its own. */
    private void report(int cid, int aid, String hex) throws Exception {
        server.sensorReport(Devices.GW, Devices.state().get("deviceuid").getAsInt(), cid, aid, hex);
        LaunchScreen.idle();
    }

    private int alarms() throws Exception {
        return Session.post(true, ConstantUrl.GET_MESSAGE_URL, "home_id", Devices.home(), "type", "7").getAsJsonArray("data").size();
    }

    @Test
    public void doorContactShowsItsStateBatteryAndHistoryAndItsAlarmsCanBeMuted() throws Exception {
        Devices.add(server, 0x0402, 21, 30, "门磁");
        report(1, 0x20, "B4");
        report(0x500, 0x80, "0001");
        Activity door = Devices.open(main, "门磁", false);
        assertEquals("开门", text(door, R.id.tv_open_status));
        assertEquals("90%", text(door, R.id.tv_ele_value));
        report(0x500, 0x80, "0000");
        assertEquals("关门", text(door, R.id.tv_open_status));

        door.findViewById(R.id.tb_setting).performClick();
        LaunchScreen.idle();
        assertEquals(0, Devices.push());
        assertEquals(1, alarms());
        report(0x500, 0x80, "0001");
        assertEquals(1, alarms());

        door.findViewById(R.id.rl_light_record).performClick();
        Activity history = Devices.start(door);
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** An alarm sensor opened from the grid shows an alarm and its end as they are reported, mutes its alarms and lists both. */
    private void alarmSensor(int zonetype, int type, String name, int stateView, String alarm, String calm) throws Exception {
        Devices.add(server, 0x0402, zonetype, type, name);
        Activity sensor = Devices.open(main, name, false);
        report(0x500, 0x80, "0001");
        assertEquals(alarm, text(sensor, stateView));
        report(0x500, 0x80, "0000");
        assertEquals(calm, text(sensor, stateView));
        sensor.findViewById(R.id.tb_setting).performClick();
        LaunchScreen.idle();
        assertEquals(0, Devices.push());
        sensor.findViewById(R.id.rl_light_record).performClick();
        Activity history = Devices.start(sensor);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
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
        alarmSensor(43, 31, "燃气", R.id.tv_human_status, main.getString(R.string.have_gas), main.getString(R.string.not_have_gas));
    }

    @Test
    public void carbonMonoxideAlarm() throws Exception {
        alarmSensor(0x8001, 16, "一氧化碳", R.id.tv_carbon_status, "异常", "正常");
    }
}

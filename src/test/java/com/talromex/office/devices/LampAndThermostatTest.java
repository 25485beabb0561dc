package com.talromex.office.devices;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The colour lamp (on/off, brightness, colour, colour loop) and the thermostat (power, temperature, mode, fan). */
public class LampAndThermostatTest extends DevicesTest {
    public LampAndThermostatTest() {
        super("13900001002");
    }

    @Test
    public void colourLampSwitchesOnDimsTakesAColourLoopsAndShowsABrightnessSetElsewhere() throws Exception {
        Devices.add(server, 0x0210, 0, 36, "彩灯");
        Activity lamp = Devices.open(main, "彩灯", false);
        lamp.findViewById(R.id.iv_open).performClick();
        LaunchScreen.idle();
        assertEquals(main.getString(R.string.open), Devices.text(lamp, R.id.tv_open_status));
        SeekBar level = lamp.findViewById(R.id.sb_level);
        level.setProgress(200);
        // Calls the stop-tracking callback by hand, as a finger lifting off the bar would, after
        // setProgress has set 200.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        View wheel = lamp.findViewById(R.id.iv_color);
        // An ACTION_UP at the bottom middle of the wheel picks the colour straight below its
        // centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight(), 0));
        LaunchScreen.idle();
        JsonObject state = Devices.query("getrgbw1");
        assertEquals("1", state.get("onoff").getAsString());
        assertEquals("200", state.get("brightness").getAsString());
        assertEquals("191", state.get("hue").getAsString());   // straight down the wheel: 270 degrees
        assertEquals("254", state.get("saturation").getAsString());

        lamp.findViewById(R.id.iv_auto_open).performClick();
        LaunchScreen.idle();
        String extra = Session.post(true, ConstantUrl.GET_DEVICE_INFO_URL, "product_id", Devices.listed().get("product_id").getAsString(),
                "field", "extra_config").getAsJsonObject("data").get("extra_config").getAsString();
        // Switching the loop on stores device_status 1 and self_period 6 as a JSON string in the
        // device's extra_config.
        assertEquals("{\"device_status\":1,\"self_period\":6}", extra);
        Devices.command("controllight", 51);
        // 51 is 20% of 255, the percentage the open screen should show once the relay command
        // reaches it.
        Devices.eventually("20%", () -> Devices.text(lamp, R.id.tv_lumin));

        Activity settings = Devices.open(main, "彩灯", true);
        assertEquals(main.getString(R.string.device_on_line), Devices.text(settings, R.id.tv_online));
    }

    @Test
    public void colourLampAlreadyOnShowsItsSavedColourLoop() throws Exception {
        Devices.add(server, 0x0210, 0, 36, "彩灯");
        Activity lamp = Devices.open(main, "彩灯", false);
        lamp.findViewById(R.id.iv_open).performClick();
        LaunchScreen.idle();
        lamp.findViewById(R.id.iv_auto_open).performClick();
        LaunchScreen.idle();
        Activity again = Devices.open(main, "彩灯", false);
        // The reopened screen marks the loop as on through the button's tag, taken from what the
        // first visit saved.
        assertEquals("1", again.findViewById(R.id.iv_auto_open).getTag());
    }

    @Test
    public void thermostatSwitchesOnWarmsUpHeatsShowsAFanSetElsewhereSwitchesOffAndMutesItsAlarms() throws Exception {
        Devices.add(server, 0x0301, 0, 37, "温控器");
        Activity thermostat = Devices.open(main, "温控器", false);
        thermostat.findViewById(R.id.ll_open).performClick();
        LaunchScreen.idle();
        assertEquals("打开", Devices.text(thermostat, R.id.tv_open));
        thermostat.findViewById(R.id.iv_add).performClick();
        LaunchScreen.idle();
        // Power on, one step up with iv_add, then the heat mode; all three are checked in the
        // single state read below.
        thermostat.findViewById(R.id.ll_zhi_re).performClick();
        LaunchScreen.idle();
        JsonObject state = Devices.relay("getthermostatallstate", "uuid", Devices.state().get("uuid").getAsString())
                .getAsJsonObject("data").getAsJsonObject("state");
        assertEquals(1, state.get("state").getAsInt());
        assertEquals(4, state.get("mode").getAsInt());
        assertEquals(100, state.get("currentTemperature").getAsInt());   // one degree up from 0
        assertEquals("1", Devices.text(thermostat, R.id.tv_in_value));
        Devices.command("setthermostatwindspeed", 3);
        int highlighted = main.getResources().getColor(R.color.main_color);
        // The high-fan label takes the main colour once wind speed 3, set through the relay,
        // reaches the screen.
        Devices.eventually(highlighted, () -> ((TextView) thermostat.findViewById(R.id.tv_gao_feng)).getCurrentTextColor());
        thermostat.findViewById(R.id.ll_open).performClick();
        Devices.eventually("关闭", () -> Devices.text(thermostat, R.id.tv_open));
        assertEquals(0, Devices.relay("getthermostatallstate", "uuid", Devices.state().get("uuid").getAsString())
                .getAsJsonObject("data").getAsJsonObject("state").get("state").getAsInt());

        Activity settings = Devices.open(main, "温控器", true);
        settings.findViewById(R.id.switchButton).performClick();
        LaunchScreen.idle();
        // Tapping the settings switch must leave the app server pushing no alarms for this device.
        assertEquals(0, Devices.push());
    }
}

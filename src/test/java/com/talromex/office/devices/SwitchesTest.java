/*
 * Checks two-way control of switching devices. A tap on the control screen must change the
 * gateway's state, which is read back through Devices.state or Devices.query. A command sent with
 * Devices.command stands for a change made elsewhere, and the open screen must show it.
 * Devices.eventually waits for each change, because answers and pushes arrive asynchronously.
 * switchOnAndLeave builds a second copy of a control screen from the first's intent and destroys
 * it right after the tap, so the gateway must switch with no screen left for the answer. Curtain
 * screens mark the active action by colouring its label.
 */
package com.talromex.office.devices;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.device.fb_socket.FbSocketActivity;
import com.talromex.office.device.fb_switch.FbSwitchActivity;
import com.talromex.office.view.SlideButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sockets, wall switches, curtains and dimmers: a command from the control screen, the state pushed back, the settings screen. */
public class SwitchesTest extends DevicesTest {
    public SwitchesTest() {
        super("13900001001");
    }

    private static int colour(Activity a, int id) {
        // Reads the label's current text colour; curtain tests compare it with main_color to tell
        // which action is highlighted.
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void socketSwitchesOnShowsAStateChangedElsewhereAndIsRenamed() throws Exception {
        Devices.add(server, 9, 0, 4, "插座");
        Activity socket = Devices.open(main, "插座", false);
        socket.findViewById(R.id.iv_open).performClick();
        // The tap must turn the socket on at the gateway and relabel the screen 全开.
        Devices.eventually(1, () -> Devices.state().get("onoff").getAsInt());
        Devices.eventually("全开", () -> Devices.text(socket, R.id.tv_open));
        // An off command from elsewhere must relabel the open screen 全关.
        Devices.command("controlstate", 0);
        Devices.eventually("全关", () -> Devices.text(socket, R.id.tv_open));

        Activity settings = Devices.open(main, "插座", true);
        Devices.rename(settings, "台灯插座");
        // The name must change both on the server's list and on the settings screen's own label.
        assertEquals("台灯插座", Devices.listed().get("name").getAsString());
        assertEquals("台灯插座", Devices.text(settings, R.id.tv_name));
    }

    @Test
    public void socketLeftBeforeTheGatewayAnswersStillSwitches() throws Exception {
        Devices.add(server, 9, 0, 4, "插座");
        switchOnAndLeave("插座", FbSocketActivity.class);
    }

    /** Taps on from a fresh copy of the device's control screen and closes it before the gateway's answer comes in. */
    private void switchOnAndLeave(String name, Class<? extends Activity> screen) throws Exception {
        Activity shown = Devices.open(main, name, false);
        // A separate controller owns this copy, so its lifecycle can be ended on demand; setup
        // takes it through create, start and resume.
        ActivityController<? extends Activity> control = Robolectric.buildActivity(screen, shown.getIntent()).setup();
        // Lets the copy finish loading before the tap.
        LaunchScreen.idle();
        control.get().findViewById(R.id.iv_open).performClick();
        control.pause().stop().destroy();   // the answer comes in after the screen is gone
        Devices.eventually(1, () -> Devices.state().get("onoff").getAsInt());
    }

    @Test
    public void wallSwitchTurnsOnFromItsScreenOffFromItsSettingsWhichShowsItOnFromElsewhere() throws Exception {
        Devices.add(server, 2, 0, 5, "开关");
        Activity control = Devices.open(main, "开关", false);
        control.findViewById(R.id.iv_open).performClick();
        Devices.eventually(1, () -> Devices.state().get("onoff").getAsInt());
        Activity settings = Devices.open(main, "开关", true);
        // The settings screen must show the switch as online.
        assertEquals(main.getString(R.string.device_on_line), Devices.text(settings, R.id.tv_online));
        // Switching off from settings must reach the gateway and relabel the control screen that
        // is still open.
        settings.findViewById(R.id.btn_switch).performClick();
        Devices.eventually(0, () -> Devices.state().get("onoff").getAsInt());
        Devices.eventually("全关", () -> Devices.text(control, R.id.tv_open));
        // An on command from elsewhere must flip the settings screen's slide button to open.
        Devices.command("controlstate", 1);
        Devices.eventually(true, () -> ((SlideButton) settings.findViewById(R.id.btn_switch)).ismIsOpen());
    }

    @Test
    public void wallSwitchLeftBeforeTheGatewayAnswersStillSwitches() throws Exception {
        Devices.add(server, 2, 0, 5, "开关");
        switchOnAndLeave("开关", FbSwitchActivity.class);
    }

    @Test
    public void curtainShowsItsPositionOpensAndShowsAPauseFromElsewhere() throws Exception {
        Devices.add(server, 0x0202, 0, 15, "窗帘");
        // Level 128 is set before opening and reads 50% on first load.
        Devices.command("controllight", 128);
        Activity curtain = Devices.open(main, "窗帘", false);
        assertEquals("50%", Devices.text(curtain, R.id.tv_progress));
        curtain.findViewById(R.id.ll_open).performClick();
        Devices.eventually(1, () -> Devices.state().get("onoff").getAsInt());
        int highlighted = main.getResources().getColor(R.color.main_color);
        // Opening must colour the open label with main_color.
        Devices.eventually(highlighted, () -> colour(curtain, R.id.tv_open));
        // controlstate 2 from elsewhere must move the highlight to the pause label.
        Devices.command("controlstate", 2);
        Devices.eventually(highlighted, () -> colour(curtain, R.id.tv_pause));

        curtain.findViewById(R.id.ll_setting).performClick();
        // The settings button opens the settings screen, where the rename happens.
        Activity settings = Devices.start(curtain);
        Devices.rename(settings, "卧室窗帘");
        assertEquals("卧室窗帘", Devices.listed().get("name").getAsString());
    }

    @Test
    public void curtainSwitchClosesAndShowsAnOpeningFromElsewhere() throws Exception {
        Devices.add(server, 0x0202, 0, 26, "窗帘开关");
        Activity curtain = Devices.open(main, "窗帘开关", false);
        // Opening first, with an idle in between, makes the close a real change from the open
        // state.
        curtain.findViewById(R.id.ll_open).performClick();
        LaunchScreen.idle();
        curtain.findViewById(R.id.ll_close).performClick();
        Devices.eventually(0, () -> Devices.state().get("onoff").getAsInt());
        int highlighted = main.getResources().getColor(R.color.main_color);
        Devices.eventually(highlighted, () -> colour(curtain, R.id.tv_close));
        Devices.command("controlstate", 1);
        Devices.eventually(highlighted, () -> colour(curtain, R.id.tv_open));

        Activity settings = Devices.open(main, "窗帘开关", true);
        Devices.mutePush(settings);
    }

    @Test
    public void dimmerGoesFullAndShowsALevelSetElsewhere() throws Exception {
        Devices.add(server, 0x0101, 0, 24, "调光");
        Activity dimmer = Devices.open(main, "调光", false);
        dimmer.findViewById(R.id.ll_jia).performClick();
        // Plus takes the brightness to the top, 255, and turns the dimmer on.
        Devices.eventually(255, () -> Devices.query("getlevel").get("brightness").getAsInt());
        assertEquals(1, Devices.state().get("onoff").getAsInt());
        Devices.command("controllight", 51);
        // 51 of 255 reads 20%, and the seek bar's raw progress becomes 51.
        Devices.eventually("20%", () -> Devices.text(dimmer, R.id.tv_progress));
        assertEquals(51, ((SeekBar) dimmer.findViewById(R.id.seekBar)).getProgress());

        Activity settings = Devices.open(main, "调光", true);
        Devices.rename(settings, "客厅调光");
        assertEquals("客厅调光", Devices.text(settings, R.id.tv_name));
        assertTrue(Devices.listed().get("name").getAsString().equals("客厅调光"));
    }

    @Test
    public void dimmerAtTheLowestLevelShowsItOff() throws Exception {
        Devices.add(server, 0x0101, 0, 24, "调光");
        Activity dimmer = Devices.open(main, "调光", false);
        // Minus on a new dimmer leaves it at the lowest level, which the screen must label 全关.
        dimmer.findViewById(R.id.ll_jian).performClick();
        LaunchScreen.idle();
        assertEquals("全关", Devices.text(dimmer, R.id.tv_open));
    }
}

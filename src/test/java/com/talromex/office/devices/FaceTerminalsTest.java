/*
 * Puts a face terminal straight into the home through the app server's add-device call, opens it
 * from the grid, taps its action button and checks the toast that follows. The door terminal's
 * test also looks for the remote-open entry in the device log. Both tests then long-press the
 * terminal to open its settings, rename it through the shared rename screen and check the name the
 * server lists.
 */
package com.talromex.office.devices;

import android.app.Activity;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Face terminals: the door terminal opens the door, the temperature terminal takes the home's faces; both are renamed. */
public class FaceTerminalsTest extends DevicesTest {
    public FaceTerminalsTest() {
        super("13900001006");
    }

    /** Adds a terminal by its serial number as the binding screens do, opens it from the grid, taps the button, sees the answer. */
    private void tapOnNewTerminal(String typeId, String sn, String name, int button, String answer) throws Exception {
        // The serial number serves as uuid, as device_id and as both ids inside deviceConfig; no
        // gateway is bound for these terminals.
        Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", typeId, "uuid", sn, "device_id", sn, "home_id", Devices.home(), "name", name,
                "tag", "", "deviceConfig", "{\"device_id\":\"" + sn + "\",\"uuid\":\"" + sn + "\"}");
        Devices.open(main, name, false).findViewById(button).performClick();
        LaunchScreen.idle();
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceDoorOpensTheDoorAndIsRenamed() throws Exception {
        tapOnNewTerminal("10001", "FD0001", "人脸门禁", R.id.ll_open, "开门成功");
        String productId = Devices.listed().get("product_id").getAsString();
        // The newest log entry, first on page 1, must be the remote open that the tap caused.
        assertEquals("remote door open", Session.post(true, ConstantUrl.GET_DEVICE_LOGS_URL, "product_id", productId, "limit", "20", "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("log_data").getAsString());

        Activity settings = Devices.open(main, "人脸门禁", true);
        assertEquals(main.getString(R.string.device_on_line), ((TextView) settings.findViewById(R.id.tv_online)).getText().toString());
        Devices.rename(settings, "前台门禁");
        assertEquals("前台门禁", Devices.listed().get("name").getAsString());
    }

    @Test
    public void faceTemperatureTerminalSyncsFacesAndIsRenamed() throws Exception {
        tapOnNewTerminal("10003", "FT0001", "测温终端", R.id.ll_timer, "同步成功");

        Activity settings = Devices.open(main, "测温终端", true);
        Devices.rename(settings, "大门测温");
        // The settings screen shows the new name from the result that Devices.rename hands back to
        // it.
        assertEquals("大门测温", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("大门测温", Devices.listed().get("name").getAsString());
    }
}

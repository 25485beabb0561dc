/*
 * Drives a gateway's settings screen, reached from the Me tab's device management. It checks the
 * device count, an available update, a room change on the server and a firmware upgrade through to
 * the new version. It also deletes the gateway. gateways() reads the server's list for the current
 * home; settings() finds the row by the first gateway's account.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A gateway's settings, reached from Me, device management: its device count, its room, a firmware upgrade, deleting it. */
public class GatewaySettingsTest extends AppTest {
    /**
     * The current home's gateways as the server lists them.
     */
    private static JsonArray gateways() throws Exception {
        return Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", MyApplication.getInstance().getCurrentHomeId()).getAsJsonArray("data");
    }

    /** Me tab, device management, the gateway's row. */
    private static Activity settings(Activity main) throws Exception {
        main.findViewById(R.id.navigation_notifications).performClick();
        Gateways.settle();
        Activity manage = Gateways.tap(main, R.id.rl_devece_manage);
        // The row text is account + "(客厅)", so this finds the gateway only while it is still in
        // that room.
        Gateways.tapItem(manage, R.id.listview, gateways().get(0).getAsJsonObject().get("account").getAsString() + "(客厅)");
        return Gateways.next(manage);
    }

    @Test
    public void deviceCountRoomAndFirmwareUpgrade() throws Exception {
        Activity settings = settings(Gateways.homeWithSwitch(server, 316));
        // Waits for the device count "1个" and the update notice "有新版本" to show.
        Gateways.until(() -> Gateways.view(settings, "1个") != null && Gateways.view(settings, "有新版本") != null);
        Gateways.putIn(Gateways.tap(settings, R.id.rl_address), "卧室");
        // The new room is stored as the gateway's tag_name.
        assertEquals("卧室", gateways().get(0).getAsJsonObject().get("tag_name").getAsString());
        Gateways.settle();
        settings.findViewById(R.id.rl_update).performClick();
        // The upgrade starts after the dialog's confirm button, and ends with the success toast.
        Gateways.clickInDialog(settings.getString(R.string.certain));
        Gateways.until(() -> "升级成功,请稍等...".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject info = Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getgatewayinfo", "bindid", "7316", "bindstr", "pw")
                .getAsJsonObject("data");
        // The gateway then reports version 1.1.0.
        assertEquals("1.1.0", info.get("version").getAsString());
    }

    @Test
    public void deletedGatewayLeavesTheHome() throws Exception {
        Activity main = Gateways.member(server, "13900010317");
        Gateways.addGateway(main, "7317", "pw", "客厅");
        Activity settings = settings(main);
        // tv_remote deletes the gateway without a dialog; the screen closes, and the home has no
        // gateway left.
        settings.findViewById(R.id.tv_remote).performClick();
        Gateways.until(settings::isFinishing);
        assertEquals(0, gateways().size());
    }
}

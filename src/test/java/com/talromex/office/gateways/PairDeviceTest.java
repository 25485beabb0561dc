/*
 * Drives the pairing of a switch from start to finish. A member's home gets a gateway in the
 * living room, the server is told to expose a nearby device, and the UI pair flow assigns that
 * device to the bedroom. The test then checks that the server's device list holds one entry with
 * that room and type. It polls the home screen's fragments until the bedroom tab's grid shows the
 * switch. shows finds that tab by walking the activity's fragments and each one's child fragments.
 */
package com.talromex.office.gateways;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.MyApplication;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.DeviceTabFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A ZigBee switch paired through the home's gateway: the 60 s search, then its room; it shows in the home's grid. */
public class PairDeviceTest extends AppTest {
    @Test
    public void switchPairedThroughTheGatewayShowsInItsRoom() throws Exception {
        Activity main = Gateways.member(server, "13900000303");
        Gateways.addGateway(main, "7003", "pw", "客厅");
        server.nearby(2, 0, 1);
        Gateways.pair(main, "开关插座", "智能开关", "卧室");
        JsonArray devices = Session.post(true, ConstantUrl.GET_DEVICE_OPS_URL, "home_id", MyApplication.getInstance().getCurrentHomeId(),
                "tag", "all").getAsJsonArray("data");
        // Exactly one entry means the pairing bound the switch once.
        assertEquals(1, devices.size());
        JsonObject sw = devices.get(0).getAsJsonObject();
        assertEquals("卧室", sw.get("tag").getAsString());
        assertEquals(5, sw.get("type_id").getAsInt());
        // tag_id is the room's id, which shows matches against each tab's "tag" argument.
        String bedroom = sw.get("tag_id").getAsString();
        // Polls instead of asserting at once, because the check depends on fragments and views
        // that may not exist yet.
        Gateways.until(() -> shows(main, bedroom, "智能开关"));
        assertTrue(Gateways.contains(Gateways.cell(main, "智能开关"), "卧室"));
    }

    /** Whether the home screen's device grid of this room (tab) shows the text. */
    private static boolean shows(Activity main, String roomId, String text) {
        for (Fragment home : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only attached fragments are searched for child tabs.
            if (!home.isAdded()) continue;
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                // getView() is null until the tab's view is created, so it is tested before the
                // text search runs on it.
                if (tab instanceof DeviceTabFragment && roomId.equals(tab.getArguments().getString("tag")) && tab.getView() != null
                        && Gateways.contains(tab.getView(), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

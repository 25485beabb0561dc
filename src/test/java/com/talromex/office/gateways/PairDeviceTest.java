package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.MyApplication;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        assertEquals(1, devices.size());
        JsonObject sw = devices.get(0).getAsJsonObject();
        assertEquals("卧室", sw.get("tag").getAsString());
        assertEquals(5, sw.get("type_id").getAsInt());
        Gateways.until(() -> Gateways.view(main, "智能开关") != null);
        assertNotNull(Gateways.view(main, "卧室"));
    }
}

package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.talromex.office.MyApplication;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A wired gateway added from the catalogue by its account and password, put in a room. */
public class AddGatewayTest extends AppTest {
    @Test
    public void wiredGatewayByAccountAndPasswordLandsInItsRoom() throws Exception {
        Activity main = Gateways.member(server, "13900000302");
        Gateways.addGateway(main, "7002", "pw", "卧室");
        JsonArray gateways = Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", MyApplication.getInstance().getCurrentHomeId())
                .getAsJsonArray("data");
        assertEquals(1, gateways.size());
        assertEquals("7002", gateways.get(0).getAsJsonObject().get("account").getAsString());
        assertEquals("卧室", gateways.get(0).getAsJsonObject().get("tag_name").getAsString());
        assertEquals(1, gateways.get(0).getAsJsonObject().get("status").getAsInt());
    }
}

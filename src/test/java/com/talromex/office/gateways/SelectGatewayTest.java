/*
 * Covers choosing which gateway a new device joins when a home has two. twoGateways builds the
 * home and opens the device catalogue. One test picks a device type from the catalogue, and the
 * other uses batch add. Each test then picks the second gateway, runs the search with a room, and
 * reads the server's device list to check the account and type, and for the batch also the name.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** With two gateways the user picks the one a device joins: for one type, and for a batch of whatever joins. */
public class SelectGatewayTest extends AppTest {
    /** A new member's home with gateways n (in the living room) and n + 1 (in the bedroom); returns the catalogue. */
    private Activity twoGateways(int n) throws Exception {
        // For n = 325 the gateways are 7325 (living room) and 7326 (bedroom). The member's account
        // also embeds n, so each test gets its own member.
        Activity main = Gateways.member(server, "139000" + (10000 + n));
        Gateways.addGateway(main, "" + (7000 + n), "pw", "客厅");
        Gateways.addGateway(main, "" + (7001 + n), "pw", "卧室");
        return Gateways.catalogue(main);
    }

    @Test
    public void switchPairsThroughTheGatewayPicked() throws Exception {
        Activity catalogue = twoGateways(325);
        server.nearby(2, 0, 1);
        Gateways.tapItem(catalogue, R.id.listview, "开关插座");
        Gateways.tapItem(catalogue, R.id.gridview, "智能开关");
        Activity pick = Gateways.next(catalogue);
        // 7326 is the second gateway for n = 325, so the switch must land on it.
        Gateways.cell(pick, "7326").performClick();
        Gateways.search(Gateways.tap(Gateways.next(pick), R.id.tv_comple), "客厅");
        JsonObject sw = Gateways.devices().get(0).getAsJsonObject();
        assertEquals("7326", sw.get("account").getAsString());
        assertEquals(5, sw.get("type_id").getAsInt());
    }

    @Test
    public void batchAddNamesWhateverJoined() throws Exception {
        Activity catalogue = twoGateways(327);
        server.nearby(1026, 21, 1);
        // Waits until the batch-add entry is shown before tapping it.
        Gateways.until(() -> Gateways.view(catalogue, catalogue.getString(R.string.gw_batch_add)) != null);
        Activity pick = Gateways.tap(catalogue, R.id.ll_batch_add);
        Gateways.cell(pick, "7328").performClick();
        Activity search = Gateways.next(pick);
        Gateways.until(() -> Gateways.view(search, "门磁传感器") != null);
        Gateways.search(search, "卧室");
        JsonObject sensor = Gateways.devices().get(0).getAsJsonObject();
        assertEquals("7328", sensor.get("account").getAsString());
        assertEquals(30, sensor.get("type_id").getAsInt());
        assertEquals("门磁传感器", sensor.get("name").getAsString());
    }
}

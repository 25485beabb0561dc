/*
 * Pairs a switch through a second gateway in a home that already has one switch on its first
 * gateway. The test walks the catalogue, gateway picker and search screens. The resulting device
 * list must hold two devices, with the newer one on the second gateway's account and a device id
 * of its own.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.talromex.office.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A home with a switch on one gateway pairs a second switch through a second gateway: it is found unbound and binds. */
public class SecondGatewayTest extends AppTest {
    @Test
    public void deviceOnTheSecondGatewayPairs() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 341);
        Gateways.addGateway(main, "7342", "pw", "客厅");
        server.nearby(2, 0, 1);
        Activity catalogue = Gateways.catalogue(main);
        Gateways.tapItem(catalogue, R.id.listview, "开关插座");
        Gateways.tapItem(catalogue, R.id.gridview, "智能开关");
        Activity pick = Gateways.next(catalogue);
        Gateways.cell(pick, "7342").performClick();
        Gateways.search(Gateways.tap(Gateways.next(pick), R.id.tv_comple), "客厅");
        JsonArray devices = Gateways.devices();
        assertEquals(2, devices.size());
        assertEquals("7342", devices.get(1).getAsJsonObject().get("account").getAsString());
        // Distinct ids show that the new switch was bound as its own device, not reported again as
        // the first.
        assertNotEquals(devices.get(0).getAsJsonObject().get("deviceID"), devices.get(1).getAsJsonObject().get("deviceID"));
    }
}

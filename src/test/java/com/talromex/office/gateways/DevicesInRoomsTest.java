/*
 * Covers device and gateway moves between rooms. A switch is deleted from the room screen reached
 * through room management, and must be gone from the server and the gateway. Two kinds found in
 * one batch search must be stored with their own type ids. A gateway moved to another room must
 * show the new room at once, and its room form must reopen with it.
 */
package com.talromex.office.gateways;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A gateway device deleted from its room, two kinds bound in one batch, a gateway moved to another room (and opened there again). */
public class DevicesInRoomsTest extends AppTest {

    @Test
    public void switchDeletedFromItsRoomLeavesServerAndGateway() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 331);
        // The settings tab opens a popup window; its room-management entry opens the rooms screen.
        main.findViewById(R.id.iv_tab_setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_home_room_manage).performClick();
        Activity rooms = Gateways.next(main);
        // Drops requests made so far, so the next() after the tap finds the room the tap opens.
        Gateways.drain(rooms);
        Gateways.cell(rooms, "卧室").performClick();
        Activity room = Gateways.next(rooms);
        // The delete button inside the switch's cell on the room screen.
        Gateways.cell(room, "智能开关").findViewById(R.id.tv_delete).performClick();
        Gateways.until(() -> Gateways.view(room, "智能开关") == null);
        assertEquals(0, Gateways.devices().size());
        // The gateway's own device list for 7331 must be empty too.
        assertEquals(0, Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getdev", "bindid", "7331", "bindstr", "pw")
                .getAsJsonArray("data").size());
    }

    @Test
    public void batchAddStoresEachDeviceAsItsOwnKind() throws Exception {
        Activity main = Gateways.member(server, "13900010332");
        Gateways.addGateway(main, "7332", "pw", "客厅");
        server.nearby(1026, 42, 1);   // a water sensor
        server.nearby(0x0302, 0, 1);  // a temperature/humidity sensor
        Activity search = Gateways.tap(Gateways.catalogue(main), R.id.ll_batch_add);
        // Binds the first device found; "继续绑定" in the dialog returns to the search, and search
        // then binds the second device.
        Gateways.click(search, "绑定");
        Activity address = Gateways.next(search);
        Gateways.tapItem(address, R.id.gridview, "卧室");
        address.findViewById(R.id.tv_comple).performClick();
        Gateways.clickInDialog("继续绑定");
        Gateways.search(search, "卧室");
        Set<Integer> kinds = new HashSet<>();
        for (JsonElement d : Gateways.devices()) kinds.add(d.getAsJsonObject().get("type_id").getAsInt());
        // Each bound device keeps its own kind: type_id 22 and 14, one of each.
        assertEquals(Set.of(22, 14), kinds);
    }

    @Test
    public void gatewayMovedToAnotherRoomShowsItAtOnceAndOpensInItAgain() throws Exception {
        Activity main = Gateways.member(server, "13900010333");
        Gateways.addGateway(main, "7333", "pw", "客厅");
        // Me tab, then device management, whose list shows each gateway as account(room).
        main.findViewById(R.id.navigation_notifications).performClick();
        Gateways.settle();
        Activity manage = Gateways.tap(main, R.id.rl_devece_manage);
        Gateways.tapItem(manage, R.id.listview, "7333(客厅)");
        Activity settings = Gateways.next(manage);
        Activity address = Gateways.tap(settings, R.id.rl_address);
        Gateways.putIn(address, "卧室");
        // The address form's result is handed back to the settings screen by hand, as
        // onActivityResult would get it.
        shadowOf(settings).receiveResult(address.getIntent(), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The settings screen shows the new room as soon as the result arrives.
        assertEquals("卧室", ((TextView) settings.findViewById(R.id.tv_address)).getText().toString());
        Activity again = Gateways.tap(settings, R.id.rl_address);
        // The reopened address form is prefilled with the new room.
        assertEquals("卧室", ((TextView) again.findViewById(R.id.et_address)).getText().toString());
    }
}

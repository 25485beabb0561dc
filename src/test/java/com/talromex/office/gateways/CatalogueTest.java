/*
 * Checks the add-device catalogue screen. Tapping a class in the list fills the grid with its
 * types, and a tapped type or shortcut requests a screen. Gateways.opened reads the class of that
 * request without starting the screen. ZigBee types and batch add are refused by toast while the
 * home has no gateway.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.talromex.office.R;
import com.talromex.office.activity.BindingSelectInfraredActivity;
import com.talromex.office.cameraEZ.CameraEUScanActivity;
import com.talromex.office.gateway.AddGatewayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The add-device catalogue: device classes, then their types, and its gateway, camera and batch shortcuts. */
public class CatalogueTest extends AppTest {
    @Test
    public void classesListTheirTypesAndTheShortcutsOpenTheirFlows() throws Exception {
        Activity catalogue = Gateways.catalogue(Gateways.member(server, "13900000304"));
        // "智能网关" is found in the grid as first shown, before any class is chosen.
        Gateways.tapItem(catalogue, R.id.gridview, "智能网关");
        assertEquals(AddGatewayActivity.class, Gateways.opened(catalogue));
        Gateways.tapItem(catalogue, R.id.listview, "红外遥控");
        Gateways.tapItem(catalogue, R.id.gridview, "空调");
        assertEquals(BindingSelectInfraredActivity.class, Gateways.opened(catalogue));
        catalogue.findViewById(R.id.ll_gateway).performClick();
        assertEquals(AddGatewayActivity.class, Gateways.opened(catalogue));
        // Lets posted work run so that the next performClick is taken, not swallowed by the
        // previous one.
        Gateways.settle();
        catalogue.findViewById(R.id.ll_camera).performClick();
        assertEquals(CameraEUScanActivity.class, Gateways.opened(catalogue));
    }

    @Test
    public void zigbeeDevicesNeedAGatewayFirst() throws Exception {
        Activity catalogue = Gateways.catalogue(Gateways.member(server, "13900000305"));
        Gateways.tapItem(catalogue, R.id.listview, "传感器");
        Gateways.tapItem(catalogue, R.id.gridview, "门磁传感器");
        assertEquals(catalogue.getString(R.string.you_not_add_wateway_unable_add_zigbee_device), ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion sees the batch-add toast, not the earlier one still
        // standing.
        ShadowToast.reset();
        Gateways.settle();
        catalogue.findViewById(R.id.ll_batch_add).performClick();
        assertEquals(catalogue.getString(R.string.you_not_add_wateway_unable_add_zigbee_device), ShadowToast.getTextOfLatestToast());
        // Null means neither tap requested any screen.
        assertNull(Gateways.opened(catalogue));
    }
}

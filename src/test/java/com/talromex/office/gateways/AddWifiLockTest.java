package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import java.net.DatagramSocket;

import static org.junit.Assert.assertEquals;

/** A Wi-Fi lock added from the catalogue: the home Wi-Fi by SmartLink, the lock registers and checks itself, then its room. */
public class AddWifiLockTest extends AppTest {
    /** The phone on Wi-Fi, with SmartLink and the lock module's ports pointed at the stand-in. */
    private void onWifiWithTheLockPorts() throws Exception {
        Gateways.onWifi();
        ConstantUrl.SMARTLINK_PORT = server.wifiSetup().getSmartLinkPort();
        ConstantUrl.WIFI_MODULE_PORT = server.wifiSetup().getModulePort();
        ConstantUrl.WIFI_MODULE_REPLY_PORT = Gateways.freePort();
    }

    /** From the catalogue to the lock's Wi-Fi screen, with the home Wi-Fi password typed in. */
    private static Activity passwordTyped(Activity main) throws Exception {
        Activity catalogue = Gateways.catalogue(main);
        Gateways.tapItem(catalogue, R.id.listview, "门锁门禁");
        Gateways.tapItem(catalogue, R.id.gridview, "WiFi门锁");
        Activity config = Gateways.tap(Gateways.next(catalogue), R.id.tv_comple);
        Gateways.type(config, R.id.et_password, "lock-secret");
        return config;
    }

    @Test
    public void wifiLockJoinsTheWifiRegistersAndLandsInItsRoom() throws Exception {
        Activity main = Gateways.member(server, "13900000322");
        onWifiWithTheLockPorts();
        server.wifiSetup().lock("JY0001", "00158D0001A2B3C4", ConstantUrl.WIFI_MODULE_REPLY_PORT);
        Activity config = passwordTyped(main);
        Activity scan = Gateways.tap(config, R.id.tv_comple);
        Gateways.putIn(Gateways.next(scan), "客厅");
        assertEquals("office\nlock-secret", server.wifiSetup().lockWifi());
        JsonObject lock = Gateways.devices().get(0).getAsJsonObject();
        assertEquals(25, lock.get("type_id").getAsInt());
        assertEquals("JY0001", lock.get("deviceID").getAsString());
        assertEquals("客厅", lock.get("tag").getAsString());
    }

    @Test
    public void leavingTheSearchFreesTheReplyPort() throws Exception {
        Activity main = Gateways.member(server, "13900000327");
        onWifiWithTheLockPorts();
        Activity config = passwordTyped(main);
        Gateways.tap(config, R.id.tv_comple);
        Gateways.closeAll();
        new DatagramSocket(ConstantUrl.WIFI_MODULE_REPLY_PORT).close();
    }
}

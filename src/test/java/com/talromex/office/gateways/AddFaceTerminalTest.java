/*
 * Adds face terminals through the device catalogue. intro registers a member, gives the current
 * home a room 前台 through Session.post, and taps from 门锁门禁 to the terminal type's intro screen.
 * Tests fill in the intro's fields and choose 前台 on the address screen. They then read the home's
 * first device to check its type id, serial, tag and config. Gateways.refused checks that each
 * missing field is stopped with its own message.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Face-door and face-temperature terminals added by their serial into a hall or meeting room. */
public class AddFaceTerminalTest extends AppTest {
    /** A new member whose home has a hall "前台" (room type 3, made in room management) opens this terminal type's intro. */
    private Activity intro(String mobile, String type) throws Exception {
        Activity main = Gateways.member(server, mobile);
        // The room is made before the catalogue opens, so the address screen can offer it.
        Session.post(true, ConstantUrl.ADD_HOME_ROOM_DEVICE, "home_id", MyApplication.getInstance().getCurrentHomeId(), "name", "前台",
                "type", "3", "img", "img/room_3.png");
        Activity catalogue = Gateways.catalogue(main);
        Gateways.tapItem(catalogue, R.id.listview, "门锁门禁");
        Gateways.tapItem(catalogue, R.id.gridview, type);
        return Gateways.next(catalogue);
    }

    @Test
    public void faceDoorBySerialLandsInTheHall() throws Exception {
        Activity intro = intro("13900000323", "人脸门禁");
        Gateways.type(intro, R.id.et_sn, "FD20230001");
        // Complete opens the address screen, and 前台 is chosen there.
        Gateways.putIn(Gateways.tap(intro, R.id.tv_comple), "前台");
        JsonObject door = Gateways.devices().get(0).getAsJsonObject();
        // A face door gets type id 10001, keeps the typed serial, and is tagged with the chosen
        // room.
        assertEquals(10001, door.get("type_id").getAsInt());
        assertEquals("FD20230001", door.get("deviceID").getAsString());
        assertEquals("前台", door.get("tag").getAsString());
    }

    @Test
    public void faceTemperatureTerminalNeedsAccountPasswordSerialAndRoom() throws Exception {
        Activity intro = intro("13900000324", "人脸测温门禁");
        // An empty account is refused first; once account and password are filled, the missing
        // serial is refused next.
        Gateways.refused(intro, R.id.tv_comple, "账号不能为空");
        Gateways.type(intro, R.id.et_account, "face-admin");
        Gateways.type(intro, R.id.et_password, "pw");
        Gateways.refused(intro, R.id.tv_comple, "设备编号不能为空");
        Gateways.type(intro, R.id.et_sn, "FT20230002");
        Activity address = Gateways.tap(intro, R.id.tv_comple);
        // Waits until 前台 is listed, so the refusal below comes with the list loaded and only the
        // choice missing.
        Gateways.until(() -> Gateways.view(address, "前台") != null);
        Gateways.refused(address, R.id.tv_comple, address.getString(R.string.install_address_unable_empty));
        Gateways.putIn(address, "前台");
        JsonObject terminal = Gateways.devices().get(0).getAsJsonObject();
        // A face-temperature terminal gets type id 10003.
        assertEquals(10003, terminal.get("type_id").getAsInt());
        // deviceConfig is stored as a JSON string, so it is parsed again to read the account.
        assertEquals("face-admin", com.google.gson.JsonParser.parseString(terminal.get("deviceConfig").getAsString())
                .getAsJsonObject().get("account").getAsString());
    }
}

package com.talromex.office.homes;

import android.app.Activity;

import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;
import com.talromex.office.activity.CreateHomeActivity;
import com.talromex.office.constant.ConstantUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateHomeTest {
    private StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    @Test
    public void createHomeWithNameAddressWallpaperAndRooms() throws Exception {
        Activity main = Session.member(server, "13900000101", "总部");
        CreateHomeActivity create = Ui.open(main, R.id.tv_create_home);

        Activity name = Ui.open(create, R.id.ll_name);
        Ui.type(name, R.id.et_name, "分部");
        Ui.headerRight(name);
        Ui.back(create, name);
        assertEquals("分部", Ui.text(create, R.id.tv_name));

        Activity map = Ui.open(create, R.id.ll_address);
        Ui.tap(map, R.id.tv_comple);
        Ui.back(create, map);

        Activity wall = Ui.open(create, R.id.ll_wall);
        Ui.headerRight(wall);
        Ui.back(create, wall);

        Activity room = Ui.open(create, R.id.iv_add_room);
        Ui.type(room, R.id.et_room, "茶水间");
        Ui.headerRight(room);
        Ui.back(create, room);

        Ui.headerRight(create);
        assertTrue(create.isFinishing());
        assertEquals(2, MainActivity.homeBeans.size());
        JsonObject home = Session.post(true, ConstantUrl.GET_HOMES_URL).getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("分部", home.get("home_name").getAsString());
        JsonArray rooms = Session.post(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, "home_id", home.get("home_id").getAsString())
                .getAsJsonArray("data");
        System.out.println(rooms);
    }
}

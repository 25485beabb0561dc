package com.talromex.office.ir_scenes;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Manual scenes: made of devices and their actions, listed, run, viewed, edited, sorted and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private StubServer server;
    private Rig rig;

    @Before
    public void start() throws Exception {
        server = StandIns.start();
        rig = Rig.home(server, "13900000201");
        rig.device(2, 0, 5, "开关");
        rig.device(9, 0, 4, "插座");
    }

    @After
    public void stop() {
        Rig.stop(server);
    }

    /** Picks a device on the scene's device screen and the action it takes. */
    private static void member(Activity create, String device, String action) throws Exception {
        Rig.tap(create, "选择设备");
        Activity devices = Rig.next(create);
        Rig.tap(devices, device);
        Activity attre = Rig.next(devices);
        Rig.tap(attre, action);
        Rig.tap(attre, "完成");
    }

    @Test
    public void sceneWithTwoDevicesIsCreatedListedAndRun() throws Exception {
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Rig.tap(main, "添加");
        Rig.dialogTap("手动场景");
        Activity create = Rig.next(main);
        Rig.tap(create, "图标");
        Activity icons = Rig.next(create);
        Rig.tapItem(icons, 0);
        Rig.result(icons, create);
        member(create, "开关", "打开");
        member(create, "插座", "打开");
        Rig.tap(create, "完成");

        Rig.tap(main, "回家");
        JsonObject light = rig.stored(5), socket = rig.stored(4);
        assertEquals(1, light.get("onoff").getAsInt());
        assertEquals(1, socket.get("onoff").getAsInt());
    }
}

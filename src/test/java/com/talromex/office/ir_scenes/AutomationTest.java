package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;
import com.talromex.office.constant.ConstantUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Automations: timer, sensor and camera-alarm tasks that run a scene; listed, switched, sorted and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {
    private StubServer server;
    private Rig rig;
    private int scene;

    @Before
    public void start() throws Exception {
        server = StandIns.start();
        rig = Rig.home(server, "13900000301");
        rig.device(2, 0, 5, "开关");
        scene = rig.scene("回家", 1, 5);
    }

    @After
    public void stop() {
        Rig.stop(server);
    }

    /** From the Scenes tab: a new automation with an icon and a name, up to the screen of its trigger. */
    private static Activity newAutomation(Activity main, String name, String trigger) throws Exception {
        Rig.tap(main, "管家");
        Rig.tap(main, "添加");
        Rig.dialogTap("自动场景");
        Activity add = Rig.next(main);
        Rig.tap(add, "图标");
        Activity icons = Rig.next(add);
        Rig.tapItem(icons, 0);
        Rig.result(icons, add);
        ((EditText) add.findViewById(R.id.et_scene_name)).setText(name);
        Rig.tap(add, trigger);
        return Rig.next(add);
    }

    /** Picks the scene the automation runs. */
    private static void runs(Activity task, String scene) throws Exception {
        Rig.tap(task, "选择场景");
        Activity scenes = Rig.next(task);
        Rig.tap(scenes, scene);
    }

    @Test
    public void timerAutomationIsCreatedSwitchedOffAndOnAndDeleted() throws Exception {
        Activity main = rig.main();
        Activity timer = newAutomation(main, "早上开灯", "定时");
        Rig.tap(timer, "请选择执行时间");
        Rig.dialogTap("完成");
        Rig.tap(timer, "请选择执行周期");
        Rig.dialogTap("完成");
        runs(timer, "回家");
        Rig.tap(timer, "完成");
        JsonObject task = rig.tasks().get(0).getAsJsonObject();
        assertEquals("早上开灯", task.get("taskName").getAsString());
        assertEquals(31, rig.gatewayTasks().get(0).getAsJsonObject().get("conditionWeek").getAsInt());

        Rig.tap(main, "自动场景");
        Rig.flip(main, "早上开灯");
        assertEquals(0, rig.tasks().get(0).getAsJsonObject().get("enable").getAsInt());
        assertEquals(0, rig.gatewayTasks().get(0).getAsJsonObject().get("enable").getAsInt());
        Rig.flip(main, "早上开灯");
        assertEquals(1, rig.tasks().get(0).getAsJsonObject().get("enable").getAsInt());
        assertEquals(1, rig.gatewayTasks().get(0).getAsJsonObject().get("enable").getAsInt());

        Rig.tap(main, "早上开灯");
        Activity details = Rig.next(main);
        Rig.tap(details, "删除自动场景");
        Rig.dialogTap("确定");
        assertEquals(0, rig.tasks().size());
        assertEquals(0, rig.gatewayTasks().size());
    }

    @Test
    public void sensorAutomationRunsItsSceneWhenTheDoorOpensAndIsSwitchedAndDeleted() throws Exception {
        int door = rig.device(0x402, 0x15, 30, "门磁");
        Activity main = rig.main();
        Activity sensor = newAutomation(main, "开门开灯", "传感器");
        Rig.tap(sensor, "选择传感器");
        Activity sensors = Rig.next(sensor);
        Rig.tap(sensors, "门磁");
        Activity condition = Rig.next(sensors);
        Rig.tap(condition, "开门");
        Rig.tap(condition, "确定");
        Rig.result(condition, sensors);
        Rig.result(sensors, sensor);
        runs(sensor, "回家");
        Rig.tap(sensor, "完成");
        assertEquals("开门开灯", rig.tasks().get(0).getAsJsonObject().get("taskName").getAsString());

        server.sensorReport(Rig.GW, door, 0x500, 0, "01");
        assertEquals(1, rig.stored(5).get("onoff").getAsInt());

        Rig.tap(main, "自动场景");
        Rig.flip(main, "开门开灯");
        assertEquals(0, rig.gatewayTasks().get(0).getAsJsonObject().get("enable").getAsInt());
        Rig.flip(main, "开门开灯");
        assertEquals(1, rig.tasks().get(0).getAsJsonObject().get("enable").getAsInt());

        Rig.tap(main, "开门开灯");
        Activity details = Rig.next(main);
        Rig.tap(details, "删除自动场景");
        Rig.dialogTap("确定");
        assertEquals(0, rig.tasks().size());
        assertEquals(0, rig.gatewayTasks().size());
    }

    @Test
    public void cameraAutomationIsCreatedAndDeletedFromItsDetails() throws Exception {
        Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", "34", "device_id", "CAM0001", "home_id", rig.homeId, "name", "前门摄像头",
                "tag", "", "deviceConfig", "{}");
        Activity main = rig.main();
        Activity camera = newAutomation(main, "有人来访", "摄像头报警");
        Rig.tap(camera, "选择设备");
        Activity cameras = Rig.next(camera);
        Rig.tap(cameras, "前门摄像头");
        Activity condition = Rig.next(cameras);
        Rig.tap(condition, "陌生人报警");
        Rig.tap(condition, "确定");
        Rig.result(condition, cameras);
        Rig.result(cameras, camera);
        Rig.tap(camera, "请选择执行时间");
        Rig.dialogTap("完成");
        Rig.tap(camera, "请选择执行周期");
        Rig.dialogTap("完成");
        runs(camera, "回家");
        Rig.tap(camera, "保存");
        JsonObject task = rig.tasks().get(0).getAsJsonObject();
        assertEquals("有人来访", task.get("taskName").getAsString());
        assertEquals("CAM0001", task.get("conditionDeviceID").getAsString());

        Rig.tap(main, "自动场景");
        Rig.tap(main, "有人来访");
        Activity details = Rig.next(main);
        Rig.tap(details, "删除自动场景");
        Rig.dialogTap("确定");
        assertEquals(0, rig.tasks().size());
    }

    @Test
    public void automationsAreSortedAndOneIsDeleted() throws Exception {
        rig.timer("早上开灯", scene);
        rig.timer("晚上关灯", scene);
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Rig.tap(main, "自动场景");
        Rig.tap(main, "排序");
        Activity sort = Rig.next(main);
        Rig.tapInRow(sort, "晚上关灯", "删除");
        assertEquals(1, rig.tasks().size());
        assertEquals("早上开灯", rig.tasks().get(0).getAsJsonObject().get("taskName").getAsString());
        assertEquals(1, rig.gatewayTasks().size());
        assertNull(Rig.find(sort.getWindow().getDecorView(), "晚上关灯"));
    }

    @Test
    public void newAutomationNeedsAnIconATimeAndAScene() throws Exception {
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Rig.tap(main, "添加");
        Rig.dialogTap("自动场景");
        Activity add = Rig.next(main);
        Rig.tap(add, "定时");
        assertEquals("请选择场景图标", ShadowToast.getTextOfLatestToast());
        Activity timer = newAutomation(main, "早上开灯", "定时");
        Rig.tap(timer, "完成");
        assertEquals("请选择触发时间", ShadowToast.getTextOfLatestToast());
        Rig.tap(timer, "请选择执行时间");
        Rig.dialogTap("完成");
        Rig.tap(timer, "请选择执行周期");
        Rig.dialogTap("完成");
        Rig.tap(timer, "完成");
        assertEquals("请选择场景", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rig.tasks().size());
    }
}

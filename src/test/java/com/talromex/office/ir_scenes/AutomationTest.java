/*
 * Tests automations (timer, sensor and camera-alarm tasks that run a scene) through the Scenes tab
 * in a Chinese locale, so steps find views by the texts shown. Each test gets a fresh home from
 * Rig, with a switch device and a scene 回家 made in start. Results are read both from the app-side
 * task list (rig.tasks) and from the gateway's copy (rig.gatewayTasks). Helpers chain screens
 * child by child and pass each result back up in reverse order.
 */
package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.constant.ConstantUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Automations: timer, sensor and camera-alarm tasks that run a scene; listed, switched, sorted and deleted. */
// the steps tap the texts a phone set to Chinese shows
@Config(qualifiers = "zh")
public class AutomationTest extends StandInTest {
    /**
     * Built anew before each test.
     */
    private Rig rig;
    private int scene;

    @Before
    public void start() throws Exception {
        rig = Rig.home(server, "13900000301");
        rig.device(2, 0, 5, "开关");
        // The scene's id is kept for rig.timer, which makes timer tasks without going through
        // screens.
        scene = rig.scene("回家", 1, 5);
    }

    /**
     * Closes the screens Rig opened.
     */
    @After
    public void stop() {
        Rig.closeScreens();
    }

    /** From the Scenes tab: a new automation with an icon and a name, up to the screen of its trigger. */
    private static Activity newAutomation(Activity main, String name, String trigger) throws Exception {
        Activity add = Rig.newFromScenesTab(main, "自动场景", 0);
        ((EditText) add.findViewById(R.id.et_scene_name)).setText(name);
        return Rig.into(add, trigger);
    }

    /** Picks the device whose report triggers the automation, and the report. */
    private static void trigger(Activity task, String pick, String device, String condition) throws Exception {
        // The results are passed back innermost first: the condition screen to the device list,
        // then the device list to the task.
        Activity devices = Rig.into(task, pick);
        Activity conditions = Rig.into(devices, device);
        Rig.tap(conditions, condition);
        Rig.tap(conditions, "确定");
        Rig.result(conditions, devices);
        Rig.result(devices, task);
    }

    /** Picks the time (now) and the weekdays (Monday to Friday, as offered). */
    private static void timeAndDays(Activity task) throws Exception {
        // Both dialogs are accepted with their preset values.
        Rig.tap(task, "请选择执行时间");
        Rig.dialogTap("完成");
        Rig.tap(task, "请选择执行周期");
        Rig.dialogTap("完成");
    }

    /** Picks the scene the automation runs. */
    private static void runs(Activity task, String scene) throws Exception {
        Rig.tap(Rig.into(task, "选择场景"), scene);
    }

    /** In the automation list: switches the gateway's automation off and on with its switch, then deletes it from its details. */
    private void switchOffOnAndDelete(Activity main, String name) throws Exception {
        Rig.tap(main, "自动场景");
        // The first flip switches the task off (enable 0) and the second on again (enable 1). Each
        // state is checked both in the app's list and in the gateway's copy.
        for (int enable : new int[]{0, 1}) {
            Rig.flip(main, name);
            assertEquals(enable, rig.tasks().get(0).getAsJsonObject().get("enable").getAsInt());
            assertEquals(enable, rig.gatewayTasks().get(0).getAsJsonObject().get("enable").getAsInt());
        }
        delete(main, name);
        assertEquals(0, rig.gatewayTasks().size());
    }

    private void delete(Activity main, String name) throws Exception {
        Rig.tap(Rig.into(main, name), "删除自动场景");
        Rig.dialogTap("确定");
        assertEquals(0, rig.tasks().size());
    }

    @Test
    public void timerAutomationIsCreatedSwitchedOffAndOnAndDeleted() throws Exception {
        Activity main = rig.main();
        Activity timer = newAutomation(main, "早上开灯", "定时");
        timeAndDays(timer);
        runs(timer, "回家");
        Rig.tap(timer, "完成");
        // The task is listed only once the gateway has answered, so the test waits for it.
        Rig.until(() -> rig.tasks().size() > 0);   // after the gateway told the new task's id
        JsonObject task = rig.tasks().get(0).getAsJsonObject();
        assertEquals("早上开灯", task.get("taskName").getAsString());
        // 31 is 0b11111, the five low bits set for the five preset weekdays.
        assertEquals(31, rig.gatewayTasks().get(0).getAsJsonObject().get("conditionWeek").getAsInt());

        switchOffOnAndDelete(main, "早上开灯");
    }

    /**
     * Confirms the preset days, then picks Saturday and cancels. Saving must keep 31, the value
     * from the confirmed pick.
     */
    @Test
    public void timerDetailsSaveTheConfirmedDaysNotOnesCancelledAfterwards() throws Exception {
        rig.timer("早上开灯", scene);
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Rig.tap(main, "自动场景");
        Activity details = Rig.into(main, "早上开灯");
        Rig.tap(details, "请选择执行周期");
        Rig.dialogTap("完成");
        Rig.tap(details, "请选择执行周期");
        Rig.dialogTap("周六");
        Rig.dialogTap("取消");
        Rig.tap(details, "保存");
        Rig.until(details::isFinishing);
        assertEquals(31, rig.gatewayTasks().get(0).getAsJsonObject().get("conditionWeek").getAsInt());
    }

    @Test
    public void sensorAutomationRunsItsSceneWhenTheDoorOpensAndIsSwitchedAndDeleted() throws Exception {
        // The returned id is the one the sensor report below is sent from.
        int door = rig.device(0x402, 0x15, 30, "门磁");
        Activity main = rig.main();
        Activity sensor = newAutomation(main, "开门开灯", "传感器");
        trigger(sensor, "选择传感器", "门磁", "开门");
        runs(sensor, "回家");
        Rig.tap(sensor, "完成");
        Rig.until(() -> rig.tasks().size() > 0);
        assertEquals("开门开灯", rig.tasks().get(0).getAsJsonObject().get("taskName").getAsString());

        // The report should run the scene; it is checked through rig.stored with the same 5 given
        // to rig.device and rig.scene in start.
        server.sensorReport(Rig.GW, door, 0x500, 0, "01");
        assertEquals(1, rig.stored(5).get("onoff").getAsInt());

        switchOffOnAndDelete(main, "开门开灯");
    }

    @Test
    public void cameraAutomationIsCreatedAndDeletedFromItsDetails() throws Exception {
        // The camera is added by a direct call, with no gateway involved.
        Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", "34", "device_id", "CAM0001", "home_id", rig.homeId, "name", "前门摄像头",
                "tag", "", "deviceConfig", "{}");
        Activity main = rig.main();
        Activity camera = newAutomation(main, "有人来访", "摄像头报警");
        trigger(camera, "选择设备", "前门摄像头", "陌生人报警");
        timeAndDays(camera);
        runs(camera, "回家");
        // This screen saves with 保存, and the task is read back at once without waiting.
        Rig.tap(camera, "保存");
        JsonObject task = rig.tasks().get(0).getAsJsonObject();
        assertEquals("有人来访", task.get("taskName").getAsString());
        assertEquals("CAM0001", task.get("conditionDeviceID").getAsString());

        // Deleting starts from a row of the automation list, so the list is opened first.
        Rig.tap(main, "自动场景");
        delete(main, "有人来访");
    }

    @Test
    public void automationsAreSortedAndOneIsDeleted() throws Exception {
        rig.timer("早上开灯", scene);
        rig.timer("晚上关灯", scene);
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Rig.tap(main, "自动场景");
        Activity sort = Rig.into(main, "排序");
        // Deleting from the sort screen removes the task from the app's list and from the gateway,
        // and drops its row from the screen.
        Rig.tapInRow(sort, "晚上关灯", "删除");
        assertEquals(1, rig.tasks().size());
        assertEquals("早上开灯", rig.tasks().get(0).getAsJsonObject().get("taskName").getAsString());
        assertEquals(1, rig.gatewayTasks().size());
        assertNull(Rig.find(sort.getWindow().getDecorView(), "晚上关灯"));
    }

    @Test
    public void newAutomationNeedsAnIconATimeAndAScene() throws Exception {
        Activity main = rig.main();
        // newFromScenesTab without a position chooses no icon, so the first refusal is about the
        // icon.
        Rig.tap(Rig.newFromScenesTab(main, "自动场景"), "定时");
        assertEquals("请选择场景图标", ShadowToast.getTextOfLatestToast());
        Activity timer = newAutomation(main, "早上开灯", "定时");
        Rig.tap(timer, "完成");
        assertEquals("请选择触发时间", ShadowToast.getTextOfLatestToast());
        timeAndDays(timer);
        Rig.tap(timer, "完成");
        assertEquals("请选择场景", ShadowToast.getTextOfLatestToast());
        // Nothing is stored after any of the three refusals.
        assertEquals(0, rig.tasks().size());
    }
}

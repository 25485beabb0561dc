/*
 * Drives the manual-scene screens under Robolectric against the server inherited from StandInTest,
 * tapping through activities by their Chinese labels. Each test builds a home through a fresh Rig
 * and checks both the server's stored state and what the screens show. Scenes are either built
 * through the screens by picking devices and actions, or seeded directly with rig.scene. They are
 * run by tapping their name on the main screen, after which the devices' stored onoff values are
 * read back. Events, a push intent and a raw gateway request reach the reload, picker,
 * security-tab and failure paths.
 */
package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.autoSence.OPSSceneManageActivity;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.RemoveSceneEvent;
import com.talromex.office.event.SceneUPdateNameEvent;
import com.talromex.office.scene.SelectSceneRebDeviceActivity;
import com.talromex.office.utils.jpush.MyReceiver;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Manual scenes: made of devices and their actions, listed, run, viewed, edited, sorted and deleted. */
// the steps tap the texts a phone set to Chinese shows
@Config(qualifiers = "zh")
public class SceneTest extends StandInTest {
    /**
     * Rebuilt before every test, so each test starts from its own home holding the two devices
     * added in start; tests add scenes, devices and remotes to it before opening the main screen.
     */
    private Rig rig;

    @Before
    public void start() throws Exception {
        // The last numbers given to device here, 5 for the switch and 4 for the socket, are the
        // same values the tests later pass to rig.scene and read back with rig.stored.
        rig = Rig.home(server, "13900000201");
        rig.device(2, 0, 5, "开关");
        rig.device(9, 0, 4, "插座");
    }

    @After
    public void stop() {
        Rig.closeScreens();
    }

    /** Picks a device on the scene's device screen and the action it takes. */
    private static void member(Activity create, String device, String action) throws Exception {
        // Two screens deep: the first into opens the device list from the scene screen, and the
        // second opens the chosen device's action screen, where the action is tapped and
        // confirmed.
        Activity attre = Rig.into(Rig.into(create, "选择设备"), device);
        Rig.tap(attre, action);
        Rig.tap(attre, "完成");
    }

    @Test
    public void sceneWithTwoDevicesIsCreatedListedAndRun() throws Exception {
        Activity main = rig.main();
        Activity create = Rig.newFromScenesTab(main, "手动场景", 0);
        member(create, "开关", "打开");
        member(create, "插座", "打开");
        Rig.tap(create, "完成");

        // Tapping the new scene's name on the main screen runs it; both devices' stored onoff
        // values must then read 1, matching the 打开 action chosen for each.
        Rig.tap(main, "回家");
        JsonObject light = rig.stored(5), socket = rig.stored(4);
        assertEquals(1, light.get("onoff").getAsInt());
        assertEquals(1, socket.get("onoff").getAsInt());
    }

    @Test
    public void sceneWithAnAirConditionerSendsItsKeyWhenRun() throws Exception {
        rig.device(355, 0, 8, "红外宝");
        rig.remote(18, 1, "空调", false);
        Activity main = rig.main();
        Activity create = Rig.newFromScenesTab(main, "手动场景", 2);
        Activity remotes = Rig.into(Rig.into(create, "选择设备"), "红外宝");
        Activity air = Rig.into(remotes, "->空调->空调");
        Rig.tap(air, "开关");
        Rig.tap(air, "完成");
        member(create, "开关", "打开");
        Rig.tap(create, "完成");

        Rig.tap(main, "会客");
        // The list must equal exactly one entry, so running the scene sends the air conditioner's
        // key once through the gateway, while the switch still turns on.
        assertEquals(Arrays.asList("1:013"), server.infraredSent(Rig.GW));
        assertEquals(1, rig.stored(5).get("onoff").getAsInt());
    }

    @Test
    public void scenesAreSortedAndOneIsDeleted() throws Exception {
        rig.scene("回家", 1, 5);
        rig.scene("离家", 0, 5, 4);
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Activity sort = Rig.into(main, "排序");
        // The row is found by its scene name, so only 离家 is targeted, and the delete is confirmed
        // in a dialog.
        Rig.tapInRow(sort, "离家", "删除");
        Rig.dialogTap("确定");
        // Checked on the server and on both screens: one scene is left, it is 回家, and neither the
        // sort screen nor the main screen still shows 离家.
        assertEquals(1, rig.scenes().size());
        assertEquals("回家", rig.scenes().get(0).getAsJsonObject().get("scene_name").getAsString());
        assertNull(Rig.find(sort.getWindow().getDecorView(), "离家"));
        assertNull(Rig.find(main.getWindow().getDecorView(), "离家"));
    }

    @Test
    public void sceneIsViewedEditedRenamedAndDeleted() throws Exception {
        int id = rig.scene("回家", 1, 5, 4);
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Activity details = Rig.into(main, "详情");
        Activity edit = Rig.into(details, "编辑");
        // Opens the scene's first member and takes the screen it started; choosing 关闭 and saving
        // must leave that member's stored status at 0.
        Rig.tapItem(edit, 0);
        Activity attre = Rig.next(edit);
        Rig.tap(attre, "关闭");
        Rig.tap(attre, "完成");
        Rig.tap(edit, "保存");
        assertEquals(0, rig.sceneMembers(id).get(0).getAsJsonObject().get("status").getAsInt());

        // A second editor is opened from the details screen for the rename; the new name must
        // reach the server and then appear on the details screen, which await polls for.
        edit = Rig.into(details, "编辑");
        Rig.tap(edit, "回家");
        Rig.dialogType("离家");
        Rig.dialogTap("确定");
        assertEquals("离家", rig.scenes().get(0).getAsJsonObject().get("scene_name").getAsString());
        assertNotNull(Rig.await(details.getWindow().getDecorView(), "离家"));

        Rig.tap(details, "删除场景");
        Rig.dialogTap("确定");
        assertEquals(0, rig.scenes().size());
        assertNull(Rig.find(main.getWindow().getDecorView(), "离家"));
    }

    @Test
    public void twoReloadsInARowListEachSceneOnce() throws Exception {
        rig.scene("回家", 1, 5);
        Activity manage = Rig.open(OPSSceneManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OPSSceneManageActivity.class).putExtra("home_ID", rig.homeId));
        Rig.settle();
        // The two events are posted back to back with no settle between them; once both are
        // handled, the adapter must hold one entry for the single seeded scene rather than one per
        // reload.
        EventBus.getDefault().post(new SceneUPdateNameEvent("回家"));
        EventBus.getDefault().post(new RemoveSceneEvent());
        Rig.settle();
        RecyclerView list = Rig.first(manage.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void infraredPickerForABlasterTheHomeNoLongerHasStopsLoading() throws Exception {
        int blaster = rig.device(355, 0, 8, "红外宝");
        rig.main();
        // The member is built by hand so that its device uid is one past the uid the rig returned
        // for the only blaster, matching no device of the home.
        SceneDeviceBean member = new SceneDeviceBean();
        SceneDeviceBean.SceneInfo info = new SceneDeviceBean.SceneInfo();
        info.setDeviceid(355);
        info.setDeviceuid(blaster + 1);   // a blaster removed from the home
        member.setSceneInfo(info);
        Rig.open(SelectSceneRebDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectSceneRebDeviceActivity.class)
                .putExtra("home_ID", rig.homeId).putExtra("gateway_id", rig.gatewayId).putExtra("sceneDeviceBeen", member));
        Rig.settle();
        // Loading must end even though the blaster is not found: the latest dialog is a progress
        // dialog, and it is no longer showing.
        assertEquals(ProgressDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void securityTabOpensFromAPushWithItsModeAndSecurityPages() throws Exception {
        Activity main = rig.main();
        // The receiver is called directly with the intent a tapped push notification carries; its
        // extra holds JSON of type 2.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":2}");
        new MyReceiver().onReceive(main, push);
        // Started intents are drained in order until the one for MainActivity, skipping any others
        // the receiver started first.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!tab.getComponent().getClassName().equals(MainActivity.class.getName())) tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, tab.getIntExtra("index", 0));
        Activity security = Rig.open(MainActivity.class, tab);
        Rig.settle();
        View root = security.getWindow().getDecorView();
        // The security tab first shows its mode page, with both page titles and the empty-mode
        // text; tapping 安防 switches to the security page and its empty text.
        for (String shown : new String[]{"模式", "安防", "暂无模式"}) assertNotNull(Rig.await(root, shown));
        Rig.tap(security, "安防");
        assertNotNull(Rig.await(root, "暂无安防设备"));
    }

    @Test
    public void newSceneNeedsAnIconANameAndDevices() throws Exception {
        Activity create = Rig.newFromScenesTab(rig.main(), "手动场景");
        Rig.tap(create, "完成");
        // Each check stops the save with its own toast, in a fixed order: icon first, then name,
        // then devices, and no scene reaches the server.
        assertEquals("请选择一个场景图标", ShadowToast.getTextOfLatestToast());
        Activity icons = Rig.into(create, "图标");
        Rig.tapItem(icons, 0);
        Rig.result(icons, create);
        ((EditText) create.findViewById(R.id.et_scene_name)).setText(" ");
        // A single space counts as an empty name, so this tap is refused with the name toast.
        Rig.tap(create, "完成");
        assertEquals("场景名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_scene_name)).setText("回家");
        Rig.tap(create, "完成");
        assertEquals("请选择触发设备", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rig.scenes().size());
    }

    @Test
    public void sceneTheGatewayLostFailsToRun() throws Exception {
        int id = rig.scene("回家", 1, 5);
        // The scene's members are deleted on the gateway side by a direct request, while the scene
        // itself stays listed; running it must then show the failure dialog and leave the switch
        // off.
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "deleteScenemembers", "ver", "2", "bindid", Rig.GW,
                "bindstr", Rig.GW_PASS, "scenes", "[{\"sceneID\":" + id + "}]");
        Activity main = rig.main();
        Rig.tap(main, "管家");
        Rig.tap(main, "回家");
        assertNotNull(Rig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "触发失败"));   // shown, then closed
        assertEquals(0, rig.stored(5).get("onoff").getAsInt());
    }
}

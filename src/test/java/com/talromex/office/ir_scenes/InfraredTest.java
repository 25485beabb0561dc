/*
 * Drives the app's infrared screens end to end: taps the Chinese texts on its screens and checks
 * both what the server then stores and which IR codes the gateway sent. Each test starts from a
 * fresh member, home and gateway, and one blaster added as device type 8. Remotes come either
 * through the add screens or straight from Rig.remote, which reads the blaster's stored
 * deviceConfig, so the blaster must exist first. The blaster(...) helper posts gateway reports
 * directly, so the app learns of them only as pushes.
 */
package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.air_device.AirConditionDeiviceActivity;
import com.talromex.office.device.red_bao.InfraredManageActivity;
import com.talromex.office.view.StudyDialog;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.zj.public_lib.utils.JsonUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Infrared remotes: an IR blaster on a gateway, its remotes matched or learned, and their keys sent. */
// the steps tap the texts a phone set to Chinese shows
@Config(qualifiers = "zh")
public class InfraredTest extends StandInTest {
    /**
     * Rebuilt by start() before every test, so no test sees another's home or devices.
     */
    private Rig rig;

    @Before
    public void start() throws Exception {
        rig = Rig.home(server, "13900000101");
        // Adds the blaster as type id 8; every later stored(8), remote(...) and unplug(8) call
        // finds it by that type id.
        rig.device(355, 0, 8, "红外宝");
    }

    @After
    public void stop() {
        // Destroys each activity this test opened, last first, so none keeps running into the next
        // test.
        Rig.closeScreens();
    }

    /** From the blaster's remote list: adds a remote of this type; returns the screen that matches or learns it. */
    private static Activity add(Activity manage, String type) throws Exception {
        // The remote type is picked on the screen that 添加设备 opens, and the returned screen is the
        // one that pick opens.
        Rig.tap(manage, "添加设备");
        return Rig.into(Rig.next(manage), type);
    }

    /** Names the new remote in the dialog shown and binds it to a place. */
    private static void bind(Activity from, String name, String place) throws Exception {
        // The name must be typed before 确定 is tapped; dialogType fails if no dialog with a text
        // field appears.
        Rig.dialogType(name);
        Rig.dialogTap("确定");
        Activity address = Rig.next(from);
        ((EditText) address.findViewById(R.id.et_address)).setText(place);
        Rig.tap(address, "完成");
    }

    @Test
    public void blasterListsAddsByMatchingAndOpensItsRemotes() throws Exception {
        Activity manage = Rig.into(rig.main(), "红外宝");
        assertEquals(InfraredManageActivity.class, manage.getClass());
        Activity match = add(manage, "空调");
        Rig.tap(match, "匹配");
        bind(match, "客厅空调", "客厅");

        // Matched air conditioners are stored under type id 18, the same id remote(18, ...) uses
        // in later tests.
        JsonObject ac = rig.stored(18);
        assertNotNull(ac);
        assertEquals("客厅空调", ac.get("name").getAsString());
        // The remote is linked to its blaster through the infrared field, which holds the
        // blaster's product_id.
        assertEquals(rig.stored(8).get("product_id").getAsString(), ac.get("infrared").getAsString());
        assertEquals(AirConditionDeiviceActivity.class, Rig.into(manage, "客厅空调").getClass());
    }

    @Test
    public void learningAddsACustomRemoteWhoseKeySendsAgain() throws Exception {
        Activity manage = Rig.into(rig.main(), "红外宝");
        Activity learn = add(manage, "自定义遥控");
        Rig.tap(learn, "添加按键");
        Rig.dialogType("风扇开");
        Rig.dialogTap("确定");
        Rig.tap(learn, "保存");
        bind(learn, "风扇", "客厅");
        // The learned key's name is kept inside the remote's deviceConfig string on the server.
        assertTrue(rig.stored(100).get("deviceConfig").getAsString().contains("风扇开"));

        Rig.tap(Rig.into(manage, "风扇"), "风扇开");
        // Exactly one code must have gone out through the gateway: the tap on the learned key.
        assertEquals(Arrays.asList("5:4001"), server.infraredSent(Rig.GW));
    }

    /** The blaster is asked, as from another phone, to act on a learned key; it reports the result to every phone. */
    private void blaster(String act, int key) throws Exception {
        // The blaster's uuid is read from its stored deviceConfig, so the blaster must still be
        // stored when this runs.
        String uuid = JsonUtil.json2pojo(rig.stored(8).get("deviceConfig").getAsString(), InfraredDeviceInfo.class).getUuid();
        // infraredDeviceType is fixed at 5, the infraredType that customRemote gives its remote.
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "ver", "2", "act", act, "bindid", Rig.GW, "bindstr", Rig.GW_PASS,
                "devs", "[{\"uuid\":\"" + uuid + "\",\"infraredDeviceType\":\"5\",\"functionKey\":\"" + key + "\"}]");
    }

    /** Opens a new custom remote of the blaster with these keys learned. */
    private Activity customRemote(String... keys) throws Exception {
        // Stored with study true and type id 100, so it opens as a learning remote without the add
        // screens.
        rig.remote(100, 5, "风扇", true);
        Activity fan = Rig.into(Rig.into(rig.main(), "红外宝"), "风扇");
        // With no keys, the remote is opened and no key is added.
        for (String key : keys) {
            Rig.tap(fan, "添加按键");
            Rig.dialogType(key);
            Rig.dialogTap("确定");
        }
        return fan;
    }

    @Test
    public void customRemoteKeepsItsKeysWhenTheBlasterReportsALaterDelete() throws Exception {
        Activity fan = customRemote("开", "关");
        Rig.longTap(fan, "开");
        Rig.dialogTap("删除");
        // Waits for the exact JSON string "开", so 关 and other text do not count. until returns
        // quietly on timeout, so a missing delete surfaces as the assertion below.
        Rig.until(() -> !rig.stored(100).get("deviceConfig").getAsString().contains("\"开\""));
        // The report names key 1 after the app has already deleted its key; the test checks that
        // this does not remove the key that is left.
        blaster("deleteInfrared", 1);
        Rig.settle();
        assertTrue(rig.stored(100).get("deviceConfig").getAsString().contains("\"keyName\":\"关\""));
    }

    @Test
    public void customRemoteClosesTheLearningDialogWhenTheBlasterIsFull() throws Exception {
        // 200 study reports with keys 0 to 199 reach the gateway before the app is even opened.
        for (int k = 0; k < 200; k++) blaster("studyInfrared", k);
        Activity fan = customRemote();
        Rig.tap(fan, "添加按键");
        // await throws, listing the texts shown, if the message never appears.
        assertNotNull(Rig.await(Rig.dialog(), "存储器空间已满,请到红外宝详情清空学习键."));
        // Checks every dialog ever shown, so a learning dialog left open behind the message fails
        // the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof StudyDialog && d.isShowing());
    }

    @Test
    public void remoteSettingsRenameAndDelete() throws Exception {
        rig.remote(18, 1, "空调", false);
        Activity manage = Rig.into(rig.main(), "红外宝");
        Rig.longTap(manage, "空调");
        Activity settings = Rig.next(manage);
        Activity rename = Rig.into(settings, "名称");
        ((EditText) rename.findViewById(R.id.et_name)).setText("大会议室空调");
        rename.findViewById(R.id.tv_comple).performClick();
        Rig.settle();
        // The settings screen only sees the rename when the finished screen's result is handed
        // back by hand.
        Rig.result(rename, settings);
        assertNotNull(Rig.find(settings.getWindow().getDecorView(), "大会议室空调"));
        assertEquals("大会议室空调", rig.stored(18).get("name").getAsString());

        Rig.tap(settings, "删除设备");
        // stored returns null once no device of type 18 is left for the home.
        assertNull(rig.stored(18));
        assertNull(Rig.find(manage.getWindow().getDecorView(), "大会议室空调"));
    }

    @Test
    public void blasterSettingsClearLearnedKeysAndDeleteIt() throws Exception {
        Activity main = rig.main();
        Rig.longTap(main, "红外宝");
        Activity settings = Rig.next(main);
        Rig.tap(settings, "清空学习键");
        Rig.dialogTap("确定");
        // The toast comes after the gateway answers, which can take several settle rounds.
        Rig.until(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());

        Rig.tap(settings, "删除设备");
        assertNull(rig.stored(8));
        // Clearing learned keys must not send any IR code.
        assertTrue(server.infraredSent(Rig.GW).isEmpty());
    }

    @Test
    public void emptyKeyNameAndEmptyAddressAreRefused() throws Exception {
        Activity learn = add(Rig.into(rig.main(), "红外宝"), "自定义遥控");
        Rig.tap(learn, "添加按键");
        Rig.dialogTap("确定");
        // A key name of length zero is refused with a toast before anything is learned.
        assertEquals("名字长度不能为0", ShadowToast.getTextOfLatestToast());
        // Closes the refused key dialog so that the save dialog is the last window shown.
        Rig.dialogTap("取消");
        Rig.tap(learn, "保存");
        Rig.dialogType("风扇");
        Rig.dialogTap("确定");
        Activity address = Rig.next(learn);
        Rig.tap(address, "完成");
        assertEquals("安装位置不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal may store a remote.
        assertNull(rig.stored(100));
    }

    @Test
    public void blasterListWithoutAUsableDeviceClosesWithAMessage() throws Exception {
        // A config that does not parse as the blaster's info leaves the list screen without a
        // usable device.
        DeviceBaseBean.DevicesBean broken = new DeviceBaseBean.DevicesBean();
        broken.setDeviceConfig("not a config");
        // Opened directly, because no row in the app leads to a broken device.
        Activity manage = Rig.open(InfraredManageActivity.class, new Intent().putExtra("deviceBean", broken).putExtra("home_id", rig.homeId));
        assertTrue(manage.isFinishing());
        assertEquals("参数错误，请重新打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineBlasterTakesNoNewRemote() throws Exception {
        // Drops the blaster off the gateway, so the app shows it offline.
        rig.unplug(8);
        Activity manage = Rig.into(rig.main(), "红外宝");
        Rig.tap(manage, "添加设备");
        assertEquals("设备离线，无法绑定", ShadowToast.getTextOfLatestToast());
        // started skips system screens and returns null when the app opened none of its own.
        assertNull(Rig.started(manage));
    }

    @Test
    public void tvAddedFromTheCatalogueSendsItsKeys() throws Exception {
        Activity main = rig.main();
        // tapIcon searches the window shown last, so the second tap finds its view in the window
        // the first tap opened.
        Rig.tapIcon(R.id.iv_add);
        Rig.tapIcon(R.id.ll_add_device);
        Activity catalogue = Rig.next(main);
        Rig.tap(catalogue, "红外遥控");
        Rig.tap(catalogue, "电视");
        Activity match = Rig.into(Rig.next(catalogue), "红外宝");
        Rig.tap(match, "匹配");
        bind(match, "会议室电视", "会议室");

        // The TV the catalogue added is read back under type id 9; its product_id prefixes every
        // expected send.
        String tv = rig.stored(9).get("product_id").getAsString();
        Activity remote = Rig.into(main, "会议室电视");
        for (String key : new String[]{"电源", "1", "OK", "音量+"}) Rig.tap(remote, key);
        // Each key tap sends one product_id:command entry, and the entries come in tap order.
        assertEquals(Arrays.asList(tv + ":on=", tv + ":channel=1", tv + ":confirm=", tv + ":upVolume=1"), server.infraredSent(Rig.GW));
    }

    @Test
    public void setTopBoxSendsItsKeysAndAProjectorLearnsOne() throws Exception {
        // remote returns the product_id that prefixes this box's expected sends.
        String stb = rig.remote(19, 3, "机顶盒", false);
        rig.remote(20, 5, "投影仪", true);
        Activity main = rig.main();
        Activity box = Rig.into(main, "机顶盒");
        for (String key : new String[]{"开机", "菜单", "1"}) Rig.tap(box, key);
        Activity projector = Rig.into(main, "投影仪");
        Rig.tap(projector, "开机");   // not learned yet: the blaster learns it
        Rig.until(() -> rig.stored(20).get("deviceConfig").getAsString().contains("开关"));
        Rig.tap(projector, "开机");   // learned: the blaster sends it

        // The first projector tap adds no entry; only the learned second tap sends 5:5001.
        assertEquals(Arrays.asList(stb + ":on=", stb + ":menu=", stb + ":channel=1", "5:5001"), server.infraredSent(Rig.GW));
        assertTrue(rig.stored(20).get("deviceConfig").getAsString().contains("\"keyName\":\"开关\""));
    }

    @Test
    public void projectorForgetsALearnedKeyOnLongPress() throws Exception {
        rig.remote(20, 5, "投影仪", true);
        Activity projector = Rig.into(rig.main(), "投影仪");
        Rig.tap(projector, "开机");
        Rig.until(() -> rig.stored(20).get("deviceConfig").getAsString().contains("开关"));
        // Long-clicks the key view itself, not a list row as longTap would.
        Rig.find(projector.getWindow().getDecorView(), "开机").performLongClick();
        Rig.dialogTap("确定");
        Rig.until(() -> !rig.stored(20).get("deviceConfig").getAsString().contains("开关"));
        assertEquals(Arrays.asList(), server.infraredSent(Rig.GW));   // the code is deleted, not sent
        assertTrue(!rig.stored(20).get("deviceConfig").getAsString().contains("开关"));
    }

    @Test
    public void learningSetTopBoxForgetsALearnedKeyOnLongPress() throws Exception {
        rig.remote(19, 3, "机顶盒", true);
        Activity box = Rig.into(rig.main(), "机顶盒");
        Rig.tap(box, "电源");   // not learned yet: the blaster learns it
        Rig.until(() -> rig.stored(19).get("deviceConfig").getAsString().contains("开关"));
        assertTrue(rig.stored(19).get("deviceConfig").getAsString().contains("开关"));
        Rig.find(box.getWindow().getDecorView(), "电源").performLongClick();
        Rig.dialogTap("确定");
        Rig.until(() -> !rig.stored(19).get("deviceConfig").getAsString().contains("开关"));
        assertTrue(!rig.stored(19).get("deviceConfig").getAsString().contains("开关"));
    }

    @Test
    public void codeLibraryListsBrandsAndTheirModels() throws Exception {
        Activity match = add(Rig.into(rig.main(), "红外宝"), "空调");
        // The code library is fetched from the address Rig.home points IR_CODE_URL at.
        Rig.tap(match, "在线更新");
        Rig.dialogTap("格力");
        assertNotNull(Rig.await(Rig.dialog(), "GREE-air1"));
        // No assertion follows: the test passes as long as each dialog tap finds its text.
        Rig.dialogTap("GREE-air2");
    }

    @Test
    public void airConditionerSendsItsKeysAndALearnedOne() throws Exception {
        String ac = rig.remote(18, 1, "客厅空调", false);
        Activity air = Rig.into(rig.main(), "客厅空调");
        // 学习 opens a dialog that asks for the new key's name, typed next.
        for (String key : new String[]{"开关", "模式", "风速", "风向", "升温", "学习"}) Rig.tap(air, key);
        Rig.dialogType("睡眠");
        Rig.dialogTap("确定");
        Rig.tap(air, "睡眠");

        // A single 升温 tap yields temperature=27; the learned key 睡眠 goes out as 1:1001.
        assertEquals(Arrays.asList(ac + ":switch=", ac + ":model=1", ac + ":speed=1", ac + ":direction=1", ac + ":temperature=27", "1:1001"),
                server.infraredSent(Rig.GW));
        assertTrue(rig.stored(18).get("deviceConfig").getAsString().contains("睡眠"));
    }
}

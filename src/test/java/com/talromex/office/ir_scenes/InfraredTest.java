package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.StandIns;
import com.talromex.office.device.air_device.AirConditionDeiviceActivity;
import com.talromex.office.device.red_bao.InfraredManageActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Infrared remotes: an IR blaster on a gateway, its remotes matched or learned, and their keys sent. */
@RunWith(RobolectricTestRunner.class)
public class InfraredTest {
    private StubServer server;
    private Rig rig;

    @Before
    public void start() throws Exception {
        server = StandIns.start();
        rig = Rig.home(server, "13900000101");
        rig.device(355, 0, 8, "红外宝");
    }

    @After
    public void stop() {
        Rig.stop(server);
    }

    @Test
    public void blasterListsAddsByMatchingAndOpensItsRemotes() throws Exception {
        Activity main = rig.main();
        Rig.tap(main, "红外宝");
        InfraredManageActivity manage = Rig.next(main);
        Rig.tap(manage, "添加设备");
        Activity types = Rig.next(manage);
        Rig.tap(types, "空调");
        Activity match = Rig.next(types);
        Rig.tap(match, "匹配");
        Rig.dialogType("客厅空调");
        Rig.dialogTap("确定");
        Activity address = Rig.next(match);
        ((EditText) address.findViewById(R.id.et_address)).setText("客厅");
        Rig.tap(address, "完成");

        JsonObject ac = rig.stored(18);
        assertNotNull(ac);
        assertEquals("客厅空调", ac.get("name").getAsString());
        assertEquals(rig.stored(8).get("product_id").getAsString(), ac.get("infrared").getAsString());
        Rig.tap(manage, "客厅空调");
        assertEquals(AirConditionDeiviceActivity.class, Rig.next(manage).getClass());
    }

    @Test
    public void learningAddsACustomRemoteWhoseKeySendsAgain() throws Exception {
        Activity main = rig.main();
        Rig.tap(main, "红外宝");
        Activity manage = Rig.next(main);
        Rig.tap(manage, "添加设备");
        Activity types = Rig.next(manage);
        Rig.tap(types, "自定义遥控");
        Activity learn = Rig.next(types);
        Rig.tap(learn, "添加按键");
        Rig.dialogType("风扇开");
        Rig.dialogTap("确定");
        Rig.tap(learn, "保存");
        Rig.dialogType("风扇");
        Rig.dialogTap("确定");
        Activity address = Rig.next(learn);
        ((EditText) address.findViewById(R.id.et_address)).setText("客厅");
        Rig.tap(address, "完成");
        assertTrue(rig.stored(100).get("deviceConfig").getAsString().contains("风扇开"));

        Rig.tap(manage, "风扇");
        Activity custom = Rig.next(manage);
        Rig.tap(custom, "风扇开");
        assertEquals(Arrays.asList("5:4001"), server.infraredSent(Rig.GW));
    }

    @Test
    public void remoteSettingsRenameAndDelete() throws Exception {
        rig.remote(18, 1, "空调", false);
        Activity main = rig.main();
        Rig.tap(main, "红外宝");
        Activity manage = Rig.next(main);
        Rig.longTap(manage, "空调");
        Activity settings = Rig.next(manage);
        Rig.tap(settings, "名称");
        Activity rename = Rig.next(settings);
        ((EditText) rename.findViewById(R.id.et_name)).setText("大会议室空调");
        rename.findViewById(R.id.tv_comple).performClick();
        Rig.settle();
        Rig.result(rename, settings);
        assertNotNull(Rig.find(settings.getWindow().getDecorView(), "大会议室空调"));
        assertEquals("大会议室空调", rig.stored(18).get("name").getAsString());

        Rig.tap(settings, "删除设备");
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
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());

        Rig.tap(settings, "删除设备");
        assertNull(rig.stored(8));
        assertTrue(server.infraredSent(Rig.GW).isEmpty());
    }

    @Test
    public void emptyKeyNameAndEmptyAddressAreRefused() throws Exception {
        Activity main = rig.main();
        Rig.tap(main, "红外宝");
        Activity manage = Rig.next(main);
        Rig.tap(manage, "添加设备");
        Activity types = Rig.next(manage);
        Rig.tap(types, "自定义遥控");
        Activity learn = Rig.next(types);
        Rig.tap(learn, "添加按键");
        Rig.dialogTap("确定");
        assertEquals("名字长度不能为0", ShadowToast.getTextOfLatestToast());
        Rig.dialogTap("取消");
        Rig.tap(learn, "保存");
        Rig.dialogType("风扇");
        Rig.dialogTap("确定");
        Activity address = Rig.next(learn);
        Rig.tap(address, "完成");
        assertEquals("安装位置不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(rig.stored(100));
    }

    @Test
    public void offlineBlasterTakesNoNewRemote() throws Exception {
        rig.unplug(8);
        Activity main = rig.main();
        Rig.tap(main, "红外宝");
        Activity manage = Rig.next(main);
        Rig.tap(manage, "添加设备");
        assertEquals("设备离线，无法绑定", ShadowToast.getTextOfLatestToast());
        assertNull(Rig.started(manage));
    }

    @Test
    public void tvAddedFromTheCatalogueSendsItsKeys() throws Exception {
        Activity main = rig.main();
        Rig.tapIcon(R.id.iv_add);
        Rig.tapIcon(R.id.ll_add_device);
        Activity catalogue = Rig.next(main);
        Rig.tap(catalogue, "红外遥控");
        Rig.tap(catalogue, "电视");
        Activity blasters = Rig.next(catalogue);
        Rig.tap(blasters, "红外宝");
        Activity match = Rig.next(blasters);
        Rig.tap(match, "匹配");
        Rig.dialogType("会议室电视");
        Rig.dialogTap("确定");
        Activity address = Rig.next(match);
        ((EditText) address.findViewById(R.id.et_address)).setText("会议室");
        Rig.tap(address, "完成");

        String tv = rig.stored(9).get("product_id").getAsString();
        Rig.tap(main, "会议室电视");
        Activity remote = Rig.next(main);
        for (String key : new String[]{"电源", "1", "OK", "音量+"}) Rig.tap(remote, key);
        assertEquals(Arrays.asList(tv + ":on=", tv + ":channel=1", tv + ":confirm=", tv + ":upVolume=1"), server.infraredSent(Rig.GW));
    }

    @Test
    public void setTopBoxSendsItsKeysAndAProjectorLearnsOne() throws Exception {
        String stb = rig.remote(19, 3, "机顶盒", false);
        rig.remote(20, 5, "投影仪", true);
        Activity main = rig.main();
        Rig.tap(main, "机顶盒");
        Activity box = Rig.next(main);
        for (String key : new String[]{"开机", "菜单", "1"}) Rig.tap(box, key);
        Rig.tap(main, "投影仪");
        Activity projector = Rig.next(main);
        Rig.tap(projector, "开机");   // not learned yet: the blaster learns it
        Rig.tap(projector, "开机");   // learned: the blaster sends it

        assertEquals(Arrays.asList(stb + ":on=", stb + ":menu=", stb + ":channel=1", "5:5001"), server.infraredSent(Rig.GW));
        assertTrue(rig.stored(20).get("deviceConfig").getAsString().contains("\"keyName\":\"开关\""));
    }

    @Test
    public void codeLibraryListsBrandsAndTheirModels() throws Exception {
        Activity main = rig.main();
        Rig.tap(main, "红外宝");
        Activity manage = Rig.next(main);
        Rig.tap(manage, "添加设备");
        Activity types = Rig.next(manage);
        Rig.tap(types, "空调");
        Activity match = Rig.next(types);
        Rig.tap(match, "在线更新");
        Rig.dialogTap("格力");
        assertNotNull(Rig.await(Rig.dialog(), "GREE-air1"));
        Rig.dialogTap("GREE-air2");
    }

    @Test
    public void airConditionerSendsItsKeysAndALearnedOne() throws Exception {
        String ac = rig.remote(18, 1, "客厅空调", false);
        Activity main = rig.main();
        Rig.tap(main, "客厅空调");
        Activity air = Rig.next(main);
        for (String key : new String[]{"开关", "模式", "风速", "风向", "升温", "学习"}) Rig.tap(air, key);
        Rig.dialogType("睡眠");
        Rig.dialogTap("确定");
        Rig.tap(air, "睡眠");

        assertEquals(Arrays.asList(ac + ":switch=", ac + ":model=1", ac + ":speed=1", ac + ":direction=1", ac + ":temperature=27", "1:1001"),
                server.infraredSent(Rig.GW));
        assertTrue(rig.stored(18).get("deviceConfig").getAsString().contains("睡眠"));
    }
}

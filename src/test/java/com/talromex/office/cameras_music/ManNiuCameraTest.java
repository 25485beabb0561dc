package com.talromex.office.cameras_music;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.liangmutian.mypicker.TimePickerView1;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.restful.ServerApi;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;
import com.talromex.office.cameraMN.MN4GCameraRecordActivity;
import com.talromex.office.cameraMN.MNCameraAlarmMegActivity;
import com.talromex.office.cameraMN.MNCameraRecordTimerActivity;
import com.talromex.office.cameraMN.MNCameraMoveSettingActivity;
import com.talromex.office.cameraMN.MnCameraDeviceAlterNameActivity;
import com.talromex.office.cameraMN.c_4g.BindingMNCameraAddressActivity;
import com.talromex.office.cameraMN.c_4g.CameraMN4GSettingActivity;
import com.talromex.office.cameraMN.c_4g.MNAlramRecordPlayControlActivity;
import com.talromex.office.cameraMN.c_4g.Camera4GScanADDActivity;
import com.talromex.office.cameraMN.c_4g.MN4GPlayControlActivity;
import com.talromex.office.cameraMN.player.ManNiu4GPlayControl;
import com.talromex.office.cameraMN.player.ptz.PTZControl;
import com.talromex.office.constant.ConstantUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import RENVERA.MNJni;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ManNiu cameras: adding one, its live view, settings, recording schedule, alarms and face library. */
@RunWith(RobolectricTestRunner.class)
public class ManNiuCameraTest {
    static final String SERIAL = "MN4GCAMERA000000000000000001";
    private StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /** A new user adds a 4G camera by the serial its QR code carries; it shows in the room chosen. */
    static Activity add4G(StubServer server, String mobile) throws Exception {
        Activity main = Session.member(server, mobile, "家");
        cloud(server, "devices/report", "{\"sn\":\"" + SERIAL + "\",\"online\":1}");
        Camera4GScanADDActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "4G摄像头");
        scan.onScanQRCodeSuccess(SERIAL);
        LaunchScreen.idle();
        BindingMNCameraAddressActivity address = Screens.next(scan);
        ((EditText) address.findViewById(R.id.et_address)).setText("客厅");
        address.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        return main;
    }

    @Test
    public void fourGCameraAddedBySerialShowsInItsRoom() throws Exception {
        assertEquals(28, SERIAL.length());
        Activity main = add4G(server, "13900013001");
        JsonObject devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all");
        assertTrue(devices.toString(), devices.toString().contains(SERIAL));
        assertTrue(Screens.find(main.getWindow().getDecorView(), "4G摄像头") != null);
    }

    @Test
    public void liveViewPlaysMovesTheCameraAndTakesASnapshot() throws Exception {
        Activity main = add4G(server, "13900013002");
        final MN4GPlayControlActivity live = Screens.device(main, "4G摄像头", false);
        Screens.until(() -> "play".equals(live.findViewById(R.id.realplay_play_btn).getTag()));
        live.findViewById(R.id.iv_up).performClick();
        live.findViewById(R.id.iv_left).performClick();
        assertEquals(Arrays.asList(PTZControl.PTZ_UP, PTZControl.PTZ_LEFT), MNJni.ptzCommands(SERIAL));
        live.findViewById(R.id.realplay_previously_btn).performClick();
        LaunchScreen.idle();
        File album = new File(ManNiu4GPlayControl.ALLCameraFileDir);
        assertTrue(album + " holds no snapshot", count(album, ".jpg") > 0);
        live.findViewById(R.id.realplay_video_btn).performClick();
        live.findViewById(R.id.realplay_video_btn).performClick();
        assertEquals(1, count(album, ".mp4"));
    }

    @Test
    public void settingsChangeMotionDetectionRenameAndDelete() throws Exception {
        Activity main = add4G(server, "13900013003");
        final CameraMN4GSettingActivity settings = Screens.device(main, "4G摄像头", true);
        assertEquals("在线", Screens.text(settings, R.id.tv_status));
        final MNCameraMoveSettingActivity motion = Screens.tap(settings, R.id.rl_move_hint);
        final CompoundButton push = (CompoundButton) motion.findViewById(R.id.tb_push);
        Screens.until(push::isChecked);
        push.performClick();
        Screens.until(() -> !push.isChecked());
        assertEquals("false", MNJni.config(SERIAL, "MotionDetect[0].Enable"));

        MnCameraDeviceAlterNameActivity rename = Screens.tap(settings, R.id.rl_name_up);
        ((EditText) rename.findViewById(R.id.et_name)).setText("门口");
        rename.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        assertTrue(Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString().contains("门口"));

        settings.findViewById(R.id.tv_remote).performClick();
        LaunchScreen.idle();
        assertTrue(settings.isFinishing());
        assertFalse(Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString().contains(SERIAL));
        assertEquals(0, cloud(server, "devices/state", "{\"sn\":\"" + SERIAL + "\",\"access_token\":\"" + ServerApi.access_token + "\"}")
                .get("bind_state").getAsInt());
    }

    @Test
    public void alarmListShowsTheCloudsAlarmsAndPlaysAClip() throws Exception {
        Activity main = add4G(server, "13900013004");
        alarm(3, 4, "stranger.mp4");
        alarm(3, 3, "family.mp4");
        alarm(8, 0, "motion1.mp4");
        alarm(8, 0, "motion2.mp4");
        CameraMN4GSettingActivity settings = Screens.device(main, "4G摄像头", true);
        MNCameraAlarmMegActivity alarms = Screens.tap(settings, R.id.rl_massge);
        assertEquals(1, listed(alarms, R.id.recyclerview_face));
        assertEquals(1, listed(alarms, R.id.recyclerview_home_face));
        assertEquals(2, listed(alarms, R.id.recyclerview_move));
        RecyclerView moves = (RecyclerView) alarms.findViewById(R.id.recyclerview_move);
        moves.measure(0, 0);
        moves.layout(0, 0, 1000, 1000);
        moves.getChildAt(0).performClick();
        final MNAlramRecordPlayControlActivity clip = Screens.next(alarms);
        final String finished = clip.getString(R.string.mnts_finished);
        Screens.until(() -> finished.equals(Screens.text(clip, R.id.tv_tipmsg)));
    }

    @Test
    public void recordingScheduleSwitchesTimedRecordingAndSetsItsHours() throws Exception {
        Activity main = add4G(server, "13900013005");
        CameraMN4GSettingActivity settings = Screens.device(main, "4G摄像头", true);
        MN4GCameraRecordActivity record = Screens.tap(settings, R.id.rl_record_setting);
        final CompoundButton timed = (CompoundButton) record.findViewById(R.id.tb_common);
        Screens.until(timed::isChecked);
        timed.performClick();
        Screens.until(() -> !timed.isChecked());
        assertEquals("false", MNJni.config(SERIAL, "RecordStoragePoint[0].TimingRecord.Local"));
        assertTrue(MNJni.config(SERIAL, "Record[0].TimeSection[1][0]").startsWith("0 "));

        MNCameraRecordTimerActivity timer = Screens.tap(record, R.id.rl_common_record);
        ((TimePickerView1) timer.findViewById(R.id.timepickerview1)).setHourMin(18, 0);
        ((TimePickerView1) timer.findViewById(R.id.timepickerview2)).setHourMin(8, 0);
        timer.findViewById(R.id.tv_comple).performClick();
        assertEquals("结束时间不能大于开始时间", Screens.toast());
        ((TimePickerView1) timer.findViewById(R.id.timepickerview1)).setHourMin(8, 0);
        ((TimePickerView1) timer.findViewById(R.id.timepickerview2)).setHourMin(18, 30);
        Screens.pick((AdapterView<?>) timer.findViewById(R.id.gridview), timer.getString(R.string.week_day));
        timer.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        assertTrue(timer.isFinishing());
        assertEquals("393223 08:00:00-18:30:00", MNJni.config(SERIAL, "Record[0].TimeSection[1][0]"));
        assertEquals("393223 00:00:00-00:00:00", MNJni.config(SERIAL, "Record[0].TimeSection[0][0]"));
    }

    private void alarm(int type, int subType, String clip) throws Exception {
        cloud(server, "alarms/report", "{\"sn\":\"" + SERIAL + "\",\"alarmType\":" + type + ",\"subAlarmType\":" + subType
                + ",\"videoUrl\":\"http://127.0.0.1/clips/" + clip + "\",\"file_size\":2048}");
    }

    private static int listed(Activity screen, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData().size();
    }

    /** A call to the camera cloud stand-in, as a camera (or the app's session) makes it. */
    static JsonObject cloud(StubServer server, String op, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getCloudPort() + "/api/v1/" + op).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static int count(File dir, String suffix) {
        int n = 0;
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) n += f.isDirectory() ? count(f, suffix) : f.getName().endsWith(suffix) ? 1 : 0;
        return n;
    }
}

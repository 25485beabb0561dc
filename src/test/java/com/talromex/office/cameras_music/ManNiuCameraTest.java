/*
 * Drives the app's ManNiu camera screens end to end under Robolectric against the test server.
 * Each test signs in a new member, adds a 4G camera by its serial or a Wi-Fi camera by the
 * sound-wave flow, then opens the live view or a settings screen from the home grid through
 * Screens. Results are checked in three places: the screens' views and toasts, the app server's
 * device list read with Session.post, and what the camera layer or the cloud API holds for that
 * serial, read with MNJni.config, MNJni.ptzCommands or cloud(). The helpers below find list rows,
 * count adapter items and saved media files, feed the gallery-and-crop flow, and seed alarms.
 */
package com.talromex.office.cameras_music;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.liangmutian.mypicker.TimePickerView1;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.restful.ServerApi;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.cameraMN.MN4GCameraRecordActivity;
import com.talromex.office.cameraMN.MNCameraAlarmMegActivity;
import com.talromex.office.cameraMN.MNCameraFaceMsgSettingActivity;
import com.talromex.office.cameraMN.MNCameraRecordTimerActivity;
import com.talromex.office.cameraMN.MNCameraSDCarSettingActivity;
import com.talromex.office.cameraMN.MNCameraVoiceSettingActivity;
import com.talromex.office.cameraMN.MNLanguageSelectActivity;
import com.talromex.office.cameraMN.MNLanguageTimeZoneSettingActivity;
import com.talromex.office.cameraMN.MNTimeZoneSelectActivity;
import com.talromex.office.cameraMN.MNCreateFaceActivity;
import com.talromex.office.cameraMN.MNFaceManageActivity;
import com.talromex.office.cameraMN.MNCameraMoveSettingActivity;
import com.talromex.office.cameraMN.MnCameraDeviceAlterNameActivity;
import com.talromex.office.cameraMN.c_4g.BindingMNCameraAddressActivity;
import com.talromex.office.cameraMN.c_4g.CameraMN4GSettingActivity;
import com.talromex.office.cameraMN.c_4g.CameraMNWifiSettingActivity;
import com.talromex.office.cameraMN.c_4g.MNAlramRecordPlayControlActivity;
import com.talromex.office.cameraMN.c_4g.MnCloudStorageActivity;
import com.talromex.office.cameraMN.c_4g.ShopWebActivity;
import com.talromex.office.cameraMN.c_wifi.BindDevSendSoundWifiActivity;
import com.talromex.office.cameraMN.c_wifi.MNWifiCloudCameraPreActivity;
import com.talromex.office.cameraMN.c_wifi.MNWifiConfigActivity;
import com.talromex.office.cameraMN.encode.DataEncoder;
import com.talromex.office.cameraMN.c_4g.Camera4GScanADDActivity;
import com.talromex.office.cameraMN.c_4g.MN4GPlayControlActivity;
import com.talromex.office.cameraMN.player.ManNiu4GPlayControl;
import com.talromex.office.cameraMN.player.ptz.PTZControl;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.RenveRaProcessor;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ManNiu cameras: adding one, its live view, settings, recording schedule, alarms and face library. */
public class ManNiuCameraTest extends CamerasMusicTest {
    /**
     * Static and shared by every instance. JUnit builds a new instance for each test, and each
     * instance draws two numbers, so no two tests in a run get the same serial.
     */
    private static final AtomicInteger CAMERAS = new AtomicInteger();
    /** Each test's cameras are cameras of their own (the camera stand-in keeps every camera's settings). */
    private final String SERIAL = String.format("MN4GCAMERA%018d", CAMERAS.incrementAndGet());
    /**
     * The prefix is 10 characters and the number is zero-padded to 18 digits, 28 in all. Field
     * initializers run in order, so the first instance gets SERIAL ending in 1 and WIFI_SERIAL
     * ending in 2.
     */
    private final String WIFI_SERIAL = String.format("MNP1CAMERA%018d", CAMERAS.incrementAndGet());

    /** A new user adds a 4G camera by the serial its QR code carries; it shows in the room chosen. */
    private Activity add4G(StubServer server, String mobile) throws Exception {
        // The returned main screen is where every later tap in the add flow starts.
        Activity main = Session.member(server, mobile, "家");
        // The camera reports itself online before the scan. The settings test later reads "Online"
        // as this camera's status.
        cloud(server, "devices/report", "{\"sn\":\"" + SERIAL + "\",\"online\":1}");
        Camera4GScanADDActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "4G摄像头");
        // Calls the scanner's result callback directly with the serial, as a decoded QR code
        // would, so no camera preview is needed.
        scan.onScanQRCodeSuccess(SERIAL);
        // Lets the lookup that the scan started finish, so next() finds the address screen it
        // opens.
        LaunchScreen.idle();
        BindingMNCameraAddressActivity address = Screens.next(scan);
        // Fills in the room and waits until the address screen finishes, which completes the add.
        Screens.room(address, "客厅");
        return main;
    }

    /** A new user's 4G camera, added, and its settings screen opened from the grid. */
    private CameraMN4GSettingActivity settings4G(String mobile) throws Exception {
        // Uses this test's own server. Passing true makes Screens.device long-press the grid item,
        // which opens settings instead of the live view.
        return Screens.device(add4G(server, mobile), "4G摄像头", true);
    }

    /** A new user adds a Wi-Fi cloud camera: the phone's Wi-Fi goes to it by sound, and it asks to be bound. */
    private Activity addWifi(StubServer server, String mobile) throws Exception {
        Activity main = Session.member(server, mobile, "家");
        // The config screen reads the SSID from this shadowed Wi-Fi state, and the assertion below
        // checks that it carried through.
        Screens.onWifi("office");

        MNWifiCloudCameraPreActivity pre = Screens.addType(Screens.catalogue(main), "摄像头", "云摄像机");
        MNWifiConfigActivity config = Screens.tap(pre, R.id.tv_comple);
        assertEquals("office", Screens.text(config, R.id.tv_ssid));
        ((EditText) config.findViewById(R.id.et_password)).setText("wifi-pass");
        BindDevSendSoundWifiActivity sound = Screens.tap(config, R.id.tv_comple);
        // Polls until the sound screen's player last held the current user id, encoded by
        // DataEncoder.encodeManniuString.
        Screens.until(() -> DataEncoder.encodeManniuString(ServerApi.USER_ID).equals(sound.player.getLastText()));
        sound.findViewById(R.id.next_ok).performClick();
        // Acts for the camera: MNJni reports that the camera with the Wi-Fi serial asks to be
        // bound. The sound screen then starts the address screen that next() picks up.
        MNJni.requestToBind(WIFI_SERIAL, "P1VN");
        LaunchScreen.idle();
        BindingMNCameraAddressActivity address = Screens.next(sound);
        Screens.room(address, "卧室");
        return main;
    }

    @Test
    public void wifiCameraAddedBySoundWaveShowsInItsRoom() throws Exception {
        addWifi(server, "13900013010");
        // Lists every device of the current home. Both the serial and the room name must appear
        // somewhere in the response text.
        String devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString();
        assertTrue(devices, devices.contains(WIFI_SERIAL) && devices.contains("卧室"));
    }

    @Test
    public void speakerScreenLetsGoOfTheTunnelWhenClosed() throws Exception {
        // Reads the tunnel processor's private observer list by reflection. Its size must be the
        // same before and after a full create-to-destroy cycle of the speaker screen.
        List<?> listeners = ReflectionHelpers.getField(MNEtsTtunelProcessor.getInstance(), "observers");
        int before = listeners.size();
        // No camera is added first; the screen gets only the serial extra. setup() runs create,
        // start and resume, and destroy() then closes the screen.
        Robolectric.buildActivity(MNCameraVoiceSettingActivity.class, new Intent().putExtra("deviceid", SERIAL)).setup().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void liveViewLetsGoOfTheTaskStatusWhenClosed() throws Exception {
        MN4GPlayControlActivity live = Screens.device(add4G(server, "13900013041"), "4G摄像头", false);
        View control = live.findViewById(R.id.mn_play_control);
        // Calls onDestroy directly, without finish(). The play control view must then be gone from
        // the processor's observers.
        new Instrumentation().callActivityOnDestroy(live);
        assertFalse(((List<?>) ReflectionHelpers.getField(RenveRaProcessor.getInstance(), "observers")).contains(control));
    }

    @Test
    public void soundWaveScreenAsksBeforeTheBackKeyLeaves() throws Exception {
        Activity main = Session.member(server, "13900013012", "家");
        Screens.onWifi("office");
        MNWifiCloudCameraPreActivity pre = Screens.addType(Screens.catalogue(main), "摄像头", "云摄像机");
        BindDevSendSoundWifiActivity sound = Screens.tap(Screens.tap(pre, R.id.tv_comple), R.id.tv_comple);
        // A full back press, down then up. The screen must still not be finishing afterwards.
        sound.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sound.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(sound.isFinishing());
    }

    @Test
    public void fourGCameraAddedBySerialShowsInItsRoom() throws Exception {
        // 28 is the 10-character prefix plus the 18 padded digits.
        assertEquals(28, SERIAL.length());
        Activity main = add4G(server, "13900013001");
        JsonObject devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all");
        assertTrue(devices.toString(), devices.toString().contains(SERIAL));
        // Screens.find only matches views that are attached and visible, so this checks that the
        // grid actually shows the new camera.
        assertTrue(Screens.find(main.getWindow().getDecorView(), "4G摄像头") != null);
    }

    @Test
    public void scanRefusesTextThatIsNoCameraAndACameraOfAnotherUserAndTheRoomMustBeNamed() throws Exception {
        // A second cloud account logs in and binds another serial, so scanning that serial must
        // report that someone else has bound it.
        String other = cloud(server, "users/login", "{\"account\":\"neighbour\",\"password\":\"pw\"}").get("access_token").getAsString();
        cloud(server, "devices/bind", "{\"access_token\":\"" + other + "\",\"sn\":\"MN4GNEIGHBOUR000000000000009\"}");
        Activity main = Session.member(server, "13900013009", "家");
        Camera4GScanADDActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "4G摄像头");
        // Text that is no serial is refused by a toast that is read without idling first.
        scan.onScanQRCodeSuccess("hello");
        assertEquals(scan.getString(R.string.not_qr_find_deivce), Screens.toast());
        scan.onScanQRCodeSuccess("MN4GNEIGHBOUR000000000000009");
        LaunchScreen.idle();
        assertEquals(scan.getString(R.string.device_camera_by_other_peoble_binding), Screens.toast());
        scan.onScanQRCodeSuccess(SERIAL);
        LaunchScreen.idle();
        BindingMNCameraAddressActivity address = Screens.next(scan);
        // Completing with the room field left empty must be refused.
        address.findViewById(R.id.tv_comple).performClick();
        assertEquals(address.getString(R.string.install_address_unable_empty), Screens.toast());
    }

    @Test
    public void liveViewPlaysMovesTheCameraAndTakesASnapshot() throws Exception {
        Activity main = add4G(server, "13900013002");
        final MN4GPlayControlActivity live = Screens.device(main, "4G摄像头", false);
        // The play button's tag reads "play" once the stream is playing; the test waits for it
        // before sending any command.
        Screens.until(() -> "play".equals(live.findViewById(R.id.realplay_play_btn).getTag()));
        live.findViewById(R.id.iv_up).performClick();
        live.findViewById(R.id.iv_left).performClick();
        // The camera layer records each pan/tilt command per serial, in order, so the two taps
        // must arrive as up then left.
        assertEquals(Arrays.asList(PTZControl.PTZ_UP, PTZControl.PTZ_LEFT), MNJni.ptzCommands(SERIAL));
        live.findViewById(R.id.realplay_previously_btn).performClick();
        LaunchScreen.idle();
        // The top album directory. count() recurses into its subdirectories, which picks up
        // per-camera folders.
        File album = new File(ManNiu4GPlayControl.ALLCameraFileDir);
        assertTrue(album + " holds no snapshot", count(album, ".jpg") > 0);
        // The first tap starts a recording and the second stops it, which leaves exactly one .mp4.
        live.findViewById(R.id.realplay_video_btn).performClick();
        live.findViewById(R.id.realplay_video_btn).performClick();
        assertEquals(1, count(album, ".mp4"));

        live.findViewById(R.id.btn_setting).performClick();   // SD-card playback: the ruler shows the day's recording
        LaunchScreen.idle();
        // Switching to SD-card playback sets the tag to "pause" until a point on the ruler is
        // chosen.
        assertEquals("pause", live.findViewById(R.id.realplay_play_btn).getTag());
        View ruler = live.findViewById(R.id.tr_line);
        // Lays the ruler out 1000 by 100 so that the touch at x=500, y=50 falls inside it.
        ruler.layout(0, 0, 1000, 100);
        long t = SystemClock.uptimeMillis();
        // A press, a half-pixel move and a release at the ruler's middle; the tag must then go
        // back to "play".
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 50f, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500.5f, 50f, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500.5f, 50f, 0));
        Screens.until(() -> "play".equals(live.findViewById(R.id.realplay_play_btn).getTag()));
    }

    @Test
    public void liveViewRecordsAgainAfterARecordingIsStopped() throws Exception {
        final MN4GPlayControlActivity live = Screens.device(add4G(server, "13900013013"), "4G摄像头", false);
        Screens.until(() -> "play".equals(live.findViewById(R.id.realplay_play_btn).getTag()));
        // Counts only this camera's subdirectory, so media left by other tests is not counted.
        File album = new File(ManNiu4GPlayControl.ALLCameraFileDir + SERIAL);
        // Taps go start, stop, start, stop, so four taps must leave two .mp4 files. The 5 ms sleep
        // separates the taps.
        for (int i = 0; i < 4; i++) {
            live.findViewById(R.id.realplay_video_btn).performClick();
            Thread.sleep(5);
        }
        assertEquals(2, count(album, ".mp4"));
    }

    @Test
    public void settingsChangeMotionDetectionRenameAndDelete() throws Exception {
        final CameraMN4GSettingActivity settings = settings4G("13900013003");
        assertEquals("Online", Screens.text(settings, R.id.tv_status));
        final MNCameraMoveSettingActivity motion = Screens.tap(settings, R.id.rl_move_hint);
        final CompoundButton push = (CompoundButton) motion.findViewById(R.id.tb_push);
        // The switch starts checked once the camera's answer arrives. Tapping before that would
        // act on the default state.
        Screens.until(push::isChecked);
        push.performClick();
        Screens.until(() -> !push.isChecked());
        // The camera layer must then hold the motion-detection flag as "false".
        assertEquals("false", MNJni.config(SERIAL, "MotionDetect[0].Enable"));

        MnCameraDeviceAlterNameActivity rename = Screens.tap(settings, R.id.rl_name_up);
        ((EditText) rename.findViewById(R.id.et_name)).setText("门口");
        // The new name must reach the app server's device list, not only the screen.
        rename.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        assertTrue(Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString().contains("门口"));

        // Removal closes settings, drops the serial from the home's device list, and leaves the
        // cloud's bind_state at 0.
        settings.findViewById(R.id.tv_remote).performClick();
        LaunchScreen.idle();
        assertTrue(settings.isFinishing());
        assertFalse(Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString().contains(SERIAL));
        assertEquals(0, cloud(server, "devices/state", "{\"sn\":\"" + SERIAL + "\",\"access_token\":\"" + ServerApi.access_token + "\"}")
                .get("bind_state").getAsInt());
    }

    @Test
    public void settingsSetSpeakerSdCardLanguageTimeZoneAndSummerTime() throws Exception {
        final CameraMN4GSettingActivity settings = settings4G("13900013008");
        MNCameraVoiceSettingActivity speaker = Screens.tap(settings, R.id.rl_voice_setting);
        final SeekBar volume = (SeekBar) speaker.findViewById(R.id.seekBar);
        // 80 is the volume the camera first answers with. Setting 30 and turning on silent mode
        // must store "[30]" (an array form) and "true".
        Screens.until(() -> volume.getProgress() == 80);
        volume.setProgress(30);
        final CompoundButton silent = (CompoundButton) speaker.findViewById(R.id.tb_voice);
        silent.performClick();
        Screens.until(silent::isChecked);
        assertEquals("[30]", MNJni.config(SERIAL, "AudioOutputVolume"));
        assertEquals("true", MNJni.config(SERIAL, "Sound.SilentMode"));

        final MNCameraSDCarSettingActivity sd = Screens.tap(settings, R.id.ll_format);
        // Waits while the free-space text differs from the total text with 总共 swapped for 剩余.
        // After formatting the two must match. For example, a total "总共 X" must become a free
        // value of "剩余 X".
        Screens.until(() -> !Screens.text(sd, R.id.tv_unused).equals(Screens.text(sd, R.id.tv_zong).replace("总共", "剩余")));
        sd.findViewById(R.id.tv_sd_not_init).performClick();
        // Formatting asks for confirmation first, and this taps its sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        Screens.until(() -> Screens.text(sd, R.id.tv_unused).equals(Screens.text(sd, R.id.tv_zong).replace("总共", "剩余")));

        MNLanguageTimeZoneSettingActivity region = Screens.tap(settings, R.id.rl_language_setting);
        // The camera's time zone shows as GMT+08:00 before any change.
        assertEquals("GMT+08:00", Screens.text(region, R.id.tv_timezone));
        MNTimeZoneSelectActivity zones = Screens.tap(region, R.id.rl_timezone);
        // Row 14 of the zone list is stored as NTP.TimeZone "14", and row 1 of the language list
        // as "English".
        row(zones, R.id.recyclerview, 14).performClick();
        LaunchScreen.idle();
        assertEquals("14", MNJni.config(SERIAL, "NTP.TimeZone"));
        MNLanguageSelectActivity languages = Screens.tap(region, R.id.rl_language);
        row(languages, R.id.recyclerview, 1).performClick();
        LaunchScreen.idle();
        assertEquals("English", MNJni.config(SERIAL, "Language"));

        final CompoundButton summer = (CompoundButton) settings.findViewById(R.id.tb_dst);
        summer.performClick();
        Screens.until(summer::isChecked);
        // Pause, a local uncheck, then resume. The switch must come back checked, which shows the
        // screen re-reads summer time from the camera on resume.
        settings.onPause();
        summer.setChecked(false);
        settings.onResume();
        Screens.until(summer::isChecked);
    }

    @Test
    public void alarmListShowsTheCloudsAlarmsAndPlaysAClip() throws Exception {
        Activity main = add4G(server, "13900013004");
        // The type and subtype pairs place alarms in separate lists: 3/4 goes to the stranger face
        // list, 3/3 to the home face list, and the two type-8 alarms to the motion list. Hence the
        // counts 1, 1 and 2.
        alarm(3, 4, "stranger.mp4");
        alarm(3, 3, "family.mp4");
        alarm(8, 0, "motion1.mp4");
        alarm(8, 0, "motion2.mp4");
        CameraMN4GSettingActivity settings = Screens.device(main, "4G摄像头", true);
        MNCameraAlarmMegActivity alarms = Screens.tap(settings, R.id.rl_massge);
        assertEquals(1, listed(alarms, R.id.recyclerview_face));
        assertEquals(1, listed(alarms, R.id.recyclerview_home_face));
        assertEquals(2, listed(alarms, R.id.recyclerview_move));
        // Opens the first motion alarm and waits until its clip player shows the finished text.
        row(alarms, R.id.recyclerview_move, 0).performClick();
        final MNAlramRecordPlayControlActivity clip = Screens.next(alarms);
        final String finished = clip.getString(R.string.mnts_finished);
        Screens.until(() -> finished.equals(Screens.text(clip, R.id.tv_tipmsg)));
    }

    @Test
    public void recordingScheduleSwitchesTimedRecordingAndSetsItsHours() throws Exception {
        CameraMN4GSettingActivity settings = settings4G("13900013005");
        MN4GCameraRecordActivity record = Screens.tap(settings, R.id.rl_record_setting);
        final CompoundButton timed = (CompoundButton) record.findViewById(R.id.tb_common);
        // Timed recording starts on. Switching it off sets Local to "false" and rewrites slot
        // [1][0] with a leading field of 0.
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
        // Picks the weekday row by its localized text.
        Screens.pick((AdapterView<?>) timer.findViewById(R.id.gridview), timer.getString(R.string.week_day));
        timer.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        assertTrue(timer.isFinishing());
        // After saving, both section slots share the same leading field. Slot [0][0] keeps a 00:00
        // to 00:00 range and slot [1][0] holds 08:00 to 18:30.
        assertEquals("393223 08:00:00-18:30:00", MNJni.config(SERIAL, "Record[0].TimeSection[1][0]"));
        assertEquals("393223 00:00:00-00:00:00", MNJni.config(SERIAL, "Record[0].TimeSection[0][0]"));
    }

    @Test
    public void recordingScreenOpensForACameraWhoseScheduleWasReset() throws Exception {
        CameraMN4GSettingActivity settings = settings4G("13900013012");
        // Restores the camera's Record config through the message tunnel, which empties the
        // schedule before the screen opens.
        MNJni.RequestWithMsgTunnel(SERIAL, "{\"id\":1,\"method\":\"configManager.restore\",\"params\":{\"names\":[\"Record\"]}}");
        MN4GCameraRecordActivity record = Screens.tap(settings, R.id.rl_record_setting);
        final CompoundButton timed = (CompoundButton) record.findViewById(R.id.tb_common);
        Screens.until(timed::isChecked);
        LaunchScreen.idle();
        // After the screen loads with the switch checked, the schedule must still be an empty
        // array.
        assertEquals("[]", MNJni.config(SERIAL, "Record[0].TimeSection"));
    }

    @Test
    public void faceLibraryTakesPersonsUntilTheUnpaidQuotaIsUsed() throws Exception {
        Activity main = addWifi(server, "13900013011");
        CameraMNWifiSettingActivity settings = Screens.device(main, "云摄像机", true);
        MNFaceManageActivity faces = Screens.tap(settings, R.id.rl_face_manage);
        // Row -1 is the last row of the face list. Tapping it and confirming the dialog opens the
        // create-person screen.
        row(faces, R.id.recyclerview, -1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        LaunchScreen.idle();
        MNCreateFaceActivity create = Screens.next(faces);
        ((EditText) create.findViewById(R.id.et_name)).setText("张三");
        // Saving with a name but no photo must be refused.
        create.findViewById(R.id.tv_comple).performClick();
        assertEquals("人脸照片不能空", Screens.toast());
        photo(create);
        create.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        // A second dialog after saving is confirmed before the screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        LaunchScreen.idle();
        assertTrue(create.isFinishing());
        // After one person is added, the screen reports that 2 more can be added.
        assertTrue(Screens.text(faces, R.id.tv_num).contains("您可以添加 2 个"));

        String token = "\"access_token\":\"" + ServerApi.access_token + "\"";
        // Two persons are created straight through the cloud API in the first group, which uses up
        // those 2 places. Creating a further person from the app must then fail, and the group
        // must still hold 1 + 2 = 3 persons.
        String group = cloud(server, "face/group/list", "{" + token + "}").getAsJsonArray("groups").get(0).getAsJsonObject().get("group_id").getAsString();
        cloud(server, "face/person/create", "{" + token + ",\"group_id\":\"" + group + "\",\"persons\":[{\"person_name\":\"李四\"},{\"person_name\":\"王五\"}]}");
        row(faces, R.id.recyclerview, -1).performClick();
        create = Screens.next(faces);
        ((EditText) create.findViewById(R.id.et_name)).setText("赵六");
        photo(create);
        create.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        assertEquals("创建人员失败", Screens.toast());
        assertEquals(3, cloud(server, "face/person/list", "{" + token + ",\"group_id\":\"" + group + "\"}").getAsJsonArray("persons").size());
    }

    /** Picks a face photo from the gallery for the person being created, cropped as the crop screen does. */
    private static void photo(Activity create) throws Exception {
        // The last row's picture opens a source dialog, and the tv_alarm choice starts a gallery
        // pick.
        row(create, R.id.recyclerview, -1).findViewById(R.id.iv_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alarm).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        File picked = new File(create.getCacheDir(), "face.jpg");
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, (byte) 0xff, (byte) 0xd9};
        // Writes the bytes to a cache file that serves as the picked image.
        Files.write(picked.toPath(), jpeg);
        // Answers the gallery intent with the file's Uri. Idling the main looper lets the screen
        // handle it and start the crop intent.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(create).getNextStartedActivity();
        // The crop intent names its output file, and the same bytes are written there as the crop
        // result.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), jpeg);
        // The crop result carries no data, so the screen must read the output file it named.
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a row of a list (-1: the last), scrolled to and laid out as the screen shows it. */
    static View row(Activity screen, int list, int index) throws Exception {
        RecyclerView rv = (RecyclerView) screen.findViewById(list);
        // Waits until the list holds more than max(index, 0) items. Index 14 needs 15 items; index
        // -1 needs at least 1.
        Screens.until(() -> rv.getAdapter().getItemCount() > Math.max(index, 0));   // lists the device answers come later
        // A negative index counts from the end: -1 with 5 items gives position 4.
        int at = index < 0 ? rv.getAdapter().getItemCount() + index : index;
        // Measures, lays out and scrolls twice, so the layout after the scroll includes a view for
        // the target position.
        for (int pass = 0; pass < 2; pass++) {
            // 1080 wide exactly, and at most 1920 tall.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            rv.scrollToPosition(at);
        }
        // Child order is not adapter order, so each child is matched by its adapter position.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == at) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + at);
    }

    private void alarm(int type, int subType, String clip) throws Exception {
        // Seeds a cloud alarm for this test's camera with the given type, subtype and clip URL.
        cloud(server, "alarms/report", "{\"sn\":\"" + SERIAL + "\",\"alarmType\":" + type + ",\"subAlarmType\":" + subType
                + ",\"videoUrl\":\"http://127.0.0.1/clips/" + clip + "\",\"file_size\":2048}");
    }

    private static int listed(Activity screen, int list) {
        // Counts the adapter's data rather than laid-out children, so rows off screen are counted
        // too.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData().size();
    }

    /** A call to the camera cloud stand-in, as a camera (or the app's session) makes it. */
    static JsonObject cloud(StubServer server, String op, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getCloudPort() + "/api/v1/" + op).openConnection();
        // With output enabled, HttpURLConnection sends the JSON body as a POST. A non-2xx reply
        // makes getInputStream throw, which fails the test.
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // The reply must be a JSON object, or getAsJsonObject throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void faceAlarmPushSettingsReachTheCamera() throws Exception {
        CameraMN4GSettingActivity settings = settings4G("13900013007");
        MNCameraFaceMsgSettingActivity push = Screens.tap(settings, R.id.rl_face_hint);
        final CompoundButton motion = (CompoundButton) push.findViewById(R.id.tb_move_push);
        final CompoundButton stranger = (CompoundButton) push.findViewById(R.id.tb_stranger_push);
        final SeekBar level = (SeekBar) push.findViewById(R.id.seekBar);
        // Waits for the camera's answers: motion push on and sensitivity 50.
        Screens.until(motion::isChecked);
        Screens.until(() -> level.getProgress() == 50);   // the camera's last answer
        stranger.performClick();
        Screens.until(stranger::isChecked);
        // Turning on stranger push must set the camera's face-detection Enable to "true".
        assertEquals("true", MNJni.config(SERIAL, "VideoAnalyseRuleV2[0].FaceDetection[0].Enable"));
        Screens.answered();   // the screen has the device's push settings from the cloud
        // Once all requests have been answered, a tap on the home-person switch must leave it
        // unchecked.
        push.findViewById(R.id.tb_home_person).performClick();
        LaunchScreen.idle();
        assertFalse(((CompoundButton) push.findViewById(R.id.tb_home_person)).isChecked());
    }

    @Test
    public void cloudStoragePlanShowsTheUnpaidTrialAndTheShopSellsNothing() throws Exception {
        Activity main = add4G(server, "13900013006");
        MN4GPlayControlActivity live = Screens.device(main, "4G摄像头", false);
        MnCloudStorageActivity plan = Screens.tap(live, R.id.btn_clould);
        // A camera with no paid plan shows the expired-trial status text.
        assertEquals(plan.getString(R.string.mn_cloud_experience_has_expired), Screens.text(plan, R.id.tv_status));
        ShopWebActivity shop = Screens.tap(plan, R.id.tv_buy_cloud_storage);
        String page = shadowOf((WebView) shop.findViewById(R.id.camera_new_shop_web)).getLastLoadedUrl();
        // The shop loads the shop URL for item 1. Fetching that page directly must show no plan
        // for sale and nothing bought.
        assertTrue(page, page.startsWith(ConstantUrl.BASE_URL + ConstantUrl.SHOP_URL) && page.contains("item=1"));
        String shown = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(shown, shown.contains("云存储: 暂无可购买的套餐") && shown.contains("已购买: 无"));
    }

    static int count(File dir, String suffix) {
        int n = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for a missing directory, which counts as 0. Files in
        // subdirectories are counted recursively by suffix.
        for (File f : files == null ? new File[0] : files) n += f.isDirectory() ? count(f, suffix) : f.getName().endsWith(suffix) ? 1 : 0;
        return n;
    }

    @Test
    public void wifiCameraRemovalDeletesItOnce() throws Exception {
        CameraMNWifiSettingActivity settings = Screens.device(addWifi(server, "13900013020"), "云摄像机", true);
        // Toasts are counted before removal. Waiting twice for OkHttp to drain covers requests
        // started by the handling of earlier answers. Exactly one new toast, the success one, must
        // have been shown.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.tv_remote).performClick();
        Screens.until(settings::isFinishing);
        Screens.answered();
        Screens.answered();
        assertEquals(settings.getString(R.string.remote_succeed), Screens.toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}

package com.talromex.office.cameras_music;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;
import com.talromex.office.cameraMN.c_4g.BindingMNCameraAddressActivity;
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
import java.util.Arrays;

import RENVERA.MNJni;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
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

    static int count(File dir, String suffix) {
        int n = 0;
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) n += f.isDirectory() ? count(f, suffix) : f.getName().endsWith(suffix) ? 1 : 0;
        return n;
    }
}

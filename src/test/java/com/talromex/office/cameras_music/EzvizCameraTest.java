package com.talromex.office.cameras_music;

import android.app.Activity;
import android.widget.EditText;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;
import com.talromex.office.cameraEZ.CameraEUAddressActivity;
import com.talromex.office.cameraEZ.CameraEUScanActivity;
import com.talromex.office.cameraEZ.EZRealPlayActivity;
import com.talromex.office.constant.ConstantUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** EZVIZ cameras: adding one by its serial and verify code, live view, settings, messages and album. */
@RunWith(RobolectricTestRunner.class)
public class EzvizCameraTest {
    static final String SERIAL = "D12345678";
    private StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /** A new user adds an EZVIZ camera already on the network, typing its serial and verify code. */
    static Activity add(StubServer server, String mobile) throws Exception {
        Activity main = Session.member(server, mobile, "家");
        CameraEUScanActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "萤石摄像头");
        ((EditText) scan.findViewById(R.id.camera_new_serial)).setText(SERIAL);
        ((EditText) scan.findViewById(R.id.camera_new_verify_code)).setText("ABCDEF");
        scan.findViewById(R.id.camera_new_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        CameraEUAddressActivity address = Screens.next(scan);
        ((EditText) address.findViewById(R.id.et_address)).setText("客厅");
        address.findViewById(R.id.tv_comple).performClick();
        LaunchScreen.idle();
        return main;
    }

    @Test
    public void cameraAddedBySerialOpensItsLiveView() throws Exception {
        Activity main = add(server, "13900013101");
        String devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString();
        assertTrue(devices, devices.contains(SERIAL));
        final EZRealPlayActivity live = Screens.device(main, "萤石摄像头", false);
        Screens.until(() -> live.getString(R.string.camera_new_play_running).equals(Screens.text(live, R.id.camera_new_play_status)));
        live.findViewById(R.id.camera_new_play_capture).performClick();
        assertEquals(live.getString(R.string.screenshot_succeed), Screens.toast());
    }
}

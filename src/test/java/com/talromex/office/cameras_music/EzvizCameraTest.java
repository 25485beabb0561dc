/*
 * Drives the EZVIZ camera screens end to end. add makes a member, picks the camera type from the
 * catalogue, and enters the serial and verify code on the scan screen. It answers yes in the
 * dialog that follows and picks a room on the address screen. Other tests take the no branch
 * through the Wi-Fi or wired setup from a scanned code. The settings test then toggles defence,
 * renames the camera and opens the album, messages and playback. Last it deletes the camera,
 * checking both the server's device list and the EZOpenSDK's own records.
 */
package com.talromex.office.cameras_music;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.cameraEZ.AlbumCameraEUActivity;
import com.talromex.office.cameraEZ.AutoWifiConnectingActivity;
import com.talromex.office.cameraEZ.AutoWifiNetConfigActivity;
import com.talromex.office.cameraEZ.CameraEUAddressActivity;
import com.talromex.office.cameraEZ.CameraEUScanActivity;
import com.talromex.office.cameraEZ.CameraEUSettingActivity;
import com.talromex.office.cameraEZ.EZMessageActivity2;
import com.talromex.office.cameraEZ.EZRealPlayActivity;
import com.talromex.office.cameraEZ.ModifyDeviceNameActivity;
import com.talromex.office.cameraEZ.PlayBackListActivity;
import com.talromex.office.cameraEZ.ShowAlbumImgActivity;
import com.talromex.office.constant.ConstantUrl;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** EZVIZ cameras: adding one by its serial and verify code, live view, settings, messages and album. */
public class EzvizCameraTest extends CamerasMusicTest {
    /**
     * Searched for in the server's device list and passed to EZOpenSDK lookups; the scanned texts
     * below carry it on their second line.
     */
    static final String SERIAL = "D12345678";

    /** A new user adds an EZVIZ camera already on the network, typing its serial and verify code. */
    static Activity add(StubServer server, String mobile) throws Exception {
        Activity main = Session.member(server, mobile, "家");
        CameraEUScanActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "萤石摄像头");
        ((EditText) scan.findViewById(R.id.camera_new_serial)).setText(SERIAL);
        ((EditText) scan.findViewById(R.id.camera_new_verify_code)).setText("ABCDEF");
        scan.findViewById(R.id.camera_new_next).performClick();
        // Yes leads straight to the address screen here, while no, below, leads into the network
        // setup screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        CameraEUAddressActivity address = Screens.next(scan);
        Screens.room(address, "客厅");
        return main;
    }

    @Test
    public void cameraAddedBySerialOpensItsLiveView() throws Exception {
        Activity main = add(server, "13900013101");
        String devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString();
        assertTrue(devices, devices.contains(SERIAL));
        final EZRealPlayActivity live = Screens.device(main, "萤石摄像头", false);
        // Waits for the status text to read the running string before the capture is tapped.
        Screens.until(() -> live.getString(R.string.camera_new_play_running).equals(Screens.text(live, R.id.camera_new_play_status)));
        live.findViewById(R.id.camera_new_play_capture).performClick();
        // Compared with the resource string, so the check holds in whichever language the
        // resources resolve to.
        assertEquals(live.getString(R.string.screenshot_succeed), Screens.toast());
    }

    @Test
    public void cameraNotOnTheNetworkIsSentTheWifiThenAdded() throws Exception {
        Activity main = Session.member(server, "13900013103", "家");
        Screens.onWifi("office");
        CameraEUScanActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "萤石摄像头");
        ((EditText) scan.findViewById(R.id.camera_new_serial)).setText("12345");
        scan.findViewById(R.id.camera_new_next).performClick();
        // The short serial is rejected with the serial-wrong toast, and the scan screen stays up
        // for the scanned code that follows.
        assertEquals(scan.getString(R.string.camera_new_ez_serial_wrong), Screens.toast());
        // Three newline-separated lines; the device list later holds both the first line and
        // SERIAL.
        scan.onScanQRCodeSuccess("CS-C6C-3B1WFR\n" + SERIAL + "\nABCDEF");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        Activity heard = Screens.next(scan);
        AutoWifiNetConfigActivity wifi = Screens.tap(heard, R.id.btnNext);
        ((EditText) wifi.findViewById(R.id.edtPassword)).setText("wifi-pass");
        wifi.findViewById(R.id.btnNext).performClick();
        // Picks the second entry of the list dialog, the branch through the connecting screen; the
        // wired test picks the first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AutoWifiConnectingActivity connecting = Screens.next(wifi);
        // The connecting screen moves on to the address screen by itself.
        CameraEUAddressActivity address = Screens.next(connecting);
        Screens.room(address, "客厅");
        String devices = Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString();
        assertTrue(devices, devices.contains("CS-C6C-3B1WFR") && devices.contains(SERIAL));
    }

    @Test
    public void wiredConnectionRowOpensTheRoomChoice() throws Exception {
        Activity main = Session.member(server, "13900013106", "家");
        Screens.onWifi("office");
        CameraEUScanActivity scan = Screens.addType(Screens.catalogue(main), "摄像头", "萤石摄像头");
        scan.onScanQRCodeSuccess("CS-C6C-3B1WFR\n" + SERIAL + "\nABCDEF");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        AutoWifiNetConfigActivity wifi = Screens.tap(Screens.next(scan), R.id.btnNext);
        // No password is typed; the wired branch does not need one to reach the room choice.
        wifi.findViewById(R.id.btnNext).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Entry 0 skips the connecting screen and opens the room choice directly.
        assertTrue(Screens.next(wifi) instanceof CameraEUAddressActivity);
    }

    @Test
    public void settingsGuardRenameShowAlbumMessagesAndPlaybackThenDelete() throws Exception {
        Activity main = add(server, "13900013102");
        EZRealPlayActivity live = Screens.device(main, "萤石摄像头", false);
        Screens.until(() -> live.getString(R.string.camera_new_play_running).equals(Screens.text(live, R.id.camera_new_play_status)));
        // The capture puts a photo in the album that is opened further down.
        live.findViewById(R.id.camera_new_play_capture).performClick();
        // Finishes the live view before the settings screen opens from the same home screen.
        live.finish();

        // The true flag yields the settings screen here, where false yielded the live view above.
        final CameraEUSettingActivity settings = Screens.device(main, "萤石摄像头", true);
        Screens.until(() -> SERIAL.equals(Screens.text(settings, R.id.tv_name)));
        settings.findViewById(R.id.defence_toggle_button).performClick();
        // Waits until the EZOpenSDK records defence as 1 for this serial.
        Screens.until(() -> EZOpenSDK.getInstance().getDeviceInfo(SERIAL).getDefence() == 1);

        ModifyDeviceNameActivity rename = Screens.tap(settings, R.id.rl_name_up);
        ((EditText) rename.findViewById(R.id.camera_new_name_edit)).setText("门口");
        // This id is HeaderLayout's right text control, which the rename screen uses as its save
        // action.
        rename.findViewById(R.id.public_lib_header_right_text).performClick();
        Screens.until(() -> "门口".equals(EZOpenSDK.getInstance().getDeviceInfo(SERIAL).getDeviceName()));

        AlbumCameraEUActivity album = Screens.tap(settings, R.id.rl_album);
        // Row 0 of the album list holds a grid of that day's photos; its first cell is the capture
        // taken above.
        GridView day = (GridView) ManNiuCameraTest.row(album, R.id.recyclerview, 0).findViewById(R.id.gridview);
        day.getAdapter().getView(0, null, day).findViewById(R.id.iv_photo).performClick();
        LaunchScreen.idle();
        assertTrue(Screens.next(album) instanceof ShowAlbumImgActivity);

        EZMessageActivity2 messages = Screens.tap(settings, R.id.rl_massge);
        // No messages exist for the new camera, so the list adapter holds no entries.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) messages.findViewById(R.id.camera_new_list)).getAdapter()).getData().size());
        PlayBackListActivity playback = Screens.tap(settings, R.id.rl_back_play);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) playback.findViewById(R.id.camera_new_list)).getAdapter()).getData().size());

        // Deletes the camera; the idle lets the replies of the delete requests run before both
        // records are checked.
        settings.findViewById(R.id.tv_remote).performClick();
        LaunchScreen.idle();
        assertFalse(Session.post(true, ConstantUrl.GET_DEVICE_URL, "home_id", Screens.home(), "tag", "all").toString().contains(SERIAL));
        try {
            EZOpenSDK.getInstance().getDeviceInfo(SERIAL);
            fail("the EZVIZ cloud still holds the camera");
        } catch (BaseException expected) {
        }
    }
}

/*
 * Covers enrolling the user's own face from the Me page's face entry. The first test goes the full
 * way: grant the permissions, pick from the album, supply the crop, name the face and submit. It
 * then checks the toast and the record on the server, and reopens the screen to see the stored
 * state. The second test checks the order of the checks before submitting: the name is checked
 * first, then the photo.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Enrolling one's own face for the office's face door, from the Me page. */
public class FaceTest extends OfficeCase {
    /**
     * Office.me switches to the Me tab, taps the entry and starts the screen it opens.
     */
    private static Activity faces(MainActivity main) throws Exception {
        return Office.me(main, R.id.rl_face_manage);
    }

    @Test
    public void aPhotoFromTheAlbumIsCroppedAndEnrolledOnceTheCameraIsAllowed() throws Exception {
        MainActivity main = Office.main(server, "13900000501");
        Activity face = faces(main);
        assertEquals("增加人脸信息", Office.text(face, R.id.tv_update));

        Office.tap(face.findViewById(R.id.iv_face));   // the phone asks for the camera and storage; the user allows them
        // Robolectric records the permission request but never answers it. The test grants the
        // permissions in the shadow application and then delivers the result itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(face).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        face.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Office.tap(Office.popup().getContentView().findViewById(R.id.tv_album));
        Intent album = shadowOf(face).getNextStartedActivity();
        // Answers the album request with a file Uri of a generated picture.
        shadowOf(face).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Office.picture())));
        Intent crop = shadowOf(face).getNextStartedActivity();
        // The screen then starts a crop request that names its output file in EXTRA_OUTPUT.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs under the test, so the picture is copied to the output path by hand
        // before a successful crop is reported. Files.copy throws if that file already exists.
        Files.copy(Office.picture().toPath(), new File(cropped.getPath()).toPath());
        shadowOf(face).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ((EditText) face.findViewById(R.id.et_name)).setText("张工");
        Office.tap(face.findViewById(R.id.tv_update));
        // The photo upload and the enrolment request must finish before the toast is read.
        Office.settle();
        assertEquals("添加人脸成功", ShadowToast.getTextOfLatestToast());
        // Reads back the face that the server stored for this office's home id.
        JsonObject enrolled = Session.post(true, ConstantUrl.GET_USER_FACE_URL, "home_id", Office.homeId()).getAsJsonObject("data");
        assertEquals("张工", enrolled.get("name").getAsString());
        assertTrue(enrolled.get("face_img").getAsString().startsWith("uploads/"));

        // A new screen built from the server's answer, which should now prefill the name.
        Activity again = faces(main);
        assertEquals("更改人脸信息", Office.text(again, R.id.tv_update));
        assertEquals("张工", Office.text(again, R.id.et_name));
    }

    @Test
    public void aNameAndAPhotoAreNeeded() throws Exception {
        Activity face = faces(Office.main(server, "13900000502"));
        // With neither a name nor a photo, only the name's toast appears.
        Office.tap(face.findViewById(R.id.tv_update));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) face.findViewById(R.id.et_name)).setText("张工");
        Office.tap(face.findViewById(R.id.tv_update));
        // Once a name is given, the missing photo is reported next.
        assertEquals("人脸图片不能为空", ShadowToast.getTextOfLatestToast());
    }
}

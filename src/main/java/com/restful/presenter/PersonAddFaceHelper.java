/*
 * Uploads one face photo for a person in a face library. The image file is read whole,
 * Base64-encoded into the JSON body, and posted, and the raw reply goes to the view.
 */
package com.restful.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PersonAddFaceHelper {
    private final StringView mView;

    public PersonAddFaceHelper(StringView view) {
        mView = view;
    }

    /** Uploads one face photo of a person; the raw reply carries code 2000 when the face was accepted. */
    public void personAppFace(String groupId, String personId, File img) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("person_id", personId);
        try {
            // NO_WRAP keeps the Base64 text on one line, without embedded newlines, inside the
            // JSON string.
            body.put("image", Base64.encodeToString(read(img), Base64.NO_WRAP));
        } catch (IOException e) {
            // If reading the file fails, the error message goes to the view and no request is
            // sent.
            mView.onError(e.getMessage());
            return;
        }
        Cloud.raw("face/face/add", body, mView);
    }

    private static byte[] read(File file) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            // The array is sized from the file's length, and readFully fills it completely or
            // throws an EOFException when fewer bytes can be read.
            byte[] data = new byte[(int) file.length()];
            in.readFully(data);
            return data;
        } finally {
            // Closing in finally releases the stream whether the read succeeds or throws.
            in.close();
        }
    }
}

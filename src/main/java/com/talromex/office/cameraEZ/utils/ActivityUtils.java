package com.talromex.office.cameraEZ.utils;

import android.content.Context;
import android.widget.Toast;

import com.talromex.office.MainActivity;
import com.talromex.office.R;

public class ActivityUtils {

    /**
     * The EZVIZ session has ended (token expired or revoked): tells the user and asks the app server
     * for a fresh token, which MainActivity hands to the SDK.
     */
    public static void handleSessionException(Context context) {
        Toast.makeText(context, R.string.camera_new_ez_session_renew, Toast.LENGTH_SHORT).show();
        MainActivity.getYingShiAcc();
    }
}

package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;

import com.talromex.office.R;

/**
 * The Wi-Fi a ManNiu camera can join.
 */
public class MNCameraRequireDialog {

    private AlertDialog dialog;

    public AlertDialog createAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_view_wifi_require_title)
                .setMessage(R.string.app_view_wifi_require_msg)
                .setPositiveButton(R.string.app_view_know, null)
                .create();
        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }
}

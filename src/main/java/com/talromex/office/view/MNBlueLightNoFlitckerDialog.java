package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;

import com.talromex.office.R;

/**
 * Help for a ManNiu camera whose blue light does not flash.
 */
public class MNBlueLightNoFlitckerDialog {

    private AlertDialog dialog;

    public AlertDialog createAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_view_blue_light_no_flicker_title)
                .setMessage(R.string.app_view_blue_light_no_flicker_msg)
                .setPositiveButton(R.string.app_view_know, null)
                .create();
        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }
}

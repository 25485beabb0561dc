package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;

import com.talromex.office.R;

/**
 * Help for an N2 camera that gives no voice prompt.
 */
public class MNCameraN2PreDialog {

    private AlertDialog dialog;

    public AlertDialog createAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_view_n2_no_sound_title)
                .setMessage(R.string.app_view_n2_no_sound_msg)
                .setPositiveButton(R.string.app_view_know, null)
                .create();
        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }
}

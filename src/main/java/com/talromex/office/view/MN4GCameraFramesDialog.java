package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;

import com.talromex.office.R;

/**
 * Picks how the 4G camera is mounted: upright ("zheng") or upside down ("dao"). The current
 * choice is checked; tapping a choice closes the dialog and calls the matching callback.
 * setDialogInterface must be called before a choice is tapped.
 */
public class MN4GCameraFramesDialog {

    private AlertDialog dialog;
    private DialogInterface mDialogInterface;

    public AlertDialog createAlertDialog(Context context, String deviceId, boolean isZheng) {
        String[] items = {context.getString(R.string.camera_zheng_put), context.getString(R.string.camera_dao_put)};
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_view_camera_frames_title)
                .setSingleChoiceItems(items, isZheng ? 0 : 1, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface d, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            mDialogInterface.setOnzheng();
                        } else {
                            mDialogInterface.setOndao();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.mDialogInterface = dialogInterface;
    }

    public interface DialogInterface {
        /**
         * 正装
         */
        void setOnzheng();

        /**
         * 倒装
         */
        void setOndao();
    }
}

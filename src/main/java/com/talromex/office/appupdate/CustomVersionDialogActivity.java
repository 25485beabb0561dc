package com.talromex.office.appupdate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.talromex.office.R;

/**
 * The app's update dialog. DemoService marks a forced update with "isForceUpdate" in the bundle:
 * then the dialog offers no "later" and cannot be closed; it stays until the user upgrades.
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {
    /**
     * Which of the custom dialogs UpdateUtils asked for; this class has the one dialog.
     */
    public static int customVersionDialogIndex;
    /**
     * Set once the user has started the download of this update.
     */
    public static boolean isCustomDownloading;
    public static boolean isForceUpdate;

    @Override
    protected void showVersionDialog() {
        Bundle bundle = getVersionParamBundle();
        isForceUpdate = bundle != null && bundle.getBoolean("isForceUpdate");
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getVersionTitle())
                .setMessage(getVersionUpdateMsg())
                .setCancelable(!isForceUpdate)
                .setPositiveButton(R.string.app_new_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCustomDownloading = true;
                        startDownload();
                        if (isForceUpdate) {
                            showVersionDialog();
                        }
                    }
                });
        if (!isForceUpdate) {
            builder.setNegativeButton(R.string.app_new_update_later, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
        }
        builder.show();
    }

    @Override
    public void onBackPressed() {
        if (!isForceUpdate) {
            super.onBackPressed();
        }
    }
}

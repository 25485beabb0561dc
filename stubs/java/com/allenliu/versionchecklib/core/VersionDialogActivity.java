/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): the activity that offers the update. It shows the title and message in a dialog;
 * "立即升级" hands the download url to the system (ACTION_VIEW), "以后再说" closes. Subclasses may
 * override showVersionDialog and read the extras through the getters.
 */
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class VersionDialogActivity extends Activity {

    public static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_UPDATE_MSG = "text";
    public static final String EXTRA_PARAM_BUNDLE = "paramBundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showVersionDialog();
    }

    public String getDownloadUrl() {
        return getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
    }

    public String getVersionTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    public String getVersionUpdateMsg() {
        return getIntent().getStringExtra(EXTRA_UPDATE_MSG);
    }

    /** The Bundle the service passed to showVersionDialog; may be null. */
    public Bundle getVersionParamBundle() {
        return getIntent().getBundleExtra(EXTRA_PARAM_BUNDLE);
    }

    protected void showVersionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getVersionTitle())
                .setMessage(getVersionUpdateMsg())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                })
                .setNegativeButton("以后再说", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    /** Hands the download url to whatever on the device opens it. */
    protected void startDownload() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(getDownloadUrl()));
        if (view.resolveActivity(getPackageManager()) != null) {
            startActivity(view);
        }
    }
}

package com.talromex.office.cameraMN.view;

import android.content.Context;

/**
 * Progress of an alarm clip download.
 */
public class DownloadVideoProgressDialog extends MnfirmwareProgressDialog {

    public DownloadVideoProgressDialog(Context context, String title) {
        super(context, title);
    }
}

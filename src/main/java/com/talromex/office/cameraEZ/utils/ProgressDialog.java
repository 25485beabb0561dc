package com.talromex.office.cameraEZ.utils;

import android.content.Context;

import com.talromex.office.cameraMN.view.MnfirmwareProgressDialog;

/**
 * Progress of an EZVIZ device job (storage formatting, firmware update).
 */
public class ProgressDialog extends MnfirmwareProgressDialog {

    public ProgressDialog(Context context, String title) {
        super(context, title);
    }
}

package com.talromex.office.cameraMN;

import android.app.Dialog;
import android.content.Context;

import com.talromex.office.R;

/**
 * Plain dialog in the app's dialog style.
 */
public class IsOkDialog extends Dialog {

    public IsOkDialog(Context context) {
        super(context, R.style.DefaultDialog);
    }
}

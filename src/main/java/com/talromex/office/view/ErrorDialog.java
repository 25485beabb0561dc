package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Error notice: a title, a message and one button that closes it.
 */
public class ErrorDialog extends AlertDialog {

    public ErrorDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}

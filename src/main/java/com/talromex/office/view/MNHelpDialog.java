/*
 * Holds a title and message string resource pair and turns it into an AlertDialog with a single
 * button that closes it; subclasses fix the pair. createAlertDialog must run before show, which
 * does nothing until a dialog exists.
 */
package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;

import com.talromex.office.R;

/**
 * A ManNiu camera help text: a title and a message, closed by "know".
 */
public class MNHelpDialog {
    private final int titleId;
    private final int messageId;
    private AlertDialog dialog;

    protected MNHelpDialog(int titleId, int messageId) {
        this.titleId = titleId;
        this.messageId = messageId;
    }

    /**
     * Each call builds a new dialog and replaces the one show() uses; a null button listener still
     * closes the dialog when tapped.
     */
    public AlertDialog createAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.app_view_know, null)
                .create();
        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }
}

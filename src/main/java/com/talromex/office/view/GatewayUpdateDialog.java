/*
 * Wraps an AlertDialog built from a layout with a status line, a progress bar and a percentage
 * text. createAlertDialog inflates the layout and keeps the three views, which the setters then
 * update. show and hind do nothing before it has run, but the setters rely on its views.
 */
package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talromex.office.R;

/**
 * Gateway firmware upgrade progress. It cannot be cancelled; the caller closes it with hind().
 * createAlertDialog must run before any other call.
 */
public class GatewayUpdateDialog {

    private AlertDialog dialog;
    private TextView tv_update;
    private ProgressBar progressBar;
    private TextView tv_progress;

    public AlertDialog createAlertDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_view_gateway_update_dialog, null);
        tv_update = (TextView) view.findViewById(R.id.app_view_update_text);
        progressBar = (ProgressBar) view.findViewById(R.id.app_view_update_bar);
        tv_progress = (TextView) view.findViewById(R.id.app_view_update_progress);
        dialog = new AlertDialog.Builder(context).create();
        // Zero spacing lets the layout fill the dialog without the default inset around a custom
        // view.
        dialog.setView(view, 0, 0, 0, 0);
        // Neither the back key nor a touch outside closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void hind() {
        // Does nothing when the dialog is not showing, so it can be called more than once.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void setUpdateText(String text) {
        tv_update.setText(text);
    }

    /**
     * The bar and the text are set separately, so callers update both: setProgressBar(42) moves
     * the bar and setProgress(42) shows "42%".
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgress(int progress) {
        tv_progress.setText(progress + "%");
    }
}

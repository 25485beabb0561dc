/*
 * Builds its layout once in the constructor, keeps the three views in fields and routes setTitle
 * and setProgress to them. The title therefore shows in the layout's own text view, not in the
 * window title.
 */
package com.talromex.office.cameraMN.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talromex.office.R;

/**
 * Progress of a long device job (firmware update, download, formatting): a title, a bar and the
 * percentage.
 */
public class MnfirmwareProgressDialog extends Dialog {
    private final TextView tvTitle;
    private final ProgressBar progressBar;
    private final TextView tvPercent;

    public MnfirmwareProgressDialog(Context context, String title) {
        super(context, R.style.loadingDialogStyle);
        setContentView(R.layout.camera_new_progress_dialog);
        tvTitle = (TextView) findViewById(R.id.camera_new_progress_title);
        progressBar = (ProgressBar) findViewById(R.id.camera_new_progress_bar);
        tvPercent = (TextView) findViewById(R.id.camera_new_progress_percent);
        setTitle(title);
        setProgress(0);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /** progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The number is printed as given: 150 shows 150%, while the bar itself stops at its
        // maximum.
        tvPercent.setText(progress + "%");
    }
}

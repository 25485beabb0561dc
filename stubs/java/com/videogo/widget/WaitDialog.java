// Stand-in for the EZVIZ SDK's com.videogo.widget.WaitDialog: a dialog with a spinning progress
// indicator, shown while an SDK call runs.
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

public class WaitDialog extends Dialog {
    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}

package com.talromex.office.cameraMN.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talromex.office.R;

/**
 * Asks whether to give up adding a device: "continue" closes the dialog, "quit" goes to the listener.
 */
public class CustomDialog extends Dialog {

    public interface onBtnCancelListener {
        void onCancel();
    }

    /** type is the step of the adding the user would leave; every step asks the same. */
    public CustomDialog(Context context, int type, final onBtnCancelListener listener) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.camera_new_custom_dialog);
        findViewById(R.id.camera_new_dialog_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.camera_new_dialog_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }
}

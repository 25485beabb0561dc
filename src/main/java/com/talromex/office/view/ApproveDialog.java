/*
 * Wraps an AlertDialog built from the approve layout, with a title, a message and two buttons
 * whose clicks are reported through DialogInterface. createAlertDialog must run first, because
 * show and the button setters use the dialog and views it stores. Each button dismisses the dialog
 * before it calls the listener.
 */
package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.office.R;

public class ApproveDialog {

    private AlertDialog dialog;
    private Button mSure;
    private Button mCancel;
    private DialogInterface mDialogInterface;

    /**
     * Returns the dialog it creates and also keeps it, so callers may show it directly or through
     * show().
     */
    public AlertDialog createAlertDialog(Context context, String strTitle, String strContent) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_approve_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        mSure = (Button) view.findViewById(R.id.bt_sure);
        mCancel = (Button) view.findViewById(R.id.bt_cancle);

        if (strTitle != null)
            title.setText(strTitle);
        else {
            // With a null title, the title view is removed and the message's top margin is set to
            // 48 pixels, the unit of LayoutParams margins. The cast requires the message view's
            // parent to be a LinearLayout.
            title.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            layoutParams.topMargin = 48;
            content.setLayoutParams(layoutParams);
        }

        // A null message keeps whatever text the layout defines.
        if (strContent != null)
            content.setText(strContent);

        dialog = new AlertDialog.Builder(context).create();

        // Zero spacing on every side lets the inflated layout fill the dialog frame.
        dialog.setView(view, 0, 0, 0, 0);


        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is read at click time. setDialogInterface may be called after
                // createAlertDialog, but it must be called before any click.
                mDialogInterface.setOnPositiveButtonListener();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mDialogInterface.setOnNegativeButtonListener();
            }
        });

        return dialog;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * Hiding uses GONE, so the button takes no space and msg is ignored. Showing sets both the
     * visibility and the label.
     */
    public void setPositiveButton(boolean isVisible, String msg) {
        if (isVisible) {
            mSure.setVisibility(View.VISIBLE);
            mSure.setText(msg);

        } else {
            mSure.setVisibility(View.GONE);
        }
    }

    public void setNegativeButton(boolean isVisible, String msg) {
        if (isVisible) {
            mCancel.setVisibility(View.VISIBLE);
            mCancel.setText(msg);

        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.mDialogInterface = dialogInterface;
    }

    /**
     * 跟点击相关的操作
     */
    public interface DialogInterface {
        /**
         * 确定
         */
        void setOnPositiveButtonListener();

        /**
         * 取消
         */
        void setOnNegativeButtonListener();
    }
}

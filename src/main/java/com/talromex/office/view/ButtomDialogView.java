/*
 * Dialog in the bottom-dialog style that hosts a view the caller builds. The two flags from the
 * constructor are applied in onCreate, together with the window placement.
 */
package com.talromex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talromex.office.R;

/**
 * Dialog that shows the caller's view across the bottom of the screen.
 */
public class ButtomDialogView extends Dialog {

    private View view;
    private boolean iscancelable;//touching outside closes it
    private boolean isBackCancelable;//the back key closes it

    public ButtomDialogView(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.app_view_bottom_dialog);
        this.view = view;
        this.iscancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's view becomes the content only when the dialog is first created, which
        // happens on the first show.
        setContentView(view);
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(iscancelable);
        // The window is changed after setContentView. Bottom gravity, full width and wrapped
        // height together pin the content along the bottom edge, spanning the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}

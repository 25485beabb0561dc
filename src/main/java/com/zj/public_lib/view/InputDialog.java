/*
 * Builds an AlertDialog around an inflated layout with a title, one text field and two buttons,
 * and forwards button clicks to a caller-supplied callback. Each create method inflates a fresh
 * view and overwrites the shared fields mInput, mSure and mCancel, so the setters act on the
 * widgets of the most recently created dialog. A create method must run before any setter, because
 * these fields stay null until then. setDialogInterface must be called before a button is clicked,
 * since the click handlers call mDialogInterface directly.
 */
package com.zj.public_lib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.public_lib.R;

/**
 * 输入框 AlertDialog
 */
public class InputDialog {
    private EditText mInput;  //输入框
    private Button mSure;  //确定Button
    private Button mCancel;  //取消Button
    /**
     * Callback for both buttons, assigned through setDialogInterface.
     */
    private DialogInterface mDialogInterface;  //回调接口

    //Dialog接口
    public interface DialogInterface {
        /**
         * Receives the field text trimmed of surrounding whitespace, so "  42 " arrives as "42".
         */
        void setOnPositiveButtonListener(String des);
        void setOnNegativeButtonListener();
    }

    public AlertDialog createAlertDialog(Context context, String strTitle) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        TextView title = (TextView) v.findViewById(R.id.dialog_title);
        mInput = (EditText) v.findViewById(R.id.dialog_input);
        mSure = (Button) v.findViewById(R.id.bt_sure);
        mCancel = (Button) v.findViewById(R.id.bt_cancle);

        // Only null is skipped here, so an empty string still replaces the layout's title text.
        if (strTitle != null) {
            title.setText(strTitle);
        }

        // The builder gets no title or buttons, so all visible content comes from the inflated
        // view.
        AlertDialog mAlertDialog = new AlertDialog.Builder(context)
                .create();

        // Zero spacing on every side lets the custom view fill the dialog without default padding.
        mAlertDialog.setView(v, 0, 0, 0, 0);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, not at creation. The handler does not dismiss
                // the dialog, so closing it is left to the callback or the caller.
                mDialogInterface.setOnPositiveButtonListener(mInput.getText().toString().trim());
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogInterface.setOnNegativeButtonListener();
            }
        });
        return mAlertDialog;
    }

    public AlertDialog createAlertDialog(Context context, String strTitle,String input) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        TextView title = (TextView) v.findViewById(R.id.dialog_title);
        mInput = (EditText) v.findViewById(R.id.dialog_input);
        mSure = (Button) v.findViewById(R.id.bt_sure);
        mCancel = (Button) v.findViewById(R.id.bt_cancle);

        // TextUtils.isEmpty skips both null and "", so here an empty title keeps the layout's own
        // text.
        if (!TextUtils.isEmpty(strTitle)) {
            title.setText(strTitle);
        }
        if (!TextUtils.isEmpty(input)) {
            mInput.setText(input);
            // Places the cursor after the prefilled text, so "abc" puts it at position 3.
            mInput.setSelection(mInput.getText().length());
        }

        AlertDialog mAlertDialog = new AlertDialog.Builder(context)
                .create();

        mAlertDialog.setView(v, 0, 0, 0, 0);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogInterface.setOnPositiveButtonListener(mInput.getText().toString().trim());
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogInterface.setOnNegativeButtonListener();
            }
        });
        return mAlertDialog;
    }

    public AlertDialog createAlertDialognum(Context context, String strTitle, String input) {
        // Uses a different layout, which must contain the same view ids for the lookups below.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_input_2, null);
        TextView title = (TextView) v.findViewById(R.id.dialog_title);
        mInput = (EditText) v.findViewById(R.id.dialog_input);
        // Asks for a numeric keyboard that allows a decimal point, but the callback still receives
        // a String.
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mSure = (Button) v.findViewById(R.id.bt_sure);
        mCancel = (Button) v.findViewById(R.id.bt_cancle);

        if (!TextUtils.isEmpty(strTitle)) {
            title.setText(strTitle);
        }
        if (!TextUtils.isEmpty(input)) {
            mInput.setText(input);
            mInput.setSelection(mInput.getText().length());
        }

        AlertDialog mAlertDialog = new AlertDialog.Builder(context)
                .create();

        mAlertDialog.setView(v, 0, 0, 0, 0);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogInterface.setOnPositiveButtonListener(mInput.getText().toString().trim());
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogInterface.setOnNegativeButtonListener();
            }
        });
        return mAlertDialog;
    }

    /**
     * 设置EditText显示文字
     *
     * @param text
     */
    public void setInputText(String text) {
        // A null text leaves the field unchanged, while "" clears it.
        if (text != null) {
            mInput.setText(text);
            mInput.setSelection(text.length());
        }
    }

    /**
     * 设置PositiveButton
     *
     * @param isVisible
     * @param msg
     */
    public void setPositiveButton(boolean isVisible, String msg) {
        // When the button is hidden, msg is ignored, and GONE also removes the button's space from
        // the layout.
        if (isVisible) {
            mSure.setVisibility(View.VISIBLE);
            mSure.setText(msg);
        } else
            mSure.setVisibility(View.GONE);
    }

    /**
     * 设置NegativeButton
     *
     * @param isVisible
     * @param msg
     */
    public void setNegativeButton(boolean isVisible, String msg) {
        if (isVisible) {
            mCancel.setVisibility(View.VISIBLE);
            mCancel.setText(msg);
        } else
            mCancel.setVisibility(View.GONE);
    }

    /**
     * 设置Dialog回调接口
     *
     * @param dialogInterface
     */
    public void setDialogInterface(DialogInterface dialogInterface) {
        // The click handlers read this field on each click, so the latest callback set is the one
        // invoked.
        mDialogInterface = dialogInterface;
    }
}

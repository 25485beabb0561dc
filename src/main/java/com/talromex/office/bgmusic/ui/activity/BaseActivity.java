/*
 * Base Activity that turns device-update events into dialogs and toasts, and offers helpers for a
 * wait dialog, an alert dialog and a toast. onCreate builds one update callback and registers it
 * with the DeviceUpdateManager singleton, and onResume registers it again. A static field records
 * which instance registered last, and onDestroy clears the manager's callback only if this
 * instance is still that owner. Every show and hide helper posts its work through runOnUiThread,
 * so any thread may call it. Each instance has at most one wait dialog and one alert at a time,
 * and a show call made while one exists is dropped.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.judian.support.jdplay.sdk.manager.DeviceUpdateManager;

/**
 * Activity基类，提供通用功能
 */
public class BaseActivity extends Activity{
    /**
     * Non-null while an alert exists; new alerts are refused until it is dismissed through
     * hideAlertDialog or cancelled.
     */
    private AlertDialog mAlertDialog;
    private ProgressDialog waitDialog;
    /**
     * Built once in onCreate and handed to the manager again on each resume, so the screen in
     * front receives the update events.
     */
    private DeviceUpdateManager.UpdateCallBack mUpdateCallBack;
    /**
     * Static, so it is shared by every subclass instance; it names the last activity that
     * registered and holds it until that activity is destroyed.
     */
    private static BaseActivity sUpdateCallBackOwner;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground takes the callback slot back from any screen that
        // registered over this one while it was hidden.
        DeviceUpdateManager.getInstance().setUpdateCallBack(mUpdateCallBack);
        sUpdateCallBackOwner = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUpdateCallBack = new DeviceUpdateManager.UpdateCallBack() {
            @Override
            public void onHasUpdate(String info) {
                //有新版本
                showAlertDialog("更新通知", info, "去升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the update; the wrapper in showAlertDialog then calls
                        // hideAlertDialog after this listener returns.
                        DeviceUpdateManager.getInstance().startUpdate();
                    }
                });
            }

            @Override
            public void onNoUpdate() {

            }

            @Override
            public void onNoDevice() {
                //没有设备
            }

            @Override
            public void onUpdateMsg(String msg) {
                // Update messages may arrive off the UI thread, and showToast posts to it.
                showToast(msg);
            }
        };
        DeviceUpdateManager.getInstance().setUpdateCallBack(mUpdateCallBack);
        sUpdateCallBackOwner = this;

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy runs on the UI thread, so runOnUiThread executes these dismissals at once
        // rather than later.
        hideWaitDialog();
        hideAlertDialog();
        // If another screen registered after this one, its callback is left in place and only the
        // owner clears the shared slot.
        if (sUpdateCallBackOwner == this) {
            DeviceUpdateManager.getInstance().setUpdateCallBack(null);
            sUpdateCallBackOwner = null;
        }
    }

    public void showWaitDialog(String title,String msg){
        // Defaults to a wait dialog the user can't cancel with the back key.
        showWaitDialog(title,msg,false);
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog(final String title,final String msg,final boolean canCancel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when a dialog already exists or the activity is finishing; a second call
                // with a new message does not change the text shown.
                if (waitDialog == null && !BaseActivity.this.isFinishing()) {
                    waitDialog = ProgressDialog.show(BaseActivity.this, title, msg,
                            false, canCancel, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // A back-key cancel forgets the dialog, so the next show call
                                    // can create a new one.
                                    waitDialog = null;
                                }
                            });
                }
            }
        });
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a dialog that is currently showing is dismissed and forgotten; the field is
                // otherwise left as it is.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            }
        });
    }

    /**
     * Toast显示
     *
     * @param errMsg 信息
     */
    public void showToast(final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void showAlertDialog(final String title, final String msg, final String btText, final DialogInterface.OnClickListener clickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One alert at a time: a call while one is up is dropped, not queued, and its
                // title and message are lost.
                if (mAlertDialog == null && !BaseActivity.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                    builder.setTitle(title)
                            .setMessage(msg)
                            .setPositiveButton(btText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A null listener means the button only closes the dialog.
                                    if (clickListener != null) {
                                        clickListener.onClick(dialog, which);
                                    }
                                    // Clearing mAlertDialog here lets the next showAlertDialog
                                    // call build a new alert.
                                    hideAlertDialog();
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // A back-key cancel also frees the slot for the next alert.
                            mAlertDialog = null;
                        }
                    });
                    mAlertDialog = builder.create();
                    mAlertDialog.show();
                }
            }
        });
    }

    public void hideAlertDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
            }
        });
    }




    /**
     * Public with a single View parameter, the shape a layout click handler needs; it finishes the
     * activity.
     */
    public void onCloseClick(View view) {
        finish();
    }

}

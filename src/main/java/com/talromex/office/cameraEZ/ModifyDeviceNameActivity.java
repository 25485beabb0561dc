/*
 * Renames an EZVIZ device. initData fills the edit field with the current name from the intent.
 * The title bar's save action trims the input, rejects an empty result, and calls the SDK on a
 * worker thread. Back on the UI thread, success returns the new name to the caller and closes the
 * screen. Either session error code hands off to ActivityUtils for renewal, and any other failure
 * shows a toast and leaves the screen open.
 */
package com.talromex.office.cameraEZ;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.talromex.office.R;
import com.talromex.office.cameraEZ.utils.ActivityUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;

/**
 * Renames an EZVIZ device in its cloud; the new name goes back to the caller as EXTRA_NAME.
 */
public class ModifyDeviceNameActivity extends BaseSwipeActivity {
    public static final String EXTRA_NAME = "com.videogo.EXTRA_NAME";
    public static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    /**
     * These two SDK error codes mean the session has ended; either one leads to session renewal
     * instead of the generic failure toast.
     */
    private static final int ERROR_SESSION_EXPIRED = 110002;
    private static final int ERROR_SESSION_INVALID = 120004;

    private EditText etName;
    private String serial;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_modify_name;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getString(R.string.camera_new_ez_modify_name), getString(R.string.camera_new_save),
                new HeaderLayout.onRightImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        save();
                    }
                });
        etName = (EditText) findViewById(R.id.camera_new_name_edit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        serial = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        etName.setText(name);
        if (name != null) {
            // Puts the cursor after the last character; this is skipped when no name was passed.
            etName.setSelection(name.length());
        }
    }

    private void save() {
        // Trimmed, so a name of only spaces counts as empty and "  Hall " is saved as "Hall".
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.camera_new_name_empty));
            return;
        }
        showProgressBar(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done;
                // Stays 0 when setDeviceName returns false without throwing, which falls through
                // to the generic toast.
                int error = 0;
                try {
                    done = EZOpenSDK.getInstance().setDeviceName(serial, name);
                } catch (BaseException e) {
                    done = false;
                    error = e.getErrorCode();
                }
                // Copied into finals so the UI-thread runnable can read them.
                final boolean ok = done;
                final int errorCode = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressBar(false);
                        if (ok) {
                            // The caller gets the trimmed name that was sent to the cloud.
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, name));
                            finish();
                        } else if (errorCode == ERROR_SESSION_EXPIRED || errorCode == ERROR_SESSION_INVALID) {
                            ActivityUtils.handleSessionException(ModifyDeviceNameActivity.this);
                        } else {
                            showToast(getString(R.string.camera_new_ez_failed));
                        }
                    }
                });
            }
        }).start();
    }
}

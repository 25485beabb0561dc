package com.talromex.office.cameraEZ;

import android.os.Bundle;
import android.view.View;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * Tells how to reset a camera that gave no voice prompt; back on the previous screen the setup can
 * start again.
 */
public class AutoWifiResetActivity extends BaseSwipeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_wifi_reset;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.camera_new_ez_reset_title));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.camera_new_reset_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

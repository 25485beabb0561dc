package com.talromex.office.bgmusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.office.R;

/**
 * Settings of the selected player: its LED light and the QQ accounts bound to it.
 */
public class JdPlaySetDevicesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgmusic_set_devices);
    }

    public void onLedClick(View view) {
        startActivity(new Intent(this, JdLedSetActivity.class));
    }

    public void onQQBindersClick(View view) {
        startActivity(new Intent(this, JdGetQQBindersActivity.class));
    }
}

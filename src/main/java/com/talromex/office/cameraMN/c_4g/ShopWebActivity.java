package com.talromex.office.cameraMN.c_4g;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * The camera shop: cloud storage (source 1), 4G data (2) and face quantity (3) for one device. No
 * purchase can be made in this build, so it tells the user the device keeps no paid plan.
 */
public class ShopWebActivity extends BaseSwipeActivity {
    public static final int SOURCE_CLOUD_STORAGE = 1;
    public static final int SOURCE_4G = 2;
    public static final int SOURCE_FACE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_shop_web;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.camera_new_shop_title));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int source = getIntent().getIntExtra("source", SOURCE_CLOUD_STORAGE);
        int item = source == SOURCE_FACE ? R.string.camera_new_shop_face
                : source == SOURCE_4G ? R.string.camera_new_shop_4g : R.string.camera_new_shop_cloud;
        ((TextView) findViewById(R.id.camera_new_shop_device)).setText(getIntent().getStringExtra("deviceName"));
        ((TextView) findViewById(R.id.camera_new_shop_message)).setText(getString(R.string.camera_new_shop_unpaid, getString(item)));
    }

    /** is4G tells a 4G camera; the shop offers nothing for either kind. */
    public static void startActivity(Context context, String deviceId, String deviceName, boolean is4G, int source) {
        context.startActivity(new Intent(context, ShopWebActivity.class)
                .putExtra("deviceId", deviceId)
                .putExtra("deviceName", deviceName)
                .putExtra("source", source));
    }
}

package com.talromex.office.cameraMN.c_4g;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * The camera shop: the web page at ConstantUrl.SHOP_URL for one device and item, cloud storage
 * (source 1), 4G data (2) or face quantity (3).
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
        WebView web = (WebView) findViewById(R.id.camera_new_shop_web);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ConstantUrl.BASE_URL + ConstantUrl.SHOP_URL + "?device_id=" + Uri.encode(getIntent().getStringExtra("deviceId"))
                + "&device_name=" + Uri.encode(getIntent().getStringExtra("deviceName"))
                + "&item=" + getIntent().getIntExtra("source", SOURCE_CLOUD_STORAGE));
    }

    /** is4G tells a 4G camera; the shop page is the same for either kind. */
    public static void startActivity(Context context, String deviceId, String deviceName, boolean is4G, int source) {
        context.startActivity(new Intent(context, ShopWebActivity.class)
                .putExtra("deviceId", deviceId)
                .putExtra("deviceName", deviceName)
                .putExtra("source", source));
    }
}

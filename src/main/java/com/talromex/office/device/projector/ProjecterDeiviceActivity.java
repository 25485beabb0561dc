/*
 * Projector control screen whose layout has a back row, a settings row and image views named
 * right, left, top and bottom. Only back does anything, closing the screen. Clicks reach these
 * methods through the injector, which binds each one by its view id.
 */
package com.talromex.office.device.projector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

public class ProjecterDeiviceActivity extends BaseSwipeActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_projecter_device;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_setting)
    public void setting() {

    }

    @OnClick(R.id.iv_right)
    public void iv_right() {

    }

    @OnClick(R.id.iv_left)
    public void iv_left() {
    }

    @OnClick(R.id.iv_top)
    public void iv_top() {

    }

    @OnClick(R.id.iv_buttom)
    public void iv_buttom() {

    }

    /**
     * Opens this screen from any context with an explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProjecterDeiviceActivity.class));
    }
}

package com.talromex.office.device.fb_sense_switch_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * Course page of the scene switch: how to bind its keys to devices or to a scene.
 */
public class BindingSDCourseActivity extends BaseSwipeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.app_view_activity_binding_sd_course;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.binding_course));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BindingSDCourseActivity.class));
    }
}

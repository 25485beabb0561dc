package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.utils.UserInfoUtils;
import com.zj.public_lib.base.BaseActivity;

/**
 * Where the guide leaves off: like the launch screen, it sends a signed-in user to the main screen
 * (refreshing the user info) and everyone else to login.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isLogin()) {
            UserInfoUtils.getUserInfo();
            MainActivity.startActivity(this);
        } else {
            LoginActivity.startActivity(this);
        }
        finish();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }
}

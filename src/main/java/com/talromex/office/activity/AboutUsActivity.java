/*
 * Shows an about screen whose phone line is filled in asynchronously from the company system
 * config, and where tapping that line opens a call dialog for the number. initData starts the
 * lookup. Its callback is the only writer of companyMobile, which contactClick then reads.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.SystemConfigUtil;
import com.zj.public_lib.base.BaseSwipeActivity;

public class AboutUsActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_mobile)
    TextView tv_mobile;
    @InjectView(R.id.tv_version)
    TextView tv_version;
    /**
     * Null until the getSystemCampany callback runs, so a tap before then passes null to the call
     * dialog.
     */
    private String companyMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_au_about));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemConfigUtil.getSystemCampany(new SystemConfigUtil.OnListener() {
            @Override
            public void getMobile(String mobile) {
                companyMobile = mobile;
                tv_mobile.setText(getResources().getString(R.string.connect_phone)+mobile);
            }
        });

        tv_version.setText(getResources().getString(R.string.app_name));
    }


    @OnClick(R.id.tv_mobile)
    public void contactClick() {
        DialogUtil.showCallDialog(this,"Tel: "+companyMobile,companyMobile);
    }


    /**
     * Launches with no extras, since the screen reads none.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
}

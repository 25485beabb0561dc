/*
 * Shows one device passed in through its launching intent: initView reads the parcelable
 * DevicesBean and writes its type name into the name field. initData does no work.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;

public class MyDeviceActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_status)
    TextView tv_device_status;
    @InjectView(R.id.tb_run)
    SwitchButton tb_run;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_lable_name)
    TextView tv_lable_name;
    @InjectView(R.id.iv_device_icon)
    ImageView iv_device_icon;
    @InjectView(R.id.tb_info_setting)
    SwitchButton tb_info_setting;
    @InjectView(R.id.ll_add)
    LinearLayout ll_add;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_details)
    TextView tv_details;

    /**
     * Stays null when the activity was started without the "deviceBean" extra.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.my_device));
        Intent intent = getIntent();
        // The null check on the intent means a missing intent leaves deviceBean null and the name
        // unset.
        if (intent != null)
            deviceBean = intent.getParcelableExtra("deviceBean");
        // Only the type name is shown, and the other injected views keep their layout defaults.
        if (deviceBean != null)
            tv_device_name.setText(deviceBean.getType_name());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    /**
     * The extra key must match the one initView reads back.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean) {
        context.startActivity(new Intent(context, MyDeviceActivity.class)
                .putExtra("deviceBean", deviceBean));
    }

}

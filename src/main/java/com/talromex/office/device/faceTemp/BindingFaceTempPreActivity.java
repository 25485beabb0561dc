/*
 * Collects the account, password and serial number of a face-recognition thermometer and hands
 * them to BindingFaceTempAddressActivity, together with the home, device type, name and image
 * received as extras. The serial can also be filled from another activity's result, and an
 * AddDeviceEevent closes this screen once binding succeeds.
 */
package com.talromex.office.device.faceTemp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人脸识别测温器绑定
 *
 */
public class BindingFaceTempPreActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_account)
    EditText et_account;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_sn)
    EditText et_sn;
    private String home_id, deviceType, type_name, img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_face_temp_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("人脸识别测温器绑定");

        // These extras are only forwarded and none is checked here; an empty home_id makes the
        // next screen close itself.
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        deviceType = getIntent().getStringExtra("deviceType");
        img = getIntent().getStringExtra("img");


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 24 with RESULT_OK is accepted. Its "result" extra replaces the serial
        // field, and the cursor moves to the end of the new text.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            String sn = data.getStringExtra("result");
            et_sn.setText(sn);
            et_sn.setSelection(et_sn.getText().toString().length());

        }
    }


    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        String sn = et_sn.getText().toString().trim();
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        // Checks run in the order account, password, serial, and only the first empty one is
        // reported. Trimming means whitespace-only input counts as empty.
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(sn)) {
            showToast("设备编号不能为空");
        } else {
            // Argument order matters: sn becomes device_id and deviceType becomes type_id on the
            // next screen.
            BindingFaceTempAddressActivity.startActivity(this, sn, account, password, home_id, deviceType, type_name, img);

        }


    }

    public static void startActivity(Context context, String home_id, String deviceType, String type_name, String img) {
        context.startActivity(new Intent(context, BindingFaceTempPreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("img", img)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }
}

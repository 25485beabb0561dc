/*
 * First step of binding a device: the user types or scans a device number. That number is passed
 * on to BindingFaceAddressActivity together with the home, type, name and image extras this screen
 * received. Scanning is handled by ScanInputSNActivity, and its text comes back through
 * onActivityResult. A successful bind later posts AddDeviceEevent, which this screen answers by
 * finishing.
 */
package com.talromex.office.device.FaceDoor;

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
 * 门卡绑定设备获取设备编号
 */
public class BindingFaceDoorPreActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_sn)
    EditText et_sn;

    private String home_id;
    private String type_name;
    private String deviceType;
    private String img;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_face_door_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("绑定设备准备");
        home_id=getIntent().getStringExtra("home_id");
        type_name=getIntent().getStringExtra("type_name");
        deviceType=getIntent().getStringExtra("deviceType");
        img=getIntent().getStringExtra("img");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent bean){
        finish();
    }


    /**
     * Only results with request code 24 and RESULT_OK are used. The "result" extra fills the
     * number field, and the cursor moves to the end of the text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理二维码扫描结果
        if (requestCode == 24) {
            //处理扫描结果（在界面上显示）
            if (resultCode == RESULT_OK) {
                String results = data.getStringExtra("result");
                et_sn.setText(results);
                et_sn.setSelection(et_sn.getText().toString().length());
            }
        }
    }
    @OnClick(R.id.iv_scan)
    public void iv_scan(){
        ScanInputSNActivity.startActivity(this);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Despite the name, this holds the entered device number; trimming makes an all-space
        // entry count as empty.
        String type_id = et_sn.getText().toString().trim();
        if (TextUtils.isEmpty(type_id)) {
            showToast("设备编号不能为空");
        } else {
            // The entered number goes in as the device id and deviceType as the type id.
            BindingFaceAddressActivity.startActivity(this,type_id,home_id,deviceType,type_name,img);
        }

    }


    /**
     * The extra keys must match the keys read in initView.
     */
    public static void startActivity(Context context, String home_id, String deviceType, String type_name, String img) {
        context.startActivity(new Intent(context, BindingFaceDoorPreActivity.class)
                .putExtra("deviceType",deviceType)
                        .putExtra("img",img)
                        .putExtra("type_name",type_name)
                        .putExtra("home_id", home_id)
        );
    }

}

/*
 * Lets the user rename a device and saves the new name. initView reads the home id and DevicesBean
 * from the Intent and fills the field, conple checks the trimmed input, and alterAddress sends the
 * name both through UpdateInfoHelper and as an HTTP post. Only the HTTP reply decides what the
 * user sees: on code 0 it posts DeviceInfoAlterEvent, returns the name with RESULT_OK and closes.
 */
package com.talromex.office.cameraMN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.DeviceInfoAlterEvent;
import com.talromex.office.utils.Okhttp;
import com.restful.bean.BaseBean;
import com.restful.presenter.UpdateInfoHelper;
import com.restful.presenter.vinterface.UpdateDevInfoView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MnCameraDeviceAlterNameActivity extends BaseSwipeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_device_alter_name;
    }

    @InjectView(R.id.et_name)
    EditText et_name;
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_alter_name));
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        // Without either extra no request can be built, so the screen closes; the return keeps the
        // code below from reading a null bean.
        if(TextUtils.isEmpty(home_id)||null==deviceBean){
            finish();
            return;
        }
        et_name.setText(deviceBean.getName());
        // Moves the cursor to the end of the prefilled name.
        if(!TextUtils.isEmpty(et_name.getText())&&et_name.getText().length()>0){
            et_name.setSelection(et_name.getText().length());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_comple)
    public void conple(){
        // Because of the trim, a name of only spaces counts as empty and is rejected.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.device_name_unable_empty));
        } else {
            alterAddress(name);
        }
    }
    public void alterAddress(final String name) {

        // This update's outcome is only logged and does not change the progress bar, toasts or
        // result.
        UpdateInfoHelper updateInfoHelper = new UpdateInfoHelper(new UpdateDevInfoView() {
            @Override
            public void onSucc(BaseBean result) {
                Logutil.e("huang===========修改成功=======result=="+result.toString());
            }

            @Override
            public void onError(String msg) {
                Logutil.e("huang===========修改失败=======result=="+msg);
            }
        });
        updateInfoHelper.updateDevInfo(deviceBean.getDeviceID(),name);
        // Form fields for the HTTP update; product_id becomes text through string concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("product_id", ""+deviceBean.getProduct_id());
        params.put("name", name);
       // Both onError and onResponse hide the progress bar again.
       showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_NAME_URL, params,new Okhttp.CallBac(){
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }
            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 0 means success; any other code shows the server's msg text.
                    if (jsonObject.optInt("code") ==0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        EventBus.getDefault().post(new DeviceInfoAlterEvent());
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        // The caller reads the new name from "name" in onActivityResult under
                        // request code 46.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body shows a generic failure toast, and the screen stays
                    // open.
                    showToast(getResources().getString(R.string.update_failure_again_see));
                }


            }
        });
    }
    /**
     * Starts the screen for a result with request code 46; the extra keys match those initView
     * reads.
     */
    public static void startActivity(Activity context,DeviceBaseBean.DevicesBean devicesBean,String home_id){
        context.startActivityForResult(new Intent(context,MnCameraDeviceAlterNameActivity.class).putExtra("deviceBean",devicesBean).putExtra("home_id",home_id),46);
    }
}

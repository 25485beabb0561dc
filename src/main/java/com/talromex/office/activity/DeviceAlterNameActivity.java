/*
 * Renames a device within a home. initView reads home_id and deviceBean from the launching intent,
 * closes the screen if either is missing, and pre-fills the current name. conple checks the
 * trimmed input and hands it to alterAddress. alterAddress posts the name to the device-info
 * endpoint and, on success, announces the change with DeviceInfoAlterEvent and returns the name to
 * the caller.
 */
package com.talromex.office.activity;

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
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAlterNameActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_name)
    EditText et_name;
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_alter_name;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_alter_name));
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");

        // The request body needs both extras, so missing either one closes the screen.
        if (TextUtils.isEmpty(home_id) || deviceBean == null) {
            finish();
        } else {

            et_name.setText(deviceBean.getName());
            if (!TextUtils.isEmpty(et_name.getText()) && et_name.getText().length() > 0) {
                et_name.setSelection(et_name.getText().length());
            }
        }
    }

    /**
     * Nothing to load, because this screen needs only the intent extras read in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_comple)
    public void conple() {

        // Trimmed, so input made only of spaces counts as empty and is rejected with a toast.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.device_name_unable_empty));
        } else {
            alterAddress(name);
        }
    }


    /**
     * Sends the new name. param holds the name object serialised to a string inside the outer JSON
     * body, sent along with home_id and product_id.
     */
    public void alterAddress(final String name) {
        JSONObject jsonObject = new JSONObject();
        JSONObject tagParam = new JSONObject();
        try {
            tagParam.put("name", name);
            jsonObject.put("home_id", home_id);
            jsonObject.put("product_id", deviceBean.getProduct_id() + "");
            jsonObject.put("param", tagParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.SET_DEVICE_INFO_URL, jsonObject, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String string, int type) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // On code 0 the name goes back to the caller as the "name" extra with
                    // RESULT_OK; any other code shows the server's msg and keeps the screen open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        EventBus.getDefault().post(new DeviceInfoAlterEvent());
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.update_failure_again_see));
                }
            }
        });
    }

    /**
     * Starts this screen for a result with request code 46.
     */
    public static void startActivity(Activity context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivityForResult(new Intent(context, DeviceAlterNameActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
                , 46);
    }
}

/*
 * Edits a device's power value within a home. initView reads home_id and deviceBean from the
 * launching intent, closes the screen if either is missing, and shows the current power as text.
 * On completion, alterAddress sends the trimmed input to the device-info endpoint. It passes
 * Okhttp.postString a String map rather than a JSONObject. Success posts DeviceInfoAlterEvent and
 * returns the value to the caller under "power".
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAlterPowerActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_name)
    EditText et_name;
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_alter_power;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_alter_power));
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");

        if (TextUtils.isEmpty(home_id) || deviceBean == null) {
            finish();
        } else {

            // Concatenating with "" turns whatever getPower returns into text; for example, 12
            // becomes "12" before it goes into the field.
            et_name.setText("" + deviceBean.getPower());
            if (!TextUtils.isEmpty(et_name.getText()) && et_name.getText().length() > 0) {
                et_name.setSelection(et_name.getText().length());
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_comple)
    public void conple() {

        // Only blank input is rejected; any other trimmed text is sent as typed.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("功率不能为空");
        } else {
            alterAddress(name);
        }
    }

    /**
     * Wraps the value as a one-key power object and sends its string form as param in a String
     * map, together with home_id and product_id.
     */
    public void alterAddress(final String name) {
        JSONObject jsonOb = new JSONObject();
        try {
            jsonOb.put("power", "" + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("product_id", "" + deviceBean.getProduct_id());
        params.put("param", jsonOb.toString());
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.SET_DEVICE_INFO_URL, params, new Okhttp.CallBac() {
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
                    // Code 0 returns the value as the "power" extra with RESULT_OK and closes; any
                    // other code shows the server's msg and keeps the screen open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        EventBus.getDefault().post(new DeviceInfoAlterEvent());
                        Intent intent = new Intent();
                        intent.putExtra("power", name);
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
     * Starts this screen for a result with request code 54.
     */
    public static void startActivity(Activity context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivityForResult(new Intent(context, DeviceAlterPowerActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
                , 54);
    }
}

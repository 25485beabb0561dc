/*
 * Edits a home's electricity fee. startActivity passes the current fee and the home id in the
 * Intent, and initView copies the fee into the input. The save handler, conple, rejects blank
 * input and otherwise calls alterAddress, which posts home_id and the new fee to the edit
 * endpoint. On code 0 it posts a DeviceInfoAlterEvent, returns the new fee as the result and
 * closes; on any other code it shows the server's msg.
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

/**
 * 电费价格
 */
public class HomeAlterPowerFeeActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_name)
    EditText et_name;

    /**
     * Both fields are read from the launching Intent in initView, and home_id is sent unchanged
     * with every save.
     */
    private String home_id;
    private String electricity_fees;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_alter_power_fee;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("电费价格");
        home_id = getIntent().getStringExtra("home_id");
        electricity_fees = getIntent().getStringExtra("electricity_fees");
        // The fee is only shown when a home id came in; without one the input starts empty.
        if (!TextUtils.isEmpty(home_id)) {
            et_name.setText("" + electricity_fees);
            // 设置光标
            if (!TextUtils.isEmpty(et_name.getText()) && et_name.getText().length() > 0) {
                // Moves the cursor past the last character so typing appends, e.g. text "0.6" puts
                // it at index 3.
                et_name.setSelection(et_name.getText().length());
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // Trimming makes input of only spaces count as empty, so it never reaches the network.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("电费价格不能为空");
        } else {
            alterAddress(name);
        }
    }

    public void alterAddress(final String electricity_fees) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("electricity_fees", electricity_fees);
        showProgressBar(true);
        // Both callbacks turn the progress bar off, so it does not stay visible after either
        // outcome.
        Okhttp.postString(true, ConstantUrl.EDIT_HOME_INFO_URL, params, new Okhttp.CallBac() {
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
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        EventBus.getDefault().post(new DeviceInfoAlterEvent());
                        Intent intent = new Intent();
                        // The new fee goes back under the same key it came in with, as the result
                        // of the request made in startActivity.
                        intent.putExtra("electricity_fees", electricity_fees);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON keeps the activity open and shows a retry
                    // message.
                    showToast(getResources().getString(R.string.update_failure_again_see));
                }
            }
        });
    }

    public static void startActivity(Activity context, String electricity_fees,String home_id) {
        context.startActivityForResult(new Intent(context, HomeAlterPowerFeeActivity.class).putExtra("electricity_fees", electricity_fees).putExtra("home_id", home_id), 57);
    }
}

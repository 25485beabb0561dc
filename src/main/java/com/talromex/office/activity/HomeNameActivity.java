/*
 * Edits the name of a home. When it is opened without an existing name, Save only returns the
 * typed name to the caller. When a name is given, Save sends it to the server through
 * updateAddress and returns it only after the server accepts it. So the homeName extra decides
 * between a local result and a server update, and home_id is used only on the server path. A
 * successful update posts HomeInfoEditEvent and HomeChangeEvent(1) before finishing.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
import com.talromex.office.event.HomeInfoEditEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeNameActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_name)
    EditText et_name;
    /**
     * This is the name passed in by the caller. Whether it is empty decides what Save does.
     */
    private String homeName;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_name;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        homeName = getIntent().getStringExtra("homeName");
        home_id = getIntent().getStringExtra("home_id");
        if (!TextUtils.isEmpty(homeName)) {
            et_name.setText(homeName);
            et_name.setSelection(et_name.length());
        }
        initTopBarForRightText("办公名称", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                final String home_name = et_name.getText().toString().trim();
                // A blank or whitespace-only name is rejected on both paths before any result is
                // set or request sent.
                if (TextUtils.isEmpty(home_name)) {
                    showToast("办公名称不能为空");
                } else {
                    // For example, a caller that passes homeName null gets the typed name back at
                    // once with RESULT_OK and no network call.
                    if (TextUtils.isEmpty(homeName)) {
                        Intent intent = new Intent();
                        intent.putExtra("home_name", home_name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        updateAddress(home_name);
                    }
                }
            }
        });
    }

    /**
     * Sends home_id and the new home_name. If the request fails or the server rejects it, the
     * screen stays open with the typed text so the user can try again.
     */
    private void updateAddress(final String home_name) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("home_name", home_name);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.EDIT_HOME_INFO_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requestcode) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int requestcode) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        // The events are posted before finish, so screens listening for home
                        // changes can refresh while this one closes.
                        EventBus.getDefault().post(new HomeInfoEditEvent());
                        EventBus.getDefault().post(new HomeChangeEvent(1));
                        showToast(getResources().getString(R.string.update_succeed));
                        Intent intent = new Intent();
                        intent.putExtra("home_name", home_name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }

    public static void startActivity(Activity context, String home_id, String homeName) {
        // Uses request code 12, and the result carries the name under home_name on both paths.
        context.startActivityForResult(new Intent(context, HomeNameActivity.class).putExtra("home_id", home_id).putExtra("homeName", homeName), 12);
    }
}

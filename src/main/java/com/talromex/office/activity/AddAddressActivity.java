/*
 * Lets the user name a new room in a given home and submits it to the server. The home id arrives
 * as the "home_id" extra and is read in initView. conple checks the typed name and calls
 * addAddreess, which posts the home id and name. On success it broadcasts the new entry as a
 * TagAddEvent on the default EventBus.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.TagAddEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseSwipeActivity {


    private String home_id;
    @InjectView(R.id.et_custom_name)
    EditText et_custom_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_room;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_add_room));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
        }
        // Also covers a missing extra, because getStringExtra then returns null; without a home id
        // the screen closes.
        if(TextUtils.isEmpty(home_id)){
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // The text is trimmed, so a name made only of spaces counts as empty and shows the prompt
        // toast instead of sending.
        String tag = et_custom_name.getText().toString().trim();
        if (!TextUtils.isEmpty(tag)) {
            addAddreess(tag);

        } else {
            showToast(getResources().getString(R.string.please_input_room_name));
        }
    }

    public void addAddreess(final String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", tag);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(getResources().getString(R.string.create_room_failure_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                // The spinner is hidden before parsing. A malformed reply, which only logs its
                // JSONException, therefore doesn't leave it showing, and the screen stays open
                // either way.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // optInt yields 0 when "code" is missing or not numeric, so such a reply is
                    // treated as success. Example: {"code":0,"data":"17"} posts a bean named after
                    // the typed tag with id "17".
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        NormalAdreessBean normalAdreessBean = new NormalAdreessBean();
                        normalAdreessBean.setName(tag);
                        normalAdreessBean.setId(data);
                        EventBus.getDefault().post(new TagAddEvent(normalAdreessBean));

                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.create_room_failure_again_trial));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public static void startActivity(Context context, String home_id) {
        Intent intent = new Intent(context, AddAddressActivity.class)
                .putExtra("home_id", home_id);
        context.startActivity(intent);
    }



}

/*
 * Lets the user create a department or rename one, depending on the isNew extra. initView reads
 * the launch extras and puts the name in the label. Tapping the name row opens an input screen,
 * and a non-empty name it returns replaces both the stored name and the label. The completion tap
 * trims the label text, rejects an empty name, and posts it with home_id and an optional class_id
 * to the add or update endpoint. When the server returns code zero, the screen hands the new name
 * back to its caller with RESULT_OK.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDepartmentActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_name)
    TextView tv_name;

    private boolean isNew;
    /**
     * class_id is optional and is sent to the server only when it is non-empty.
     */
    private String home_id, name,class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_department;
    }

    @Override
    protected void initView() {
        // isNew defaults to true, so a launch without the extra behaves as creation.
        isNew = getIntent().getBooleanExtra("isNew", true);
        home_id = getIntent().getStringExtra("home_id");
        name = getIntent().getStringExtra("name");
        class_id = getIntent().getStringExtra("class_id");

        if (isNew) {
            initTopBarForLeft("新建部门");

        } else {
            initTopBarForLeft("修改部门");
        }
        tv_name.setText(name);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        InputDepartmentActivity.startActivity(this, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results with request code 48 are handled; an empty or missing returned name
            // leaves the current value unchanged.
            if (requestCode == 48) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    this.name = name;
                    tv_name.setText(name);
                }
            }
        }
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // The submitted value comes from the label, not the name field, after trimming, so a label
        // of only spaces becomes empty and is rejected.
        String name = tv_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("部门名称不能为空");
            return;
        }

        newDeparment(name);


    }

    public void newDeparment(final String name) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", name);
        if (!TextUtils.isEmpty(class_id))
            params.put("class_id",class_id);
        String url;
        // The same request parameters go to the add endpoint in create mode and to the update
        // endpoint in edit mode.
        if (isNew) {
            url = ConstantUrl.ADD_COMPNAY_DEPARTMENT;
        } else {
            url = ConstantUrl.UP_COMPNAY_DEPARTMENT;
        }

        // Both callbacks hide the progress bar again, so it cannot stay visible after either
        // outcome.
        showProgressBar(true);
        Okhttp.postString(true, url, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is absent or not numeric, so such a response
                    // counts as success. Any other code shows the server's msg and keeps the
                    // screen open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }


                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged: the progress bar is already
                    // hidden, no message is shown, and the screen stays open.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Opens the screen for a result under request code 46; on success the result intent carries
     * the saved name under "name".
     */
    public static void startActivity(Activity activity, boolean isNew, String home_id, String name,String class_id) {
        activity.startActivityForResult(new Intent(activity, NewDepartmentActivity.class)
                .putExtra("isNew", isNew)
                .putExtra("class_id", class_id)
                .putExtra("name", name)
                .putExtra("home_id", home_id), 46);
    }
}

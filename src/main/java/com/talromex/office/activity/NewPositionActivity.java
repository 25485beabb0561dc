/*
 * Creates a position or renames one. In create mode the department row is shown, and the
 * department picked there supplies the class_id sent with the request. In edit mode that row is
 * hidden and position_id from the launch intent identifies the record. Results from the input and
 * picker screens update the labels. The completion tap checks the trimmed position label and then
 * calls newDeparment or upDeparment according to isNew. Each request posts with home_id and, when
 * the server returns code zero, finishes with RESULT_OK and the name.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class NewPositionActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_postion)
    TextView tv_postion;
    @InjectView(R.id.tv_department)
    TextView tv_department;
    @InjectView(R.id.rl_department)
    View rl_department;


    private boolean isNew;
    /**
     * class_id starts null and is set only by a department-picker result; position_id comes only
     * from the launch extras.
     */
    private String home_id, name,class_id,position_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_postion;
    }

    @Override
    protected void initView() {
        home_id = getIntent().getStringExtra("home_id");
        name = getIntent().getStringExtra("name");
        position_id = getIntent().getStringExtra("position_id");
        // isNew defaults to true, so a launch without the extra opens in create mode with the
        // department row shown.
        isNew = getIntent().getBooleanExtra("isNew", true);

        if (isNew) {
            initTopBarForLeft("新建职位");
            rl_department.setVisibility(View.VISIBLE);

        } else {
            // With the row hidden, class_id is never set in edit mode, and the update request does
            // not send it.
            rl_department.setVisibility(View.GONE);
            initTopBarForLeft("修改职位名称");
        }
        tv_postion.setText(name);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_postion)
    public void rl_postion() {
        // The trimmed label text is handed to the input screen as the current name.
        String name = tv_postion.getText().toString().trim();
        InputPositionActivity.startActivity(this, name);
    }


    @OnClick(R.id.rl_department)
    public void rl_department() {
        String name = tv_department.getText().toString().trim();
        // The picker gets home_id and the text of the currently shown department.
        SelectDepartmentActivity.startActivity(this, home_id,name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result with request code 48 carries a new position name; an empty one leaves the
            // label unchanged.
            if (requestCode == 48) {
                String name = data.getStringExtra("name");

                if (!TextUtils.isEmpty(name))
                    tv_postion.setText(name);
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                // The id is stored as class_id even when the returned name is empty, so class_id
                // can change while the department label keeps its old text.
                class_id=data.getStringExtra("id");
                if (!TextUtils.isEmpty(name))
                    tv_department.setText(name);
            }
        }
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // The label is the value submitted, so the launch name or a name returned by the input
        // screen is what gets sent, after trimming.
        String name = tv_postion.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("部门名称不能为空");
            return;
        }
        if (isNew){
            newDeparment(name);
        } else {

            upDeparment(name);
        }
    }


    public void newDeparment(final String name) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // If no department was picked, class_id is still null and is put into the map as null.
        params.put("class_id", class_id);
        params.put("name", name);

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, params, new Okhttp.CallBac() {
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
                    // optInt returns 0 when "code" is absent or not numeric, so such a response is
                    // taken as a successful creation; any other code shows msg and keeps the
                    // screen open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast("创建成功");
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void upDeparment(final String name) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // position_id is whatever the caller passed to startActivity and is null if none was
        // given.
        params.put("position_id", position_id);
        params.put("name", name);

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.UP_COMPNAY_POSITION, params, new Okhttp.CallBac() {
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
                    // On success the caller receives the new name under "name"; a body that is not
                    // valid JSON is only logged and the screen stays open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Opens the screen for a result under request code 47, passing the mode, the current name and
     * the record ids as extras.
     */
    public static void startActivity(Activity activity, boolean isNew, String home_id, String name,String position_id) {
        activity.startActivityForResult(new Intent(activity, NewPositionActivity.class)
                .putExtra("isNew", isNew)
                .putExtra("position_id", position_id)
                .putExtra("name", name)
                .putExtra("home_id", home_id), 47);
    }
}

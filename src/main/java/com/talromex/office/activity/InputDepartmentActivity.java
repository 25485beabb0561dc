/*
 * Edits a department name and hands it back to the launching activity. startActivity passes the
 * current name in the name extra with request code 48, and initView shows it with the cursor at
 * the end. conple returns the trimmed text as a RESULT_OK result and refuses blank input with a
 * toast.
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
import com.zj.public_lib.base.BaseSwipeActivity;

public class InputDepartmentActivity extends BaseSwipeActivity {


    @InjectView(R.id.et_name)
    EditText et_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_department;
    }

    @Override
    protected void initView() {

        initTopBarForLeft("请输入部门名称");
        String name = getIntent().getStringExtra("name");
        et_name.setText(name);
        // Puts the cursor after the last character; a missing name extra leaves the field empty
        // and the cursor at 0.
        et_name.setSelection(et_name.getText().toString().length());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_comple)
    public void conple() {

        // Trimming first means input made only of spaces counts as empty and is rejected.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("部门名称不能为空");
            return;
        } else {
            Intent it = new Intent();
            it.putExtra("name", name);
            setResult(RESULT_OK, it);
            finish();
        }

    }

    public static void startActivity(Activity activity, String name) {
        activity.startActivityForResult(new Intent(activity, InputDepartmentActivity.class).putExtra("name", name), 48);
    }
}

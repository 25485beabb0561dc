/*
 * Screen for entering a customer phone number, started for a result. conple trims the input and
 * shows a toast if it is empty. Otherwise it returns the input with RESULT_OK and finishes.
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

/**
 * Function:输入客户电话
 */
public class VisitInputPhoneActivity extends BaseSwipeActivity {


    @InjectView(R.id.et_name)
    EditText et_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_input_phone;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("请输入电话");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_comple)
    public void conple() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("电话不能为空");
            return;
        }
        Intent intent = new Intent();
        // The phone number is returned under the "name" key, so callers must read it with that
        // key.
        intent.putExtra("name",name);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Unlike the name screen, nothing is prefilled; the field starts empty, and the caller chooses
     * the request code.
     */
    public static void startActivity(Activity context,int requestCode) {
        context.startActivityForResult(new Intent(context, VisitInputPhoneActivity.class), requestCode);
    }
}

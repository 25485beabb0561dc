/*
 * Shows the phone number passed in as the "safeNumber" extra and leads on to changing it. initData
 * shows the number or closes the screen. updateNumber hands the same value to UpdateMoblieActivity
 * and closes this one. A result with code 21 refreshes the text from the app's stored user info.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * 安全号码
 */
public class SafeNumberActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_number)
    TextView tv_number;

    private String safeNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_number;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.safe_number));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            safeNumber = intent.getStringExtra("safeNumber");
        }
        // A null or empty extra closes the screen at once, since there is no number to display.
        if (!TextUtils.isEmpty(safeNumber)) {
            tv_number.setText("已绑定手机号码:" + safeNumber);

        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, and the new text comes from the
        // shared user info rather than from the returned intent.
        if (resultCode == 21) {
                UserBean userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    tv_number.setText(getResources().getString(R.string.you_safe_mobile) + userInfo.getMobile());
                }
        }
    }

    @OnClick(R.id.tv_update_number)
    public void updateNumber() {
        UpdateMoblieActivity.startActivity(this, safeNumber);
        // Finishing removes this screen from the back stack, so leaving the update screen does not
        // return here.
        finish();
    }

    public static void startActivity(Context context, String safeNumber) {
        context.startActivity(new Intent(context, SafeNumberActivity.class).putExtra("safeNumber", safeNumber));
    }

}

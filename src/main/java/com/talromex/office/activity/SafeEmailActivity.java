/*
 * Shows the account's safety email from the safeEmail intent extra. Its button hands that address
 * to UpdateEmailActivity and closes this screen.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

public class SafeEmailActivity extends BaseSwipeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_email;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.safe_email));
    }
    @InjectView(R.id.tv_email)
    TextView tv_email;
    private String safeEmail;
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            safeEmail = intent.getStringExtra("safeEmail");
        }
        // A null or empty address leaves tv_email with its layout text. Otherwise the you_email
        // string is shown before the address.
        if(!TextUtils.isEmpty(safeEmail)){
            tv_email.setText(getResources().getString(R.string.you_email)+safeEmail);
        }
    }
    @OnClick(R.id.tv_update_email)
    public void updateEmail(){
        // safeEmail is passed on as it is, and it can be null when the launching intent carried no
        // extra.
        UpdateEmailActivity.startActivity(this,safeEmail);
        this.finish();
    }

    public static void startActivity(Context context,String safeEmail) {
        context.startActivity(new Intent(context,SafeEmailActivity.class).putExtra("safeEmail",safeEmail));
    }
}

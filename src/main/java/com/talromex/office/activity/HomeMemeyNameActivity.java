/*
 * Lets the user edit a member's name and hands the result back to the caller without contacting
 * the server. initData fills the field from the member_name extra. The Save action returns the
 * trimmed text under the same key with RESULT_OK. startActivity launches it with request code 12,
 * so the caller's onActivityResult receives the name.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;

public class HomeMemeyNameActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_name)
    EditText et_name;
    private String member_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_name;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        member_name = getIntent().getStringExtra("member_name");
        if (!TextUtils.isEmpty(member_name)) {
            et_name.setText(member_name);
            // Places the cursor after the existing text so the user can keep typing at the end.
            et_name.setSelection(et_name.length());
        }
        initTopBarForRightText("成员名称", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String home_name = et_name.getText().toString().trim();
                // Input made only of spaces, such as "  ", trims to empty. It shows a toast and
                // keeps the screen open with no result set.
                if (TextUtils.isEmpty(home_name)) {
                    showToast("成员名称不能为空");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("member_name", home_name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public static void startActivity(Activity context, String member_name) {
        // Uses request code 12, which HomeNameActivity also uses. A caller that launches both
        // tells the results apart by extra key, member_name or home_name.
        context.startActivityForResult(new Intent(context, HomeMemeyNameActivity.class).putExtra("member_name", member_name), 12);
    }
}

/*
 * Edits a scene name and returns it to the caller. startActivity opens the screen with request
 * code 12 and the current name. initData pre-fills the field with that name and puts the cursor at
 * its end. It also installs a header save action, which trims the text, rejects an empty result
 * with a toast, and otherwise returns it under "name" with RESULT_OK and closes the screen.
 */
package com.talromex.office.autoSence;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;

public class TaskNameActivity extends BaseSwipeActivity {

    private String name;

    @InjectView(R.id.et_name)
    EditText et_name;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
            et_name.setSelection(et_name.length());
        }
        initTopBarForRightText("场景名称", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String home_name = et_name.getText().toString().trim();
                // Because the text is trimmed first, whitespace-only input also counts as empty.
                if (TextUtils.isEmpty(home_name)) {
                    showToast("办公名称不能为空");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", home_name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public static void startActivity(Activity context, String name) {
            context.startActivityForResult(new Intent(context, TaskNameActivity.class).putExtra("name", name), 12);
    }
}

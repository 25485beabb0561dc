/*
 * Screen for entering a customer name, started for a result. initView puts the name from the
 * "name" extra into et_name with the cursor at the end. conple rejects a name that is blank after
 * trimming; otherwise it returns the name as the "name" extra with RESULT_OK and finishes.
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
 * 输入客户姓名
 */
public class VisitInputNameActivity extends BaseSwipeActivity {



    @InjectView(R.id.et_name)
    EditText et_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_input_name;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("请输入姓名");
        name = getIntent().getStringExtra("name");
        et_name.setText(name);
        // Places the cursor after the prefilled text so typing continues at the end.
        et_name.setSelection(et_name.getText().length());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name",name);
        setResult(RESULT_OK,intent);
        finish();
    }
    private String name;
    /**
     * The caller chooses the request code, passes the current name to prefill, and reads the
     * edited name from the "name" extra of the result.
     */
    public static void startActivity(Activity context,String name,int requestCode) {
        context.startActivityForResult(
                new Intent(context, VisitInputNameActivity.class)
                        .putExtra("name",name),
                requestCode);
    }

}

/*
 * Lets the user edit a room name and hands it back to the caller as an activity result.
 * startActivity opens the screen for result with the current name, initData pre-fills the field,
 * and the header's save button returns the text.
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

public class HomeRoomNameActivity extends BaseSwipeActivity{

    @InjectView(R.id.et_name)
    EditText et_name;
    private String tag_id,tag_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_room_name;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tag_id = getIntent().getStringExtra("tag_id");
        tag_name = getIntent().getStringExtra("tag_name");
        // An empty name shows a toast and keeps the screen open. Any other text becomes the
        // result.
        initTopBarForRightText("房间名称", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String name=et_name.getText().toString();
                if(TextUtils.isEmpty(name)){
                    showToast("房间名称不能为空");
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("name",name);
                    // -1 is Activity.RESULT_OK. The caller reads the new name from the "name"
                    // extra.
                    setResult(-1,intent);
                    finish();
                }
            }
        });
        et_name.setText(tag_name);
        // Moves the cursor to the end of the pre-filled name.
        et_name.setSelection(et_name.getText().length());
    }

    /**
     * Request code 12 identifies this screen's result in the caller's onActivityResult.
     */
    public static void startActivity(Activity context, String tag_id, String tag_name) {
        context.startActivityForResult(new Intent(context, HomeRoomNameActivity.class)
                .putExtra("tag_id", tag_id)
                .putExtra("tag_name", tag_name),12);
    }
}

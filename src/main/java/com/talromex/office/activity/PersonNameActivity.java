/*
 * Edits the user's nickname: the screen opens prefilled with the nickname extra, and the header's
 * save button sends the trimmed text to the server. On success the cached user gets the new name
 * and an UpdateUserInfoEvent is posted. The name is then returned to the caller as the nickname
 * extra with RESULT_OK, and the screen finishes. startActivity launches it for result with request
 * code 12, which PersonInfoActivity.onActivityResult checks.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.UpdateUserInfoEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonNameActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_name)
    EditText et_name;
    /**
     * Name received in the intent; it is used only to prefill the editor.
     */
    private String nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persion_name;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            et_name.setText(nickname);
            // Places the cursor after the prefilled text.
            et_name.setSelection(et_name.length());
        }

        initTopBarForRightText("我的昵称", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // This local shadows the field, so the value saved is what the user typed, not the
                // name passed in.
                String nickname = et_name.getText().toString().trim();
                // An empty or whitespace-only name is rejected before any request is made.
                if (TextUtils.isEmpty(nickname)) {
                    showToast("昵称不能为空");
                } else {
                    requestNickName(nickname);
                }

            }
        });
    }

    private void requestNickName(final String nickname) {
        Map<String, String> paramMap = new HashMap<>();
        // The server receives the new name under the key username.
        paramMap.put("username", nickname);

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.EDIT_USER_INFO, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // Code 0 means success; any other code shows the response's msg field as a
                    // toast.
                    if (status == 0) {
                        showToast(getResources().getString(R.string.update_succeed));
                        UserBean userBean = MyApplication.getInstance().getUserInfo();
                        if (userBean!=null){
                            userBean.setUsername(nickname);
                        }
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        MyApplication.getInstance().setUserInfo(userBean);
                        Intent intent = new Intent();
                        intent.putExtra("nickname", nickname);
                        // Returning the name lets the caller update its label without reloading
                        // the user.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startActivity(Activity context, String nickname) {
        // Request code 12 must match the branch in PersonInfoActivity.onActivityResult that reads
        // the nickname extra.
        context.startActivityForResult(new Intent(context, PersonNameActivity.class).putExtra("nickname", nickname), 12);
    }
}

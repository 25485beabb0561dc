/*
 * Lets the user change their nickname. initData fills the edit field from the cached user info,
 * and the top bar's right-hand text button sends the typed name to the edit-user-info endpoint. On
 * a reply with code 0, the cached UserBean gets the new name, an UpdateUserInfoEvent is posted
 * over EventBus, and the bean is stored back on the application. Any other code shows the server's
 * msg.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.UpdateUserInfoEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.view.EditTextWithDel;
import com.zj.public_lib.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Describe：设置昵称
 */
public class SettingNickNameActivity extends BaseSwipeActivity {


    /**
     * Filled by SettingNickNameActivity$$ViewInjector and set to null again by its reset.
     */
    @InjectView(R.id.et_nickname)
    EditTextWithDel et_nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_nickname;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getResources().getString(R.string.setting_nickname), getResources().getString(R.string.finish), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                final String nickname = et_nickname.getText().toString();
                // Only an empty string is refused; a name of spaces alone is sent as typed, since
                // the text is not trimmed.
                if (TextUtils.isEmpty(nickname)) {
                    showToast(getResources().getString(R.string.nickname_unable_empty));
                    return;
                }

                requestNickName(nickname);
            }
        });
    }

    private void requestNickName(final String nickname) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("username", nickname);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.EDIT_USER_INFO, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorCode) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String result, int errorCode) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(result);
                    // optInt yields 0 when code is missing or not a number, so such a reply also
                    // counts as success.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        showToast(getResources().getString(R.string.update_succeed));

                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        // With no cached user, the event is still posted and setUserInfo receives
                        // null.
                        if (userInfo != null) {
                            userInfo.setUsername(nickname);
                        }
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        MyApplication.getInstance().setUserInfo(userInfo);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not JSON only logs the stack trace; the progress bar was
                    // already hidden above, and no toast is shown.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The field stays empty when no user is cached.
        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            et_nickname.setText(userInfo.getUsername());
        }
    }

    /**
     * Starts the screen with no extras; its data comes from the user cached on MyApplication.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingNickNameActivity.class);
        context.startActivity(intent);
    }

}

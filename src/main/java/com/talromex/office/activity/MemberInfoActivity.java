/*
 * Shows one home member's profile, fetched from the server. initView sets the titled top bar, and
 * initData takes home_id and user_id from the launch Intent and calls requestHomeDepartment. Its
 * callback parses the data object into a MemberInfo and writes the fields into the bound views.
 * startActivity builds the Intent with the two keys that initData reads.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.bean.MemberInfo;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MemberInfoActivity extends BaseSwipeActivity {
    private String home_id;
    private String user_id;
    @InjectView(R.id.et_nickname)
    TextView et_nickname;
    @InjectView(R.id.tv_email)
    TextView tv_email;
    @InjectView(R.id.tv_account)
    TextView tv_account;
    @InjectView(R.id.tv_bumen)
    TextView tv_bumen;
    @InjectView(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @InjectView(R.id.tv_renqi)
    TextView tv_renqi;
    @InjectView(R.id.iv_head)
    ImageView iv_head;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.person_info));

    }

    @Override
    protected void initData(Bundle bundle) {
        home_id = getIntent().getStringExtra("home_id");
        user_id = getIntent().getStringExtra("user_id");
        requestHomeDepartment();
    }

    /**
     * Posts home_id and user_id without showing a progress bar. onError does nothing, so after a
     * failed request the views keep their layout contents.
     */
    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("user_id", user_id);
        Okhttp.postString(true, ConstantUrl.GET_MEMBER_INFO, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when data is missing, unlike optString, so a reply without
                    // data goes straight to the catch before the code is checked.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        MemberInfo memberInfo = JsonUtil.json2pojo(data, MemberInfo.class);
                        tv_account.setText(memberInfo.getMobile());
                        tv_bumen.setText(memberInfo.getUser_class());
                        tv_zhiwei.setText(memberInfo.getUser_position());
                        // Entry time is set only when it is non-empty, so the layout's own text
                        // stays otherwise. The other text fields are set without any check.
                        if (!TextUtils.isEmpty(memberInfo.getEntry_time())) {
                            tv_renqi.setText(memberInfo.getEntry_time());
                        }
                        et_nickname.setText(memberInfo.getUsername());
                        ImageLoader.display(MemberInfoActivity.this, memberInfo.getAvatar(), iv_head);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The keys home_id and user_id must match the ones initData reads.
     */
    public static void startActivity(Context from, String home_id, String user_id) {
        from.startActivity(new Intent(from, MemberInfoActivity.class).putExtra("home_id", home_id).putExtra("user_id", user_id));
    }
}

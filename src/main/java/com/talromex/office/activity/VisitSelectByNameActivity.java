/*
 * Lets the user pick one member of a home to visit. The home_id extra is sent to the server, the
 * members it returns are listed, and tapping one finishes the screen with RESULT_OK and the
 * member's userid and name as extras. Callers start it through startActivity with request code 99
 * and read those extras in their onActivityResult.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.VisitSelectByNameAdapter;
import com.talromex.office.bean.VisitMemberBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择拜访人
 */

public class VisitSelectByNameActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shared with the adapter through setNewData, so rows are added by appending here and
     * notifying.
     */
    private List<VisitMemberBean> datas = new ArrayList<>();
    private VisitSelectByNameAdapter adapter;
    private String home_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_select_by_name;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择拜访人");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before requestCompanyMember, which sends it at the end of this method.
        home_id = getIntent().getStringExtra("home_id");
        adapter = new VisitSelectByNameAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 1)));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes datas, the list the adapter shows.
                VisitMemberBean visitMemberBean = datas.get(position);
                Intent intent = new Intent();
                // Concatenating with an empty string turns the id and name into String extras,
                // whatever their declared types.
                intent.putExtra("userid", "" + visitMemberBean.getUser_id());
                intent.putExtra("name", "" + visitMemberBean.getUsername());
                // The result goes back to the activity that started this screen for a result, then
                // finish closes it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        requestCompanyMember();
    }


    public void requestCompanyMember() {
        Map<String, String> param = new HashMap<>();
        param.put("home_id", home_id);
        // Hidden again in both the error and the response callback, before anything else is done.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_COMPNAY_MEMBER_LIST, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    // Code 0 means success: the members in data are appended to the shown list and
                    // the view is redrawn.
                    if (json_response.optInt("code") == 0) {
                        ArrayList<VisitMemberBean> data = JsonUtil.json2beans(json_response.optString("data"), VisitMemberBean.class);
                        datas.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void startActivity(Activity context, String home_id) {
        // Request code 99 is what the caller's onActivityResult has to match to read the chosen
        // member.
        context.startActivityForResult(new Intent(context, VisitSelectByNameActivity.class).putExtra("home_id", home_id), 99);
    }
}

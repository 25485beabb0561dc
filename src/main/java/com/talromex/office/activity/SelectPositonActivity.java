/*
 * Shows the positions of one class in a home as a list and returns the tapped position's id and
 * name to the caller as the activity result. startActivity launches it for result with request
 * code 48, passing home_id and class_id. initData wires the adapter, its click handler and an
 * empty view, then requests the positions. userDatas is shared between the request callback, which
 * refills it, and the click handler, which reads it by position.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.SelectPositionAdapter;
import com.talromex.office.bean.PostionBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.DefaultEmptyView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectPositonActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String home_id;
    private SelectPositionAdapter positionAdapter;
    /**
     * Handed to the adapter through setNewData; the request callback changes its contents in place
     * and then notifies the adapter.
     */
    private ArrayList<PostionBean> userDatas=new ArrayList<>();
    private String class_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_list;
    }

    @Override
    protected void initView() {
        home_id = getIntent().getStringExtra("home_id");
        class_id = getIntent().getStringExtra("class_id");
        // The title is a fixed literal rather than a string resource.
        initTopBarForLeft("选择职位");

    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        positionAdapter = new SelectPositionAdapter();
        MyLinManager linManager = new MyLinManager(SelectPositonActivity.this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        positionAdapter.openLoadAnimation();
        recyclerview.setAdapter(positionAdapter);
        positionAdapter.setNewData(userDatas);
        positionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The id is sent back as a String, so the caller reads both extras with
               // getStringExtra.
               PostionBean postionBean = userDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("id",postionBean.getId()+"");
                intent.putExtra("name",postionBean.getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(SelectPositonActivity.this);
        defaultEmptyView.setMsg("暂无数据");
        // The empty view, with the no-data message, shows while userDatas is empty, including
        // before the request answers.
        positionAdapter.setEmptyView(defaultEmptyView);
        requestHomeDepartment();
    }

    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("class_id", class_id);
        // Errors show a toast only; the list keeps whatever it held before.
        Okhttp.postString(true, ConstantUrl.GET_HOME_CLASS_POSITION, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is absent; the catch below swallows it, and the
                    // finally block still refreshes the list.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<PostionBean> users = JsonUtil.json2beans(data, PostionBean.class);
                        // A null or empty result leaves the existing list untouched instead of
                        // clearing it.
                        if (users != null && users.size() > 0) {
                            userDatas.clear();
                            userDatas.addAll(users);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Runs on every response, whether it succeeded, failed or did not parse.
                    positionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 48 is the request code the caller must match in onActivityResult.
     */
    public static void startActivity(Activity context,String home_id,String class_id) {
        context.startActivityForResult(new Intent(context, SelectPositonActivity.class)
                .putExtra("class_id",class_id)
                .putExtra("home_id",home_id),48);
    }
}

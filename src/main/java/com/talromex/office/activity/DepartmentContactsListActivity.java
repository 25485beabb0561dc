/*
 * Shows a searchable list of frequent contacts for one home, whose id startActivity passes in as
 * the home_id extra. initData wires up the adapter, a call-dialog click handler and a text filter,
 * then sends one POST request. Its response fills userDatasCopy with the full result, and the
 * search filter rebuilds userDatas, the list the adapter draws, from that copy. The filter, the
 * click handler and the response callback all share these two lists, so a change to one list must
 * keep the other in step.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.DepartmentUserAdapter;
import com.talromex.office.bean.DepartmentUserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.DialogUtil;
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

public class DepartmentContactsListActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.et_search)
    EditText et_search;

    private String home_id;
    private DepartmentUserAdapter departmentAdapter;
    /**
     * Rows currently shown. The adapter is handed this instance, and later code only edits it in
     * place and then notifies, so replacing the reference would stop the view from following it.
     */
    private ArrayList<DepartmentUserBean> userDatas = new ArrayList<>();
    /**
     * Full unfiltered result of the last successful request, and the only source the search
     * rebuilds userDatas from.
     */
    private ArrayList<DepartmentUserBean> userDatasCopy = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_list;
    }

    @Override
    protected void initView() {
        // Read here and sent as the only request parameter in requestHomeDepartment.
        home_id = getIntent().getStringExtra("home_id");
        initTopBarForLeft("常用联系人");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        departmentAdapter = new DepartmentUserAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        departmentAdapter.openLoadAnimation();
        recyclerview.setAdapter(departmentAdapter);
        departmentAdapter.setNewData(userDatas);

        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the filtered userDatas, so it matches the tapped row. Every
                // child click opens the call dialog, whichever child it came from.
                DepartmentUserBean departmentUserBean = userDatas.get(position);
                String mes = "Tel: " + departmentUserBean.getMobile();
                DialogUtil.showCallDialog(DepartmentContactsListActivity.this, mes, departmentUserBean.getMobile());
            }
        });

        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        departmentAdapter.setEmptyView(defaultEmptyView);
        //搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search_values = s.toString();
                userDatas.clear();
                // Empty text restores every contact. Otherwise the match is a case-sensitive
                // substring test in either direction on the remark, or on the username when the
                // remark is empty. For example, the name abc matches the query b and also the
                // query xabcx, and a bean whose shown name is empty matches any query.
                if (!TextUtils.isEmpty(search_values)) {
                    for (DepartmentUserBean departmentUserBean : userDatasCopy) {
                        String username = TextUtils.isEmpty(departmentUserBean.getRemark()) ? departmentUserBean.getUsername() : departmentUserBean.getRemark();
                        if (search_values.contains(username) || username.contains(search_values)) {
                            userDatas.add(departmentUserBean);
                        }
                    }

                } else {
                    userDatas.addAll(userDatasCopy);
                }
                departmentAdapter.notifyDataSetChanged();
            }
        });
        requestHomeDepartment();
    }

    /**
     * 请求常用联系人
     */

    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_TOP_CONTACTS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The JSON constructor throws on malformed text and getString throws when data is
                // absent. Both cases land in the catch and leave the lists unchanged.
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.getString("data");
                    int code = response_json.optInt("code");
                    if (code == 0) {
                        // 成功
                        ArrayList<DepartmentUserBean> users = JsonUtil.json2beans(data, DepartmentUserBean.class);
                        // A null or empty result keeps whatever userDatasCopy already held.
                        if (users != null && users.size() > 0) {
                            userDatasCopy.clear();
                            userDatasCopy.addAll(users);
                            // Re-run the search so the shown list matches the text in the box.
                            et_search.setText(et_search.getText());
                            // setText puts the cursor at the start, so it is moved back to the end
                            // for further typing.
                            et_search.setSelection(et_search.length());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, failure and exceptions alike, so the adapter always
                    // redraws whatever userDatas now holds.
                    departmentAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Stores home_id in the extra that initView reads back.
     */
    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, DepartmentContactsListActivity.class)
                .putExtra("home_id", home_id));

    }
}

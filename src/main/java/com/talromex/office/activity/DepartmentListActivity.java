/*
 * Lists the users of one department of a home and lets the user search them, open a member's
 * details or call them. startActivity packs home_id, name and an optional class_id into the
 * intent. initView reads them back and titles the screen with name, and initData sets up the
 * adapter, click routing and a text filter before it sends one POST request. The response stores
 * every user in userDatasCopy and puts into userDatas, the list that is drawn, only those that
 * match the text already in the search box, using the same rule as the filter.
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
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class DepartmentListActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.et_search)
    EditText et_search;

    private String home_id;
    private String name;
    /**
     * May be null or empty, in which case the request leaves out class_id.
     */
    private String class_id;
    private DepartmentUserAdapter departmentAdapter;
    /**
     * Rows shown. They are edited in place and followed by notifyDataSetChanged, because the
     * adapter was given this instance.
     */
    private ArrayList<DepartmentUserBean> userDatas = new ArrayList<>();
    /**
     * Full result of the last successful request, and the source the search filter rebuilds
     * userDatas from.
     */
    private ArrayList<DepartmentUserBean> userDatasCopy = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_list;
    }

    @Override
    protected void initView() {
        home_id = getIntent().getStringExtra("home_id");
        name = getIntent().getStringExtra("name");
        class_id = getIntent().getStringExtra("class_id");
        initTopBarForLeft(name);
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
                // position refers to the filtered userDatas, so it picks the bean of the tapped
                // row.
                DepartmentUserBean departmentUserBean = userDatas.get(position);
                // The ll_view child opens member details, with user_id turned into a string by
                // concatenating an empty string. Any other child opens the call dialog with the
                // mobile number.
                if (view.getId() == R.id.ll_view) {
                    MemberInfoActivity.startActivity(DepartmentListActivity.this, home_id, departmentUserBean.getUser_id() + "");
                } else {
                    String mes = "Tel: " + departmentUserBean.getMobile();
                    DialogUtil.showCallDialog(DepartmentListActivity.this, mes, departmentUserBean.getMobile());
                }
            }
        });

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
                // Empty text shows every user. Otherwise a user stays when the query contains the
                // shown name or the shown name contains the query, case-sensitively. The shown
                // name is the remark, or the username when there is no remark. For example, abc is
                // kept for the queries b and xabcx but dropped for the query d.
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
     * 请求部门用户
     */

    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // class_id is sent only when it is non-empty, and otherwise only home_id goes out.
        if (!TextUtils.isEmpty(class_id)) {
            params.put("class_id", class_id);
        }
        Okhttp.postString(true, ConstantUrl.GET_DEPARTMENT_USER, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                // A failure shows a toast with the exception's display message and leaves the
                // lists as they were.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when data is missing, and malformed JSON throws in the
                    // constructor. The catch takes both, with no list changes.
                    String data = response_json.getString("data");
                    int code = response_json.optInt("code");
                    if (code == 0) {
                        // 成功
                        ArrayList<DepartmentUserBean> users = JsonUtil.json2beans(data, DepartmentUserBean.class);
                        // Only a non-empty result replaces the lists, and a null or empty one
                        // keeps the previous rows.
                        if (users != null && users.size() > 0) {
                            userDatas.clear();
                            userDatasCopy.clear();
                            // userDatasCopy gets every bean, as the source the search filters from.
                            userDatasCopy.addAll(users);
                            // userDatas, for display, gets those matching any query already typed.
                            String search_values = et_search.getText().toString();
                            for (DepartmentUserBean departmentUserBean : users) {
                                String username = TextUtils.isEmpty(departmentUserBean.getRemark()) ? departmentUserBean.getUsername() : departmentUserBean.getRemark();
                                // An empty query keeps every user. Otherwise the same two-way
                                // substring test as in afterTextChanged applies, so text typed
                                // before the response arrives still filters the rows.
                                if (TextUtils.isEmpty(search_values) || search_values.contains(username) || username.contains(search_values)) {
                                    userDatas.add(departmentUserBean);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, failure or an exception, and redraws whatever userDatas
                    // holds.
                    departmentAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * class_id may be null, and requestHomeDepartment then leaves it out of the request.
     */
    public static void startActivity(Context context, String home_id, String name, String class_id) {
        context.startActivity(new Intent(context, DepartmentListActivity.class)
                .putExtra("class_id", class_id)
                .putExtra("name", name)
                .putExtra("home_id", home_id));

    }
}

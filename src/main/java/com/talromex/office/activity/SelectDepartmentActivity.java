/*
 * Shows the departments of one home and returns the one the user picks to the calling activity.
 * After the list is set up, a single POST to GET_COMPNAY_DEPARTMENT with the home_id fills the
 * shared departments list, which the adapter then redraws. A tap puts the chosen department's id
 * (as a String) and name into a result intent, sets RESULT_OK and finishes. The caller must start
 * it through startActivityForResult, as the static helper does, to receive that result.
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
import com.talromex.office.adapter.SelectDepartmentAdapter;
import com.talromex.office.bean.DepartmentBean;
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

/**
 * 选择部门
 */

public class SelectDepartmentActivity extends BaseSwipeActivity {

    private String home_id;
    private SelectDepartmentAdapter companyOriginAdapter;
    /**
     * The adapter is given this list in initData, and the click handler indexes it directly.
     * Responses update it in place with clear and addAll, never by replacing it.
     */
    private ArrayList<DepartmentBean> departments = new ArrayList<>();
    @InjectView(R.id.recyclerview2)
    RecyclerView recyclerview2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_postion;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择部门");
        // home_id is read in initView and used later by requestHomeDepartment from initData, so
        // that order must hold.
        home_id = getIntent().getStringExtra("home_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        companyOriginAdapter = new SelectDepartmentAdapter();
        MyLinManager linManager = new MyLinManager(this);
        // Scrolling of the list is turned off through MyLinManager.
        linManager.setScrollEnabled(false);
        recyclerview2.setLayoutManager(linManager);
        companyOriginAdapter.openLoadAnimation();
        recyclerview2.setAdapter(companyOriginAdapter);
        companyOriginAdapter.setNewData(departments);
        companyOriginAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is taken as an index into departments, which relies on the adapter
                // showing that same list in the same order.
                DepartmentBean departmentBean = departments.get(position);
                Intent intent = new Intent();
                // The id is sent as a String, for example 7 becomes "7".
                intent.putExtra("id",departmentBean.getId()+"");
                intent.putExtra("name",departmentBean.getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        // The empty view with its "no data" message shows whenever departments is empty, including
        // before the response arrives.
        companyOriginAdapter.setEmptyView(defaultEmptyView);
        requestHomeDepartment();
    }

    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_COMPNAY_DEPARTMENT, params, new Okhttp.CallBac() {
            // On failure the error is shown, and the list keeps its current contents.
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is missing. The catch below swallows that, so
                    // the list simply stays as it was.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<DepartmentBean> departmentBeens = JsonUtil.json2beans(data, DepartmentBean.class);
                        // A null or empty result does not clear earlier entries. Only a non-empty
                        // list replaces the contents.
                        if (departmentBeens != null && departmentBeens.size() > 0) {
                            departments.clear();
                            departments.addAll(departmentBeens);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a non-zero code and on a parse error, so the adapter
                    // always redraws the current list.
                    companyOriginAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static void startActivity(Activity context, String home_id, String name) {
        // The caller receives the result in onActivityResult under request code 46. The "name"
        // extra is not read by this activity.
        context.startActivityForResult(new Intent(context, SelectDepartmentActivity.class).putExtra("name", name).putExtra("home_id", home_id), 46);
    }
}

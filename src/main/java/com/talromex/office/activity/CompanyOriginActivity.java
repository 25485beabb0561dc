/*
 * Shows a company's departments and positions in two RecyclerViews, both loaded by POSTing the
 * home_id passed in the intent. The requests use the home_id that initView reads from the intent.
 * Each response refills the activity's own list in place and then notifies its adapter. Tapping a
 * row opens the department or position screen with that item's name and id, and the two header
 * buttons open the same screens with empty values. A RESULT_OK return with request code 46 or 47
 * reloads the matching list.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.CompanyOriginAdapter;
import com.talromex.office.adapter.CompanyPostionAdapter;
import com.talromex.office.bean.DepartmentBean;
import com.talromex.office.bean.PostionBean;
import com.talromex.office.constant.ConstantUrl;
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

public class CompanyOriginActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @InjectView(R.id.recyclerview2)
    RecyclerView recyclerview2;


    /**
     * Company id from the "home_id" extra; it is sent with both list requests and forwarded to
     * every department and position screen this activity opens.
     */
    private String home_id;
    /**
     * Backing lists for the two adapters; the response handlers clear and refill these same
     * objects rather than replacing them, and the click handlers index into them by row position.
     */
    private ArrayList<DepartmentBean> departments = new ArrayList<>();
    private ArrayList<PostionBean> positons = new ArrayList<>();

    private CompanyOriginAdapter companyOriginAdapter;
    private CompanyPostionAdapter companyPostionAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_origin;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("组织架构");
        home_id = getIntent().getStringExtra("home_id");

    }

    @Override
    protected void initData(Bundle bundle) {

        companyOriginAdapter = new CompanyOriginAdapter();
        // Each RecyclerView gets its own layout manager because a layout manager can be attached
        // to only one RecyclerView at a time.
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(false);
        recyclerview1.setLayoutManager(linManager);
        companyOriginAdapter.openLoadAnimation();
        recyclerview1.setAdapter(companyOriginAdapter);
        companyOriginAdapter.setNewData(departments);
        companyOriginAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's position indexes departments directly, so rows and list
                // entries must stay in the same order; unlike the create button, this passes false
                // with the row's name and its id turned into a string by concatenation.
                DepartmentBean departmentBean = departments.get(position);
                NewDepartmentActivity.startActivity(CompanyOriginActivity.this, false,
                        home_id, departmentBean.getName(), departmentBean.getId() + "");
            }
        });


        companyPostionAdapter = new CompanyPostionAdapter();
        MyLinManager linManager1 = new MyLinManager(this);
        linManager1.setScrollEnabled(false);
        recyclerview2.setLayoutManager(linManager1);
        companyPostionAdapter.openLoadAnimation();
        recyclerview2.setAdapter(companyPostionAdapter);
        companyPostionAdapter.setNewData(positons);
        companyPostionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostionBean postionBean = positons.get(position);
                NewPositionActivity.startActivity(CompanyOriginActivity.this, false, home_id, postionBean.getName(), postionBean.getId() + "");
            }
        });


        // Both lists start empty and fill in when the two independent requests answer, in either
        // order.
        requestHomeDepartment();
        requestHomentPostion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; code 46 refreshes departments, 47 refreshes positions,
        // and any other code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 46) {
                requestHomeDepartment();
            }
            if (requestCode == 47) {
                requestHomentPostion();
            }
        }

    }

    @OnClick(R.id.ll_new_department)
    public void ll_new_department() {
        // Passes true with empty name and id, where a row tap passes false with the item's own
        // values.
        NewDepartmentActivity.startActivity(this, true, home_id, "", "");
    }

    @OnClick(R.id.ll_new_postion)
    public void ll_new_postion() {
        NewPositionActivity.startActivity(this, true, home_id, "", "");
    }


    /**
     * 获取部门列表
     */
    private void requestHomeDepartment() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_COMPNAY_DEPARTMENT, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    // getString("data") throws if the key is missing, which drops to the catch;
                    // the list is replaced only when code is 0 and the parsed array is non-null
                    // and non-empty, so an empty result keeps the items already shown.
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<DepartmentBean> departmentBeens =
                                JsonUtil.json2beans(data, DepartmentBean.class);
                        if (departmentBeens != null && departmentBeens.size() > 0) {
                            departments.clear();
                            departments.addAll(departmentBeens);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, error code or parse failure alike, so the adapter is
                    // redrawn even when the list is unchanged.
                    companyOriginAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 获取职位列表
     */
    private void requestHomentPostion() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_COMPNAY_POSITION, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    // Same parsing rules as the department request: a missing "data" key is
                    // caught, and positons is refilled only for code 0 with at least one parsed
                    // item.
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<PostionBean> postionBeens =
                                JsonUtil.json2beans(data, PostionBean.class);
                        if (postionBeens != null && postionBeens.size() > 0) {
                            positons.clear();
                            positons.addAll(postionBeens);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    companyPostionAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Entry point for callers; the home_id put here is what initView reads back.
     */
    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, CompanyOriginActivity.class)
                .putExtra("home_id", home_id));
    }

}

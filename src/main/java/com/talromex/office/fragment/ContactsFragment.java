/*
 * Lists the departments of the currently selected office and sends the search row and tab rows to
 * other screens for that office. The office comes from the application when the view is set up.
 * MainActivity's home-switch callback replaces it, empties the list and fetches again. initData
 * creates the adapter over the shared departments list and makes the first request.
 * requestHomeDepartment posts the office id and appends the returned departments to that same list
 * before refreshing the adapter. A null office blocks every action: clicks show a toast and no
 * request is sent.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.CompanyOriginActivity;
import com.talromex.office.activity.DepartmentContactsListActivity;
import com.talromex.office.activity.DepartmentListActivity;
import com.talromex.office.activity.HomeInviteActivity;
import com.talromex.office.adapter.DepartmentListAdapter;
import com.talromex.office.bean.DepartmentBean;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ContactsFragment extends BaseFragment {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Handed to the adapter once in initData, and later changes are shown only through
     * notifyDataSetChanged, so this list must be changed in place and never replaced.
     */
    private ArrayList<DepartmentBean> departments = new ArrayList<>();
    private DepartmentListAdapter departmentListAdapter;
    private HomeBean currentHomeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initView(View view) {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        currentHomeInfo = MyApplication.getInstance().getCurrentHomeInfo();

        ((MainActivity) getActivity()).setOnContactHomeCut(new MainActivity.OnPanelClosed() {
            @Override
            public void onPanelClosed(HomeBean homeBean) {
                // The request only adds to the list, so clearing first stops the new office's
                // departments from being appended after the old office's. This callback uses the
                // adapter created in initData.
                currentHomeInfo = homeBean;
                departments.clear();
                departmentListAdapter.notifyDataSetChanged();
                requestHomeDepartment();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        departmentListAdapter = new DepartmentListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        departmentListAdapter.openLoadAnimation();
        recyclerview.setAdapter(departmentListAdapter);
        departmentListAdapter.setNewData(departments);

        departmentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index departments directly because the adapter shows that same list.
                // The office id and department id are passed as strings.
                DepartmentBean departmentBean = departments.get(position);
                DepartmentListActivity.startActivity(myActivity, currentHomeInfo.getHome_id() + "", departmentBean.getName(), departmentBean.getId() + "");
            }
        });
        // The adapter shows this view whenever the list is empty, for example when no office is
        // set or no departments came back.
        View inflate = LayoutInflater.from(myActivity).inflate(R.layout.empty_contact_view, null);
        departmentListAdapter.setEmptyView(inflate);

        requestHomeDepartment();
    }


    @OnClick(R.id.ll_search)
    public void ll_search() {
        if (currentHomeInfo == null) {
            showToast("无办公室,不能操作!");
        } else {
            // Search reuses the department list screen, with a search title and an empty
            // department id.
            DepartmentListActivity.startActivity(myActivity, currentHomeInfo.getHome_id() + "", "搜索通信录", "");
        }
    }

    @OnClick(R.id.ll_tab1)
    public void ll_tab1() {
        if (currentHomeInfo == null) {
            showToast("无办公室,不能操作!");
        } else {
            DepartmentContactsListActivity.startActivity(myActivity, currentHomeInfo.getHome_id() + "");
        }
    }

    @OnClick(R.id.ll_tab3)
    public void ll_tab3() {
        if (currentHomeInfo == null) {
            showToast("无办公室,不能操作!");
        } else {
            CompanyOriginActivity.startActivity(myActivity, currentHomeInfo.getHome_id() + "");
        }
    }

    @OnClick(R.id.ll_tab4)
    public void ll_tab4() {
        if (currentHomeInfo == null) {
            showToast("无办公室,不能操作!");
        } else {
            // Besides the id, the invite screen gets the office name and the isIs_creater flag.
            HomeInviteActivity.startActivity(myActivity, currentHomeInfo.getHome_id() + "", currentHomeInfo.getHome_name(), currentHomeInfo.isIs_creater());
        }
    }


    private void requestHomeDepartment() {

        // Without an office nothing is requested and the list stays as it is.
        if (currentHomeInfo != null) {

            Map<String, String> params = new HashMap<>();
            params.put("home_id", currentHomeInfo.getHome_id() + "");


            Okhttp.postString(true, ConstantUrl.GET_COMPNAY_DEPARTMENT, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {
                }

                @Override
                public void onResponse(String response, int code) {


                    try {
                        JSONObject response_json = new JSONObject(response);
                        // getString throws when data is absent. That case and any parse failure
                        // land in the catch, and the finally still refreshes the adapter.
                        String data = response_json.getString("data");

                        // Only code 0 counts as success. Any other code leaves the list unchanged.
                        if (response_json.optInt("code") == 0) {
                            ArrayList<DepartmentBean> departmentBeens = JsonUtil.json2beans(data, DepartmentBean.class);

                            if (departmentBeens != null && departmentBeens.size() > 0) {

                                departments.addAll(departmentBeens);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        departmentListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }
}

/*
 * Shows a paged list of card reissue records for the home_id passed in the launching intent.
 * initData puts an adapter over the meetings list and hooks pull-to-refresh and load-more to
 * change page before calling requestHomeDepartment. That request merges the reply into meetings
 * and then notifies the adapter, so page 1 replaces the rows and later pages add to them.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.adapter.RessiueCardAdapter;
import com.talromex.office.bean.ReissueCardBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ReissueCardActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RessiueCardAdapter addapter;
    /**
     * The adapter holds this list itself, so clear, addAll and notifyDataSetChanged are enough to
     * update what is shown.
     */
    private ArrayList<ReissueCardBean> meetings = new ArrayList<>();
    /**
     * Page to request next. It starts at 1, goes back to 1 on refresh and goes up by one before
     * each load-more, even when a load brings no rows.
     */
    private int page = 1;
    private String home_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reissue_card;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("补卡列表");
        home_id = getIntent().getStringExtra("home_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addapter = new RessiueCardAdapter();

        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview2.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 12)));
        recyclerview2.setLayoutManager(linManager);

        addapter.openLoadAnimation();
        recyclerview2.setAdapter(addapter);
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        addapter.setEmptyView(defaultEmptyView);
        addapter.setNewData(meetings);

        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only when the user pulls at the bottom, not automatically when the list
        // reaches it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestHomeDepartment();
                // finishRefresh runs right after the request is sent, so the indicator stops
                // before the reply arrives.
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so with page at 1 the second page is fetched and
                // appended.
                page++;
                requestHomeDepartment();
                refreshLayout.finishLoadMore();
            }
        });
        requestHomeDepartment();

    }
    /**
     * Posts home_id, page and a limit of 10. Network errors are dropped without any message.
     */
    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("page", "" + page);
        params.put("limit", "10");
        Okhttp.postString(true, ConstantUrl.GET_PATCH_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is missing. That skips the update, but the
                    // finally block still runs.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<ReissueCardBean> meetingBeens = JsonUtil.json2beans(data, ReissueCardBean.class);
                        // An empty or null result keeps the previous rows instead of clearing
                        // them. Page 1 replaces the rows, later pages are appended.
                        if (meetingBeens != null && meetingBeens.size() > 0) {
                            if (page == 1) meetings.clear();
                            meetings.addAll(meetingBeens);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded or not, so the list always redraws after a
                    // reply.
                    addapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static void startActivity(Activity context, String home_id) {
        // The screen is started for a result with request code 46.
        context.startActivityForResult(new Intent(context, ReissueCardActivity.class).putExtra("home_id", home_id), 46);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 89 with RESULT_OK reloads, and it uses the current page value instead
        // of going back to 1.
        if(requestCode == 89 && resultCode == RESULT_OK) {
            requestHomeDepartment();
        }
    }
}

/*
 * Shows a paged list of visitor appointments for the home_id passed in by startActivity, ten rows
 * per request, with pull to refresh and pull-up to load more. One meetings list is handed to the
 * adapter, so each change is made on that list and then followed by notifyDataSetChanged. The page
 * field is shared by refresh, load more, the request callback and onActivityResult: each sets or
 * steps it before calling requestHomeDepartment, and the callback reads it to decide between
 * replacing and appending rows. Tapping a child view in a row asks the server to cancel that
 * appointment and drops the row when the server accepts.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.VisitMeetingAdapter;
import com.talromex.office.bean.VisitMeettingBean;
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

public class VisitMeettingListActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VisitMeetingAdapter addapter;
    private ArrayList<VisitMeettingBean> meetings = new ArrayList<>();
    /**
     * One-based page number sent to the server, and the page the next response is taken to belong
     * to.
     */
    private int page = 1;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_meetting_make;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("访客预约");
        // Read here, before initData runs its first request that sends it.
        home_id = getIntent().getStringExtra("home_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addapter = new VisitMeetingAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        // Row spacing of 12dp, converted to pixels for the current screen density.
        recyclerview2.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 12)));
        recyclerview2.setLayoutManager(linManager);
        addapter.openLoadAnimation();
        recyclerview2.setAdapter(addapter);
        addapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used as an index into meetings, the same list the adapter
                // shows.
                VisitMeettingBean meetingBean = meetings.get(position);
                cancelDepartment(meetingBean);
            }
        });
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        addapter.setEmptyView(defaultEmptyView);
        // The adapter is given the meetings list itself, not a copy made here, so later edits to
        // meetings show after a notify.
        addapter.setNewData(meetings);

        refreshLayout.setEnableLoadMore(true);
        // Load more stays available but only runs when the user pulls up at the end of the list,
        // not on reaching the end while scrolling.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestHomeDepartment();
                refreshLayout.finishRefresh();
                // Lets load more run again after a refresh has started over from page one.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, its error
                // callback steps it back.
                page++;
                requestHomeDepartment();
                refreshLayout.finishLoadMore();
            }
        });
        requestHomeDepartment();
    }

    /**
     * Posts home_id, page and a limit of 10. On a network error the list keeps what it already
     * shows and a page advanced by load more is stepped back.
     */
    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("page", "" + page);
        params.put("limit", "10");
        Okhttp.postString(true, ConstantUrl.GET_VISITOR_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when the reply has no data key, so such a reply goes to the
                    // catch and the rows stay as they were.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<VisitMeettingBean> meetingBeens = JsonUtil.json2beans(data, VisitMeettingBean.class);
                        // Page 1 replaces the rows, even when it is empty; an empty later page
                        // changes nothing.
                        if (page == 1) {
                            meetings.clear();
                        }
                        if (meetingBeens != null && meetingBeens.size() > 0) {
                            // later pages are appended to the ones already shown
                            meetings.addAll(meetingBeens);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every response, whether it was parsed, rejected by its code or
                    // failed to parse, so the view always matches meetings.
                    addapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Starts this screen for a result with request code 46 and the home_id that initView reads.
     */
    public static void startActivity(Activity context, String home_id) {
        context.startActivityForResult(new Intent(context, VisitMeettingListActivity.class).putExtra("home_id", home_id), 46);
    }

    /**
     * 取消预约
     *
     * @param bean
     */
    private void cancelDepartment(final VisitMeettingBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + bean.getId());
        // The progress bar is hidden again in both the error and the response callback.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.CANCEL_VISITOR_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast("取消失败,请检查网络!");
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        // Removes the first element equal to bean, which is the row tapped, then
                        // redraws the list.
                        meetings.remove(bean);
                        addapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code shows the server's msg text and leaves the row in place.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    showToast("取消失败,请检查网络!");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 89 is the request code VisitSelectTimeActivity.startActivity uses. On OK the list is
        // requested again from page one.
        if (requestCode == 89 && resultCode == RESULT_OK) {
            page = 1;
            refreshLayout.setNoMoreData(false);
            requestHomeDepartment();
        }
    }
}

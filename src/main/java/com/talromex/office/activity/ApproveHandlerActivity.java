/*
 * Lists the user's invitations in two tabs, unhandled and handled, loaded from the server 12 at a
 * time, and lets the user accept or refuse each one. Tab clicks, pull-to-refresh and load-more
 * change page and isHandler and then call getAppreve. Its callback appends the returned page to
 * applyForBeens and gives that list to the adapter. Accept and refuse buttons in the rows go
 * through handlerAppreve, which on success removes the matching entry from the same list. Both
 * callbacks of getAppreve compare the tab the request was made for with the current one, so a late
 * reply for the other tab changes nothing.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.ApplyForAdapter;
import com.talromex.office.bean.ApplyForBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 审批处理邀请加入
 */

public class ApproveHandlerActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_yet_handler)
    TextView tv_yet_handler;
    @InjectView(R.id.tv_un_handler)
    TextView tv_un_handler;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ApplyForAdapter adapterA;
    /**
     * Holds every page loaded so far for the current tab; it is emptied whenever a tab click or
     * refresh resets page to 1.
     */
    private ArrayList<ApplyForBean> applyForBeens = new ArrayList<>();
    /**
     * Page number sent as "page", starting at 1; load-more raises it and a failed request lowers
     * it again.
     */
    private int page = 1;
    /**
     * false for the unhandled tab (status 0), true for the handled tab (status 1).
     */
    private boolean isHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.approve_list));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        adapterA = new ApplyForAdapter();
        recyclerview.setAdapter(adapterA);

        adapterA.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyForBean applyForBeen = (ApplyForBean) adapter.getData().get(position);
                // tv_yes sends audit_status 1 (accept) and tv_no sends 2 (refuse), both for the
                // invite_id of the tapped row.
                if (view.getId() == R.id.tv_yes) {
                    handlerAppreve("" + applyForBeen.getInvite_id(), "1", applyForBeens);
                }
                if (view.getId() == R.id.tv_no) {
                    handlerAppreve("" + applyForBeen.getInvite_id(), "2", applyForBeens);
                }
            }
        });

        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only when the user pulls up, not on its own when the end of the list is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 1500 ms wait, refresh goes back to page 1 and empties the loaded list so
                // the reply starts a new one; setNoMoreData(false) turns load-more back on.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getAppreve(isHandler);
                        applyForBeens.clear();
                        adapterA.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page. If the request fails, getAppreve steps page
                        // back, so the next pull asks for the same page again: page 3 fails, page
                        // goes back to 2, and the next pull asks for 3.
                        ++page;
                        getAppreve(isHandler);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_approve_emmpty_view, null);
        // The adapter shows this layout when it has no rows.
        adapterA.setEmptyView(inflate);
        /**
         * 首次进来加载 未处理的邀请
         */
        isHandler = false;
        // The adapter is given the unhandled tab before the first request, and the labels are
        // coloured to match.
        adapterA.refreshDatas(isHandler);
        getAppreve(isHandler);
        tv_un_handler.setTextColor(getResources().getColor(R.color.main_color));
        tv_yet_handler.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * 描述 未处理
     */
    @OnClick(R.id.tv_un_handler)
    public void tv_un_handler() {
        // Switching to this tab highlights its label, goes back to page 1, passes the tab to the
        // adapter and empties the list before asking for the first page.
        tv_un_handler.setTextColor(getResources().getColor(R.color.main_color));
        tv_yet_handler.setTextColor(getResources().getColor(R.color.text_black));
        page = 1;
        isHandler = false;
        adapterA.setInviteStatus(false);
        adapterA.refreshDatas(isHandler);
        applyForBeens.clear();
        adapterA.notifyDataSetChanged();
        getAppreve(isHandler);

    }

    /**
     * 描述 已处理
     */
    @OnClick(R.id.tv_yet_handler)
    public void tv_yet_handler() {
        // Same steps as tv_un_handler, for the handled tab (status 1).
        tv_un_handler.setTextColor(getResources().getColor(R.color.text_black));
        tv_yet_handler.setTextColor(getResources().getColor(R.color.main_color));
        isHandler = true;
        page = 1;
        adapterA.setInviteStatus(true);
        adapterA.refreshDatas(isHandler);
        applyForBeens.clear();
        adapterA.notifyDataSetChanged();
        getAppreve(isHandler);
    }

    /**
     * Posts status (1 for handled, 0 for unhandled), page and a page size of 12. The parameter
     * isHandler keeps the tab as it was at call time, and each callback compares it with the field
     * to see whether the tab changed in the meantime.
     */
    private void getAppreve(final boolean isHandler) {
        Map<String, String> param = new HashMap<>();
        if (isHandler) {
            param.put("status", "1");
        } else {
            param.put("status", "0");
        }
        param.put("page", "" + page);
        param.put("limit", "12");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_APPREVE_ALL_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                // The page goes back only when the failed request belongs to the tab still shown;
                // page > 1 keeps it from dropping below 1.
                if (isHandler == ApproveHandlerActivity.this.isHandler && page > 1) {
                    page--;
                }
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String result, int code) {
                showProgressBar(false);
                // A reply for a tab no longer shown is dropped without touching the list.
                if (isHandler != ApproveHandlerActivity.this.isHandler) {
                    return;
                }
                try {
                    JSONObject response_json = new JSONObject(result);
                    // optString gives an empty string if "data" is absent, so the code check
                    // still runs.
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {
                        // An empty array or empty data adds nothing, but the finally block still
                        // passes the list on, so the empty view can show.
                        if (!"[]".equals(data) && !TextUtils.isEmpty(data)) {
                            ArrayList<ApplyForBean> beens = JsonUtil.json2beans(data, ApplyForBean.class);
                            applyForBeens.addAll(beens);
                        }
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, an error code and a parse failure alike, and passes the
                    // whole list built up so far.
                    adapterA.setNewData(applyForBeens);
                }
            }
        });
    }

    /**
     * 处理邀请的数据
     */
    public void handlerAppreve(final String invite_id, final String type, final List<ApplyForBean> applyForBeen) {
        // Sends the decision for one invitation; applyForBeen is the list to remove it from on
        // success, and the row handler passes applyForBeens.
        Map<String, String> params = new HashMap<>();
        params.put("invite_id", invite_id);
        params.put("audit_status", type);//1->同意；2->拒绝
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.AUDIT_INVITE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(getResources().getString(R.string.netword_error_agair_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String result, int code) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(result);
                    if (response_json.optInt("code") == 0) {
                        // The toast depends on the decision sent: type "1" means accepted,
                        // anything else means refused.
                        if ("1".equals(type)) {
                            showToast(getResources().getString(R.string.consent_invite));
                        } else {
                            showToast(getResources().getString(R.string.refuse_invite));
                        }
                        // Removes the first entry whose invite_id matches. The break is needed
                        // because removing inside a for-each loop would throw
                        // ConcurrentModificationException on the next step.
                        for (ApplyForBean forBean : applyForBeen) {
                            if (invite_id.equals("" + forBean.getInvite_id())) {
                                applyForBeen.remove(forBean);
                                adapterA.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    showToast(getResources().getString(R.string.netword_error_agair_trial));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the screen; it needs no extras.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ApproveHandlerActivity.class));
    }
}

/*
 * Shows a paged list of invitation records in two tabs, pending and handled, and lets the user
 * accept or refuse each record. Tab clicks and the refresh container reset or advance page; then
 * getAppreve posts the page with a status flag and appends the returned records to inviteBeens,
 * the one list the adapter shows. handlerAppreve sends an accept or refuse decision and, on
 * success, removes the matching record from that list. The tab handlers, the refresh callbacks and
 * the request callbacks all share page and isHandler, and a list response is dropped when
 * isHandler no longer matches the tab it was requested for.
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
import com.talromex.office.adapter.InvitentRecordAdapter;
import com.talromex.office.bean.InviteRecordBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitentHandlerActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_yet_handler)
    TextView tv_yet_handler;
    @InjectView(R.id.tv_un_handler)
    TextView tv_un_handler;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InvitentRecordAdapter adapterA;
    /**
     * The single backing list: initData hands it to the adapter, and later loads append to it or
     * clear it and then notify the adapter.
     */
    private ArrayList<InviteRecordBean> inviteBeens = new ArrayList<>();
    /**
     * Page index starting at 1 and sent with each list request. It is reset to 1 on refresh and
     * tab change, raised on load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * false selects the pending tab (status 0) and true the handled tab (status 1). The list
     * callbacks compare it with the value captured at request time.
     */
    private boolean isHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitent_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.invite_record));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapterA = new InvitentRecordAdapter();
        recyclerview.setAdapter(adapterA);
        adapterA.setNewData(inviteBeens);
        adapterA.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on a row's tv_yes and tv_no views send decision type "1" or "2",
                // with the row's invite id turned into a string.
                InviteRecordBean inviteBean = (InviteRecordBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_yes) {
                    handlerAppreve(inviteBean.getInvite_id() + "", "1");
                }

                if (view.getId() == R.id.tv_no) {
                    handlerAppreve(inviteBean.getInvite_id() + "", "2");
                }
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 1.5 s delay the refresh restarts at page 1, empties the shown list and
                // clears the no-more-data flag so load-more works again.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getAppreve(isHandler);
                        inviteBeens.clear();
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
                        // Load-more asks for the next page without clearing, so its records are
                        // added after the current ones; if that request fails, onError steps page
                        // back.
                        page++;
                        getAppreve(isHandler);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });


        // The adapter shows this view while inviteBeens holds no records.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_approve_emmpty_view, null);
        adapterA.setEmptyView(view);
        // The screen opens on the pending tab, which is highlighted in the main color.
        isHandler = false;
        getAppreve(isHandler);
        tv_un_handler.setTextColor(getResources().getColor(R.color.main_color));
        tv_yet_handler.setTextColor(getResources().getColor(R.color.text_black));
    }

    @OnClick(R.id.tv_un_handler)
    public void tv_un_handler() {
        tv_un_handler.setTextColor(getResources().getColor(R.color.main_color));
        tv_yet_handler.setTextColor(getResources().getColor(R.color.text_black));
        // Switching tabs resets paging and empties the list before requesting the first page of
        // the new tab, and also passes the tab state to the adapter.
        page = 1;
        isHandler = false;
        inviteBeens.clear();
        adapterA.notifyDataSetChanged();
        adapterA.setInviteStatus(false);
        getAppreve(isHandler);
    }


    @OnClick(R.id.tv_yet_handler)
    public void tv_yet_handler() {
        tv_un_handler.setTextColor(getResources().getColor(R.color.text_black));
        tv_yet_handler.setTextColor(getResources().getColor(R.color.main_color));
        isHandler = true;

        page = 1;
        inviteBeens.clear();
        adapterA.notifyDataSetChanged();
        adapterA.setInviteStatus(true);

        getAppreve(isHandler);
    }


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InvitentHandlerActivity.class));
    }

    //邀请审批列表
    private void getAppreve(final boolean isHandler) {
        Map<String, String> param = new HashMap<>();
        // status "1" asks for handled invitations and "0" for pending ones, 12 records per page.
        if (isHandler) {
            param.put("status", "1");
        } else {
            param.put("status", "0");
        }
        param.put("page", page + "");
        param.put("limit", "12");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_INVITE_ALL_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                // Steps page back only for a failed later page on the tab still selected. For
                // example, a failed page 3 leaves page at 2, so the next load-more asks for page 3
                // again.
                if (isHandler == InvitentHandlerActivity.this.isHandler && page > 1) {
                    page--;
                }
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                // A response for a tab the user has since left is dropped, so it does not mix into
                // the other tab's list.
                if (isHandler != InvitentHandlerActivity.this.isHandler) {
                    return;
                }
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optString gives an empty string if "data" is absent, so the code check
                    // still runs.
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {
                        // A "[]" or empty data string adds nothing; any other data is parsed into
                        // beans and appended.
                        if (!"[]".equals(data) && !TextUtils.isEmpty(data)) {
                            ArrayList<InviteRecordBean> inviteRecordBeens = JsonUtil
                                    .json2beans(data, InviteRecordBean.class);
                            inviteBeens.addAll(inviteRecordBeens);
                        }

                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the adapter is rebound to the shared list
                    // after every response that passed the tab check.
                    adapterA.setNewData(inviteBeens);
                }
            }
        });
    }

    /**
     * Sends the decision for one invitation: type "1" accepts and "2" refuses, as chosen by the
     * row click listener.
     */
    public void handlerAppreve(final String invite_id, final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("invite_id", invite_id);
        params.put("type", type);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.HANDLER_INVITE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.netword_error_agair_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        // An accepted invitation also posts HomeChangeEvent(2) on the default
                        // EventBus; a refused one only shows its toast.
                        if ("1".equals(type)) {
                            showToast(getResources().getString(R.string.consent_invite));
                            EventBus.getDefault().post(new HomeChangeEvent(2));
                        } else {
                            showToast(getResources().getString(R.string.refuse_invite));
                        }

                        // Removes the first record whose id string matches and then leaves the
                        // loop at once, so iteration never continues past the removal.
                        for (InviteRecordBean record : inviteBeens) {
                            if (invite_id.equals(record.getInvite_id() + "")) {
                                inviteBeens.remove(record);
                                adapterA.notifyDataSetChanged();
                                break;
                            }
                        }

                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    showToast(getResources().getString(R.string.netword_error_agair_trial));
                    e.printStackTrace();
                }
            }
        });
    }
}

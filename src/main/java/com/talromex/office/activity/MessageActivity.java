/*
 * Shows a paged, filterable list of one home's messages and lets the user tick entries to delete
 * them, or delete all. initView reads home_id from the launching intent, and initData wires the
 * adapter, pull-to-refresh and load-more, then fires the first request. Every reload goes through
 * requestMessages, which reads the shared page and msgType fields and empties the list whenever
 * page is 1. The filter sheet and the refresh gesture reset page to 1 before calling it, load-more
 * increments page first, and a successful delete resets it and reloads.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.MessageHistoryAdapter;
import com.talromex.office.bean.MessageHistoryBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MessageActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_bottom_delete_view)
    RelativeLayout ll_bottom_delete_view;

    private MessageHistoryAdapter messageHistoryAdapter;
    /**
     * Backing list that the click handler indexes by position and requestMessages clears or
     * appends to; each bean carries the selection flag that ll_delete reads.
     */
    private ArrayList<MessageHistoryBean> messageHistory = new ArrayList<>();
    private String home_name;
    private String home_id;
    /**
     * One-based page sent with each request; 1 means the list is rebuilt from empty, larger values
     * append to it.
     */
    private int page = 1;
    /**
     * Bumped each time requestMessages restarts from page 1, so callbacks of older requests can
     * tell they no longer belong to the current list.
     */
    private int requestGeneration = 0;
    /**
     * Current filter: 0 is sent as type "all", 1 to 4 as their digit (3 → "3"). It also picks the
     * row setPOPView highlights.
     */
    private int msgType = 0;
    private ButtomDialogView buttomDialogView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        // The right-hand header text opens the filter sheet.
        initTopBarForRightText(getResources().getString(R.string.title_message), getResources().getString(R.string.filtrate), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                filtratePopWin();
            }
        });
        // home_id is sent unchanged with every list and delete request.
        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
    }

    /**
     * Builds a fresh bottom sheet each time and stores it in buttomDialogView before showing it.
     * Each row sets msgType, repaints the highlight, restarts from page 1 and dismisses this
     * sheet.
     */
    private void filtratePopWin() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.filtrate_message_pop_view, null);
        final TextView tv_all_msg = inflate.findViewById(R.id.tv_all_msg);
        final TextView tv_system_message = inflate.findViewById(R.id.tv_system_message);
        final TextView tv_home_manage_message = inflate.findViewById(R.id.tv_home_manage_message);
        final TextView tv_device_cmd_message = inflate.findViewById(R.id.tv_device_cmd_message);
        final TextView tv_alram_message = inflate.findViewById(R.id.tv_alram_message);
        // Highlighting before the sheet is shown makes a reopened sheet mark the filter chosen
        // last time.
        setPOPView(tv_all_msg, tv_system_message, tv_home_manage_message, tv_device_cmd_message, tv_alram_message);

        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 0;
                setPOPView(tv_all_msg, tv_system_message, tv_home_manage_message, tv_device_cmd_message, tv_alram_message);
                // page must be 1 before requestMessages so it empties the old list and bumps the
                // generation, which makes replies for the previous filter be dropped.
                page = 1;
                requestMessages();
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        tv_system_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 1;
                setPOPView(tv_all_msg, tv_system_message, tv_home_manage_message, tv_device_cmd_message, tv_alram_message);
                page = 1;
                requestMessages();
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        tv_home_manage_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 2;
                setPOPView(tv_all_msg, tv_system_message, tv_home_manage_message, tv_device_cmd_message, tv_alram_message);
                page = 1;
                requestMessages();
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        tv_device_cmd_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 3;
                setPOPView(tv_all_msg, tv_system_message, tv_home_manage_message, tv_device_cmd_message, tv_alram_message);
                page = 1;
                requestMessages();
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        tv_alram_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 4;
                setPOPView(tv_all_msg, tv_system_message, tv_home_manage_message, tv_device_cmd_message, tv_alram_message);
                page = 1;
                requestMessages();
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();

    }

    /**
     * Paints the row matching msgType in main_color and the other four black; a msgType outside 0
     * to 4 changes no colors.
     */
    private void setPOPView(TextView tv_all_msg, TextView tv_system_message, TextView tv_home_manage_message, TextView tv_device_cmd_message, TextView tv_alram_message) {
        switch (msgType) {
            case 0:
                tv_all_msg.setTextColor(getResources().getColor(R.color.main_color));
                tv_system_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_home_manage_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_device_cmd_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_alram_message.setTextColor(getResources().getColor(R.color.text_color_black));
                break;
            case 1:
                tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_system_message.setTextColor(getResources().getColor(R.color.main_color));
                tv_home_manage_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_device_cmd_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_alram_message.setTextColor(getResources().getColor(R.color.text_color_black));
                break;
            case 2:
                tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_system_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_home_manage_message.setTextColor(getResources().getColor(R.color.main_color));
                tv_device_cmd_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_alram_message.setTextColor(getResources().getColor(R.color.text_color_black));
                break;
            case 3:
                tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_system_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_home_manage_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_device_cmd_message.setTextColor(getResources().getColor(R.color.main_color));
                tv_alram_message.setTextColor(getResources().getColor(R.color.text_color_black));
                break;
            case 4:
                tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_system_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_home_manage_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_device_cmd_message.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_alram_message.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MyLinManager manager = new MyLinManager(this);
        manager.setScrollEnabled(true);
        messageHistoryAdapter = new MessageHistoryAdapter();
        recyclerview.setLayoutManager(manager);
        messageHistoryAdapter.openLoadAnimation();
        recyclerview.setAdapter(messageHistoryAdapter);
        messageHistoryAdapter.setNewData(messageHistory);
        // position is used directly as an index into messageHistory.
        messageHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageHistoryBean historyBean = messageHistory.get(position);
                switch (view.getId()) {
                    case R.id.iv_check:
                        // Flips the bean's flag and swaps the checkbox image in place without
                        // notifying the adapter; ll_delete later gathers the beans whose flag is
                        // set.
                        if (historyBean.isSelect()) {
                            historyBean.setSelect(false);
                            // Stores the same bean back; the flag change is already visible
                            // through that reference.
                            messageHistory.set(position, historyBean);
                            ((ImageView) view).setImageResource(R.drawable.message_checkbox_un);
                        } else {
                            historyBean.setSelect(true);
                            messageHistory.set(position, historyBean);
                            ((ImageView) view).setImageResource(R.drawable.message_checkbox_pr);
                        }
                        break;
                }

            }
        });
        messageHistoryAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on an item's child toggles delete mode, changing the bottom bar and
                // the adapter's checkbox mode together. isShown is true only when the bar and its
                // ancestors are visible. Returning true consumes the long press.
                if (ll_bottom_delete_view.isShown()) {
                    ll_bottom_delete_view.setVisibility(View.GONE);
                    messageHistoryAdapter.setisShowDelete(false);

                } else {
                    ll_bottom_delete_view.setVisibility(View.VISIBLE);
                    messageHistoryAdapter.setisShowDelete(true);

                }
                return true;
            }
        });
        // Shown while the list has no items; its refresh button requests again with the current
        // page and filter.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_messge_emmpty_view, null);
        inflate.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMessages();
            }
        });
        messageHistoryAdapter.setEmptyView(inflate);

        // Auto load-more is off, so the next page is fetched only when the user pulls up past the
        // end.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                requestMessages();
                // The header closes right away rather than on the reply. Clearing the no-more-data
                // flag lets load-more work again after a refresh.
                refreshlayout.finishRefresh();
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page goes up before the request; if that page fails, onError steps it back.
                page++;
                requestMessages();
                refreshlayout.finishLoadMore();
            }
        });

        // Either callback of the request hides this progress bar.
        showProgressBar(true);
        requestMessages();

    }

    /**
     * Posts page, a fixed limit of 10, home_id and type. On page 1 it first bumps
     * requestGeneration and empties the list, so the reply replaces the old contents; on later
     * pages the reply is appended. The generation and page are captured so the callbacks can tell
     * whether they still belong to the current list.
     */
    private void requestMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("home_id", home_id);
        // msgType 0 sends "all", and 2 sends "2".
        if (msgType == 0) params.put("type", "all");
        else params.put("type", msgType + "");
        if (page == 1) {
            requestGeneration++;
            messageHistory.clear();
            // Redraw now so the old items vanish before the reply arrives.
            messageHistoryAdapter.notifyDataSetChanged();
        }
        final int generation = requestGeneration;
        final int requestedPage = page;
        Okhttp.postString(true, ConstantUrl.GET_MESSAGE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                // The progress bar is hidden first, so it never stays up for a dropped reply. A
                // reply from an older generation, such as page 2 arriving after the user switched
                // filter, is ignored so it cannot land in the new list.
                if (generation != requestGeneration) return;
                // Steps back the load-more increment so the next pull asks for the same page
                // again. Example: page 3 fails while page is still 3, so page becomes 2 and the
                // next pull requests 3. If page has since changed, it is left alone.
                if (requestedPage > 1 && page == requestedPage) page--;
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                if (generation != requestGeneration) return;
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    // Beans are appended only on code 0 with a non-empty data string other than
                    // "[]". Code 0 with empty data leaves the list unchanged and shows nothing,
                    // and a nonzero code shows the server's msg.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) { //成功
                        ArrayList<MessageHistoryBean> deviceBeens = JsonUtil.json2beans(data, MessageHistoryBean.class);
                        messageHistory.addAll(deviceBeens);
                    } else {
                        if (response_json.optInt("code") != 0)
                            showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a parse failure, so every reply of the current generation
                    // ends with a redraw.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * notice_id is either a comma-separated id list from ll_delete or the literal "all" from
     * ll_all. On code 0 it reloads from page 1, which empties the list and drops any list reply
     * still in flight; delete mode stays as it was.
     */
    private void deleteMessages(String notice_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("notice_id", notice_id);
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_MESSAGE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        page = 1;
                        requestMessages();

                    } else {
                        if (response_json.optInt("code") != 0)
                            showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every reply, including failed ones, although only the success
                    // path changes the list.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.ll_delete)
    public void ll_delete() {
        String notice_id = "";
        for (MessageHistoryBean historyBean : messageHistory) {
            if (historyBean.isSelect())
                notice_id += historyBean.getId() + ",";
        }
        if (TextUtils.isEmpty(notice_id))
            showToast(getResources().getString(R.string.please_select_need_delete_message));
        else {
            notice_id = notice_id.substring(0, notice_id.length() - 1);
            deleteMessages(notice_id);
        }
    }

    @OnClick(R.id.ll_all)
    public void ll_all() {
        // Sends "all" whatever is ticked.
        deleteMessages("all");
    }
    @Override
    public void onBackPressed() {
        // Back first leaves delete mode while the bar is showing; only a later press finishes the
        // activity.
        if (ll_bottom_delete_view.isShown()) {
            ll_bottom_delete_view.setVisibility(View.GONE);
            messageHistoryAdapter.setisShowDelete(false);
        } else
            finish();
    }

    private void notifyDataSetChanged() {
        messageHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * home_id must be supplied, because every request this screen makes sends it.
     */
    public static void startActivity(Context context, String home_id, String home_name) {
        context.startActivity(new Intent(context, MessageActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("home_name", home_name));
    }
}

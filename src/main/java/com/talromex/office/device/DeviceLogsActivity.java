/*
 * Shows a device's log entries as a paged time-line list, fetching 20 per request by the device's
 * product_id. A pull-down refresh resets to page 1, which clears the list and starts a new load
 * generation; a pull-up asks for the next page. Responses from an older generation are dropped,
 * and a later page that fails or comes back empty steps the page number back. The time-line
 * decoration is removed while the list is empty and added again before the next request.
 */
package com.talromex.office.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.adapter.DeviceLogAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceLogBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.TimeLineItemDecoration;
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

import org.json.JSONObject;

/**
 * 设备日志
 */

public class DeviceLogsActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DeviceLogAdapter mAdapter;
    private TimeLineItemDecoration timeLineItemDecoration;

    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;
    private int page = 1;
    /**
     * Raised on each page-1 load; a callback whose captured value differs from this one was
     * started before the latest refresh.
     */
    private int loadGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_diary;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle bundle) {

        // Both extras come from startActivity; deviceBean must be present, because every request
        // reads its product_id.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");

        initTopBarForLeft("日志");

        MyLinManager manager = new MyLinManager(this);
        manager.setScrollEnabled(true);

        mAdapter = new DeviceLogAdapter();
        recyclerview.setLayoutManager(manager);
        mAdapter.openLoadAnimation();

        timeLineItemDecoration = new TimeLineItemDecoration(this);
        recyclerview.addItemDecoration(timeLineItemDecoration);

        recyclerview.setAdapter(mAdapter);
        mAdapter.setNewData(logs);

        // Empty view whose refresh link calls getDeviceLogs with whatever value page currently
        // holds.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_logs_empty_view, null);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceLogs();
            }
        });

        mAdapter.setEmptyView(view);

        refreshLayout.setEnableLoadMore(true);
        // Loading more starts only on an explicit pull-up, not when the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                getDeviceLogs();
                // The indicator closes right after the request is sent, not when the response
                // arrives. setNoMoreData(false) lets pull-ups load again.
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // page advances before the request and is stepped back on error or on an empty
                // page, so the next pull-up asks for the same page again.
                page++;
                getDeviceLogs();
                refreshLayout.finishLoadMore();
            }
        });
        getDeviceLogs();
    }

    /**
     * Field initializers run at construction, so this list already exists when initData hands it
     * to the adapter.
     */
    private ArrayList<DeviceLogBean> logs = new ArrayList<>();

    public void getDeviceLogs() {

        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("limit", "20");
        params.put("page", page + "");
        // For page 1 the list is emptied before the request is sent, so the screen clears while
        // the request is in flight.
        if (page == 1) {
            loadGeneration++;
            logs.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Captured so the callbacks can tell whether a refresh began in the meantime and which
        // page they answer.
        final int generation = loadGeneration;
        final int requestPage = page;
        // notifyDataSetChanged drops the decoration when the list empties, and it is added back
        // here before new rows can arrive.
        if (timeLineItemDecoration == null) {
            timeLineItemDecoration = new TimeLineItemDecoration(this);
            recyclerview.addItemDecoration(timeLineItemDecoration);
        }
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_LOGS_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {

                // Example: after a pull-up, page 3 fails, page drops to 2, and the next pull-up
                // asks for 3 again. A failure from before a refresh leaves the reset page 1 alone,
                // and page never drops below 1.
                if (generation == loadGeneration && requestPage > 1 && page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int code) {

                // A stale response adds no rows and changes neither page nor the decoration.
                if (generation != loadGeneration) {
                    return;
                }
                boolean loaded = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("code");
                    if (status == 0) {
                        ArrayList<DeviceLogBean> data = JsonUtil.json2beans(jsonObject.optString("data"), DeviceLogBean.class);
                        logs.addAll(data);
                        // An empty page counts as not loaded, so the page number is stepped back
                        // just as on failure.
                        loaded = !data.isEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Also runs when parsing throws or the code is non-zero, so a current response
                    // always redraws the list.
                    if (!loaded && requestPage > 1 && page > 1) {
                        page--;
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void notifyDataSetChanged() {

        // 没有日志时去掉时间轴装饰
        if (logs.size() == 0) {
            recyclerview.removeItemDecoration(timeLineItemDecoration);
            timeLineItemDecoration = null;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the screen for a result with request code 12, passing the two extras that initData
     * reads.
     */
    public static void startActivity(Activity context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {

        context.startActivityForResult(new Intent(context, DeviceLogsActivity.class)
                .putExtra("deviceBean", deviceBean).putExtra("home_id", home_id), 12);
    }
}

/*
 * Shows a paged list of electricity records for one device in a home, with the kind of record
 * chosen by the tag argument. newInstance packs home_id, device_id and tag into the arguments.
 * initData reads them, builds the adapter over the records list, and hooks pull-to-refresh and
 * pull-up to request. request posts the current page and appends any returned rows to records.
 * notifyDataSetChanged then toggles the empty and no-network placeholders and redraws. The adapter
 * renders this same records list, so appending to records and then notifying is what shows new
 * rows.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.EleDeviceRecordBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WIFILockEleDeviceTabFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.ll_no_device)
    RelativeLayout ll_no_device;
    @InjectView(R.id.ll_no_net)
    RelativeLayout ll_no_net;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EleDeviceRecordAdapter adapterNormal;
    private String home_id;
    private String device_id;
    /**
     * Also sent as the request's type parameter and used by the adapter to choose the row text;
     * the adapter handles the values 1 to 4.
     */
    private String tag;//记录tab类型

    /**
     * 1-based page number sent with each request; a refresh resets it to 1 and each load-more adds
     * one.
     */
    private int page = 1;
    //recycleview列表数据集合
    private ArrayList<EleDeviceRecordBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ele_device_tab;
    }

    @Override
    protected void initView(View view) {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, all three strings stay null.
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            device_id = bundle.getString("device_id");
            tag = bundle.getString("tag");
        }
        adapterNormal = new EleDeviceRecordAdapter(tag);
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapterNormal.openLoadAnimation();
        recyclerview.setAdapter(adapterNormal);
        // Hands the adapter the records list itself, so later addAll calls on records appear after
        // notifyDataSetChanged.
        adapterNormal.setNewData(records);
        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only on an explicit pull-up, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 1500 ms delay the list is reset to page 1, records is emptied and the
                // first page is requested again. finishRefresh runs right after the request is
                // sent, not when the response arrives.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        records.clear();
                        adapterNormal.setNewData(records);
                        request();
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state so that paging by pull-up works again from
                        // page 1.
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
                        // records is not cleared here, so the next page is appended after the rows
                        // already shown. For example, page 2 with a limit of 10 adds rows 11 to
                        // 20.
                        page++;
                        request();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });
        // First load on creation: page is still 1, so this asks for the first ten rows.
        records.clear();
        request();
    }

    /**
     * Retry from the no-network view: requests the current page again without clearing records or
     * changing page.
     */
    @OnClick(R.id.tv_refresh)
    public void tv_refresh(){
        request();
    }

    /**
     * Sends one page query with a fixed limit of 10 and hides both placeholders while it waits.
     */
    private void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("home_id", home_id);
        params.put("limit", "10");
        params.put("device_id", device_id);
        params.put("page", page + "");
        // The expression "" + tag turns a null tag into the text "null" instead of leaving the
        // parameter empty.
        params.put("type", "" + tag);
        ll_no_net.setVisibility(View.GONE);
        ll_no_device.setVisibility(View.GONE);
        Okhttp.postString(true, ConstantUrl.GET_ELE_DELTE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On failure records keeps its rows and only the no-network view is shown.
                ll_no_net.setVisibility(View.VISIBLE);
                ll_no_device.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.getString("data");
                    // Rows are added only when code is 0 and data is neither empty nor "[]".
                    // getString throws when data is absent, and the catch below takes that case.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<EleDeviceRecordBean> deviceBeens = JsonUtil.json2beans(data,
                                EleDeviceRecordBean.class);
                        records.addAll(deviceBeens);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every response, parsed or not, so the placeholders and the list
                    // stay in step with records even when nothing was added.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hides the no-network view, shows the no-device view exactly when records is empty, and
     * redraws every row.
     */
    private void notifyDataSetChanged(){
        ll_no_net.setVisibility(View.GONE);
        if (records.size() == 0) {
            ll_no_device.setVisibility(View.VISIBLE);
        } else {
            ll_no_device.setVisibility(View.GONE);
        }
        adapterNormal.notifyDataSetChanged();
    }

    /**
     * Renders one record per row: the time from create_time, and a description chosen by tag.
     */
    public class EleDeviceRecordAdapter extends BaseQuickAdapter<EleDeviceRecordBean, BaseViewHolder> {
        private String tag = "";// 1:电压,2:电量,3:电量过低,4:电压过低

        public EleDeviceRecordAdapter(String tag) {
            super(R.layout.item_ele_device_record);
            this.tag = tag;
        }

        @Override
        protected void convert(BaseViewHolder helper, EleDeviceRecordBean bean) {
            TextView tv_desc = helper.getView(R.id.tv_desc);
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(TimeUtil.getMyDate(bean.getCreate_time()));
            switch (tag) {
                case "1"://电压
                    // data holds tenths of a volt. For example "125" gives 125 / 10f = 12.5,
                    // formatted with one decimal as "12.5v".
                    float value = Integer.parseInt(bean.getData()) / 10f;
                    DecimalFormat format = new DecimalFormat("0.0");
                    tv_desc.setText("电压状态:" + format.format(value) + "v");
                    break;
                case "2":
                    // Battery level: data is shown as it is with a percent sign, so "80" becomes
                    // "80%".
                    tv_desc.setText("电量状态:" + bean.getData() + "%");
                    break;
                // Tags 3 and 4 ignore data and show a fixed warning. Any other tag sets no
                // description text.
                case "3":
                    tv_desc.setText("设备处于低电状态,请及时更新电池");
                    break;
                case "4":
                    tv_desc.setText("设备处于低压状态,请及时更新电池");
                    break;
            }
        }
    }

    /**
     * Stores the three strings as arguments so initData can read them back, including after the
     * system recreates the fragment.
     */
    public static WIFILockEleDeviceTabFragment newInstance(String home_id, String device_id, String tag) {
        WIFILockEleDeviceTabFragment fragment = new WIFILockEleDeviceTabFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("device_id", device_id);
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }
}

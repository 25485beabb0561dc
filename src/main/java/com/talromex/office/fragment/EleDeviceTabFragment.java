/*
 * Shows the records of one device, fetched page by page from a remote service, with
 * pull-to-refresh and pull-up loading. newInstance stores the home id, device id, account,
 * password and tag as arguments. initData reads them back, builds the adapter over the shared
 * records list, wires both gestures and loads the first page. getDeviceRecord sends the
 * credentials, device id, current page and tag, and successful responses are appended to records.
 * Refresh resets page to 1 and clears records, load-more raises page, and notifyDataSetChanged
 * picks between the list, the no-device panel and the no-network panel.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.EleDeviceRecordAdapter;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;


public class EleDeviceTabFragment extends BaseFragment {


    private String home_id;
    private String device_id;
    private String account;
    private String password;
    private String tag;
    /**
     * A 1-based page number sent with every request. Only refresh sets it back to 1.
     */
    private int page = 1;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.ll_no_device)
    RelativeLayout ll_no_device;
    @InjectView(R.id.ll_no_net)
    RelativeLayout ll_no_net;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EleDeviceRecordAdapter adapterNormal;
    /**
     * The adapter is given this list, and each successful response appends to it.
     */
    private ArrayList<RecordBean> records = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ele_device_tab;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments all five strings stay null and are put into the request parameters as
        // null.
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            device_id = bundle.getString("device_id");
            account = bundle.getString("account");
            password = bundle.getString("password");
            tag = bundle.getString("tag");
        }


        // The tag configures the adapter and is also sent as the type parameter.
        adapterNormal = new EleDeviceRecordAdapter(tag);
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapterNormal.openLoadAnimation();
        recyclerview.setAdapter(adapterNormal);
        adapterNormal.setNewData(records);

        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only when the user pulls up, not automatically on reaching the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {

                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page and clearing records before the request makes the first
                        // page replace the list instead of adding to it.
                        page = 1;
                        records.clear();
                        getDeviceRecord();
                        // finishRefresh runs right after the request is sent, not when it answers,
                        // so the indicator stops before new data arrives. setNoMoreData(false)
                        // allows loading again after an earlier no-more state.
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
                        // Each load more appends the next page of records.
                        page = page + 1;
                        getDeviceRecord();
                        // Both finish calls stop whichever indicator is showing as soon as the
                        // request has been sent.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });


        records.clear();
        getDeviceRecord();

    }

    @OnClick({R.id.tv_refresh})
    public void tv_refresh() {
        // Repeats the request with the current page value, and records is not cleared first.
        getDeviceRecord();
    }

    public void getDeviceRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", account);
        params.put("userPass", password);
        params.put("uid", device_id);//设备编号
        params.put("page", page + "");
        params.put("limit", "500");//每次获取数量
        params.put("type", tag);

        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // Only the no-network panel is shown here. The list and the no-device panel keep
                // their current state.
                ll_no_net.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is treated as success. Other codes add nothing but still update
                    // the panels in the finally.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        records.addAll(data);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for parsed and unparseable responses alike; onError shows the
                    // no-network view instead.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        // Any answered response hides the no-network panel. For example, a first page with no
        // records shows the no-device panel.
        ll_no_net.setVisibility(View.GONE);
        if (records.size() == 0) {
            ll_no_device.setVisibility(View.VISIBLE);
        } else {
            ll_no_device.setVisibility(View.GONE);
        }
        adapterNormal.setNewData(records);
    }

    /**
     * Used instead of a constructor so the values are kept in the fragment arguments, which
     * survive the fragment being recreated.
     */
    public static EleDeviceTabFragment newInstance(String home_id, String device_id, String account, String password, String tag) {
        EleDeviceTabFragment fragment = new EleDeviceTabFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("device_id", device_id);
        args.putString("account", account);
        args.putString("password", password);
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by JsonUtil.json2beans from the data field of each successful response, with Time as
     * a long and Value as a string.
     */
    public class RecordBean {

        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long Time) {
            this.Time = Time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

}

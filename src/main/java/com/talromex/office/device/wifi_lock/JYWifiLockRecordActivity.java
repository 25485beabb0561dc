/*
 * Shows a paged list of a Wi-Fi lock's open and close records fetched from the server. initView
 * reads the home id and device bean from the launching intent and parses the device config,
 * finishing the screen if either is missing or the config does not parse. initData then sets up
 * the list and the refresh handlers and loads the first page. getDeviceRecord posts the product id
 * and page to the log endpoint and appends each non-empty result to the adapter, while the refresh
 * and load-more handlers move the shared page counter and call it again.
 */
package com.talromex.office.device.wifi_lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceLogBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JYWifiLockRecordActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Parsed from the device bean's config; getDeviceRecord sends nothing while it is null.
     */
    private WifiLockDeviceinfo deviceHelpInfo;
    private DeviceRecordAdapter recordAdapter;
    private String home_id;
    /**
     * Backing list handed to the adapter on refresh; it is cleared before each reload from the
     * first page.
     */
    private ArrayList<DeviceLogBean> datas = new ArrayList<>();
    /**
     * Page number sent with each request: refresh resets it to 1 and load more raises it by one.
     */
    private int page = 1;

    public class DeviceRecordAdapter extends BaseQuickAdapter<DeviceLogBean,
            BaseViewHolder> {
        public DeviceRecordAdapter() {
            super(R.layout.item_fb_device_record);
        }

        /**
         * Date and time both come from the log's timestamp. The content line joins the operator
         * number, a method label chosen by operation_type (1 to 5) and a lock state chosen by
         * value ("0" or "1"); for example operator 3, type 1 and value "1" give "3号用户通过了指纹开锁操作".
         * An unknown code leaves its part empty.
         */
        @Override
        protected void convert(BaseViewHolder helper, DeviceLogBean bean) {
            helper.setText(R.id.tv_date, TimeUtil.getDate(bean.getTimes()));
            helper.setText(R.id.tv_time, TimeUtil.getHHMMSS(bean.getTimes()));
            String operation = "";
            switch (bean.getOperation_type()) {
                case 1:
                    operation = "指纹";
                    break;
                case 2:
                    operation = "键盘密码";
                    break;
                case 3:
                    operation = "刷卡";
                    break;
                case 4:
                    operation = "多重验证开";
                    break;
                case 5:
                    operation = "远程";
                    break;
                default:

                    break;
            }
            String status = "";
            switch (bean.getValue()) {
                case "0":
                    status = "关锁";
                    break;
                case "1":
                    status = "开锁";
                    break;
                default:

                    break;
            }
            String content = bean.getOperate_people() + "号用户通过了" + operation + status + "操作";
            helper.setText(R.id.tv_content, content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jy_wifi_lock_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("开关锁记录");
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both extras are required. If either is missing, or the config JSON does not map to
        // WifiLockDeviceinfo, the screen shows an error toast and finishes.
        if (devicesBean != null && !TextUtils.isEmpty(home_id)) {
            String config = devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(config, WifiLockDeviceinfo
                    .class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recordAdapter = new DeviceRecordAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter.openLoadAnimation();
        recyclerview.setAdapter(recordAdapter);
        // Load more is enabled, but it only starts on a pull, not automatically when the list
        // reaches its end.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload runs 1.5 s after the pull. The page returns to 1 and the list is
                // emptied before fetching, so the response fills it from the start. finishRefresh
                // runs right after the request is sent, and the no-more-data flag is cleared.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        datas.clear();
                        recordAdapter.setNewData(datas);
                        getDeviceRecord();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // After 1.5 s the page moves forward by one and the next page is fetched; the new
                // rows are appended by getDeviceRecord's response.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getDeviceRecord();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });

        // First load, with page still at 1.
        getDeviceRecord();

    }


    /**
     * 获取记录
     */
    public void getDeviceRecord() {
        // When deviceHelpInfo is set, devicesBean is non-null too, because initView only parses
        // deviceHelpInfo from it.
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("product_id", devicesBean.getProduct_id() + "");
            // Fixed page size of 20, sent with the current page counter.
            params.put("limit", "20");
            params.put("page", page + "");
            Okhttp.postString(true, ConstantUrl.GET_DEVICE_LOGS_URL, params,
                    new Okhttp.CallBac() {
                        @Override
                        public void onError(Call call, ApiException e, int i) {
                            // A failed load more steps the page back, so the next pull asks again.
                            if (page > 1) {
                                page--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Only code 0 counts as success. Other codes and malformed JSON
                                // leave both the list and the page unchanged.
                                if (json.optInt("code") == 0) {
                                    ArrayList<DeviceLogBean> data =
                                            JsonUtil.json2beans(json.optString
                                            ("data"), DeviceLogBean.class);
                                    // A missing or empty data array adds nothing, so a load more
                                    // past the end shows no new rows.
                                    if (data != null && data.size() !=
                                            0) {
                                        // Appends rather than replaces; the refresh path has
                                        // already emptied the list, so the first page starts
                                        // fresh.
                                        recordAdapter.addData(data);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @param mContext
     * @param HomeId   家id
     * @param bean     设备记录
     */
    public static void startActivity(Context mContext, String
            HomeId, DeviceBaseBean.DevicesBean bean) {
        // Puts in the two extras that initView requires; a null bean or an empty home id makes the
        // screen close at once.
        mContext.startActivity(new Intent(mContext, JYWifiLockRecordActivity
                .class).putExtra("home_id", HomeId)
                .putExtra("devicesBean", bean));
    }
}

/*
 * Lists, in a three-column grid, the saved screenshots recorded for one device and the current
 * user, and opens the pager screen at a tapped image. The device id is read in initView and used
 * by the filter in initData's worker thread. That thread reads every record from the local
 * database and keeps those matching both the device and the user. It then hands the list to the
 * adapter back on the UI thread.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huang.db.db.DataScreenUtils;
import com.huang.db.entity.CameradbBean;
import com.talromex.office.R;
import com.talromex.office.adapter.ScreemAblumAdapter;
import com.talromex.office.bean.ScreemAblumBean;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreemAblumActivity extends BaseSwipeActivity {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ScreemAblumAdapter adapter;

    /**
     * Filled by the worker thread, then shared with the adapter and with the details screen, which
     * receives it together with the tapped position.
     */
    private List<ScreemAblumBean> datas = new ArrayList<>();
    private DataScreenUtils dataScreenUtils;
    private String deviceID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screem_ablum;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.screem_ablum));
        if (getIntent() != null) {
            deviceID = getIntent().getStringExtra("deviceID");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ScreemAblumAdapter(R.layout.item_screem_ablum_gridview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 2), PublicUtil.dip2px(this, 2)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list goes to the details screen along with the position, so it can
                // page through every image and start at the tapped one.
                ScreemAblumDetailsActivity.startActivity(ScreemAblumActivity.this, datas, position);
            }
        });
        // Inflated with no parent; the adapter shows this view while the list is empty, with its
        // text replaced by the album-specific message.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_data_view, null);
        TextView tv_no_data = (TextView) inflate.findViewById(R.id.tv_no_data);
        tv_no_data.setText(getResources().getString(R.string.not_found_ablum_pic));
        adapter.setEmptyView(inflate);
        dataScreenUtils = new DataScreenUtils(this);

        // The progress bar is hidden only in the UI-thread step after loading finishes.
        showProgressBar(true);
        // 在子线程中读取本设备、当前用户的截图记录
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<CameradbBean> cameradbBeen = dataScreenUtils.listAllLoans();
                for (CameradbBean cameradbBean : cameradbBeen) {
                    if (deviceID.equals(cameradbBean.getDeviceID())) {
                        // A record is kept only when its device id matches this device and its
                        // user id equals the current token from Okhttp.
                        if (Okhttp.getTokenId().equals(cameradbBean.getUserID())) {
                            ScreemAblumBean screemAblumBean = new ScreemAblumBean();
                            screemAblumBean.setFileName(cameradbBean.getScreenName());
                            screemAblumBean.setFilePath(cameradbBean.getScreenPath());
                            datas.add(screemAblumBean);
                        }
                    }
                }
                // Adapter and progress bar are touched only back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressBar(false);
                        adapter.setNewData(datas);
                    }
                });
            }
        };
        new Thread(runnable).start();
    }


    public static void startActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, ScreemAblumActivity.class).putExtra("deviceID", deviceId));
    }
}

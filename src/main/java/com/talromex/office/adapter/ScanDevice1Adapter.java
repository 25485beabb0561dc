/*
 * Groups scanned gateway devices under a titled row, and each row holds a nested list of its
 * devices drawn by ScanDevice2Adapter. A bind request comes from one of two places. A single
 * device's bind button sends a one-item help-info list, and the row's bind-all button sends all of
 * the group's help infos. Both report through the OnClickhListener set with setOnClickhListener,
 * together with the ScanResultDevice they belong to.
 */
package com.talromex.office.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.GatewayDevice;
import com.talromex.office.bean.ScanResultDevice;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanDevice1Adapter extends BaseQuickAdapter<ScanResultDevice, BaseViewHolder> {
    private OnClickhListener listener;

    public ScanDevice1Adapter() {
        super(R.layout.itme_scan_device_title_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScanResultDevice bean) {
        helper.setText(R.id.tv_name, bean.getName());
        ImageView iv_pic = helper.getView(R.id.iv_icon);
        final TextView tv_bing = helper.getView(R.id.tv_bing);

        ImageLoader.display(mContext, bean.getPic(), iv_pic);
        boolean isShow = false;
        int num = 0;
        // Counts the unbound devices. isShow becomes true with the first one, so the test below
        // reduces to num > 1. For example, isBind values 0, 1, 0 give 2 and show the bind-all
        // button, while a single unbound device hides it.
        for (GatewayDevice gatewayDevice : bean.getDevices()) {
            if (gatewayDevice.getIsBind() == 0) {
                num++;
                isShow = true;
            }
        }
        if (isShow && num > 1) {
            tv_bing.setVisibility(View.VISIBLE);
        } else {
            tv_bing.setVisibility(View.GONE);
        }
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        MyLinManager linManager = new MyLinManager(mContext);
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        // A new inner adapter is made on every bind and is given this group's device list.
        ScanDevice2Adapter adapter = new ScanDevice2Adapter();
        // The tag marks a RecyclerView that already has its divider, because decorations stack and
        // a recycled row would otherwise gain one more divider on each bind.
        if (recyclerview.getTag(R.id.recyclerview) == null) {
            recyclerview.addItemDecoration(new MyRecyclerViewDivider(mContext,
                    LinearLayoutManager.VERTICAL,
                    PublicUtil.dip2px(mContext, 2.0F),
                    mContext.getResources().getColor(R.color.line_color)));
            recyclerview.setTag(R.id.recyclerview, Boolean.TRUE);
        }
        adapter.openLoadAnimation();
        adapter.setNewData(bean.getDevices());
        recyclerview.setAdapter(adapter);

        adapter.setOnClickListener(new ScanDevice2Adapter.OnClickListener() {
            @Override
            public void OnClick(int postion) {
                // The inner position is used as an index into getDeviceHelpInfos, so that list
                // must line up entry for entry with getDevices.
                DeviceHelpInfo deviceHelpInfo = bean.getDeviceHelpInfos().get(postion);
                List<DeviceHelpInfo> deviceHelpInfos = new ArrayList<>();
                deviceHelpInfos.add(deviceHelpInfo);
                if (listener != null) {
                    listener.onClick(bean, deviceHelpInfos);
                }
            }
        });

        tv_bing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(bean, bean.getDeviceHelpInfos());
                }
            }
        });

    }

    public void setOnClickhListener(OnClickhListener listener) {
        this.listener = listener;
    }

    public interface OnClickhListener {
        void onClick(ScanResultDevice scanResultDevice, List<DeviceHelpInfo> helpInfos);
    }
}

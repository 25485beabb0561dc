/*
 * Lists rooms, each row showing the room name, its device count, and a nested list of that room's
 * devices. Every bind builds a new inner adapter over the room's device list. A tap on an inner
 * device is forwarded, with the tapped DevicesBean, to the listener set through
 * setOnClickListener.
 */
package com.talromex.office.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceManageBean;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.utils.ImageLoader;

public class HomeDeviceManageAdapter extends BaseQuickAdapter<DeviceManageBean, BaseViewHolder> {
    public HomeDeviceManageAdapter() {
        super(R.layout.item_home_device_manage_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceManageBean item) {

        helper.setText(R.id.tv_room, item.getName());
        // The count is joined directly to a fixed suffix, so 3 shows as 3 followed by the suffix
        // with no space.
        helper.setText(R.id.tv_device_num, item.getDevice_num() + "设备");

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new layout manager is made on every bind, with scrolling turned off through
        // setScrollEnabled, so the outer list does the scrolling.
        MyLinManager linManager = new MyLinManager(mContext);
        linManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linManager);
        // The tag marks a recycled RecyclerView that already carries the divider. Without it, each
        // rebind would add one more divider decoration.
        if (recyclerView.getTag(R.id.recyclerview) == null) {
            recyclerView.addItemDecoration(new MyRecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, mContext.getResources().getColor(R.color.screan_bg_color)));
            recyclerView.setTag(R.id.recyclerview, Boolean.TRUE);
        }
        // Inside this inner adapter's convert, the parameters shadow the outer ones, so item is a
        // single device rather than the room.
        BaseQuickAdapter<DeviceBaseBean.DevicesBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<DeviceBaseBean.DevicesBean, BaseViewHolder>(R.layout.item_home_device_manage_device, item.getDevice_list()) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceBaseBean.DevicesBean item) {
                helper.setText(R.id.tv_name, item.getName());
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                ImageLoader.display(mContext, item.getImg(), iv_pic);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the device from the inner adapter's data by position and passes it on.
                // With no listener set, taps are ignored.
                DeviceBaseBean.DevicesBean devicesBean = (DeviceBaseBean.DevicesBean) adapter.getData().get(position);
                if (listener != null) {
                    listener.onItemClick(adapter, view, devicesBean);
                }
            }
        });
    }
    public interface OnClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, DeviceBaseBean.DevicesBean devicesBean);
    }

    /**
     * Read when a device is tapped, so it may be set after the rows are bound.
     */
    private OnClickListener listener;
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}

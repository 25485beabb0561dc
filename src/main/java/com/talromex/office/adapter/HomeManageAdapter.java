/*
 * Binds each HomeBean to a recycler row showing the office name and a summary of its room and
 * device counts.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.HomeBean;

/**
 * 办公管理Adapter
 */
public class HomeManageAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {


    public HomeManageAdapter() {
        super(R.layout.item_home_manage_recyclerview);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_tag_num = helper.getView(R.id.tv_tag_num);
        tv_name.setText(item.getHome_name());
        // For example, pos_num 3 and pro_num 5 give "3房间 | 5设备".
        tv_tag_num.setText(item.getPos_num() + "房间 | " + item.getPro_num() + "设备");
    }
}

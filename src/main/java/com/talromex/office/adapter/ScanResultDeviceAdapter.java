/*
 * Binds String items to rows of the item_scan_result_list layout, looking up each row's switch,
 * name, status, binding and check views from the holder.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class ScanResultDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ScanResultDeviceAdapter() {
        super(R.layout.item_scan_result_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String bean) {
        SlideButton btn_switch = helper.getView(R.id.btn_switch);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_line = helper.getView(R.id.tv_line);
        TextView tv_binding = helper.getView(R.id.tv_binding);
        ImageView iv_check = helper.getView(R.id.iv_check);


    }
}

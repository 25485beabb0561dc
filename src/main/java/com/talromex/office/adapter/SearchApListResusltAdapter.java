/*
 * Binds Wi-Fi scan results to rows of a layout chosen by the caller, showing only each network's
 * SSID, so that layout must contain a tv_device_name text view.
 */
package com.talromex.office.adapter;

import android.net.wifi.ScanResult;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;

public class SearchApListResusltAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public SearchApListResusltAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult bean) {
        TextView tv_name=(TextView) helper.getView(R.id.tv_device_name);
        tv_name.setText(bean.SSID);
    }
}

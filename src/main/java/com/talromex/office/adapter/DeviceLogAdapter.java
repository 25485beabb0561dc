/*
 * Binds each DeviceLogBean to a row of app_new_item_device_log, with the time in one text view and
 * the log text in the other.
 */
package com.talromex.office.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceLogBean;
import com.zj.public_lib.utils.TimeUtil;

/**
 * Operation log of a device: when (times, in seconds) and what (log_data).
 */
public class DeviceLogAdapter extends BaseQuickAdapter<DeviceLogBean, BaseViewHolder> {

    public DeviceLogAdapter() {
        super(R.layout.app_new_item_device_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceLogBean item) {
        // Date and clock time both come from the same times value through TimeUtil and are joined
        // by one space.
        helper.setText(R.id.tv_time, TimeUtil.getDate(item.getTimes()) + " " + TimeUtil.getHHMMSS(item.getTimes()));
        helper.setText(R.id.tv_content, item.getLog_data());
    }
}

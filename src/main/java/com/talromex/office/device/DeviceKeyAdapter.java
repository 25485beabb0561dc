/*
 * Recycler adapter that shows each infrared device key as one row of the item_air_device_key_cmd
 * layout, with the key's name as the row text.
 */
package com.talromex.office.device;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.talromex.office.R;

/**
 * 设备按键适配器
 */

public class DeviceKeyAdapter extends BaseQuickAdapter<InfraredDeviceKey, BaseViewHolder> {

    public DeviceKeyAdapter() {
        super(R.layout.item_air_device_key_cmd);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredDeviceKey bean) {

        helper.setText(R.id.device_study_tex, bean.getKeyName());
    }
}

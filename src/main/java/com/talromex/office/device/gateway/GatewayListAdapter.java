/*
 * Shows a list of gateways as one item_gateway_device_list row per GatewayInfo, filling tv_title
 * with the gateway's getUname value.
 */
package com.talromex.office.device.gateway;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.GatewayInfo;
import com.talromex.office.R;

public class GatewayListAdapter extends BaseQuickAdapter<GatewayInfo, BaseViewHolder> {
    public GatewayListAdapter() {
        super(R.layout.item_gateway_device_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewayInfo bean) {
        helper.setText(R.id.tv_title,bean.getUname());
    }
}

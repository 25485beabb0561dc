/*
 * Binds each GatewayBean to a row of the gateway selection list, putting the account in the title
 * view and the tag name in the tag view.
 */
package com.talromex.office.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.GatewayBean;

public class BindingGatewayListAdapter  extends BaseQuickAdapter<GatewayBean, BaseViewHolder> {
    public BindingGatewayListAdapter() {
        super(R.layout.item_select_gateway_device_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, GatewayBean bean) {
        // Prefixing an empty string turns the value into text, so a null account is shown as the
        // word null.
        helper.setText(R.id.tv_title,""+bean.getAccount());
        helper.setText(R.id.tv_tag,""+bean.getTag_name());
    }
}

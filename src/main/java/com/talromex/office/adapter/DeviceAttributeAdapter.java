/*
 * Shows each DeviceAttributeBean's title, plus a selection marker that is visible only for
 * selected beans. The caller chooses the row layout.
 */
package com.talromex.office.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceAttributeBean;

public class DeviceAttributeAdapter  extends BaseQuickAdapter<DeviceAttributeBean, BaseViewHolder> {
    /**
     * The layout passed in must contain tv_attribute_title and iv_select, because convert looks up
     * both.
     */
    public DeviceAttributeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAttributeBean bean) {
        helper.setText(R.id.tv_attribute_title,bean.getTitle());
        View layout=helper.getView(R.id.iv_select);
        // Both branches set visibility because rows are recycled. Setting only VISIBLE would leave
        // the marker showing on a reused row that is not selected.
        if (bean.isSelect()){
            layout.setVisibility(View.VISIBLE);
        }else{
            layout.setVisibility(View.GONE);
        }
    }
}

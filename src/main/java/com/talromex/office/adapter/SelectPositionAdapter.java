/*
 * Renders each position bean as one row of the fixed position-item layout, copying only its name
 * into tv_name whenever the list binds or rebinds that row.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.PostionBean;

public class SelectPositionAdapter extends BaseQuickAdapter<PostionBean, BaseViewHolder> {

    public SelectPositionAdapter() {
        super(R.layout.layout_select_positon_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostionBean bean) {
        TextView tv_name=(TextView) helper.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
    }
}

/*
 * Shows each PostionBean as one list row formatted as name(count), so a position named B with
 * count 4 reads B(4).
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.PostionBean;

public class CompanyPostionAdapter extends BaseQuickAdapter<PostionBean, BaseViewHolder> {

    public CompanyPostionAdapter() {
        // Reuses the department row layout, so position rows and department rows look alike.
        super(R.layout.layout_company_origin_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostionBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.getName() + "(" + bean.getNum() + ")");
    }
}

/*
 * Shows visit members as rows of the by-name layout, putting only each member's username into
 * tv_name.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.VisitMemberBean;

public class VisitSelectByNameAdapter extends BaseQuickAdapter<VisitMemberBean, BaseViewHolder> {

    public VisitSelectByNameAdapter() {
        super(R.layout.layout_visit_by_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitMemberBean bean) {

        TextView tv_name=(TextView) helper.getView(R.id.tv_name);
        tv_name.setText(bean.getUsername());
    }
}

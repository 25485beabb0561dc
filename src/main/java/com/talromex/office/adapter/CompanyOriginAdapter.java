/*
 * Shows each DepartmentBean as one list row whose name view reads the department name followed by
 * its count in parentheses. For example, name A with count 12 gives A(12).
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DepartmentBean;

public class CompanyOriginAdapter extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {

    public CompanyOriginAdapter() {
        super(R.layout.layout_company_origin_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.getName() + "(" + bean.getNum() + ")");
    }
}

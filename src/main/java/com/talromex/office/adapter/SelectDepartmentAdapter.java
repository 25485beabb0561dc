/*
 * Fills each row of the fixed department-item layout with the name read from its department bean
 * at bind time; this adapter keeps no selection state and sets no click handling.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DepartmentBean;

public class SelectDepartmentAdapter extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {

    public SelectDepartmentAdapter() {
        super(R.layout.layout_select_department_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean bean) {
        TextView tv_name=(TextView) helper.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
    }
}

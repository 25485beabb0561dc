/*
 * Renders each DepartmentBean in the department list layout as its name followed by its count in
 * parentheses.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DepartmentBean;

public class DepartmentListAdapter  extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {

    public DepartmentListAdapter(){
        super(R.layout.layout_department_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean bean) {
        TextView tv_name=helper.getView(R.id.tv_name);
        // For a department named C with count 7, the row reads C(7).
        tv_name.setText(bean.getName()+"("+bean.getNum()+")");
    }
}

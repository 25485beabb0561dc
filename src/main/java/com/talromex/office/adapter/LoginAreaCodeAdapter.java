/*
 * Lists area codes for login, showing each entry as its name followed by its code in parentheses.
 * The row layout is chosen by the caller.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.AreaBean;

/**
 * Login Area Code Adapter
 */
public class LoginAreaCodeAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {


    public LoginAreaCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // For example, name "X" and code 1 give "X(1)".
        tv_title.setText(item.getName() + "(" + item.getCode() + ")");
    }
}

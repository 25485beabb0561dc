/*
 * Lists saved login account strings, one per row, each shown in the row's title.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;

/**
 * 登录账户适配器
 */
public class LoginAccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public LoginAccountAdapter() {
        super(R.layout.popup_login_item_2);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // The string itself is the row text, and no formatting is applied.
        tv_title.setText(item);
    }
}

/*
 * Fills the office title menu. Each row shows the home name and a selection marker that is visible
 * only when the bean's isSelect flag is set.
 */
package com.talromex.office.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.HomeBean;

/**
 * 办公标题菜单
 */
public class HomeMeunAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeMeunAdapter() {
        super(R.layout.item_home_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {

        helper.setText(R.id.tv_home_title, item.getHome_name());
        View view = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so unselected titles stay aligned with the
            // selected one.
            view.setVisibility(View.INVISIBLE);
        }
    }


}

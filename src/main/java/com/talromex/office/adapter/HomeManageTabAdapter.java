/*
 * Shows offices as selectable rows: name, room and device counts, a checked icon on the home whose
 * id matches the bean from setRefresh, and a divider on every row but the last. setRefresh must be
 * called before rows bind, because convert reads that bean's id for each row.
 */
package com.talromex.office.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.HomeBean;

/**
 * 办公Adapter
 */
public class HomeManageTabAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    private HomeBean homeBean;

    public HomeManageTabAdapter() {
        super(R.layout.item_home_manage_tab_recyclerview);
    }

    /**
     * Only stores the bean and does not rebind rows itself.
     */
    public void setRefresh(HomeBean homeBean) {
        this.homeBean = homeBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        final ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_tag_num = helper.getView(R.id.tv_tag_num);
        View view = helper.getView(R.id.view);
        tv_name.setText(item.getHome_name());
        tv_tag_num.setText(item.getPos_num() + "房间 | " + item.getPro_num() + "设备");
        if (item.getHome_id() == homeBean.getHome_id()) {
            iv_check.setImageResource(R.drawable.home_check);
        } else {
            iv_check.setImageResource(R.drawable.home_nocheck);
        }
        // With 3 items, the row at position 2 hides its divider and the others show it.
        if(getData().size()-1==helper.getPosition()){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }
}

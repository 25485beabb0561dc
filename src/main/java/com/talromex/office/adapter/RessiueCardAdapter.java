/*
 * Fills reissue card request rows with the requester's name, department and position, and shows
 * the request's patch time as a date, a weekday and a clock time.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.ReissueCardBean;
import com.zj.public_lib.utils.TimeUtil;

public class RessiueCardAdapter extends BaseQuickAdapter<ReissueCardBean, BaseViewHolder> {
    public RessiueCardAdapter() {
        super(R.layout.layout_reissue_card_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReissueCardBean bean) {
        TextView view = helper.getView(R.id.tv_status);
        TextView tv_time   = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_bumen = helper.getView(R.id.tv_bumen);
        TextView tv_role = helper.getView(R.id.tv_role);
        tv_name.setText(bean.getUsername());
        tv_bumen.setText(bean.getClass_name());
        tv_role.setText(bean.getPosition_name());

        // The patch time is a second-based numeric string multiplied by 1000 to give milliseconds,
        // so "1700000000" becomes 1700000000000 before formatting; null or non-numeric text makes
        // Long.parseLong throw.
        String sart_time = TimeUtil.getJavaDate(Long.parseLong(bean.getPatch_time()) * 1000L, "MM月dd号");
        String sart_week = TimeUtil.getWeekDay(Long.parseLong(bean.getPatch_time()) * 1000L);
        String sart_hm = TimeUtil.getJavaDate(Long.parseLong(bean.getPatch_time()) * 1000L, "HH:mm");

        String timeStr = "";
        timeStr = sart_time + " " + sart_week + " " + sart_hm ;
        tv_time.setText(timeStr);

    }
}

/*
 * Fills meeting booking rows with the room name, a status badge, the booked time range and the
 * booker's name. The tv_no and tv_yanzhang buttons are registered as child clicks, so their taps
 * go to the child click listener set on the adapter rather than being handled here. Start and end
 * times arrive as second-based numeric strings, and TimeUtil turns them into a date, a weekday and
 * a clock time.
 */
package com.talromex.office.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.MeetingBean;
import com.zj.public_lib.utils.TimeUtil;

public class MeetingMakeAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
    public MeetingMakeAdapter() {
        super(R.layout.layout_meeting_make_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeetingBean bean) {
        TextView tv_room_name = helper.getView(R.id.tv_room_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_visit_name = helper.getView(R.id.tv_visit_name);
        LinearLayout ll_lengthen_view = helper.getView(R.id.ll_lengthen_view);
        TextView tv_lengthen_time = helper.getView(R.id.tv_lengthen_time);
        helper.addOnClickListener(R.id.tv_no);
        helper.addOnClickListener(R.id.tv_yanzhang);

        tv_room_name.setText(bean.getRoom_name());
        tv_time.setText(bean.getEnd_time());
        // The layout's own background and text colors are stored in the view tag on the first
        // bind, so a recycled badge last styled for state 2 or 3 can be restored for state 1.
        if (tv_status.getTag() == null) {
            tv_status.setTag(new Object[]{tv_status.getBackground(), tv_status.getTextColors()});
        }
        Object[] statusDefaults = (Object[]) tv_status.getTag();
        // A state other than 1, 2 or 3 leaves the badge as the previous bind left it.
        if (bean.getState() == 1) {
            tv_status.setText("已预约");
            tv_status.setBackground((Drawable) statusDefaults[0]);
            tv_status.setTextColor((ColorStateList) statusDefaults[1]);
        } else if (bean.getState() == 2) {
            tv_status.setText("会议中");
            tv_status.setBackgroundResource(R.drawable.shape_o5_d93a3a_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (bean.getState() == 3) {
            tv_status.setText("已结束");
            tv_status.setBackgroundResource(R.drawable.shape_o5_99999_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));

        }

        // Seconds are multiplied by 1000 to give milliseconds, e.g. "1700000000" becomes
        // 1700000000000; a null or non-numeric time makes Long.parseLong throw.
        String sart_time = TimeUtil.getJavaDate(Long.parseLong(bean.getStart_time()) * 1000L, "MM月dd号");
        String end_time = TimeUtil.getJavaDate(Long.parseLong(bean.getEnd_time()) * 1000L, "MM月dd号");
        String sart_week = TimeUtil.getWeekDay(Long.parseLong(bean.getStart_time()) * 1000L);
        String end_week = TimeUtil.getWeekDay(Long.parseLong(bean.getEnd_time()) * 1000L);
        String sart_hm = TimeUtil.getJavaDate(Long.parseLong(bean.getStart_time()) * 1000L, "HH:mm");
        String end_hm = TimeUtil.getJavaDate(Long.parseLong(bean.getEnd_time()) * 1000L, "HH:mm");

        String timeStr = "";
        // Dates are compared by their month-day text only. A 09:00 to 10:30 meeting on one day
        // shows a single date and weekday, while one ending on another day repeats the date and
        // weekday before the end time.
        if (sart_time.equals(end_time)) {
            timeStr = sart_time + " " + sart_week + " " + sart_hm + "-" + end_hm;
        } else {
            timeStr = sart_time + " " + sart_week + " " + sart_hm + "-" + end_time + " " + end_week + " " + end_hm;
        }
        tv_time.setText(timeStr);

        tv_visit_name.setText(bean.getUsername());
    }
}

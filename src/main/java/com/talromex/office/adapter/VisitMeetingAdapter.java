/*
 * Renders visit appointments as rows with the visitor's name and phone, the host name, the room, a
 * status badge and a time range. The status code picks the badge text and background. The start
 * and end times arrive as strings of seconds, which are parsed, scaled to milliseconds and
 * formatted through TimeUtil. Taps on the tv_no child are registered so they reach the list's
 * child-click handling.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.VisitMeettingBean;
import com.zj.public_lib.utils.TimeUtil;

public class VisitMeetingAdapter extends BaseQuickAdapter<VisitMeettingBean, BaseViewHolder> {

    public VisitMeetingAdapter() {
        super(R.layout.layout_visit_meeting_make_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitMeettingBean bean) {

        TextView tv_room_name=(TextView) helper.getView(R.id.tv_room_name);
        TextView tv_status=(TextView) helper.getView(R.id.tv_status);
        TextView tv_time=(TextView) helper.getView(R.id.tv_time);
        TextView tv_name=(TextView) helper.getView(R.id.tv_name);
        TextView tv_phone=(TextView) helper.getView(R.id.tv_phone);
        TextView tv_by_name=(TextView) helper.getView(R.id.tv_by_name);

        helper.addOnClickListener(R.id.tv_no);

        tv_name.setText(bean.getName());
        tv_phone.setText(bean.getMobile());
        tv_by_name.setText(bean.getUsername());
        tv_room_name.setText(bean.getHome_name());

        // Codes 1 to 6 each set a label and background. Any other code leaves the badge as the
        // recycled view last showed it.
        if (bean.getStatus()==1){
            tv_status.setText("待审核");
            tv_status.setBackgroundResource(R.drawable.shape_o5_99999_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (bean.getStatus()==2){
            tv_status.setText("待访问");
            tv_status.setBackgroundResource(R.drawable.shape_o5_theme_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (bean.getStatus()==3){
            tv_status.setText("访问中");
            tv_status.setBackgroundResource(R.drawable.shape_o5_theme_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (bean.getStatus()==4){
            tv_status.setText("审核失败");
            tv_status.setBackgroundResource(R.drawable.shape_o5_d93a3a_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (bean.getStatus()==5){
            tv_status.setText("访问结束");
            tv_status.setBackgroundResource(R.drawable.shape_o5_d93a3a_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (bean.getStatus()==6){
            tv_status.setText("已取消");
            tv_status.setBackgroundResource(R.drawable.shape_o5_d93a3a_bg);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // Times are seconds, so multiplying by 1000 gives milliseconds. A null or non-numeric
        // string makes Long.parseLong throw and the bind fails.
        String sart_time= TimeUtil.getJavaDate(Long.parseLong(bean.getStart_time())*1000l,"MM月dd号");
        String end_time= TimeUtil.getJavaDate(Long.parseLong(bean.getEnd_time())*1000l,"MM月dd号");
        String sart_week=TimeUtil.getWeekDay(Long.parseLong(bean.getStart_time())*1000l);
        String end_week= TimeUtil.getWeekDay(Long.parseLong(bean.getEnd_time())*1000l);
        String sart_hm= TimeUtil.getJavaDate(Long.parseLong(bean.getStart_time())*1000l,"HH:mm");
        String end_hm= TimeUtil.getJavaDate(Long.parseLong(bean.getEnd_time())*1000l,"HH:mm");
        String timeStr="";
        // If the month-day strings match, the range is written as one date and weekday, then
        // start-end hours, such as "date weekday 09:00-11:00". If they differ, the end's date and
        // weekday are repeated before its hour.
        if (sart_time.equals(end_time)){
            timeStr=sart_time+" "+sart_week+" "+sart_hm+"-"+end_hm;
        }else{
            timeStr=sart_time+" "+sart_week+" "+sart_hm+"-"+end_time+" "+end_week+" "+end_hm;
        }
        tv_time.setText(timeStr);

    }
}

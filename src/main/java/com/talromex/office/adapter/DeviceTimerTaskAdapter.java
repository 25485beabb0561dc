/*
 * Lists a device's FBDeviceTimer entries. Each row shows the trigger time as hour:minute, the
 * switch action taken from the status code, and the repeat days. The week value is written out as
 * an eight-digit binary string and passed to ChangeTool.getToWenZi, which produces the text shown.
 * The delete control is registered as a child click for the owning code to handle.
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.FBDeviceTimer;
import com.talromex.office.utils.ChangeTool;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

public class DeviceTimerTaskAdapter extends BaseQuickAdapter<FBDeviceTimer, BaseViewHolder> {

    public DeviceTimerTaskAdapter(ArrayList<FBDeviceTimer> timerInfo) {
        // The timer list given here becomes the adapter's starting data.
        super(R.layout.item_device_timer_list, timerInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, FBDeviceTimer item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_switch_cmd = helper.getView(R.id.tv_switch_cmd);
        TextView tv_switch_work = helper.getView(R.id.tv_switch_work);
        helper.addOnClickListener(R.id.tv_delete);
        int m=item.getMinute();
        String mm="";
        // Only the minute is zero-padded. With hour 8, minute 5 gives 8:05, minute 0 gives 8:00
        // and minute 30 gives 8:30; the hour is never padded.
        if (m==0){
            mm="00";
        }else if (m>0 && m<10){
            mm="0"+m;
        }else{
            mm=""+m;
        }
        tv_time.setText(item.getHour()+":"+mm);
        // Status is a numeric string: 1, 0 and 2 select open, close and pause. Any other number
        // sets no text in this pass, and a non-numeric status throws NumberFormatException.
        if (Integer.parseInt(item.getStatus())==1){
            tv_switch_cmd.setText(mContext.getResources().getString(R.string.open));
        }else if (Integer.parseInt(item.getStatus())==0){
            tv_switch_cmd.setText(mContext.getResources().getString(R.string.close));
        }else if (Integer.parseInt(item.getStatus())==2){
            tv_switch_cmd.setText(mContext.getResources().getString(R.string.pause));
        }

        // pad the week bitmask to 8 binary digits
        String str= Integer.toBinaryString(item.getWeek());
        String paddedWeekBits="";
        // Example: week 5 is binary 101, which has length 3, so five zeros are prefixed to give
        // 00000101. A binary form that already has eight or more digits is used unchanged.
        switch (str.length()){
            case 1:
                paddedWeekBits="0000000"+str;
                break;
            case 2:
                paddedWeekBits="000000"+str;
                break;
            case 3:
                paddedWeekBits="00000"+str;
                break;
            case 4:
                paddedWeekBits="0000"+str;
                break;
            case 5:
                paddedWeekBits="000"+str;
                break;
            case 6:
                paddedWeekBits="00"+str;
                break;
            case 7:
                paddedWeekBits="0"+str;
                break;
            default:
                paddedWeekBits=str;
                break;
        }
        Logutil.e("debug========="+item.getHour()+":"+mm);
        Logutil.e("debug========="+paddedWeekBits);
        Logutil.e("debug========="+item.getWeek());
        // str is reused here to hold the display text built from the padded bits.
        str= ChangeTool.getToWenZi(mContext,paddedWeekBits);
        tv_switch_work.setText(str);
    }

}

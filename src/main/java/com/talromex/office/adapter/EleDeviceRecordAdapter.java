/*
 * Lists RecordBean history entries from EleDeviceTabFragment, each row showing a formatted time
 * and a description. How the value is read depends on the tag fixed at construction. Tag 4 treats
 * it as tenths of a volt, tag 5 as a voltage-abnormal flag, and tag 6 as a raw battery reading
 * halved into a percentage. Any other tag sets no description.
 */
package com.talromex.office.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.fragment.EleDeviceTabFragment;
import com.zj.public_lib.utils.TimeUtil;

import java.text.DecimalFormat;

public class EleDeviceRecordAdapter extends BaseQuickAdapter<EleDeviceTabFragment.RecordBean, BaseViewHolder> {
    /**
     * Fixed for each adapter instance, so one adapter shows only one kind of record.
     */
    private String tag = "";
    public EleDeviceRecordAdapter(String tag) {
        super(R.layout.item_ele_device_record);
        this.tag=tag;
    }
    @Override
    protected void convert(BaseViewHolder helper, EleDeviceTabFragment.RecordBean bean) {
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_time.setText(TimeUtil.getMyDate(bean.getTime()));
        switch (tag){
            case "4":
                // Example: value 2205 becomes 220.5 and is printed with one decimal as 220.5v.
                // Every case parses the value with Integer.parseInt, so a non-numeric value
                // throws.
                float value=Integer.parseInt(bean.getValue())/10f;
                 DecimalFormat df2=new DecimalFormat("0.0");

                 tv_desc.setText( mContext.getResources().getString(R.string.voltage_status)+":"+df2.format(value)+"v");
                break;
            case "5":
                // Saves the view's original text colors once, under its own id, so the normal
                // branch can restore them after a recycled row was turned red.
                if (tv_desc.getTag(R.id.tv_desc) == null) {
                    tv_desc.setTag(R.id.tv_desc, tv_desc.getTextColors());
                }
                // Only 1 means abnormal; every other number shows the normal text in the saved
                // colors.
                int i1=Integer.parseInt(bean.getValue());
                if (i1==1){
                    tv_desc.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_desc.setText( mContext.getResources().getString(R.string.device_voltage_abnormal));
                }else{
                    tv_desc.setTextColor((ColorStateList) tv_desc.getTag(R.id.tv_desc));
                    tv_desc.setText( mContext.getResources().getString(R.string.device_voltage_normal));
                }
                break;
            case "6":
                int i = Integer.parseInt(bean.getValue());
                // Integer division halves the raw value, and the result is then clamped to 0 to
                // 100. So 150 gives 75%, 250 gives 125 which is clamped to 100%, and -4 gives -2
                // which is clamped to 0%.
                int number = i / 2;
                if (number > 100) {
                    number = 100;
                }
                if (number < 0) {
                    number = 0;
                }
                tv_desc.setText(mContext.getResources().getString(R.string.electric_status)+":"
                        + number + "%");
                break;
        }

    }
}

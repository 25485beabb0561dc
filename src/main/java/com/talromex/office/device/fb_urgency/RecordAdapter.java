/*
 * Binds each RecordBean to a row of item_fb_urgency_device_record. The row shows the time
 * formatted by TimeUtil.getHHMMSS and a red or gray label chosen by one binary digit of the
 * record's value.
 */
package com.talromex.office.device.fb_urgency;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.utils.ChangeTool;
import com.zj.public_lib.utils.TimeUtil;

public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public RecordAdapter() {
        super(R.layout.item_fb_urgency_device_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean rb) {
        helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(rb.getTime()));
        // Value must be a decimal integer string; ChangeTool.intToBinry turns it into a binary
        // digit string.
        String value = ChangeTool.intToBinry(Integer.parseInt(rb.getValue()));
        // The digit at index 1 picks the label, e.g. the string "010" gives 1 and shows the red
        // text; the string needs at least three characters, since index 2 is parsed too.
        String urgency = value.substring(1, 2);
        int uni = Integer.parseInt(urgency);
        Integer.parseInt(value.substring(2, 3));
        if (uni==1) {
            helper.setText(R.id.tv_desc, "有紧急报警");
            helper.setTextColor(R.id.tv_desc, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.tv_desc, "无紧急报警");
            helper.setTextColor(R.id.tv_desc, mContext.getResources().getColor(R.color.text_low_black));
        }
    }
}

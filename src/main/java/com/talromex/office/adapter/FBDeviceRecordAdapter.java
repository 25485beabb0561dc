/*
 * Lists lock history from LockRecordBean items. The record's timestamp fills a date view and a
 * time view. A sentence is built from the user id, a fixed description, the opening method and the
 * lock action.
 */
package com.talromex.office.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.LockRecordBean;
import com.zj.public_lib.utils.TimeUtil;

public class FBDeviceRecordAdapter extends BaseQuickAdapter<LockRecordBean, BaseViewHolder> {
    public FBDeviceRecordAdapter() {
        super(R.layout.item_fb_device_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockRecordBean item) {

        helper.setText(R.id.tv_date,TimeUtil.getDate(item.getTime()));
        helper.setText(R.id.tv_time,TimeUtil.getHHMMSS(item.getTime()));

        String str="";  //开门方式
        // Operation codes 0, 2, 3, 4 and 5 map to method strings. Code 1 and any other code leave
        // the method empty, so the sentence leaves it out.
        switch (item.getOperation()){
            case 0:
                str= mContext.getResources().getString(R.string.key_password);
                break;
            case 2:
                str=mContext.getResources().getString(R.string.fingerprint);
                break;
            case 3:
                str=mContext.getResources().getString(R.string.swiping);
                break;
            case 4:
                str=mContext.getResources().getString(R.string.long_distance);
                break;
            case 5:
                str=mContext.getResources().getString(R.string.multivalidation);
                break;
        }

        String lockAction="";  //开门关门
        // Value 1 means the lock was closed and 2 means it was opened; any other value adds no
        // action text.
        switch (item.getValue()){
            case 1:
                lockAction=mContext.getResources().getString(R.string.close_lock);
                break;
            case 2:
                lockAction=mContext.getResources().getString(R.string.open_lock);
                break;
        }

        // The pieces are joined with no separators, so any spacing has to come from the user id or
        // the string resources themselves.
        String content=item.getUserID() +mContext.getResources().getString(R.string.open_lock_record_desc)+str+lockAction+mContext.getResources().getString(R.string.operation);


        helper.setText(R.id.tv_content,content);
    }
}

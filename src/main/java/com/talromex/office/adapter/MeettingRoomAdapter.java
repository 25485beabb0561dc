/*
 * Binds meeting room rows: each MeetingRoomBean supplies the room name shown in tv_name and an
 * image address that ImageLoader loads into iv_pic, with no click handling of its own here.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.MeetingRoomBean;
import com.zj.public_lib.utils.ImageLoader;

public class MeettingRoomAdapter extends BaseQuickAdapter<MeetingRoomBean, BaseViewHolder> {
    public MeettingRoomAdapter() {
        super(R.layout.layout_meeting_room);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeetingRoomBean bean) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);

        tv_name.setText(bean.getName());
        ImageLoader.display(mContext,bean.getImg(),iv_pic);
    }
}

/*
 * Shows the room-image choices of SelectRoomImgActivity as rows with a name and a picture. Each
 * bind sets the name text and passes the image address to ImageLoader, which targets iv_pic with
 * the adapter's context.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.activity.SelectRoomImgActivity;
import com.zj.public_lib.utils.ImageLoader;

public class SelectRoomImgAdapter extends BaseQuickAdapter<SelectRoomImgActivity.RoomImg, BaseViewHolder> {

    public SelectRoomImgAdapter() {
        super(R.layout.item_select_room_img_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectRoomImgActivity.RoomImg bean) {
        ImageView iv_pic=(ImageView) helper.getView(R.id.iv_pic);
        TextView tv_name=(TextView) helper.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
        ImageLoader.display(mContext,bean.getShow_img(),iv_pic);
    }
}

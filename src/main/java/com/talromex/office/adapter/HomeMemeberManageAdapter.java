/*
 * Shows office members in a draggable list with swipe menus, each row showing a label, a device
 * count and an avatar. The delete icon only opens the row's swipe menu. The revealed delete text
 * and the row body report through OnDeleteListener, using the position read at click time. No
 * callback is made while no listener is set.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.HomeInfoBean;
import com.talromex.office.view.sideslip.SwipeMenuLayout;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 成员管理
 */
public class HomeMemeberManageAdapter extends BaseItemDraggableAdapter<HomeInfoBean.LeaguersBean, BaseViewHolder> {
    /**
     * This field is public, so it can be assigned directly as well as through setOnDeleteListener.
     */
    public OnDeleteListener listener;


    public HomeMemeberManageAdapter(ArrayList<HomeInfoBean.LeaguersBean> rooms) {
        super(R.layout.item_memeber_manage_recyc, rooms);

    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeInfoBean.LeaguersBean item) {
        TextView tv_room_name = helper.getView(R.id.tv_room_name);
        TextView tv_device_mun = helper.getView(R.id.tv_device_mun);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        View ll_base = helper.getView(R.id.ll_base);
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        // The label prefers the remark, then the member name, and falls back to the email when
        // both are empty.
        if (TextUtils.isEmpty(item.getRemark())) {
            if (TextUtils.isEmpty(item.getLeaguer_name())) {
                tv_room_name.setText(item.getEmail());
            } else {
                tv_room_name.setText(item.getLeaguer_name());
            }
        } else {
            tv_room_name.setText(item.getRemark());
        }
        tv_device_mun.setText(item.getDevice_num() + "设备");
        ImageLoader.display(mContext, item.getAvatar(), iv_pic);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only reveals the menu; deletion waits for a tap on tv_delete.
                swipeMenuLayout.smoothExpand();
            }

        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // rows moved by dragging report their current slot.
                    listener.delete(helper.getPosition());
                }
            }
        });
        ll_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(helper.getPosition());
                }
            }
        });
    }

    /**
     * delete is called from the swipe-menu delete text, and onClick from the row body.
     */
    public interface OnDeleteListener {

        void delete(int position);

        void onClick(int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}

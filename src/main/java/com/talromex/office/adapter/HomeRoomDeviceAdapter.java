/*
 * Lists a room's devices in a draggable list with swipe menus, each row showing the device name
 * and image. Tapping the delete icon only opens the swipe menu. Tapping the revealed delete text
 * calls OnDeleteListener.delete with the row position read at click time, and nothing happens when
 * no listener is set.
 */
package com.talromex.office.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.view.sideslip.SwipeMenuLayout;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 房间设备
 */
public class HomeRoomDeviceAdapter extends BaseItemDraggableAdapter<DeviceBaseBean.DevicesBean, BaseViewHolder> {
    /**
     * This is set through setOnDeleteListener and stays null until then.
     */
    private OnDeleteListener listener;

    public HomeRoomDeviceAdapter(ArrayList<DeviceBaseBean.DevicesBean> rooms) {
        super(R.layout.item_room_device_recyc, rooms);

    }

    @Override
    protected void convert(final BaseViewHolder helper, DeviceBaseBean.DevicesBean item) {
        TextView tv_room_name = helper.getView(R.id.tv_room_name);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        tv_room_name.setText(item.getName());

        ImageLoader.display(mContext, item.getImg(), iv_pic);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the menu exposes tv_delete; the item is not removed here.
                swipeMenuLayout.smoothExpand();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position comes from the holder at click time, so after drag reordering
                    // it matches the row's current slot.
                    listener.delete(helper.getPosition());
                }
            }
        });
    }

    public interface OnDeleteListener {

        void delete(int position);
    }

    /**
     * Replaces any earlier listener; passing null stops the delete callbacks.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists rooms in a draggable list. Each row shows the room name and its device count followed by
 * "设备".
 */
package com.talromex.office.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.RoomBean;

import java.util.ArrayList;

/**
 * 房间管理列表
 */
public class HomeRoomManageAdapter extends BaseItemDraggableAdapter<RoomBean, BaseViewHolder> {


    public HomeRoomManageAdapter(ArrayList<RoomBean> rooms) {
        // The list passed in is handed to the base adapter as its data.
        super(R.layout.item_room_manage_recyc, rooms);

    }

    @Override
    protected void convert(final BaseViewHolder helper, RoomBean item) {
        TextView tv_room_name = helper.getView(R.id.tv_room_name);
        TextView tv_device_num = helper.getView(R.id.tv_device_num);
        tv_room_name.setText(item.getName());
        // For example, device_num 4 gives "4设备".
        tv_device_num.setText(item.getDevice_num() + "设备");
    }

}

/*
 * Lists room types from SelectRoomTypeActivity with one title per row of the fixed room-type
 * layout.
 */
package com.talromex.office.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.activity.SelectRoomTypeActivity;

public class SelectRoomTypeAdapter extends BaseQuickAdapter<SelectRoomTypeActivity.RoomType, BaseViewHolder> {

    public SelectRoomTypeAdapter() {
        super(R.layout.item_select_room_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectRoomTypeActivity.RoomType bean) {
        // Concatenating with the empty literal turns a null name into the text "null" instead of
        // passing null to setText.
        helper.setText(R.id.tv_title,""+bean.getName());
    }
}

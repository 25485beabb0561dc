/*
 * Draggable list of tasks for reordering and deleting. Each row is a SwipeMenuLayout: its delete
 * icon opens the menu and its delete text reports the row position to OnDeleteListener. The
 * adapter never removes items itself, so the listener must update the data and the adapter.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.TaskBean;
import com.talromex.office.view.sideslip.SwipeMenuLayout;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

public class AutoSceneSortAdapter extends BaseItemDraggableAdapter<TaskBean, BaseViewHolder> {

    public AutoSceneSortAdapter(ArrayList<TaskBean> rooms) {
        super(R.layout.item_auto_scene_sort_recyc, rooms);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TaskBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);

        tv_name.setText(item.getTaskName());
        // Same fallback as the task list: an empty device_num displays as 0 devices.
        tv_num.setText((TextUtils.isEmpty(item.getDevice_num()) ? "0" : item.getDevice_num()) + "设备");
        ImageLoader.display(mContext, item.getImg(), iv_pic);


        // Tapping the icon opens the delete menu without a swipe gesture.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeMenuLayout.smoothExpand();
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.delete(helper.getPosition());
            }
        });
    }


    /**
     * Only one delete listener is held. Setting a new one replaces the old, and null disables
     * deletion.
     */
    private OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

}

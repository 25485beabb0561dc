/*
 * Shows scenes in a drag-sortable list where each row carries a name, a device count, a picture
 * and a swipe-out delete menu. convert fills a row from one SceneBean. Tapping the delete icon
 * only slides the menu open. The delete text it reveals then reports the row position to the
 * OnDeleteListener registered through setOnDeleteListener, and removing the item and refreshing
 * the list is left to that listener.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.view.sideslip.SwipeMenuLayout;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

public class ManualSceneSortAdapter extends BaseItemDraggableAdapter<SceneBean, BaseViewHolder> {
    private OnDeleteListener listener;

    public ManualSceneSortAdapter(ArrayList<SceneBean> rooms) {
        super(R.layout.item_auto_scene_sort_recyc, rooms);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SceneBean item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        final ImageView iv_delete = helper.getView(R.id.iv_delete);
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);

        tv_name.setText(item.getScene_name());
        // An empty or null device count shows as 0, so "5" becomes "5设备" and "" becomes "0设备".
        tv_num.setText((TextUtils.isEmpty(item.getDevice_num()) ? "0" : item.getDevice_num()) + "设备");

        ImageLoader.display(mContext, item.getImg(), iv_pic);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeMenuLayout.smoothExpand();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the click happens, so it follows rows that were
                    // dragged after binding; with no listener set, the tap does nothing.
                    listener.delete(helper.getPosition());
                }
            }
        });

    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }
}

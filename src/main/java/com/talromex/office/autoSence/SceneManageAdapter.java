/*
 * Binds each scene to a row of item_scene_manage, showing its name, its device count and its
 * image. Clicks on the row body and on the touch icon go to the child-click listener that the
 * owning screen registers.
 */
package com.talromex.office.autoSence;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.zj.public_lib.utils.ImageLoader;

public class SceneManageAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {
    public SceneManageAdapter() {
        super(R.layout.item_scene_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {

        helper.setText(R.id.tv_name, item.getScene_name());
        // Joins the count with a fixed suffix; a device_num of 3 shows as "3设备".
        helper.setText(R.id.tv_num, item.getDevice_num() + "设备");
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // These two ids are the only child views whose clicks reach the OnItemChildClickListener.
        helper.addOnClickListener(R.id.rl_base);
        helper.addOnClickListener(R.id.iv_touch);

        ImageLoader.display(mContext, item.getImg(), iv_pic);
    }
}

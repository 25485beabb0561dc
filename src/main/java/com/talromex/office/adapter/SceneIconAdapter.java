/*
 * Shows scene icon images: each SceneIconBean supplies an image address that ImageLoader loads
 * into iv_pic of the item_scene_icon_recyc row, and no other view is bound here.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.SceneIconBean;
import com.zj.public_lib.utils.ImageLoader;

public class SceneIconAdapter extends BaseQuickAdapter<SceneIconBean, BaseViewHolder> {

    public SceneIconAdapter() {
        super(R.layout.item_scene_icon_recyc);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneIconBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageLoader.display(mContext, item.getImg(), iv_pic);
    }
}

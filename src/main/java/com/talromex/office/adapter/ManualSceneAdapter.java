/*
 * Lists manual scenes with their name, device count and image. Clicks and long clicks on the row
 * body, and clicks on the move icon, are registered as child views. The host tells them apart by
 * view id in the adapter's child click and long-click callbacks.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.zj.public_lib.utils.ImageLoader;

/**
 * 手动场景
 */
public class ManualSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    public ManualSceneAdapter() {
        super(R.layout.item_scene_manual_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        helper.setText(R.id.tv_name, "" + item.getScene_name());
        helper.setText(R.id.tv_device_num, item.getDevice_num() + "设备");
        ImageView iv_pic = helper.getView(R.id.iv_pic);

        helper.addOnClickListener(R.id.ll_onclick);
        // The same view gets both a click and a long click, which go to different callbacks.
        helper.addOnLongClickListener(R.id.ll_onclick);
        helper.addOnClickListener(R.id.iv_move);
        ImageLoader.display(mContext, item.getImg(), iv_pic);
    }

}

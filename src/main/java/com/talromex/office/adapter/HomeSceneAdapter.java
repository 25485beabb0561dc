/*
 * Lays out home-page scene cards two across. Each card's width is computed from the screen width
 * when the card is bound. The card shows the scene name, plus the scene's image, or a built-in
 * drawable when the scene has no image URL.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.PublicUtil;

/**
 * 首页场景布局
 */
public class HomeSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    public HomeSceneAdapter() {
        super(R.layout.item_home_scene_recyc);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        LinearLayout ll_view = helper.getView(R.id.ll_view);
        // The screen width minus 30dp of margins is halved. For example, 1080px with 30dp as 90px
        // gives (1080 - 90) / 2 = 495px, and integer division drops an odd pixel.
        int mWidth = (MyApplication.sWidthPix - PublicUtil.dip2px(mContext, 30)) / 2;
        ViewGroup.LayoutParams linearParams = ll_view.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = mWidth;
        ll_view.setLayoutParams(linearParams);
        // Prefixing "" makes setText receive a String whatever type getScene_name returns.
        helper.setText(R.id.tv_name, "" + item.getScene_name());
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // An empty or null image URL falls back to the local scene drawable instead of calling
        // ImageLoader.
        if (TextUtils.isEmpty(item.getImg())) {
            iv_pic.setImageResource(R.drawable.scene_onclik);
        } else {
            ImageLoader.display(mContext, item.getImg(), iv_pic);
        }
    }

}

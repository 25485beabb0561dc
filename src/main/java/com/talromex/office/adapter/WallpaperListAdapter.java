/*
 * Displays wallpaper choices in a layout chosen by the caller. Each bean's image URL is loaded
 * into iv_wallpare, and a checked or unchecked icon shows its selection flag.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.WallPaperBean;
import com.zj.public_lib.utils.ImageLoader;

public class WallpaperListAdapter extends BaseQuickAdapter<WallPaperBean, BaseViewHolder> {

    public WallpaperListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallPaperBean bean) {
        ImageView iv_wallpare=(ImageView) helper.getView(R.id.iv_wallpare);
        ImageView iv_check=(ImageView) helper.getView(R.id.iv_check);

        ImageLoader.display(mContext,bean.getUrl(),iv_wallpare);
        // Both branches set the icon, so a recycled row never keeps the previous wallpaper's check
        // state.
        if (bean.isSelect()){
            iv_check.setImageResource(R.drawable.home_check);
        }else{
            iv_check.setImageResource(R.drawable.home_nocheck);
        }
    }
}

/*
 * Shows album pictures from local file paths, loaded with ImageLoader.displayFilePath.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.ScreemAblumBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

public class ScreemAblumAdapter extends BaseQuickAdapter<ScreemAblumBean, BaseViewHolder> {

    /**
     * The caller chooses the row layout, and that layout must contain a view with id iv_pic, since
     * convert looks it up there.
     */
    public ScreemAblumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreemAblumBean bean) {
        ImageView iv_device_pic = helper.getView(R.id.iv_pic);
        ImageLoader.displayFilePath(mContext,bean.getFilePath(),iv_device_pic);

        // Each bind logs the file path at error level through Logutil.
        Logutil.e("dev =====" + bean.getFilePath());

    }
}

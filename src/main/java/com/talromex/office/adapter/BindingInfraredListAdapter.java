/*
 * Binds each DeviceBaseBean to a row of the infrared device list. It shows the type name and tag
 * as text and loads the bean's image reference into the row's picture view through ImageLoader.
 */
package com.talromex.office.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

public class BindingInfraredListAdapter extends BaseQuickAdapter<DeviceBaseBean, BaseViewHolder> {
    public BindingInfraredListAdapter() {
        super(R.layout.item_select_infrared_device_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, DeviceBaseBean bean) {
        helper.setText(R.id.tv_title,""+bean.getType_name());
        helper.setText(R.id.tv_tag,""+bean.getTag());
        ImageView iv_pic=helper.getView(R.id.iv_pic);
        // Logs the image reference on every bind, so scrolling writes one log entry for each row
        // shown.
        Logutil.e("debug==img==========="+bean.getImg());
        ImageLoader.display(mContext,bean.getImg(),iv_pic);
    }
}

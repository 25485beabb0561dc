/*
 * Lists infrared device types. Each row shows the type name and an icon that ImageLoader loads
 * from the bean's image URL.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.InfraredDeviceTyepBean;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

/**
 *红外设备类型列表
 */
public class InfraredDeviceTypeAdapter extends BaseArrayListAdapter {
    /**
     * This is the same list given to the base adapter, and rows read from it by position.
     */
    private final ArrayList<InfraredDeviceTyepBean> beans;

    public InfraredDeviceTypeAdapter(Context context, ArrayList<InfraredDeviceTyepBean> list) {
        super(context, list);
        beans=list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_infrared_device_type_context;
    }

    @Override
    public void onInitView(View convertView, int position) {
        InfraredDeviceTyepBean deviceBean = beans.get(position);
        TextView tv_name=(TextView) get(convertView, R.id.tv_name);
        ImageView iv_device_icon=(ImageView) get(convertView, R.id.iv_device_icon);
        tv_name.setText(deviceBean.getType_name());
        // The icon is loaded from the bean's image URL with the adapter's context.
        ImageLoader.display(context, deviceBean.getImg(), iv_device_icon);
    }
}

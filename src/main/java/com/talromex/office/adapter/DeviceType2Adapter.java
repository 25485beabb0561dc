/*
 * Shows each DeviceTyepBean as a cell with its type name and an icon loaded from its image
 * reference. Views are looked up through the base list adapter's get helper.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceTyepBean;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Function: 设备类型适配器
 */

public class DeviceType2Adapter extends BaseArrayListAdapter {

    /**
     * Holds the same list passed to the superclass; the position given to onInitView indexes into
     * it.
     */
    private final ArrayList<DeviceTyepBean> beans;
    public DeviceType2Adapter(Context context, ArrayList<DeviceTyepBean> beans) {
        super(context, beans);
        this.beans = beans;
    }

    @Override
    public int getContentView() {
        return R.layout.item_device_type_context;
    }

    @Override
    public void onInitView(View view, int position) {
        DeviceTyepBean deviceBean = beans.get(position);

        TextView tv_name = get(view, R.id.tv_name);
        LinearLayout layout = get(view, R.id.ll_device);
        ImageView iv_device_icon = get(view, R.id.iv_device_icon);

        tv_name.setText(deviceBean.getType_name());
        // context is the field inherited from the superclass, since this class declares no context
        // of its own.
        ImageLoader.display(context, deviceBean.getImg(), iv_device_icon);


    }

}

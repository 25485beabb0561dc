/*
 * Renders the device category list from DeviceClassBean entries, one text row each, and marks the
 * selected category with a background color. Selection is stored in each bean, so moving the
 * highlight means changing the beans' select flags and binding the rows again.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceClassBean;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.ArrayList;

/**
 * Function: 设备类型适配器
 */

public class DeviceTypeAdapter extends BaseArrayListAdapter {

    private ArrayList<DeviceClassBean> beans;

    public DeviceTypeAdapter(Context context, ArrayList<DeviceClassBean> beans) {
        super(context, beans);
        this.beans = beans;
    }

    @Override
    public int getContentView() {
        return R.layout.item_device_type_title;
    }

    @Override
    public void onInitView(View view, int position) {
        DeviceClassBean bean = beans.get(position);
        TextView tv_device_type = get(view, R.id.tv_device_type);

        tv_device_type.setText(bean.getName());

        // The selected row gets a white background and every other row gets #F4F4F4. Both branches
        // set the color so a recycled row does not keep an earlier highlight.
        if (bean.isSelect()) {
            tv_device_type.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tv_device_type.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }

    }

}

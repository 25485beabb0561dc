/*
 * Shows each device's share of electricity use as a row with its name and icon. A progress bar and
 * a text label are both driven by the bean's percentage.
 */
package com.talromex.office.adapter;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.HomeElectricBean;
import com.zj.public_lib.utils.ImageLoader;

public class ElectricDeviceAdapter extends BaseQuickAdapter<HomeElectricBean.DeviceElectricBean, BaseViewHolder> {
    public ElectricDeviceAdapter() {
        super(R.layout.layout_electric_device_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeElectricBean.DeviceElectricBean bean) {

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_value = helper.getView(R.id.tv_value);
        ContentLoadingProgressBar progress = helper.getView(R.id.progress);

        tv_name.setText(bean.getDevice_name());
        // The percentage is set as the bar's raw progress value, so the bar matches the label only
        // while the bar's maximum is 100. For 37, the label reads 37% and the bar sits at 37.
        progress.setProgress(bean.getPercentage());
        tv_value.setText(bean.getPercentage()+"%");
        ImageLoader.display(mContext, bean.getImg(), iv_pic);
    }
}

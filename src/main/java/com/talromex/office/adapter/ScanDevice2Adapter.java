/*
 * Draws one row per gateway device found by a scan, showing its uid, its online state and a bind
 * button. Only unbound devices get a click handler on the button, which reports the row position
 * through the OnClickListener that ScanDevice1Adapter registers.
 */
package com.talromex.office.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.GatewayDevice;

public class ScanDevice2Adapter extends BaseQuickAdapter<GatewayDevice, BaseViewHolder> {
    private OnClickListener listener;

    public ScanDevice2Adapter() {
        super(R.layout.itme_scan_device_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GatewayDevice bean) {
        TextView tv_bing = helper.getView(R.id.tv_bing);
        TextView tv_line = helper.getView(R.id.tv_line);
        TextView tv_uid = helper.getView(R.id.tv_uid);
        tv_uid.setText(bean.getDeviceuid());
        // Only the exact string "0" counts as offline; null or any other value is shown as online.
        if ("0".equals(bean.getOnline())) {
            tv_line.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_line.setText("设备离线");
        } else {
            tv_line.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_line.setText("设备在线");
        }

        // An isBind of 1 greys the button out as already bound; every other value, including 0,
        // shows the active bind button.
        if (bean.getIsBind() == 1) {
            tv_bing.setText("已绑定");
            tv_bing.setClickable(false);
            tv_bing.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
            tv_bing.setBackground(mContext.getResources().getDrawable(R.drawable.shape_o35_grary_bg));
        } else {
            tv_bing.setClickable(true);
            tv_bing.setText("绑定");
            tv_bing.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_bing.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bt_pressed));
            tv_bing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 绑定
                    if (listener != null) {
                        // The position is read when the click happens, and the caller uses it as
                        // an index into the group's help-info list.
                        listener.OnClick(helper.getPosition());
                    }
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void OnClick(int postion);
    }
}

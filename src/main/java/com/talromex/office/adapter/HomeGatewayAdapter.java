/*
 * Lists gateways and fills in each row's online status asynchronously through
 * GatewayManage.getGatewayOnline. Each row shows "account(tag)" as its name. Before the request
 * starts, the status view is tagged with the row's bean. Both callbacks compare that tag with
 * their own bean and return early on a mismatch, so a late result cannot overwrite a row view that
 * has since been reused for another gateway.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.ArrayList;

/**
 * 网关列表,显示在线/离线状态
 */
public class HomeGatewayAdapter extends BaseArrayListAdapter {
    /**
     * This is the same list given to the superclass, and onInitView indexes it by position.
     */
    private ArrayList<GatewayBean> beans;

    public HomeGatewayAdapter(Context context, ArrayList<GatewayBean> list) {
        super(context, list);
        this.beans = list;
    }


    @Override
    public int getContentView() {
        return R.layout.item_gateway_listview;
    }

    @Override
    public void onInitView(View convertView, final int position) {

        final TextView tv_name = (TextView) get(convertView, R.id.tv_name);
        final ImageView iv_pic = (ImageView) get(convertView, R.id.iv_pic);
        final TextView tv_status = (TextView) get(convertView, R.id.tv_status);
        final GatewayBean bean = beans.get(position);
        tv_name.setText(bean.getAccount() + "(" + bean.getTag_name() + ")");

        // Marks which bean this row now shows. When the convertView is rebound, this tag is
        // replaced, and the identity checks in the callbacks detect that.
        tv_status.setTag(R.id.tv_status, bean);
        GatewayManage.getGatewayOnline(bean, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int status) {
                if (tv_status.getTag(R.id.tv_status) != bean) {
                    return;
                }
                // Status 1 shows online, 0 shows offline, and any other value shows the
                // not-existing message, for example -1.
                if (status == 1) {
                    tv_status.setTextColor(context.getResources().getColor(R.color.main_color));
                    tv_status.setText(context.getResources().getString(R.string.on_line));
                } else if (status == 0) {
                    tv_status.setTextColor(context.getResources().getColor(R.color.red));
                    tv_status.setText(context.getResources().getString(R.string.off_line));
                } else {
                    tv_status.setTextColor(context.getResources().getColor(R.color.red));
                    tv_status.setText(context.getResources().getString(R.string.device_inexistence));
                }
            }

            @Override
            public void failur(int status) {
                // A failed lookup is shown as offline, but only if the row still shows this
                // gateway.
                if (tv_status.getTag(R.id.tv_status) != bean) {
                    return;
                }
                tv_status.setTextColor(context.getResources().getColor(R.color.red));
                tv_status.setText(context.getResources().getString(R.string.off_line));
            }
        });
    }
}

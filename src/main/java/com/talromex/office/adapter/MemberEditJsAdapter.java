/*
 * Lists a member's devices with one switch per device. getView builds each row from a DeviceBean:
 * the icon, the type name, the tag in brackets and a switch that reflects isAuth. Flipping the
 * switch writes the new value straight into that bean, so the caller's own list holds the chosen
 * settings afterwards.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.MemberEditBean;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

public class MemberEditJsAdapter extends BaseAdapter {
    private ArrayList<MemberEditBean.DeviceBean> beans;
    private Context context;

    public MemberEditJsAdapter(Context context, ArrayList<MemberEditBean.DeviceBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public MemberEditBean.DeviceBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no listener from
        // an earlier row remains on this switch.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_member_listview, null);
        ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        TextView tv_room_name = convertView.findViewById(R.id.tv_room_name);
        TextView tv_tag_name = convertView.findViewById(R.id.tv_tag_name);
        SwitchButton switchButton = convertView.findViewById(R.id.switchButton);

        final MemberEditBean.DeviceBean bean = beans.get(position);
        ImageLoader.display(context, bean.getImg(), iv_icon);
        tv_room_name.setText(bean.getType_name());
        tv_tag_name.setText("(" + bean.getTag() + ")");

        Logutil.e("dev " + position + " is===" + bean.isAuth());
        // The checked state is applied before the listener is attached, so filling the row does
        // not call setAuth.
        switchButton.setChecked(bean.isAuth());
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setAuth(isChecked);
            }
        });
        return convertView;
    }
}

/*
 * Fills member rows of a list built on BaseArrayListAdapter, which takes its row layout from
 * getContentView and calls onInitView for each position. Each row shows a display name, a contact
 * line, a role label and an avatar loaded through ImageLoader.displayUserImage.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.HomeInfoBean;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

public class MemberAdapter extends BaseArrayListAdapter {
    private ArrayList<HomeInfoBean.LeaguersBean> beans;

    public MemberAdapter(Context context, ArrayList<HomeInfoBean.LeaguersBean> beans) {
        super(context, beans);
        // The same list object given to the superclass is kept here, so onInitView can look up the
        // bean for each position.
        this.beans = beans;

    }

    @Override
    public int getContentView() {
        return R.layout.item_add_member;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_mobile = view.findViewById(R.id.tv_mobile);
        TextView tv_role = view.findViewById(R.id.tv_role);
        HomeInfoBean.LeaguersBean bean = beans.get(position);
        // A non-empty remark wins over the member's own name; in the same way, the mobile number
        // below wins over the email.
        if (TextUtils.isEmpty(bean.getRemark())) {
            tv_name.setText(bean.getLeaguer_name());
        } else {
            tv_name.setText(bean.getRemark());
        }

        if (TextUtils.isEmpty(bean.getMobile())) {
            tv_mobile.setText(bean.getEmail());
        } else {
            tv_mobile.setText(bean.getMobile());
        }

        // Roles 1 and 2 get their own labels; 3 and every other value fall back to the member
        // label.
        if(bean.getRole()==1){
            tv_role.setText("创建者");
        }else  if(bean.getRole()==2){
            tv_role.setText("管理员");
        }else  if(bean.getRole()==3){
            tv_role.setText("成员");
        }else {
            tv_role.setText("成员");
        }

        ImageLoader.displayUserImage(context, bean.getAvatar(), iv_head);
    }
}

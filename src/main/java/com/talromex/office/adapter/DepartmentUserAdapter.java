/*
 * Binds each DepartmentUserBean to a member row showing a display name, mobile number, position,
 * avatar and role label. Taps on the phone icon and on the row container are registered as child
 * clicks. The code that owns the adapter handles them through the adapter's child click listener,
 * not here.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.DepartmentUserBean;
import com.zj.public_lib.utils.ImageLoader;

public class DepartmentUserAdapter extends BaseQuickAdapter<DepartmentUserBean, BaseViewHolder> {

    public DepartmentUserAdapter() {
        super(R.layout.layout_department_user_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, DepartmentUserBean bean) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageView view = helper.getView(R.id.iv_phone);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_role = helper.getView(R.id.tv_role);
        TextView tv_postion = helper.getView(R.id.tv_postion);

        helper.addOnClickListener(R.id.iv_phone);
        helper.addOnClickListener(R.id.ll_view);

        // A non-empty remark takes the place of the username. An empty or null remark falls back
        // to the username.
        tv_name.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getUsername() : bean.getRemark());
        tv_mobile.setText(bean.getMobile());
        tv_postion.setText(bean.getPosition_name());
        ImageLoader.displayUserImage(mContext, bean.getAvatar(), iv_head);
        // Roles 1 and 2 each get their own label. Role 3 and every other value, including 0, share
        // the third label.
        if (bean.getRole() == 1) {
            tv_role.setText("创建者");
        } else if (bean.getRole() == 2) {
            tv_role.setText("管理员");
        } else if (bean.getRole() == 3) {
            tv_role.setText("成员");
        } else {
            tv_role.setText("成员");
        }
    }
}

/*
 * Lists members as rows with an avatar, a display name and a check mark. The check mark follows
 * each bean's selection flag, which this adapter reads but never changes.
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

public class TrantferMemberAdapter extends BaseArrayListAdapter {

    private ArrayList<HomeInfoBean.LeaguersBean> beans;

    public TrantferMemberAdapter(Context context, ArrayList<HomeInfoBean.LeaguersBean> list) {
        super(context, list);
        this.beans=list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_transtfer_member;
    }

    @Override
    public void onInitView(View view, int position) {

        ImageView iv_head=(ImageView) view.findViewById(R.id.iv_head);
        ImageView iv_check=(ImageView) view.findViewById(R.id.iv_check);
        TextView tv_name=(TextView) view.findViewById(R.id.tv_name);

        HomeInfoBean.LeaguersBean bean=beans.get(position);
        // TextUtils.isEmpty covers both null and "". A non-empty remark replaces the member name;
        // otherwise the row falls back to getLeaguer_name.
        if (TextUtils.isEmpty(bean.getRemark())){
            tv_name.setText(bean.getLeaguer_name());
        }else{
            tv_name.setText(bean.getRemark());
        }
        // Setting the image in both branches keeps recycled rows from showing a stale check state.
        if (bean.isSelect()){
            iv_check.setImageResource(R.drawable.home_check);
        }else{
            iv_check.setImageResource(R.drawable.home_nocheck);
        }
        ImageLoader.displayUserImage(context,bean.getAvatar(),iv_head);

    }
}

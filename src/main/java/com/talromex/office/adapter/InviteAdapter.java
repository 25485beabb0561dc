/*
 * Shows pending invitations. Each row gets a title made of the inviter's name plus a home suffix,
 * and a message built from the name, the mobile number (or the email when the mobile is empty) and
 * the invite strings. The accept and decline buttons are registered as child click views, so the
 * host handles them through the adapter's item-child click callback.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.bean.InviteBean;

/**
 * 邀请好友
 */
public class InviteAdapter extends BaseQuickAdapter<InviteBean, com.chad.library.adapter.base.BaseViewHolder> {


    /**
     * The caller chooses the layout, which must contain tv_message, tv_title, tv_yes and tv_no.
     */
    public InviteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, InviteBean item) {
        String username = item.getUsername();
        String messge;
        // For example, an empty mobile gives "name (email) " followed by the invite text, the name
        // again and the home suffix.
        if (TextUtils.isEmpty(item.getMobile())) {
            messge = username + " (" + item.getEmail() + ") " + mContext.getResources().getString(R.string.invite_add_enter) +
                    username + mContext.getResources().getString(R.string.de_home);
        } else {
            messge = username + " (" + item.getMobile() + ") " + mContext.getResources().getString(R.string.invite_add_enter) +
                    username + mContext.getResources().getString(R.string.de_home);
        }
        TextView tv_message = helper.getView(R.id.tv_message);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_message.setText(messge);
        tv_title.setText(username + mContext.getResources().getString(R.string.de_home));
        helper.addOnClickListener(R.id.tv_yes);
        helper.addOnClickListener(R.id.tv_no);
    }

}

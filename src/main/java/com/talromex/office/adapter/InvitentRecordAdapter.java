/*
 * Shows invitation records of two kinds. For "Invitation" records the message names the invitee,
 * and a status label shows waiting, accepted or refused, with no action buttons. For "BeInvited"
 * records the message names the inviter with a mobile or email; pending ones show accept and
 * refuse buttons, and answered ones show the label instead. user_operation 0 means pending, 1
 * accepted and any other value refused.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.InviteRecordBean;
import com.zj.public_lib.utils.TimeUtil;

/**
 * 邀请记录
 */
public class InvitentRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {
    /**
     * This is set through setisShowDelete, which rebinds rows right away.
     */
    private boolean isShowDelete;
    /**
     * This is set through setInviteStatus, which does not rebind rows.
     */
    private boolean status;


    public InvitentRecordAdapter() {
        super(R.layout.invitent_item);
    }


    /**
     * 邀请的状态
     */
    public void setInviteStatus(boolean status) {
        this.status = status;
    }

    /**
     * 是否显示删除按钮
     */
    public void setisShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        // Rebinds every row as soon as the flag changes.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {

        TextView tv_message = helper.getView(R.id.tv_message);
        TextView tv_home = helper.getView(R.id.tv_home);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_yes = helper.getView(R.id.tv_yes);
        TextView tv_yi_handler = helper.getView(R.id.tv_yi_handler);
        TextView tv_no = helper.getView(R.id.tv_no);
        // These are registered for every row, but the buttons only receive taps in rows where they
        // are made visible below.
        helper.addOnClickListener(R.id.tv_yes);
        helper.addOnClickListener(R.id.tv_no);
        tv_home.setText(item.getHome_name() + "\u2000 " + "办公");
        tv_time.setText(TimeUtil.getMyDate(item.getCreate_time()));
        // Both known branches set the visibility of all three status views, because rows are
        // reused. A record of any other type gets only its home and time set.
        if ("Invitation".equals(item.getType())) {//我邀请人
            String username = item.getBe_username();
            String messge = "您邀请" + username + "进入办公,需要对方同意,才能进入办公";
            tv_message.setText(messge);
            // A pending sent invitation shows only the orange waiting label, since the other
            // person has to answer.
            if (item.getUser_operation() == 0) {//等待处理
                tv_yi_handler.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.GONE);
                tv_yes.setVisibility(View.GONE);
                tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                tv_yi_handler.setText("等待处理");
            } else {
                tv_yi_handler.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.GONE);
                tv_yes.setVisibility(View.GONE);
                if (item.getUser_operation() == 1) {//对方同意邀请
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_35_gray_normal);
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.text_middle_black));
                    tv_yi_handler.setText("同意邀请");
                } else {//对方拒绝邀请
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                    tv_yi_handler.setText("拒绝邀请");
                }
            }
        } else if ("BeInvited".equals(item.getType())) {//被邀请人
            String messge;
            // The mobile number is preferred, and the email appears only when the mobile is empty.
            if (TextUtils.isEmpty(item.getMobile())) {
                messge = item.getUsername() + " (" + item.getEmail() + ") " + mContext.getResources().getString(R.string.invite_add_enter)
                        + "他(她)的家,同意将进入他(她)的办公";
            } else {
                messge = item.getUsername() + " (" + item.getMobile() + ") " + mContext.getResources().getString(R.string.invite_add_enter)
                        + "他(她)的家,同意将进入他(她)的办公";
            }
            tv_message.setText(messge);
            // Only pending received invitations show both buttons, so the user can answer them.
            if (item.getUser_operation() == 0) {//等待处理
                tv_yi_handler.setVisibility(View.GONE);
                tv_no.setVisibility(View.VISIBLE);
                tv_yes.setVisibility(View.VISIBLE);
            } else {//自己已经处理过的
                tv_yi_handler.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.GONE);
                tv_yes.setVisibility(View.GONE);
                // This follows the same 1-accepted, otherwise-refused rule as for sent
                // invitations.
                if (item.getUser_operation() == 1) {//同意人家的邀请
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_35_gray_normal);
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.text_middle_black));
                    tv_yi_handler.setText("同意邀请");
                } else {//拒绝人家的邀请
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                    tv_yi_handler.setText("拒绝邀请");
                }
            }
        }

    }

}

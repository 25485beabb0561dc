/*
 * Renders invitation and audit records whose type chooses one of three messages. "Audit" asks the
 * current user to approve someone invited into their office. "BeAudit" tells the user they were
 * invited and await the owner. "Invitation" tells the user someone they invited awaits the owner.
 * Audit status 0 means pending, 1 means approved, and any other value is shown as rejected. Only a
 * pending Audit record shows the yes and no buttons, whose taps go to the item-child click
 * listener registered on this adapter.
 */
package com.talromex.office.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.ApplyForBean;
import com.zj.public_lib.utils.TimeUtil;

public class ApplyForAdapter extends BaseQuickAdapter<ApplyForBean, BaseViewHolder> {

    private boolean ishanlder = false;

    public ApplyForAdapter() {
        super(R.layout.apply_for_item);
    }

    public void refreshDatas(boolean ishanlder) {
        this.ishanlder = ishanlder;
    }


    private boolean status;

    public void setInviteStatus(boolean Status) {
        this.status = Status;
    }

    private boolean isShowDelete;

    public void setisShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyForBean bean) {
        TextView tv_message = (TextView) helper.getView(R.id.tv_message);
        TextView tv_home = (TextView) helper.getView(R.id.tv_home);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_yes = (TextView) helper.getView(R.id.tv_yes);
        TextView tv_yi_handler = (TextView) helper.getView(R.id.tv_yi_handler);
        TextView tv_no = (TextView) helper.getView(R.id.tv_no);

        // create_time is formatted by TimeUtil.getMyDate before display.
        tv_time.setText(TimeUtil.getMyDate(bean.getCreate_time()));
        tv_home.setText(bean.getHome_name() + "\u2000 办公");

        // Registered on every row whatever its type. On rows other than pending Audit the buttons
        // are GONE, so they cannot be tapped.
        helper.addOnClickListener(R.id.tv_yes);
        helper.addOnClickListener(R.id.tv_no);
        // Calling equals on the constant means a null type matches no branch instead of throwing.
        if ("Audit".equals(bean.getType())) {


            String decs = bean.getInvite_name() + "邀请" + bean.getLeaguer_name() + "(" + bean.getLeaguer_mobile() + ") 加入您的办公，请确认安全后再同意进入办公，以免造成不必要损失";
            tv_message.setText(decs);

            // A pending audit shows both decision buttons and hides the status label. Once
            // decided, the buttons give way to the label.
            if (bean.getAudit_status() == 0) {
                tv_yes.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.VISIBLE);
                tv_yi_handler.setVisibility(View.GONE);
            } else {
                tv_yes.setVisibility(View.GONE);
                tv_no.setVisibility(View.GONE);
                tv_yi_handler.setVisibility(View.VISIBLE);
                // Each status branch sets the background, text color and text together, so a
                // recycled holder never keeps another record's styling. Any status other than 1
                // gets the orange rejected style, so unexpected values such as 2 or -1 display as
                // rejected.
                if (bean.getAudit_status() == 1) {
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_35_gray_normal);
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.text_middle_black));
                    tv_yi_handler.setText("已审核通过");
                } else {
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                    tv_yi_handler.setText("审核不通过");
                }

            }

        } else if ("BeAudit".equals(bean.getType())) {
            // The user here is the invitee and cannot decide, so only the status label is ever
            // visible.
            tv_yes.setVisibility(View.GONE);
            tv_no.setVisibility(View.GONE);
            tv_yi_handler.setVisibility(View.VISIBLE);
            String decs = "您被" + bean.getInvite_name() + "邀请加入" + bean.getHome_name() + "的办公,需要办公主人审核,审核通过才能进入办公";
            tv_message.setText(decs);

            // Pending is shown in the same orange style as rejected, telling the user it awaits
            // the office owner's review.
            if (bean.getAudit_status() == 0) {
                tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                tv_yi_handler.setText("待办公主人审核");
            } else {
                if (bean.getAudit_status() == 1) {
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_35_gray_normal);
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.text_middle_black));
                    tv_yi_handler.setText("已审核通过");
                } else {
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                    tv_yi_handler.setText("审核不通过");
                }
            }

        } else if ("Invitation".equals(bean.getType())) {
            // Same visibility and status styling as BeAudit. Only the message differs, naming the
            // person the user invited and their mobile number.
            tv_yes.setVisibility(View.GONE);
            tv_no.setVisibility(View.GONE);
            tv_yi_handler.setVisibility(View.VISIBLE);
            String decs = "您邀请" + bean.getLeaguer_name() + "(" + bean.getLeaguer_mobile() + ")加入" + bean.getHome_name() + "的办公,需要办公主人审核,审核通过才能进入办公";
            tv_message.setText(decs);

            if (bean.getAudit_status() == 0) {
                tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                tv_yi_handler.setText("待办公主人审核");
            } else {
                if (bean.getAudit_status() == 1) {
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_35_gray_normal);
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.text_middle_black));
                    tv_yi_handler.setText("已审核通过");
                } else {
                    tv_yi_handler.setTextColor(mContext.getResources().getColor(R.color.orange));
                    tv_yi_handler.setBackgroundResource(R.drawable.shape_theme_orgin_normal);
                    tv_yi_handler.setText("审核不通过");
                }
            }
        }
    }
}

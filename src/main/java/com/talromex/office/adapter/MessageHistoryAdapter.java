/*
 * Shows message history rows with a date, a category prefix and dot, the message text, and a check
 * box for delete mode. isShowDelete is shared by all rows: setisShowDelete changes it and redraws
 * the whole list, and convert shows or hides each check box from it. Taps on the check box and
 * long presses on the row body go to the child click and long-click listeners that the caller
 * attaches to the adapter.
 */
package com.talromex.office.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.MessageHistoryBean;
import com.zj.public_lib.utils.TimeUtil;

public class MessageHistoryAdapter extends BaseQuickAdapter<MessageHistoryBean, BaseViewHolder> {

    private boolean isShowDelete;

    public void setisShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        // notifyDataSetChanged rebinds every row, so all check boxes appear or disappear together.
        notifyDataSetChanged();
    }

    public MessageHistoryAdapter() {
        super(R.layout.item_message_history);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageHistoryBean bean) {
        ImageView iv_check = helper.getView(R.id.iv_check);
        ImageView iv_mesage = helper.getView(R.id.iv_mesage);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        helper.setText(R.id.tv_date, TimeUtil.getMyDate(bean.getCreate_time()));



        helper.addOnClickListener(R.id.iv_check);
        helper.addOnLongClickListener(R.id.ll_bace_view);

        String type_str = "";
        // Types 1 to 4 each pick a prefix, a dot drawable and a text color. Any other type gets an
        // empty prefix and keeps whatever dot and color the recycled row had.
        if (bean.getType() == 1) {
            type_str="[系统消息]";
            iv_mesage.setImageResource(R.drawable.shape_msg4_oval);
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        } else if (bean.getType() == 2) {
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.text_middle_black));
            type_str="[办公消息]";
            iv_mesage.setImageResource(R.drawable.shape_msg3_oval);
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        } else if (bean.getType() == 3) {
            type_str="[设备消息]";
            iv_mesage.setImageResource(R.drawable.shape_msg2_oval);
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else if (bean.getType() == 4) {
            type_str="[报警消息]";
            iv_mesage.setImageResource(R.drawable.shape_msg1_oval);
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.text_color_red_warn));
        }

        tv_desc.setText(type_str + "  " + bean.getContent());

        // The check image follows the bean's isSelect flag even while it is hidden, so turning
        // delete mode on shows any earlier selections.
        if (bean.isSelect()) {
            iv_check.setImageResource(R.drawable.message_checkbox_pr);
        } else {
            iv_check.setImageResource(R.drawable.message_checkbox_un);
        }

        if (isShowDelete) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }


    }
}

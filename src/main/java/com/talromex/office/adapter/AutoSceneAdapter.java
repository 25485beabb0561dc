/*
 * Lists automation tasks with name, device count, icon and an enable switch. The switch shows open
 * on bind only when enable equals 1. Toggles go to OnSwitchListener with the button, bean, current
 * position and the button's own open state, which leaves persisting or reverting the change to the
 * caller.
 */
package com.talromex.office.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.TaskBean;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.utils.ImageLoader;

public class AutoSceneAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public AutoSceneAdapter() {
        super(R.layout.itme_auto_scene_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TaskBean bean) {
        final SlideButton switchButton = (SlideButton) helper.getView(R.id.switchButton);
        helper.setText(R.id.tv_name, bean.getTaskName());
        // An empty or null device_num displays as a count of 0.
        helper.setText(R.id.tv_num, TextUtils.isEmpty(bean.getDevice_num()) ? "0设备" : bean.getDevice_num() + "设备");
        ImageView iv_pic = helper.getView(R.id.iv_icon);
        ImageLoader.display(mContext, bean.getImg(), iv_pic);

        // Any enable value other than 1, including 0 or unexpected values, shows the switch
        // closed.
        if (bean.getEnable() == 1)
            switchButton.setOpen(true);
        else
            switchButton.setOpen(false);

        switchButton.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton view, boolean isOpen) {
                if (listener != null) {
                    // The state is read from ismIsOpen() rather than the isOpen argument. The
                    // position is taken when the toggle happens, not at bind time.
                    listener.onSwitch(switchButton, bean, helper.getPosition(),switchButton.ismIsOpen());
                }
            }
        });
    }


    /**
     * Read when a toggle happens, so it may be set after binding. While it is null, toggles are
     * not reported anywhere.
     */
    private OnSwitchListener listener;

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchListener {
        void onSwitch(SlideButton button, TaskBean bean, int position,boolean isOpen);
    }
}

/*
 * Plays one alarm's cloud video and lists the other alarms in a two-column grid under the player,
 * with the selected alarm highlighted. The caller passes the chosen alarm, the alarm list and the
 * device id through startActivity. initData marks the matching list item as selected, gives the
 * alarm and device id to the play control and starts its video URL. Tapping a grid item moves the
 * selection and passes that alarm to the control. In landscape the header is hidden and top_view
 * is shown, and back in landscape first returns the screen to portrait.
 */
package com.talromex.office.cameraMN.c_4g;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.cameraMN.player.MNAlramRecordPlayControl;
import com.talromex.office.cameraMN.player.MNPlayControlLinstener;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.restful.bean.AlarmDatesBean;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.io.Serializable;
import java.util.List;

/**
 * Fills the getLayoutId, initView and initData hooks of BaseSwipeActivity, which also supplies
 * mHeaderLayout and initTopBarForLeft.
 */
public class MNAlramRecordPlayControlActivity extends BaseSwipeActivity {
    /**
     * Set by the generated injector from R.id.mn_play_control; initData and the lifecycle methods
     * all use it, so it must be bound before they run.
     */
    @InjectView(R.id.mn_play_control)
    MNAlramRecordPlayControl mnPlayControl;
    /**
     * The alarm passed in by the caller; grid taps never update it, because the click handler uses
     * a local variable with the same name.
     */
    private AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean alarmsBean;

    private String device_id;

    private Mssage2Adapter msgAdapter;

    /**
     * The list from the intent, also given to the adapter; the isSelect flags of its items are
     * changed in place and decide each row's highlight.
     */
    private List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens;
    /**
     * Bound from R.id.top_view; onConfigurationChanged shows it in landscape and hides it in
     * portrait.
     */
    @InjectView(R.id.top_view)
    View top_view;

    @Override
    protected int getLayoutId() {
        return R.layout.mn_rlram_record_play_control_activity;
    }

    @Override
    protected void initView() {
        // Same rule as onBackPressed: in landscape it requests portrait instead of leaving, in
        // portrait it finishes, and any other orientation value does nothing.
        initTopBarForLeft(getResources().getString(R.string.alram_record_back), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                int ori = mConfiguration.orientation; //获取屏幕方向
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    Logutil.e("dev ==== 横屏====================");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // These keys must match the ones startActivity writes.
        alarmsBean = (AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean) getIntent().getSerializableExtra("alarmsBean");
        device_id = getIntent().getStringExtra("device_id");
        alarmsBeens = (List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean>) getIntent().getSerializableExtra("alarmsBeens");
        // Selects each item whose alarm id equals the chosen alarm's. Example: with ids A, B and C
        // and the chosen alarm B, only index 1 is selected; if no id matches, no row is
        // highlighted.
        for (int i = 0; i < alarmsBeens.size(); i++) {
            AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean bean = alarmsBeens.get(i);
            if (alarmsBean.getAlarmId().equals(bean.getAlarmId()))
                bean.isSelect = true;
            else
                bean.isSelect = false;
            alarmsBeens.set(i, bean);
        }
        initLinstener();
        mnPlayControl.setDeviceOther(alarmsBean, device_id);
        mnPlayControl.setVideoModel(96);
        mnPlayControl.setCloudVideoUrlAndPlay(alarmsBean.getVideoUrl());
        RecyclerView recyclerview = mnPlayControl.getRecyclerview();
        // Two columns, with a divider of 5dp converted to pixels for the screen density and drawn
        // in scream_bg_color.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(
                new GridDividerItemDecoration(PublicUtil.dip2px(this, 5), getResources().getColor(R.color.scream_bg_color))
        );
        msgAdapter = new MNAlramRecordPlayControlActivity.Mssage2Adapter();
        recyclerview.setAdapter(msgAdapter);
        msgAdapter.setNewData(alarmsBeens);
        // All flags are cleared and only the tapped item is set, then notifyDataSetChanged redraws
        // every row so the old highlight goes away; after that the tapped alarm goes to the play
        // control with the same device id.
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean alarmsBean = alarmsBeens.get(position);
                for (int i = 0; i < alarmsBeens.size(); i++) {
                    AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean bean = alarmsBeens.get(i);
                    bean.isSelect = false;
                    alarmsBeens.set(i, bean);
                }
                alarmsBean.isSelect = true;
                alarmsBeens.set(position, alarmsBean);
                msgAdapter.notifyDataSetChanged();

                mnPlayControl.setDeviceOther(alarmsBean, device_id);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Resumes playback after the activity comes back from being stopped, matching the pause in
        // onPause.
        mnPlayControl.rePlay();
    }

    @Override
    public void onPause() {
        super.onPause();

        mnPlayControl.pause();
    }

    /**
     * Changes the screen layout to fit the current orientation: landscape shows top_view, hides
     * the header and calls setLandscapeView; portrait calls setPortraitView first to clear the
     * fullscreen flags, then hides top_view and shows the header.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            top_view.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
            setLandscapeView();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            setPortraitView();
            top_view.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setLandscapeView() {
    }

    /**
     * Masks FLAG_FULLSCREEN out of the window attributes and clears FLAG_LAYOUT_NO_LIMITS, so in
     * portrait the window no longer hides the status bar and again stays within the screen bounds.
     */
    public void setPortraitView() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Expand and shrink from the control force landscape or portrait; screenOrientation takes 100
     * as landscape and any other value as portrait.
     */
    private void initLinstener() {
        mnPlayControl.setPlayControlLinstener(new MNPlayControlLinstener() {
            @Override
            public void onSceenExpand() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onSceenShrink() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void screenOrientation(int orientation) {
                if (orientation == 100)
                    setLandscapeView();
                else
                    setPortraitView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The control's player is torn down first and its handler is released after.
        mnPlayControl.onDestroy();
        mnPlayControl.releaseHandler();
    }

    /**
     * In landscape, back only requests portrait, so the first press leaves fullscreen and a second
     * press in portrait finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            Logutil.e("dev ==== 横屏====================");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        }
    }

    /**
     * Adapter for the alarm rows; being static, it holds no reference to the activity and takes
     * its context from mContext.
     */
    public static class Mssage2Adapter extends BaseQuickAdapter<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean, BaseViewHolder> {

        public Mssage2Adapter() {
            super(R.layout.item_mn_camera_alarm_massge_details_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean bean) {
            LinearLayout ll_base = helper.getView(R.id.ll_base);
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_time = helper.getView(R.id.tv_time);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_time.setText(TimeUtil.getJavaHHMMSS(bean.getAlarmTime()));
            // The title is set only for type 3 with subtype 3 or 4, and for type 8. Other
            // combinations clear the title text.
            if (bean.getAlarmType() == 3 && bean.getSubAlarmType() == 3) {
                tv_title.setText("发现家人");
            } else if (bean.getAlarmType() == 3 && bean.getSubAlarmType() == 4) {
                tv_title.setText("发现陌生人");
            } else if (bean.getAlarmType() == 8) {
                tv_title.setText("发现移动物体");
            } else {
                tv_title.setText("");
            }
            // TextUtils.isEmpty is true for both a null and an empty URL, so either one shows the
            // picture icon instead of the record icon.
            if (TextUtils.isEmpty(bean.getVideoUrl()))
                iv_icon.setImageResource(R.drawable.mn_icon_message_pic);
            else
                iv_icon.setImageResource(R.drawable.mn_icon_message_record);
            Logutil.e("dev==============bean.isSelect()=====" + bean.isSelect);
            // Both branches set a background, so a recycled row never keeps the highlight of the
            // item it showed before.
            if (bean.isSelect)
                ll_base.setBackgroundResource(R.drawable.shape_green_box_mn);
            else
                ll_base.setBackgroundResource(R.drawable.shape_smallcorner_white_bg);
            ImageLoader.display(mContext, bean.getImageUrl(), iv_pic);
        }
    }

    /**
     * The list is cast to Serializable for the extra, so it must be a serializable type such as
     * ArrayList or the cast throws ClassCastException; a row starts highlighted only if alarmsBean
     * shares an alarm id with one of its items.
     */
    public static void startActivity(Context context, AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean alarmsBean,
                                     List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens,
                                     String device_id) {
        context.startActivity(new Intent(context, MNAlramRecordPlayControlActivity.class)
                .putExtra("device_id", device_id)
                .putExtra("alarmsBeens", (Serializable) alarmsBeens)
                .putExtra("alarmsBean", alarmsBean));
    }
}

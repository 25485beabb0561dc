/*
 * Shows the images for a set of alarms: one large image in iv_image above a two-column grid of
 * every alarm in the list passed in. initData marks the bean whose alarm id matches the chosen
 * alarm as selected, shows its image and fills the adapter. A tap moves the selection to the
 * tapped item, redraws the grid and loads that item's image. The beans' isSelect flags are the
 * state shared between the click listener and the adapter's convert, which draws the highlight
 * from them.
 */
package com.talromex.office.cameraMN.c_4g;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.restful.bean.AlarmDatesBean;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 报警图片查看页
 */
public class MNAlramImagePlayControlActivity extends BaseActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView                recyclerview;
    @InjectView(R.id.iv_image)
    ImageView                   iv_image;
    /**
     * The alarm the page was opened for; it decides only the first selection and the first large
     * image.
     */
    private AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean
                                        alarmsBean;
    private String                      device_id;
    private Mssage2Adapter              msgAdapter;
    /**
     * The alarm list shown in the grid; clicks change the isSelect flags on its beans, and convert
     * reads them.
     */
    private List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens;

    @Override
    protected int getLayoutId() {
        return R.layout.mn_rlram_image_play_control_activity;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.alram_image_back));
    }

    @Override
    protected void initData(Bundle bundle) {
        alarmsBean = (AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean) getIntent().getSerializableExtra("alarmsBean");
        device_id = getIntent().getStringExtra("device_id");
        alarmsBeens = (List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean>) getIntent().getSerializableExtra("alarmsBeens");
        // Matching is by alarm id with equals, not by instance, because the extras are separate
        // objects. Every bean with that id is selected, and if none matches nothing is
        // highlighted.
        for (int i = 0; i < alarmsBeens.size(); i++) {
            AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean bean = alarmsBeens.get(i);
            if (alarmsBean.getAlarmId().equals(bean.getAlarmId())) {
                bean.isSelect = true;
            } else {
                bean.isSelect = false;

            }
            alarmsBeens.set(i, bean);
        }
        ImageLoader.display(this, alarmsBean.getImageUrl(), iv_image);
        // A two-column grid with a 5dp divider, converted to pixels, in the screen background
        // colour.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 5.0F), getResources().getColor(R.color.scream_bg_color)));
        msgAdapter = new Mssage2Adapter();
        recyclerview.setAdapter(msgAdapter);
        msgAdapter.setNewData(alarmsBeens);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is looked up in alarmsBeens by adapter position, so the adapter
                // must show that list in the same order.
                AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean clickalarmsBean = alarmsBeens.get(position);
                // Every flag is cleared before the tapped bean is set, so exactly one bean is
                // selected afterwards; for example, tapping item 2 while item 0 is selected clears
                // 0 and marks 2.
                for (int i = 0; i < alarmsBeens.size(); i++) {
                    AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean bean = alarmsBeens.get(i);
                    bean.isSelect = false;
                    alarmsBeens.set(i, bean);
                }
                clickalarmsBean.isSelect = true;
                alarmsBeens.set(position, clickalarmsBean);
                // A full refresh, because both the old and the new selected cells change their
                // background.
                msgAdapter.notifyDataSetChanged();
                ImageLoader.display(MNAlramImagePlayControlActivity.this, clickalarmsBean.getImageUrl(), iv_image);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 开启页面
     */
    public static void startActivity(final Context context, AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean alarmsBean, List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens, String device_id) {
        // The list is cast to Serializable, so the list instance passed in must itself be
        // serializable; the keys match those read in initData.
        context.startActivity(new Intent(context, MNAlramImagePlayControlActivity.class).putExtra("device_id", device_id)
                .putExtra("alarmsBeens", (Serializable) alarmsBeens)
                .putExtra("alarmsBean", alarmsBean)
        );
    }

    /**
     * Renders one alarm bean per grid cell with its time, title, media-type icon, selection
     * background and thumbnail.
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
            // Type 3 is split by sub type, type 8 has its own title, and any other combination
            // clears tv_title.
            if (bean.getAlarmType() == 3 && bean.getSubAlarmType() == 3) {
                tv_title.setText("发现家人");
            } else if (bean.getAlarmType() == 3 && bean.getSubAlarmType() == 4) {
                tv_title.setText("发现陌生人");
            } else if (bean.getAlarmType() == 8) {
                tv_title.setText("发现移动物体");
            } else {
                tv_title.setText("");
            }

            // An empty or null video url gets the picture icon, and any other url gets the record
            // icon.
            if (TextUtils.isEmpty(bean.getVideoUrl())) {
                iv_icon.setImageResource(R.drawable.mn_icon_message_pic);

            } else {
                iv_icon.setImageResource(R.drawable.mn_icon_message_record);
            }
            Logutil.e("dev==============bean.isSelect()====="+bean.isSelect);
            // Both branches set a background, so a recycled cell never keeps the green box from a
            // bean that was selected earlier.
            if (bean.isSelect) {
                ll_base.setBackgroundResource(R.drawable.shape_green_box_mn);
            } else {
                ll_base.setBackgroundResource(R.drawable.shape_smallcorner_white_bg);
            }
            // The thumbnail comes from the same image url that the activity shows full size when
            // this cell is tapped.
            ImageLoader.display(mContext, bean.getImageUrl(), iv_pic);
        }
    }


}

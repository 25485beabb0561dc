/*
 * Shows a camera's alarm messages in three horizontal lists, each filled by its own
 * EventFragmentHelper, whose view callbacks feed its own Mssage2Adapter. initView reads the device
 * id and source from the launch intent. initData wires the lists, builds a 31-day date strip in
 * dateBeens and runs the first three queries behind one loading dialog. Tapping the date label
 * opens a popup of those days; choosing one marks it selected and reruns all three queries for a
 * 24-hour window from that day. Tapping any alarm opens the record-playback activity with that
 * alarm, its whole list and the device id.
 */
package com.talromex.office.cameraMN;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.cameraMN.c_4g.MNAlramRecordPlayControlActivity;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.view.LoginDialog;
import com.restful.bean.AlarmDatesBean;
import com.restful.bean.EventFragmentBean;
import com.restful.presenter.EventFragmentHelper;
import com.restful.presenter.vinterface.EventFragmentView;
import com.videogo.util.Utils;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MNCameraAlarmMegActivity extends BaseActivity {

    @InjectView(R.id.recyclerview_face)
    RecyclerView recyclerview_face;
    @InjectView(R.id.recyclerview_move)
    RecyclerView recyclerview_move;
    @InjectView(R.id.recyclerview_home_face)
    RecyclerView recyclerview_home_face;
    @InjectView(R.id.tv_start_date)
    TextView tv_start_date;
    @InjectView(R.id.iv_dir)
    ImageView iv_dir;
    @InjectView(R.id.ll_date)
    LinearLayout ll_date;
    @InjectView(R.id.ll_face)
    LinearLayout ll_face;
    @InjectView(R.id.ll_home_face)
    LinearLayout ll_home_face;

    /**
     * Launch-intent value. 2 hides the face and home-face sections; any other value, including the
     * default 0 when the extra is absent, shows them.
     */
    private int source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_alarm_massage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.alarm_message));
        // deviceid must be assigned here before initData builds the query device list and the
        // click handlers, or both would carry null.
        deviceid = getIntent().getStringExtra("deviceid");
        source = getIntent().getIntExtra("source",0);
        if(source==2){
            ll_face.setVisibility(View.GONE);
            ll_home_face.setVisibility(View.GONE);
        }else{
            ll_face.setVisibility(View.VISIBLE);
            ll_home_face.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One loading dialog reference is shared by all three query callbacks and by the date popup.
     * The first callback to return dismisses it, and the later dismiss calls act on the same
     * instance.
     */
    private LoginDialog zhengDialog;
    private EventFragmentHelper homeHelper;
    private EventFragmentHelper unhomeHelper;
    private EventFragmentHelper moveHelper;
    private View unhome_message_empty;
    private TextView tv_unhome_decs;
    private String deviceid;

    private Mssage2Adapter homeAdapter;
    private Mssage2Adapter unhomeAdapter;
    private Mssage2Adapter moveAdapter;
    /**
     * Single-entry list holding deviceid, passed to every query.
     */
    private ArrayList<String> devices;
    private View home_message_empty;
    private TextView tv_home_decs;
    private View move_message_empty;
    private TextView tv_move_decs;
    private Handler handler = new Handler();
    @Override
    protected void initData(Bundle savedInstanceState) {

        // The same empty layout is inflated three times because an Android view can have only one
        // parent. Each adapter therefore gets its own empty view and its own text.
        unhome_message_empty = LayoutInflater.from(this).inflate(R.layout.mn_layout_alarm_message_empty_view, null);
        tv_unhome_decs = unhome_message_empty.findViewById(R.id.tv_decs);
        tv_unhome_decs.setText("暂无陌生人报警消息");
        home_message_empty = LayoutInflater.from(this).inflate(R.layout.mn_layout_alarm_message_empty_view, null);
        tv_home_decs = home_message_empty.findViewById(R.id.tv_decs);
        tv_home_decs.setText("暂无家人动态消息");
        move_message_empty = LayoutInflater.from(this).inflate(R.layout.mn_layout_alarm_message_empty_view, null);
        tv_move_decs = move_message_empty.findViewById(R.id.tv_decs);
        tv_move_decs.setText("暂无移动报警消息");

        LinearLayoutManager linearLayoutManager_face = new LinearLayoutManager(this);
        linearLayoutManager_face.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each list needs its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews. The home and move lists below repeat this setup.
        recyclerview_face.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 0), PublicUtil.dip2px(this, 8)));
        recyclerview_face.setLayoutManager(linearLayoutManager_face);
        unhomeAdapter = new Mssage2Adapter();
        recyclerview_face.setAdapter(unhomeAdapter);
        unhomeAdapter.setEmptyView(unhome_message_empty);
        // A click passes the tapped alarm together with the adapter's whole current data list and
        // deviceid, so the playback screen receives the full list as well as the tapped item.
        unhomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens = adapter.getData();
                MNAlramRecordPlayControlActivity.startActivity(MNCameraAlarmMegActivity.this,alarmsBeens.get(position),alarmsBeens,deviceid);
            }
        });


        LinearLayoutManager linearLayoutManager_home = new LinearLayoutManager(this);
        linearLayoutManager_home.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_home_face.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 0), PublicUtil.dip2px(this, 8)));
        recyclerview_home_face.setLayoutManager(linearLayoutManager_home);
        homeAdapter = new Mssage2Adapter();
        recyclerview_home_face.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(home_message_empty);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens = adapter.getData();
                MNAlramRecordPlayControlActivity.startActivity(MNCameraAlarmMegActivity.this,alarmsBeens.get(position),alarmsBeens,deviceid);

            }
        });


        LinearLayoutManager linearLayoutManager_move = new LinearLayoutManager(this);
        linearLayoutManager_move.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_move.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 0), PublicUtil.dip2px(this, 8)));
        recyclerview_move.setLayoutManager(linearLayoutManager_move);
        moveAdapter = new Mssage2Adapter();
        moveAdapter.setEmptyView(move_message_empty);
        recyclerview_move.setAdapter(moveAdapter);
        moveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarmsBeens = adapter.getData();
                MNAlramRecordPlayControlActivity.startActivity(MNCameraAlarmMegActivity.this,alarmsBeens.get(position),alarmsBeens,deviceid);

            }
        });


        // On success the callback dismisses the dialog and replaces this adapter's data. A null
        // result keeps whatever was shown before, while a failure clears the list so the empty
        // view appears.
        homeHelper = new EventFragmentHelper(new EventFragmentView() {
            @Override
            public void onGetAlarmsSuc(EventFragmentBean msgs) {
                if (zhengDialog != null) {
                    zhengDialog.dismiss();
                }
                if (msgs != null) {
                    Logutil.e("lin===homeHelper===========msgs====" + msgs.getAlarms().size());
                    homeAdapter.setNewData(msgs.getAlarms());
                } else {
                    Logutil.e("lin===homeHelper===========msgs====null");
                }
            }

            @Override
            public void onGetAlarmsFailed(String msg) {
                Logutil.e("lin===homeHelper===========msg====" + msg);
                homeAdapter.setNewData(null);
                if (zhengDialog != null) {
                    zhengDialog.dismiss();
                }
            }
        });

        // Same callback pattern as homeHelper, but it feeds unhomeAdapter, the list whose empty
        // text reports no stranger alarms.
        unhomeHelper = new EventFragmentHelper(new EventFragmentView() {
            @Override
            public void onGetAlarmsSuc(EventFragmentBean msgs) {
                if (zhengDialog != null) {
                    zhengDialog.dismiss();
                }
                if (msgs != null) {
                    Logutil.e("lin===unhomeHelper===========msgs====" + msgs.getAlarms().size());
                    unhomeAdapter.setNewData(msgs.getAlarms());
                } else {
                    Logutil.e("lin===unhomeHelper===========msgs====null");
                }
            }

            @Override
            public void onGetAlarmsFailed(String msg) {
                Logutil.e("lin===unhomeHelper===========msg====" + msg);
                unhomeAdapter.setNewData(null);
                if (zhengDialog != null) {
                    zhengDialog.dismiss();
                }
            }
        });

        // Same callback pattern again, feeding moveAdapter.
        moveHelper = new EventFragmentHelper(new EventFragmentView() {
            @Override
            public void onGetAlarmsSuc(EventFragmentBean msgs) {
                if (zhengDialog != null) {
                    zhengDialog.dismiss();
                }
                if (msgs != null) {
                    Logutil.e("lin===moveHelper===========msgs====" + msgs.getAlarms().size());
                    moveAdapter.setNewData(msgs.getAlarms());
                } else {
                    Logutil.e("lin===moveHelper===========msgs====null");
                }
            }

            @Override
            public void onGetAlarmsFailed(String msg) {
                Logutil.e("lin===moveHelper===========msg====" + msg);
                moveAdapter.setNewData(null);
                if (zhengDialog != null) {
                    zhengDialog.dismiss();
                }
            }
        });

        //初始化数据
        devices = new ArrayList<>();
        devices.add(deviceid);

        zhengDialog = new LoginDialog(this, getResources().getString(R.string.runing_loading));
        // Shown before the three queries start; whichever callback arrives first dismisses it.
        zhengDialog.show();

        //初始化日期
        for (int i = 30; i >= 0; i--) {
            Calendar theCa = Calendar.getInstance();
            Date date = new Date();//实例化一个date对象，获取到的当前的系统时间
            theCa.setTime(date); //把当前时间赋给日历
            theCa.add(theCa.DATE, -i);
            int year = theCa.get(Calendar.YEAR); //获得年份
            int moth = theCa.get(Calendar.MONTH) + 1; //获得月份
            int day = theCa.get(Calendar.DAY_OF_MONTH); //获得日
            int way = TimeUtil.getWay(theCa);

            // The key string is not zero-padded, so month 3 day 7 ends in -3-7. This string is
            // what later gets turned into query times.
            DateBean dateBean = new DateBean(year + "-" + moth + "-" + day, day, way);
            if (i == 0) {
                dateBean.isselect = true;
            }
            dateBeens.add(dateBean);
        }
        Logutil.e("lin============当前=============="+System.currentTimeMillis());
        Logutil.e("lin===========2018-12-01========"+TimeUtil.getStrYYMMDDToLongTime(dateBeens.get(dateBeens.size() - 1).year_moth_day));


        // The last entry is today, so the first load asks for alarms from the time today's string
        // converts to up to now, not for the whole 30-day strip.
        long startTime= TimeUtil.getStrYYMMDDToLongTime(dateBeens.get(dateBeens.size() - 1).year_moth_day);
        long endTime=System.currentTimeMillis();

        // Each query reports only to its own helper's callbacks, which fill the matching adapter;
        // the three calls differ only in their type arguments.
        homeHelper.getNewAlarmData(devices, startTime, endTime, 3, "3", "3", 0, 20);
        unhomeHelper.getNewAlarmData(devices, startTime, endTime, 3, "4", "4", 0, 20);
        moveHelper.getNewAlarmData(devices, startTime, endTime, 8, "", "8", 0, 20);
        tv_start_date.setText(TimeUtil.getJavaDate(System.currentTimeMillis()));
    }

    @OnClick(R.id.tv_start_date)
    public void tv_start_date() {
        // The popup drops down below the date row ll_date, not below the tapped label.
        openQualityPopupWindow(ll_date);
    }

    /**
     * Filled once by initData and then shared by the popup adapter and its click handler. Each
     * entry's isselect flag is changed in place.
     */
    private ArrayList<DateBean> dateBeens = new ArrayList<>();
    /**
     * Set when a popup is built and reset to null by that popup's dismiss listener.
     */
    private PopupWindow mQualityPopupWindow;
    private PupwinAdapter pupAdapter;

    /**
     * Show the pop of choosing date.
     */
    private void openQualityPopupWindow(View anchor) {
        // The arrow points up while the popup is open. Both the item click and the dismiss
        // listener turn it back down.
        iv_dir.setImageResource(R.drawable.mn_start_date_up);
        ViewGroup layoutView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mn_alram_message_view, null, true);
        RecyclerView recyclerview = layoutView.findViewById(R.id.recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 8), getResources().getColor(R.color.transparent)));
        // A new adapter is built each time the popup opens, but it shows the same dateBeens list,
        // so the selection carries over between openings.
        pupAdapter = new PupwinAdapter();
        recyclerview.setAdapter(pupAdapter);
        pupAdapter.setNewData(dateBeens);
        // Index 30 is the last of the 31 entries, today, so the strip opens scrolled to its newest
        // day.
        recyclerview.scrollToPosition(30);
        pupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that exactly one day stays selected after the
                // tap.
                for (int i = 0; i < dateBeens.size(); i++) {
                    DateBean bean = dateBeens.get(i);
                    bean.isselect = false;
                    dateBeens.set(i, bean);
                }
                DateBean dateBean = dateBeens.get(position);
                dateBean.isselect = true;
                dateBeens.set(position, dateBean);

                // Redraws the strip so the day colours follow the new selection.
                pupAdapter.notifyDataSetChanged();
                if (mQualityPopupWindow != null) {
                    // Dismissing also fires the dismiss listener, which nulls mQualityPopupWindow
                    // and resets the arrow.
                    mQualityPopupWindow.dismiss();
                }
                tv_start_date.setText(dateBean.year_moth_day);
                iv_dir.setImageResource(R.drawable.mn_start_date_down);

                recyclerview.scrollToPosition(position);


                // A new loading dialog replaces the shared reference, and the three callbacks then
                // dismiss this one.
                zhengDialog = new LoginDialog(MNCameraAlarmMegActivity.this, getResources().getString(R.string.runing_loading));
                zhengDialog.show();
                long startTime= TimeUtil.getStrYYMMDDToLongTime(dateBean.year_moth_day);
                // The window ends 1000*60*60*24 = 86,400,000 ms after the chosen day's converted
                // start, one 24-hour span. The initial load instead ends at the current time.
                long endTime=TimeUtil.getStrYYMMDDToLongTime(dateBean.year_moth_day)+1000*60*60*24;
                homeHelper.getNewAlarmData(devices, startTime, endTime, 3, "3", "3", 0, 20);
                unhomeHelper.getNewAlarmData(devices, startTime, endTime, 3, "4", "4", 0, 20);
                moveHelper.getNewAlarmData(devices, startTime, endTime, 8, "", "8", 0, 20);

            }
        });
        // 116 dp is converted to pixels for the popup height; the width matches the parent.
        int height = 116;
        height = Utils.dip2px(this, height);
        // The last argument makes the popup focusable, so it takes input while it is open.
        mQualityPopupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQualityPopupWindow = null;
                iv_dir.setImageResource(R.drawable.mn_start_date_down);
            }
        });
        // If showing fails, the trace is printed, no popup appears and the arrow stays up.
        try {
            mQualityPopupWindow.showAsDropDown(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Inner rather than static because convert uses the activity's resources and getJobDate.
     */
    public class PupwinAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

        public PupwinAdapter() {
            super(R.layout.item_mn_camera_alarm_massage_date);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateBean bean) {
            TextView tv_day = helper.getView(R.id.tv_day);
            TextView tv_week = helper.getView(R.id.tv_week);

            tv_day.setText("" + bean.day);
            tv_week.setText(getJobDate(bean.week));

            // Both branches set a colour because rows are recycled. Without the else branch a row
            // would keep the previous day's colour.
            if (bean.isselect) {
                tv_day.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                tv_day.setTextColor(getResources().getColor(R.color.black));
            }

        }
    }


    /**
     * One day in the strip. week holds the TimeUtil.getWay value that getJobDate turns into a
     * label. isselect is private but is still read and written by the enclosing activity, which
     * Java allows for nested classes.
     */
    public class DateBean {
        public String year_moth_day;
        public int week;
        public int day;
        private boolean isselect;

        public DateBean(String year_moth_day, int day, int week) {
            this.year_moth_day = year_moth_day;
            this.day = day;
            this.week = week;
        }

    }


    /**
     * Static, so it keeps no activity reference of its own and uses the adapter's mContext for
     * image loading. One class serves all three alarm lists.
     */
    public static class Mssage2Adapter extends BaseQuickAdapter<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean, BaseViewHolder> {
        public Mssage2Adapter() {
            super(R.layout.item_mn_camera_alarm_massge2);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean bean) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_time = helper.getView(R.id.tv_time);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            tv_time.setText(TimeUtil.getJavaHHMMSS(bean.getAlarmTime()));
            // TextUtils.isEmpty treats null and an empty string alike. Alarms without a video URL
            // get the picture icon and the rest get the record icon.
            if(TextUtils.isEmpty(bean.getVideoUrl())){
                iv_icon.setImageResource(R.drawable.mn_icon_message_pic);
            }else{
                iv_icon.setImageResource(R.drawable.mn_icon_message_record);
            }
            ImageLoader.display( mContext,bean.getImageUrl(), iv_pic);

        }
    }

    /**
     * Maps 1 to week_day and 2 through 7 to week_one through week_six. The checks are independent
     * ifs, but at most one can match, and any other value returns an empty string.
     */
    public String getJobDate(int wek) {
        String Week = "";

        if (wek == 1) {
            Week = getResources().getString(R.string.week_day);
        }
        if (wek == 2) {
            Week = getResources().getString(R.string.week_one);
        }
        if (wek == 3) {
            Week = getResources().getString(R.string.week_two);
        }
        if (wek == 4) {
            Week = getResources().getString(R.string.week_three);
        }
        if (wek == 5) {
            Week = getResources().getString(R.string.week_four);
        }
        if (wek == 6) {
            Week = getResources().getString(R.string.week_five);
        }
        if (wek == 7) {
            Week = getResources().getString(R.string.week_six);
        }
        return Week;
    }

    /**
     * Puts both extras that initView reads; pass source 2 to hide the face and home-face sections.
     */
    public static void startActivity(Context context, String deviceid,int source) {
        context.startActivity(new Intent(context, MNCameraAlarmMegActivity.class)
        .putExtra("source",source)
                .putExtra("deviceid", deviceid));
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still showing when the activity goes away, for example
        // while a query has not answered yet.
        if (zhengDialog != null) {
            zhengDialog.dismiss();
        }
        super.onDestroy();
        // Removes every pending callback and message, then drops the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}

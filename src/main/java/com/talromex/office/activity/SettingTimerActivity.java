/*
 * Lets the user pick a time, a set of days and one device action, then sends them to the gateway
 * as a timer for the device passed in the intent. initData reads the intent extras, fills the
 * action list by device type and starts the picker at the current time. Each of the seven day
 * views toggles a "0"/"1" tag when clicked. tv_comple reads the picker, the day tags and the
 * selected action from the shared attres list, and packs them into one JSON timer for
 * GatewayManage.addDeviceTimer. After a successful add the screen posts an event and closes 1.5
 * seconds later, and onDestroy drops that pending step.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.liangmutian.mypicker.TimePickerView;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceTimerEvent;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.My1Scrollview;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingTimerActivity extends BaseSwipeActivity {


    /**
     * The injector assigns these fields directly, so they must stay non-private. They are null
     * until injection has run.
     */
    @InjectView(R.id.scrollview)
    My1Scrollview scrollview;
    @InjectView(R.id.timepickerview)
    TimePickerView timepickerview;
    private DeviceHelpInfo info;
    private String home_id;
    @InjectView(R.id.day)
    TextView day;
    @InjectView(R.id.one)
    TextView one;
    @InjectView(R.id.two)
    TextView two;
    @InjectView(R.id.three)
    TextView three;
    @InjectView(R.id.four)
    TextView four;
    @InjectView(R.id.five)
    TextView five;
    @InjectView(R.id.six)
    TextView six;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter and tv_comple share the same attres list. The selection made through the item
     * click is therefore exactly what tv_comple sends.
     */
    private deviceAdapter deviceAttres;
    private LoginDialog loginDialog;
    /**
     * Runs the delayed event-and-close step after a successful add; onDestroy clears it.
     */
    private Handler handler = new Handler();
    private String gateway_uname;
    /**
     * Holds the action choices for the device. Each item's data is the value sent as status, and
     * the item click handler leaves at most one item marked as selected.
     */
    private ArrayList<AttreBean> attres = new ArrayList<AttreBean>();
    private int type_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_timer;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_setting_timer));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        gateway_uname = getIntent().getStringExtra("gateway_uname");
        info = getIntent().getParcelableExtra("info");
        type_id = getIntent().getIntExtra("type_id", 0);

        // The first group of types gets open (1) and close (0), and the curtain types also get
        // pause (2). Any other type_id, including the default 0, leaves attres empty. No action
        // can then be chosen, so tv_comple always stops at the please_select_cmd_oper toast.
        if (type_id == DevType.FB_SOCKET_TYPE || type_id == DevType.FB_DIMMING_SWITCH_TYPE||type_id==DevType.FB_FANCY_LANTERN_TYPE||type_id==DevType.FB_SWITCH_TYPE) {
            attres.add(new AttreBean(getResources().getString(R.string.open), 1, false));
            attres.add(new AttreBean(getResources().getString(R.string.close), 0, false));
        } else if (type_id == DevType.FB_CURTAIN_TYPE || type_id == DevType.FB_CURTAIN_SWITCH_TYPE) {
            attres.add(new AttreBean(getResources().getString(R.string.open), 1, false));
            attres.add(new AttreBean(getResources().getString(R.string.close), 0, false));
            attres.add(new AttreBean(getResources().getString(R.string.pause), 2, false));
        }
        deviceAttres = new deviceAdapter(attres);
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        deviceAttres.openLoadAnimation();
        recyclerview.setAdapter(deviceAttres);
        // Keeps the selection single: every item is cleared, then the tapped position is marked
        // and the whole list is redrawn. For example, tapping close after open leaves only close
        // selected.
        deviceAttres.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < attres.size(); i++) {
                    AttreBean attrAttreBean = attres.get(i);
                    attrAttreBean.isSelect = false;
                    attres.set(i, attres.get(i));
                }
                AttreBean attreBean = attres.get(position);
                attreBean.isSelect = true;
                attres.set(position, attreBean);
                deviceAttres.notifyDataSetChanged();
            }
        });
        // While a finger is down or moving on the picker, the outer scroll view is told to stop
        // scrolling, so a drag turns the wheels instead of the page. Lifting the finger turns page
        // scrolling back on.
        timepickerview.setOnScrollviewListener(new TimePickerView.OnScrollviewListener() {
            @Override
            public void scrollview(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.setScrollView(true);
                    Logutil.e("huang========松开了======");
                } else {
                    Logutil.e("huang========移动--按下======");
                    scrollview.setScrollView(false);
                }

            }
        });

        // Starts the wheels at the current hour and minute, which tv_comple sends if the user
        // never moves them.
        timepickerview.setCurrentloopHour(TimeUtil.getHour());
        timepickerview.setCurrentloopMin(TimeUtil.getMinute());
    }

    /**
     * Each day view keeps its state in a String tag: "1" when selected (white text, pressed
     * background) and "0" otherwise. The tag must already hold a numeric String before the first
     * click, or the cast or parseInt throws. Any value other than 1 is treated as unselected and
     * becomes "1".
     */
    @OnClick(R.id.day)
    public void day() {
        if (Integer.parseInt((String) day.getTag()) == 1) {//点击改变选中状态
            day.setTag("0");
            day.setTextColor(getResources().getColor(R.color.text_low_black));
            day.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            day.setTag("1");
            day.setTextColor(getResources().getColor(R.color.white));
            day.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }

    }

    @OnClick(R.id.one)
    public void one() {
        if (Integer.parseInt((String) one.getTag()) == 1) {//点击改变选中状态
            one.setTag("0");
            one.setTextColor(getResources().getColor(R.color.text_low_black));
            one.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            one.setTag("1");
            one.setTextColor(getResources().getColor(R.color.white));
            one.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }
    }

    @OnClick(R.id.two)
    public void two() {
        if (Integer.parseInt((String) two.getTag()) == 1) {//点击改变选中状态
            two.setTag("0");
            two.setTextColor(getResources().getColor(R.color.text_low_black));
            two.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            two.setTag("1");
            two.setTextColor(getResources().getColor(R.color.white));
            two.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }

    }

    @OnClick(R.id.three)
    public void three() {
        if (Integer.parseInt((String) three.getTag()) == 1) {//点击改变选中状态
            three.setTag("0");
            three.setTextColor(getResources().getColor(R.color.text_low_black));
            three.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            three.setTag("1");
            three.setTextColor(getResources().getColor(R.color.white));
            three.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }

    }

    @OnClick(R.id.four)
    public void four() {
        if (Integer.parseInt((String) four.getTag()) == 1) {//点击改变选中状态
            four.setTag("0");
            four.setTextColor(getResources().getColor(R.color.text_low_black));
            four.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            four.setTag("1");
            four.setTextColor(getResources().getColor(R.color.white));
            four.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }

    }

    @OnClick(R.id.five)
    public void five() {
        if (Integer.parseInt((String) five.getTag()) == 1) {//点击改变选中状态
            five.setTag("0");
            five.setTextColor(getResources().getColor(R.color.text_low_black));
            five.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            five.setTag("1");
            five.setTextColor(getResources().getColor(R.color.white));
            five.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }

    }

    @OnClick(R.id.six)
    public void six() {
        if (Integer.parseInt((String) six.getTag()) == 1) {//点击改变选中状态
            six.setTag("0");
            six.setTextColor(getResources().getColor(R.color.text_low_black));
            six.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            six.setTag("1");
            six.setTextColor(getResources().getColor(R.color.white));
            six.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }

    }

    /**
     * Builds and sends the timer. It needs at least one day tag set and one action selected, and
     * otherwise shows a toast and sends nothing. All seven tags must parse as integers.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        int[] currDateValues = timepickerview.getCurrDateValues();
        Logutil.e("huang =time==" + currDateValues[0] + ":" + currDateValues[1]);

        int tagday = Integer.parseInt((String) day.getTag());
        int tagone = Integer.parseInt((String) one.getTag());
        int tagtwo = Integer.parseInt((String) two.getTag());
        int tagthree = Integer.parseInt((String) three.getTag());
        int tagfour = Integer.parseInt((String) four.getTag());
        int tagfive = Integer.parseInt((String) five.getTag());
        int tagsix = Integer.parseInt((String) six.getTag());
        Logutil.e("huang ==tagday==" + tagday);
        Logutil.e("huang ==tagone==" + tagone);
        Logutil.e("huang ==tagtwo==" + tagtwo);
        Logutil.e("huang ==tagthree==" + tagthree);
        Logutil.e("huang ==tagfour==" + tagfour);
        Logutil.e("huang ==tagfive==" + tagfive);
        Logutil.e("huang ==tagsix==" + tagsix);

        //时分秒
        byte currh = (byte) currDateValues[0];     //小时
        byte currm = (byte) currDateValues[1];     //分钟
        byte currs = (byte) 0;      //秒钟
        //星期
        byte workMode = 0x00;
        if (tagday == 0 && tagone == 0 && tagtwo == 0 && tagthree == 0
                && tagfour == 0 && tagfive == 0 && tagsix == 0) {
            showToast(getResources().getString(R.string.please_select_cmd_mun));
        } else {
            // Joins the tags in the order day, six, one, two, three, four, five into a seven-digit
            // binary string, which puts day in bit 6 and five in bit 0. For example, day and one
            // set gives "1010000", which is 80. With 0/1 tags the largest value is "1111111"
            // (127), so the byte parse cannot overflow.
            String workModeStr = tagday + "" + "" + tagsix + "" + tagone + "" + tagtwo + "" + tagthree + "" + tagfour + "" + tagfive;
            Logutil.e("huang =====workMode" + workModeStr);
            workMode = Byte.valueOf(workModeStr, 2);
            Logutil.e("huang =====workMode" + workMode);

            boolean isSelect = false;

            // If several items were selected the last one would win, but the item click handler
            // keeps at most one selected.
            byte on = 0;
            for (AttreBean attr : attres) {
                if (attr.isSelect) {
                    isSelect = true;
                    on = (byte) attr.data;
                }
            }
            if (!isSelect) {
                showToast(getResources().getString(R.string.please_select_cmd_oper));
            } else {
                // The progress dialog is kept in a field so that both gateway callbacks can
                // dismiss it.
                loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_add));
                loginDialog.show();
                JSONArray devArr = new JSONArray();
                JSONObject dev = new JSONObject();
                // A JSONException here is only printed. The object is still sent with whatever
                // keys were put before the failure.
                try {
                    dev.put("uuid", info.getUuid());
                    dev.put("timerType", "1");
                    dev.put("status", on);
                    dev.put("week", workMode);
                    dev.put("hour", currh);
                    dev.put("minute", currm);
                    dev.put("second", currs);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The gateway call takes the text of a JSON array, here holding this single timer
                // object.
                devArr.put(dev);
                GatewayManage.getInstance().addDeviceTimer(info, devArr.toString(), new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int dataCount) {
                        showToast(getResources().getString(R.string.add_success));
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        // Leaves the success toast visible for 1.5 seconds, then posts
                        // AddDeviceTimerEvent to EventBus subscribers and closes the screen. If
                        // the activity is destroyed first, onDestroy removes this runnable and
                        // neither step happens.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new AddDeviceTimerEvent());
                                finish();
                            }
                        }, 1500);

                    }

                    @Override
                    public void failur(int dataCount) {
                        showToast(getResources().getString(R.string.add_failure));
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }
                });
            }
        }
    }


    /**
     * The extra keys set here must match those read in initData, which reads info back with
     * getParcelableExtra.
     */
    public static void startActivity(Context mContext, String home_id, int type_id, String gateway_uname, DeviceHelpInfo info) {
        mContext.startActivity(new Intent(mContext, SettingTimerActivity.class).putExtra("home_id", home_id)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("type_id", type_id)
                .putExtra("info", info));
    }


    @Override
    protected void onDestroy() {
        // Removes every pending callback, including the delayed event-and-finish runnable, before
        // the activity goes away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Represents one selectable action row. name is the label shown, data is the status value sent
     * to the gateway, and isSelect drives the row's check mark.
     */
    public static class AttreBean {
        public String name;
        public int data;
        public boolean isSelect;

        public AttreBean(String name, int data, boolean isSelect) {
            this.name = name;
            this.data = data;
            this.isSelect = isSelect;
        }
    }

    /**
     * Renders the attres rows. Selected rows get the checked icon and main-color text; the others
     * get the unchecked icon and dark text.
     */
    public class deviceAdapter extends BaseQuickAdapter<AttreBean, BaseViewHolder> {


        public deviceAdapter(ArrayList<AttreBean> datas) {
            super(R.layout.timer_select_device_attre, datas);

        }

        @Override
        protected void convert(BaseViewHolder helper, AttreBean item) {
            helper.setText(R.id.tv_name, item.name);
            ImageView iv_switch = helper.getView(R.id.iv_switch);
            if (item.isSelect) {
                iv_switch.setImageResource(R.drawable.home_check);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.main_color));
            } else {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_444_black));
                iv_switch.setImageResource(R.drawable.home_nocheck);

            }

        }
    }
}

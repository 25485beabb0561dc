/*
 * Lets the user pick a time and a set of day toggles, then returns them to the caller as a timer
 * action. initData seeds the picker with an hour and minute. Each toggle's click handler flips a
 * "0"/"1" string tag and restyles its view. tv_comple reads the picker and all seven tags, packs
 * the tags into a one-byte bit mask, and hands a TaskTimerAction plus the bit string back through
 * setResult. The tags are the only selection state, so every toggle must carry a numeric string
 * tag before a handler or tv_comple runs.
 */
package com.talromex.office.autoSence;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.liangmutian.mypicker.TimePickerView;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.TaskTimerAction;
import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

public class SettingTimeSceneActivity extends BaseSwipeActivity {
    @InjectView(R.id.timepickerview)
    TimePickerView timepickerview;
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
    private String home_id;
    private String gateway_uname;
    private DeviceHelpInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_scene_timer;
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

        // Seeds the picker from TimeUtil's hour and minute before the user scrolls.
        timepickerview.setCurrentloopHour(TimeUtil.getHour());
        timepickerview.setCurrentloopMin(TimeUtil.getMinute());
    }

    public static void startActivity(Activity activity) {
        // Request code 45 identifies this screen's result in the caller's onActivityResult. The
        // result intent carries the extras "taskTimerAction" and "workModeStr".
        activity.startActivityForResult(new Intent(activity, SettingTimeSceneActivity.class), 45);
    }

    /**
     * The toggle rule is the same in all seven handlers. A tag of 1 becomes "0" with the
     * unselected style, and any other number becomes "1" with the pressed style. A missing or
     * non-numeric tag makes parseInt throw.
     */
    @OnClick(R.id.day)
    public void day() {
        if (Integer.parseInt((String) day.getTag()) == 1) {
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
        if (Integer.parseInt((String) one.getTag()) == 1) {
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
        if (Integer.parseInt((String) two.getTag()) == 1) {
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
        if (Integer.parseInt((String) three.getTag()) == 1) {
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
        if (Integer.parseInt((String) four.getTag()) == 1) {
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
        if (Integer.parseInt((String) five.getTag()) == 1) {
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
        if (Integer.parseInt((String) six.getTag()) == 1) {
            six.setTag("0");
            six.setTextColor(getResources().getColor(R.color.text_low_black));
            six.setBackgroundResource(R.drawable.shape_setting_timer_un);
        } else {
            six.setTag("1");
            six.setTextColor(getResources().getColor(R.color.white));
            six.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
        }
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Index 0 is used as the hour and index 1 as the minute, both for the log and for the
        // action below.
        int[] dateValues = timepickerview.getCurrDateValues();
        Logutil.e("dev =time==" + dateValues[0] + ":" + dateValues[1]);
        // After any tap a tag holds "0" or "1". The bit string below needs every tag to be a
        // single digit.
        int tagday = Integer.parseInt((String) day.getTag());
        int tagone = Integer.parseInt((String) one.getTag());
        int tagtwo = Integer.parseInt((String) two.getTag());
        int tagthree = Integer.parseInt((String) three.getTag());
        int tagfour = Integer.parseInt((String) four.getTag());
        int tagfive = Integer.parseInt((String) five.getTag());
        int tagsix = Integer.parseInt((String) six.getTag());

        Logutil.e("dev ==tagday==" + tagday);
        Logutil.e("dev ==tagone==" + tagone);
        Logutil.e("dev ==tagtwo==" + tagtwo);
        Logutil.e("dev ==tagthree==" + tagthree);
        Logutil.e("dev ==tagfour==" + tagfour);
        Logutil.e("dev ==tagfive==" + tagfive);
        Logutil.e("dev ==tagsix==" + tagsix);

        // Narrowing to byte keeps only the low 8 bits, which is exact for any hour or minute under
        // 128.
        byte h = (byte) dateValues[0];
        byte m = (byte) dateValues[1];
        // With no toggle on, the user is warned and the screen stays open with no result set.
        if (tagday == 0 && tagone == 0 && tagtwo == 0 && tagthree == 0 && tagfour == 0 && tagfive == 0 && tagsix == 0) {
            showToast(getResources().getString(R.string.please_select_cmd_oper));
        } else {
            // Binary string: leading 0, then day, six, one, two, three, four, five
            String workModeStr = "0" +
                    tagday + "" +"" +
                    tagsix+ "" +
                    tagone+ "" +
                    tagtwo+ "" +
                    tagthree+ "" +
                    tagfour + tagfive+"";

            Logutil.e("dev =====workMode" + workModeStr);

            // Parses the string as base 2. For example, with day and three selected the string is
            // "01000100", which is 68. When every tag is 0 or 1, the leading 0 keeps the value in
            // 0..127, so it fits a byte.
            byte workMode = Byte.valueOf(workModeStr, 2);

            Logutil.e("dev =====workMode" + workMode);
            TaskTimerAction action = new TaskTimerAction();

            // Seconds are fixed at zero, so the timer resolution is one minute.
            action.setH(h);
            action.setM(m);
            action.setS((byte) 0);
            action.setWorkMode(workMode);
            Intent intent = new Intent();
            // The packed action and the readable bit string are both returned. RESULT_OK is set
            // only on this path; leaving by back gives the caller RESULT_CANCELED with no data.
            intent.putExtra("taskTimerAction", action);
            intent.putExtra("workModeStr", workModeStr);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}

/*
 * Shows a member's attendance summary passed in through the intent and lets them change their
 * working hours. The counts are only displayed, and the two list rows open other screens with
 * home_id. workTime parses the current work_time text to bound a time picker in a bottom dialog,
 * validates the picked range, shows it at once and calls requestHomeDepartment. That method saves
 * the range, then either commits it to work_time or puts the old text back.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.liangmutian.mypicker.TimePickerView9;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.SettingKaoTimeEvent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MeKaoqinActivity extends BaseSwipeActivity {


    @InjectView(R.id.tv_sign_count)
    TextView tv_sign_count;
    @InjectView(R.id.tv_patch_card)
    TextView tv_patch_card;
    @InjectView(R.id.tv_work_time)
    TextView tv_work_time;


    private String home_id;
    private String sign_count;
    private String patch_card;
    /**
     * Last saved working hours as text, with start and end joined by '-'. It seeds the picker and
     * is the value the label reverts to, and it changes only when the server accepts a new value.
     */
    private String work_time;
    private ButtomDialogView buttomDialogView;
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_kaoqin;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("我的考勤");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        sign_count = getIntent().getStringExtra("sign_count");
        patch_card = getIntent().getStringExtra("patch_card");
        work_time = getIntent().getStringExtra("work_time");

        tv_sign_count.setText(sign_count);
        tv_patch_card.setText(patch_card);
        tv_work_time.setText(work_time);
    }


    //考勤列表
    @OnClick(R.id.rl_sign_count)
    public void rl_sign_count() {

        KaoQinListActivity.startActivity(this, home_id);
    }

    //补签卡管理
    @OnClick(R.id.rl_patch_card)
    public void rl_patch_card() {
        ReissueCardActivity.startActivity(this, home_id);
    }

    //工作时间的选择
    @OnClick(R.id.rl_work_time)
    public void workTime() {

        // work_time must look like start-end with ':'-separated parts. A null value or one without
        // '-' throws here, outside any try, before the dialog is built. Example: "09:00-18:00"
        // gives startHour "09" and endHour "18".
        String startArray = work_time.split("-")[0];
        String endArray = work_time.split("-")[1];
        String startHour = startArray.split(":")[0];
        String endHour = endArray.split(":")[0];

        final View inflate = LayoutInflater.from(MeKaoqinActivity.this).inflate(R.layout.visit_select_time_dialog_view, null);
        final TimePickerView9 timepickerview = (TimePickerView9) inflate.findViewById(R.id.timepickerview);

        Logutil.e(Integer.parseInt(startHour) * 2);
        Logutil.e(Integer.parseInt(endHour) * 2);
        // Both hours are doubled before reaching the picker, so the example gives setHourMin(18,
        // 36).
        timepickerview.setHourMin(Integer.parseInt(startHour) * 2, Integer.parseInt(endHour) * 2);

        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) inflate.findViewById(R.id.tv_complete);

        tv_title.setText("设置考勤时间");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes before validation, so a rejected range still dismisses it and
                // the user must reopen it.
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }

                try {
                    String[] currDateValues = timepickerview.getCurrDateValues();
                    startTime = currDateValues[0];
                    endTime = currDateValues[1];

                    String[] split = startTime.split(":");
                    String[] split1 = endTime.split(":");

                    // Hours are compared first, and only equal hours fall through to the minute
                    // check, which also rejects an empty range. Example: 09:30 to 09:15 fails the
                    // second test, while 08:00 to 17:30 passes both.
                    if (Integer.parseInt(split[0]) > Integer.parseInt(split1[0])) {
                        showToast("开始时间不能大于结束时间");
                        startTime = null;
                        endTime = null;
                    } else if (Integer.parseInt(split[0]) == Integer.parseInt(split1[0]) && Integer.parseInt(split[1]) >= Integer.parseInt(split1[1])) {
                        showToast("开始时间不能大于或等于结束时间");
                        startTime = null;
                        endTime = null;
                    } else {
                        // The label updates before the server answers and is restored if saving
                        // fails.
                        tv_work_time.setText(startTime + "-" + endTime);
                        //设置考勤时间
                        requestHomeDepartment(startTime + "-" + endTime);
                    }

                } catch (Exception e) {
                    // Any parse or index failure on the picked values puts the placeholder text on
                    // the label; work_time keeps its old value.
                    tv_work_time.setText("请选择时间段");
                    startTime = null;
                    endTime = null;
                }

            }
        });


        // The listeners above read buttomDialogView only when clicked, so assigning it after
        // wiring them works. Each call builds a new view and dialog.
        buttomDialogView = new ButtomDialogView(MeKaoqinActivity.this, inflate, true, true);
        buttomDialogView.show();


    }

    /**
     * 设置工作时间
     */
    private void requestHomeDepartment(final String work_time_value) {

        // The fixed type and time_type fields go with home_id and the new range to the time-plan
        // URL.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("home_id", home_id);
        params.put("time_type", "1");
        params.put("value", work_time_value);

        showProgressBar(true);

        Okhttp.postString(true, ConstantUrl.SET_TIME_PLAN_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                // work_time still holds the previous saved range here, so the label reverts to it.
                tv_work_time.setText(work_time);
                showToast("网络异常,请重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json =

                            new JSONObject(response);

                    int code = response_json.optInt("code");
                    if (code == 0) {
                        // Only here is the new range adopted, so later reverts and the next picker
                        // both start from it; the event is posted after the field changes.
                        work_time = work_time_value;
                        showToast("设置考勤时间成功");
                        EventBus.getDefault().post(new SettingKaoTimeEvent());
                    } else {
                        tv_work_time.setText(work_time);
                        // On a non-zero code the server's msg is shown as-is; optString gives
                        // empty text if it is absent.
                        showToast(response_json.optString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    tv_work_time.setText(work_time);
                    showToast("网络异常,请重试!");
                }
            }
        });
    }


    /**
     * Callers pass home_id and the three display strings. The extras keys match the ones initData
     * reads, and work_time must follow the start-end form that workTime expects.
     */
    public static void startActivity(Activity context, String home_id, String sign_count, String patch_card, String work_time) {
        context.startActivity(new Intent(context, MeKaoqinActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("sign_count", sign_count)
                .putExtra("work_time", work_time)
                .putExtra("patch_card", patch_card));
    }
}

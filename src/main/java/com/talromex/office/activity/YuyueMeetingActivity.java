/*
 * Books a meeting room in the office given by the home_id extra. The time slot comes back through
 * onActivityResult under code 89 and the room under code 34. tv_commit requires both before
 * requestYuyue posts the booking. A server code of 0 shows a success toast and closes the screen
 * 800 ms later.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.MeetingRoomBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class YuyueMeetingActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_room)
    TextView tv_room;
    /**
     * Taken from the "home_id" extra and sent unchanged, both to the room picker and in the
     * booking request.
     */
    private String home_id;

    /**
     * startTime and endTime are set together from the code-89 result. An empty startTime means no
     * slot has been chosen, and it is the only field the click handlers check.
     */
    private String startTime;
    private String endTime;
    /**
     * Stays null until a room comes back under code 34. The null check in tv_commit protects the
     * getId() call in requestYuyue.
     */
    private MeetingRoomBean meetingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuyue_meetting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("预约会议室");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
    }


    @OnClick(R.id.rl_meeting)
    public void rl_meeting() {
        VisitSelectTimeActivity.startActivity(this);
    }


    @OnClick(R.id.rl_visitor)
    public void rl_visitor() {
        // The room picker receives the chosen slot, so a time must be picked before a room can be.
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选预约时间");
        } else {
            MeettingRoomActivity.startActivity(this, home_id, startTime, endTime);
        }
    }


    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选预约时间");
            return;
        }
        if (meetingBean == null) {
            showToast("请选择会议室");
            return;
        }
        requestYuyue();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is used, so a cancelled picker leaves the previous selection intact.
        // Picking a new time does not clear a room chosen earlier.
        if (requestCode == 89 && resultCode == RESULT_OK) {
            String dateStr = data.getStringExtra("dateStr");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            tv_time.setText(dateStr);
        }
        if (requestCode == 34 && resultCode == RESULT_OK) {
            // If the extra is absent, meetingBean becomes null while tv_room keeps its old text,
            // and tv_commit will then ask for a room again.
            meetingBean = data.getParcelableExtra("MeetingRoomBean");
            if (meetingBean != null) {
                tv_room.setText(meetingBean.getName());
            }

        }
    }


    private void requestYuyue() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // Appending "" turns the id into the String the params map needs, whatever numeric type
        // getId returns.
        params.put("room_id", meetingBean.getId() + "");
        Okhttp.postString(true, ConstantUrl.ADD_RESERVATION_ROOM_ROOM_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A non-zero code shows nothing and keeps the screen open. Only transport or
                    // API failures reach onError's toast.
                    if (object.optInt("code") == 0) {
                        showToast("预约成功");
                        // finish is posted 800 ms later on tv_room's handler, so the success toast
                        // is shown before the screen closes.
                        tv_room.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },800);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void startActivity(Activity context, String home_id) {
        context.startActivity(new Intent(context, YuyueMeetingActivity.class).putExtra("home_id", home_id));
    }
}

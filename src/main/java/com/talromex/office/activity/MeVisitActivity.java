/*
 * Shows a member's meeting-room and visitor reservation counts passed in the intent, and opens the
 * matching list screens for the same home. The counts are displayed as given, and nothing is
 * fetched here.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

public class MeVisitActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_meeting_num)
    TextView tv_meeting_num;

    @InjectView(R.id.tv_visit_num)
    TextView tv_visit_num;

    /**
     * All three come from the extras written by startActivity under the same keys.
     */
    private String home_id;
    private String home_reservation_room_count;
    private String home_visitor_count;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_visit;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("我的预约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        home_id =getIntent().getStringExtra("home_id");
        home_reservation_room_count = getIntent().getStringExtra("home_reservation_room_count");
        home_visitor_count = getIntent().getStringExtra("home_visitor_count");

        tv_meeting_num.setText(home_reservation_room_count);
        tv_visit_num.setText(home_visitor_count);

    }



    /**
     * 我的会议预约
     */
    @OnClick(R.id.rl_meeting)
    public void rl_meeting(){

        // home_id is forwarded unchanged to the list screen; the visitor row does the same.
        MeetingMakeListActivity.startActivity(this, home_id);
    }

    /**
     * 我的访客预约
     */
    @OnClick(R.id.rl_visitor)
    public void rl_visitor(){

        VisitMeettingListActivity.startActivity(this, home_id);
    }


    /**
     * This requires an Activity rather than any Context, and the extras keys here must stay in
     * step with initData.
     */
    public static void startActivity(Activity context, String home_id, String home_reservation_room_count, String home_visitor_count) {
        context.startActivity(new Intent(context, MeVisitActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("home_reservation_room_count", home_reservation_room_count)
                .putExtra("home_visitor_count", home_visitor_count));
    }
}

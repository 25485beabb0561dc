/*
 * Lets the user pick a meeting room that is free for a given home and time span, and hands the
 * choice back to the screen that opened it. startActivity passes home_id, start_time and end_time
 * as extras, and initView copies them into fields. initData sets up the list and calls
 * requestHomeDepartment, which posts those three values and fills the shared meetings list.
 * Tapping a row returns that room as a result and closes the screen.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.MeettingRoomAdapter;
import com.talromex.office.bean.MeetingRoomBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.DefaultEmptyView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MeettingRoomActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview2)
    RecyclerView recyclerview2;

    /**
     * Shared by the adapter, the load callback and the click handler; a tapped position is looked
     * up here, so it has to match the rows on screen.
     */
    private ArrayList<MeetingRoomBean> meetings = new ArrayList<>();
    private MeettingRoomAdapter addapter;
    private String home_id;
    private String start_time;
    private String end_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meetting_room;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择会议室");
        // All three extras are null if the starter omitted them, and they are then sent as-is in
        // the room request.
        home_id = getIntent().getStringExtra("home_id");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addapter = new MeettingRoomAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        // Spaces the rows by 12 dp, converted to pixels for this screen's density.
        recyclerview2.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 12)));
        recyclerview2.setLayoutManager(linManager);
        addapter.openLoadAnimation();
        recyclerview2.setAdapter(addapter);
        addapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any row tap picks that room; there is no per-child handling as on the
                // reservation list.
                final MeetingRoomBean meetingBean = meetings.get(position);
                Intent intent = new Intent();
                // The bean goes into the result under the key "MeetingRoomBean"; putExtra only
                // accepts it because the type is Serializable or Parcelable.
                intent.putExtra("MeetingRoomBean", meetingBean);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        // The empty view is shown while meetings has no entries, including before the first
        // response arrives.
        addapter.setEmptyView(defaultEmptyView);
        addapter.setNewData(meetings);
        requestHomeDepartment();

    }

    /**
     * Posts home_id and the time span to the available-room URL; on a network or API error it only
     * shows the error's display message.
     */
    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        Okhttp.postString(true, ConstantUrl.GET_AVAILABLE_CONFERENCE_ROOM_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws if the data key is missing, which skips parsing and goes
                    // straight to the finally block.
                    String data = response_json.getString("data");
                    int code = response_json.optInt("code");
                    if (code == 0) {
                        ArrayList<MeetingRoomBean> meetingBeens = JsonUtil.json2beans(data, MeetingRoomBean.class);
                        // Only a code of 0 with a non-empty parsed list replaces the contents; a
                        // code of 0 with no rooms leaves earlier rows in place.
                        if (meetingBeens != null && meetingBeens.size() > 0) {
                            meetings.clear();
                            meetings.addAll(meetingBeens);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Redraws after every response, even when parsing throws.
                    addapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Opens the picker for a result with request code 34; the caller receives the chosen room in
     * onActivityResult under RESULT_OK.
     */
    public static void startActivity(Activity context, String home_id, String start_time, String end_time) {

        context.startActivityForResult(new Intent(context, MeettingRoomActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("start_time", start_time)
                .putExtra("end_time", end_time), 34);

    }
}

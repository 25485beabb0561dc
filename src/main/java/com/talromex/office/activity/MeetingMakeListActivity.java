/*
 * Shows the current user's meeting-room reservations for one home and lets each row be cancelled
 * or extended. initData sets up the RecyclerView and adapter over the shared meetings list, then
 * requestHomeDepartment loads reservations from the server into that list. Row child clicks lead
 * either to cancelDepartment, which removes the row once the server confirms, or to
 * ExtendVisitTimeActivity. Callers open the screen through startActivity, which passes home_id,
 * and a matching result in onActivityResult triggers another load.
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
import com.talromex.office.adapter.MeetingMakeAdapter;
import com.talromex.office.bean.MeetingBean;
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

public class MeetingMakeListActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    /**
     * This one list is handed to the adapter and changed by both network callbacks, and click
     * positions are looked up in it, so rows and list entries must stay in step.
     */
    private ArrayList<MeetingBean> meetings = new ArrayList<>();
    private MeetingMakeAdapter addapter;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_make;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("会议室预约");
        // Read from the extra that startActivity sets; it is null if the starter left it out, and
        // is sent as-is in the list request.
        home_id = getIntent().getStringExtra("home_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addapter = new MeetingMakeAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        // Spaces the rows by 12 dp, converted to pixels for this screen's density.
        recyclerview2.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 12)));
        recyclerview2.setLayoutManager(linManager);
        addapter.openLoadAnimation();
        recyclerview2.setAdapter(addapter);
        // Handles clicks on views inside a row rather than on the row itself; any child id other
        // than tv_no and tv_yanzhang is ignored.
        addapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MeetingBean meetingBean = meetings.get(position);
                if (view.getId() == R.id.tv_no) {
                    cancelDepartment(meetingBean);
                } else if (view.getId() == R.id.tv_yanzhang) {
                    // The id and both times are turned into strings by concatenating them with an
                    // empty string before being passed on.
                    ExtendVisitTimeActivity.startActivity(MeetingMakeListActivity.this, meetingBean.getId() + "", meetingBean.getStart_time() + "", meetingBean.getEnd_time() + "");
                }
            }
        });
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        // The empty view is shown while meetings has no entries, including before the first
        // response arrives.
        addapter.setEmptyView(defaultEmptyView);
        addapter.setNewData(meetings);
        // Starts the first load; the list stays empty until the callback fills it.
        requestHomeDepartment();
    }

    /**
     * Posts home_id to the reservation-list URL; on a network or API error it only shows the
     * error's display message and leaves the list untouched.
     */
    private void requestHomeDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_RESERVATION_ROOM_URL, params, new Okhttp.CallBac() {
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
                        ArrayList<MeetingBean> meetingBeens = JsonUtil.json2beans(data, MeetingBean.class);
                        // Only a code of 0 with a non-empty parsed list replaces the contents; a
                        // code of 0 with no items leaves whatever rows were shown before.
                        if (meetingBeens != null && meetingBeens.size() > 0) {
                            meetings.clear();
                            meetings.addAll(meetingBeens);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every response, even when parsing throws, so the adapter always
                    // redraws against the current list.
                    addapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Asks the server to cancel one reservation by its id, showing a progress bar that is hidden
     * again in both callbacks.
     */
    private void cancelDepartment(final MeetingBean meetingBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", meetingBean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.RESERVATION_CANCEL_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast("取消失败,请检查网络!");
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    int code = response_json.optInt("code");
                    if (code == 0) {
                        // Removes the bean that was clicked, matched through its equals, and
                        // redraws without reloading from the server.
                        meetings.remove(meetingBean);
                        addapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code shows the server's msg field and keeps the row.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A response that is not valid JSON gets the same message as a network
                    // failure.
                    showToast("取消失败,请检查网络!");
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Opens this screen for a result with request code 46, passing home_id as the extra that
     * initView reads.
     */
    public static void startActivity(Activity context, String home_id) {

        context.startActivityForResult(new Intent(context, MeetingMakeListActivity.class)
                .putExtra("home_id", home_id), 46);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 89 that carries RESULT_OK reloads the list; any other
        // result is ignored.
        if (requestCode == 89 && resultCode == RESULT_OK) {
            requestHomeDepartment();
        }
    }
}

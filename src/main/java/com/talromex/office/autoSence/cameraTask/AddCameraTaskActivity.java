/*
 * A screen that builds a timed camera-linkage task for one home and sends it to the server. The
 * screen needs a home id passed in through startActivity. The user then picks a time window, the
 * days of the week, a trigger device returned from another screen, and a scene delivered by an
 * EventBus event. Choices are kept in fields until complete checks them in a fixed order and
 * builds a seven-bit week mask. requestAddTask then posts the task. On success it broadcasts
 * AddTaskEvent and closes after a short delay.
 */
package com.talromex.office.autoSence.cameraTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.liangmutian.mypicker.TimePickerView2;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.SelectTaskSceneActivity;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.autoSence.event.OPSSelectSceneEvent;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddCameraTaskActivity extends BaseSwipeActivity {


    private ButtomDialogView buttomDialogView;
    private String home_id;
    private String img;
    private String img_id;
    private String name;
    /**
     * Set in complete from the seven week flags and sent as conditionWeek. Values run from 0 to
     * 127 because the leading bit is always 0.
     */
    private byte workMode;
    /**
     * Used both for UI updates and for the delayed finish after a successful save. onDestroy sets
     * it to null, and code that runs later checks for that.
     */
    private Handler handler = new Handler();

    private SceneBean sceneBean;
    /**
     * Set only in onActivityResult. complete refuses to save while it is null.
     */
    private CameraTaskBean taskBean;

    private LoginDialog loginDialog;

    @InjectView(R.id.et_name)
    TextView et_name;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_cmd_num)
    TextView tv_cmd_num;
    @InjectView(R.id.tv_scene_name)
    TextView tv_scene_name;
    @InjectView(R.id.tv_select_device)
    TextView tv_select_device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_add_camera_linkage;
    }

    /**
     * The title bar's save action calls complete. When the intent carries no home id, the activity
     * finishes here before any request can be built.
     */
    @Override
    protected void initView() {
        initTopBarForRightText("编辑自动摄像头", getResources().getString(R.string.save), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                complete();
            }
        });

        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            name = getIntent().getStringExtra("name");
            img = getIntent().getStringExtra("img");
            img_id = getIntent().getStringExtra("img_id");
        }
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {
            ImageLoader.display(this, img, iv_icon);
            et_name.setText(name);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These seven entries define the starting selection. Indices 1 to 5 start selected with
        // data 1, and indices 0 and 6 start cleared with data 0. That default gives the mask 62 in
        // complete.
        WeekBean bean = new WeekBean(getResources().getString(R.string.week_day), 0, false);
        WeekBean bean1 = new WeekBean(getResources().getString(R.string.week_one), 1, true);
        WeekBean bean2 = new WeekBean(getResources().getString(R.string.week_two), 1, true);
        WeekBean bean3 = new WeekBean(getResources().getString(R.string.week_three), 1, true);
        WeekBean bean4 = new WeekBean(getResources().getString(R.string.week_four), 1, true);
        WeekBean bean5 = new WeekBean(getResources().getString(R.string.week_five), 1, true);
        WeekBean bean6 = new WeekBean(getResources().getString(R.string.week_six), 0, false);
        weekBeans.add(bean);
        weekBeans.add(bean1);
        weekBeans.add(bean2);
        weekBeans.add(bean3);
        weekBeans.add(bean4);
        weekBeans.add(bean5);
        weekBeans.add(bean6);
    }

    //新建场景成功之后，选择场景之后
    @Subscribe
    public void onEventMainThread(final OPSSelectSceneEvent event) {
        // Posting through handler runs the assignment and the label update as a separate message
        // on the main looper, not inside the event dispatch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sceneBean = event.getBean();
                tv_scene_name.setText(sceneBean.getScene_name());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is treated as a device result, so the returned intent
        // must carry a "taskDeviceAction" parcelable.
        if (resultCode == RESULT_OK) {
            taskBean = data.getParcelableExtra("taskDeviceAction");
            tv_select_device.setText(taskBean.getTag() + "的" + taskBean.getName() + "-----" + taskBean.getCmd());
        }
    }


    //时间选择
    @OnClick(R.id.tv_time)
    public void tv_time() {

        // Two pickers share one bottom dialog. timepickerview gives the start time and
        // timepickerview2 gives the end time. Only the start picker is preset to the current hour
        // and minute.
        View v = LayoutInflater.from(this).inflate(R.layout.ops_add_time_dialog_view_2, null);
        final TimePickerView2 timepickerview = (TimePickerView2) v.findViewById(R.id.timepickerview);
        final TimePickerView2 timepickerview2 = (TimePickerView2) v.findViewById(R.id.timepickerview2);


        int hour = TimeUtil.getHour();
        int minute = TimeUtil.getMinute();
        timepickerview.setHourMin(hour, minute);


        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) v.findViewById(R.id.tv_complete);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
                try {
                    // Each array holds the hour at index 0 and the minute at index 1.
                    int[] val = timepickerview.getCurrDateValues();
                    int[] val2 = timepickerview2.getCurrDateValues();
                    int g_hour = val2[0];
                    int g_min = val2[1];
                    int s_hour = val[0];
                    int s_min = val[1];

                    // Single-digit values get a leading zero: 7 becomes "07", while 12 stays "12".
                    // This keeps the server strings in HH:mm:ss form.
                    String hour_string = "" + s_hour;
                    if (("" + s_hour).length() == 1) {
                        hour_string = "0" + s_hour;
                    }

                    String mintune_string = "" + s_min;
                    if (("" + s_min).length() == 1) {
                        mintune_string = "0" + s_min;
                    }

                    String g_hour_string = "" + g_hour;
                    if (("" + g_hour).length() == 1) {
                        g_hour_string = "0" + g_hour;
                    }
                    String g_s_min_string = "" + g_min;
                    if (("" + g_min).length() == 1) {
                        g_s_min_string = "0" + g_min;
                    }

                    // For example, 8:05 to 17:30 stores "08:05:00" and "17:30:00" and shows
                    // "08:05─17:30" on screen.
                    startTimer = hour_string + ":" + mintune_string + ":00";
                    endTimer = g_hour_string + ":" + g_s_min_string + ":00";
                    tv_time.setText(hour_string + ":" + mintune_string + "─" + g_hour_string + ":" + g_s_min_string);

                    // A window from 00:00 to 00:00 is refused. Both strings are cleared so that
                    // complete's empty check blocks the save.
                    if ("00:00:00".equals(startTimer) && "00:00:00".equals(endTimer)) {
                        showToast("开始和结束时间不能等于零");
                        tv_time.setText("请选择执行时间");
                        endTimer = "";
                        startTimer = "";
                    }
                    // Any other identical pair, such as 08:30 to 08:30, is refused the same way.
                    if (startTimer.equals(endTimer)) {
                        showToast("开始和结束时间不能相等");
                        tv_time.setText("请选择执行时间");
                        endTimer = "";
                        startTimer = "";
                    }


                } catch (Exception e) {
                    // On an exception only the label is reset. startTimer and endTimer keep
                    // whatever values they had before.
                    tv_time.setText("请选择执行时间");
                }

            }
        });
        buttomDialogView = new ButtomDialogView(this, v, true, true);
        buttomDialogView.show();
    }


    /**
     * An empty string means no valid window is chosen yet. complete checks these fields before
     * sending them.
     */
    private String startTimer = "";
    private String endTimer = "";


    /**
     * The fixed order of this list sets the bit positions in complete's week mask, so items must
     * not be reordered or added.
     */
    private ArrayList<WeekBean> weekBeans = new ArrayList<>();

    //周期选择
    @OnClick(R.id.tv_cmd_num)
    public void tv_cmd_num() {

        // Opens the day picker dialog. The grid edits weekBeans in place, so the label and the
        // mask both read the live list.
        View v = LayoutInflater.from(this).inflate(R.layout.ops_add_cmd_num_dialog_view, null);

        ScrollGridView gridview = (ScrollGridView) v.findViewById(R.id.gridview);
        final WeekAdapter weekAdapter = new WeekAdapter(this, weekBeans);
        // The snapshot is taken again each time the dialog opens, so Cancel rolls back only the
        // changes made in this session.
        final boolean[] selected = new boolean[weekBeans.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = weekBeans.get(i).isSelect();
        }
        gridview.setAdapter(weekAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles isSelect and data together. The label comes from isSelect and the mask
                // from data, so the two must match. weekBeans is a field, so Cancel restores the
                // selection the dialog opened with.
                WeekBean bean = weekBeans.get(position);
                boolean select = bean.isSelect();
                bean.setSelect(!select);
                if (bean.isSelect()) {
                    bean.setData(1);
                } else {
                    bean.setData(0);
                }
                weekBeans.set(position, bean);
                weekAdapter.notifyDataSetChanged();
            }
        });


        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) v.findViewById(R.id.tv_complete);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < selected.length; i++) {
                    weekBeans.get(i).setSelect(selected[i]);
                    // data is restored along with the flag, so the mask in complete agrees with
                    // the restored selection.
                    weekBeans.get(i).setData(selected[i] ? 1 : 0);
                }
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }

                // Builds the label from the names of the selected days, each followed by a space.
                // When no day is selected, the prompt text is shown instead.
                String s = "";
                for (WeekBean bean : weekBeans) {
                    if (bean.isSelect()) {
                        s = s + bean.getWeek() + " ";
                    }
                }

                if (TextUtils.isEmpty(s)) {
                    s = "请选择执行周期";
                }

                tv_cmd_num.setText(s);

            }
        });
        buttomDialogView = new ButtomDialogView(this, v, true, true);
        buttomDialogView.show();
    }


    //触发设备相关
    @OnClick(R.id.tv_select_device)
    public void tv_select_device() {
        // Opens the device picker for this home. The chosen device comes back through
        // onActivityResult.
        SelectCameraDeviceActivity.startActivity(this, home_id);
    }

    //选择场景
    @OnClick(R.id.ll_select_scene)
    public void ll_select_scene() {
        // Opens the scene list for this home. The chosen scene comes back as an
        // OPSSelectSceneEvent, not as an activity result.
        SelectTaskSceneActivity.startActivity(this, home_id, "", "", ConstantUrl.GET_HOME_SCENE_LIST_URL, 1);
    }

    /**
     * Checks the name, device, time window, week mask and scene in that order. The first one that
     * fails shows a toast and returns. The loading dialog and the request start only after every
     * check passes.
     */
    public void complete() {
        final String task_name = et_name.getText().toString().trim();

        if (TextUtils.isEmpty(task_name)) {
            showToast("联动场景名称不能为空");
            return;
        }
        if (taskBean == null) {
            showToast("请选择设备");
            return;
        }
        if (TextUtils.isEmpty(startTimer) || TextUtils.isEmpty(endTimer)) {
            showToast("请选择触发时间");
            return;
        }

        // 一位前导 0 加七天的选中位，按二进制解析为执行周期
        String week = "0" + weekBeans.get(0).getData() + weekBeans.get(1).getData() + weekBeans.get(2).getData() + weekBeans.get(3).getData() + weekBeans.get(4).getData() + weekBeans.get(5).getData() + weekBeans.get(6).getData();
        Logutil.e("dev =====workMode" + week);
        // The string is read as base 2. With indices 1 to 5 selected it is "00111110", which is
        // 32+16+8+4+2 = 62. Index 0 counts for 64 and index 6 counts for 1. The leading 0 keeps
        // the largest value at 127, inside the byte range.
        workMode = Byte.valueOf(week, 2);

        Logutil.e("dev =====workMode" + workMode);

        // A value of zero means no day is selected.
        if (workMode == 0) {
            showToast("请选择执行周期");
            return;
        }

        if (sceneBean == null) {
            showToast("请选择场景");
            return;
        }


        loginDialog = new LoginDialog(this, "正在创建...");
        loginDialog.show();

        requestAddTask(task_name, sceneBean);
    }

    /**
     * Sends a form with the user's choices and several fixed flags. taskID is empty, which marks
     * this as a new task. conditionWeek is the decimal form of the mask, for example "62".
     */
    private void requestAddTask(final String task_name, SceneBean sceneBean) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("taskType", "2");
        params.put("taskName", task_name);
        params.put("gateway_id", "" + sceneBean.getGateway_id());
        params.put("task_icon", "" + img_id);
        params.put("taskID", "");

        params.put("exeSceneID", "" + sceneBean.getScene_id());

        params.put("conditionDeviceID", "" + taskBean.getDeviceid());
        params.put("conditionBoolValue1", "2");//开始
        params.put("conditionBoolValue2", "2");//结束

        params.put("conditionValue1", "" + taskBean.getConditionValue1());
        params.put("conditionValue2", "" + taskBean.getConditionValue2());
        params.put("conditionWeek", "" + workMode);
        params.put("startTimer", startTimer);
        params.put("endTimer", endTimer);

        params.put("defenseStatus", "1");
        params.put("enable", "1");
        params.put("alarm", "1");
        params.put("defenseID", "1");

        // Both callbacks dismiss the loading dialog, so it closes on failure and on any response.
        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int code) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);

                    // Code 0 means success. The event and finish are delayed one second so the
                    // toast can be seen. If onDestroy has already set handler to null, neither one
                    // runs.
                    if (response_json.optInt("code") == 0) {
                        showToast("创建成功");

                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new AddTaskEvent());

                                finish();
                            }
                        }, 1000);

                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A response that is not JSON is only logged. The dialog has already closed
                    // and the screen stays open.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The extra keys must match the ones read in initView. Note that the home id is stored under
     * "home_ID".
     */
    public static void startActivity(Context mContext, String home_ID, String name, String img, String img_id) {
        mContext.startActivity(new Intent(mContext, AddCameraTaskActivity.class)
                .putExtra("img", img)
                .putExtra("img_id", img_id)
                .putExtra("name", name)
                .putExtra("home_ID", home_ID));
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks keeps the delayed event and finish from running on a
        // destroyed screen. Setting handler to null makes onResponse skip the post.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Holds one weekday item. The code keeps data at 1 when isSelect is true and at 0 when it is
     * false. The adapter reads the flag and the week mask reads data.
     */
    private class WeekBean {

        private String week;
        private int data;

        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public WeekBean(String week, int data, boolean isSelect) {
            this.week = week;
            this.data = data;
            this.isSelect = isSelect;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }

    /***
     * 自动化周期
     */
    public class WeekAdapter extends BaseArrayListAdapter {
        /**
         * This is the same list object as weekBeans, so toggles made in the grid show up after
         * notifyDataSetChanged.
         */
        private ArrayList<WeekBean> beans;

        public WeekAdapter(Context context, ArrayList<WeekBean> beans) {
            super(context, beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_ops_week_griview;
        }

        @Override
        public void onInitView(View convertView, int position) {
            // The cell's colors and background depend only on isSelect. Cells for selected days
            // use the pressed style.
            WeekBean bean = beans.get(position);

            TextView tv_week = (TextView) get(convertView, R.id.tv_week);
            tv_week.setText(bean.getWeek());

            if (bean.isSelect()) {
                tv_week.setTextColor(context.getResources().getColor(R.color.white));
                tv_week.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
            } else {
                tv_week.setTextColor(context.getResources().getColor(R.color.theme_color_main));
                tv_week.setBackgroundResource(R.drawable.shape_setting_timer_un);
            }
        }
    }
}

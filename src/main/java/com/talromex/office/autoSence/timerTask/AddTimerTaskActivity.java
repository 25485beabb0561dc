/*
 * Screen that builds a timed scene task and registers it in two steps. The user picks a time and a
 * set of weekdays in bottom dialogs, and the scene to run arrives through an OPSSelectSceneEvent
 * after ll_select_scene opens the scene picker. complete() validates these, packs the weekdays
 * into a bit-mask byte and posts the task to the gateway service. The created task comes back
 * through an FbTackResultCallBack event, and its task ID is then sent with the home data to a
 * second endpoint. If that second call fails the gateway task is deleted again; on success an
 * AddTaskEvent is posted and the screen closes.
 */
package com.talromex.office.autoSence.timerTask;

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
import com.eltezo.zllctl.TaskTimerAction;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.SelectTaskSceneActivity;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.autoSence.event.OPSSelectSceneEvent;
import com.talromex.office.bean.FBTimerTask;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.FbTackResultCallBack;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.ScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:功能描述 定时联动
 */
public class AddTimerTaskActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_name)
    TextView et_name;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_cmd_num)
    TextView tv_cmd_num;
    @InjectView(R.id.tv_scene_name)
    TextView tv_scene_name;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    /**
     * name, img, img_id and home_id come from the extras written by startActivity; name is the
     * task name sent to both endpoints and matched against the returned tasks.
     */
    private String name;
    private String img;
    private String img_id;
    private String home_id;
    private LoginDialog loginDialog;
    private Handler handler = new Handler();
    private SceneBean sceneBean;
    /**
     * Seven entries in grid order, built in initData. Each entry keeps isSelect and data (1 or 0)
     * in step, and complete() reads them by fixed index to build the mask.
     */
    private ArrayList<WeekBean> weekBeans = new ArrayList<>();
    private TaskTimerAction taskTimerAction;
    /**
     * time and week turn true only after the matching dialog is confirmed with a usable value;
     * complete() refuses to submit until both are set.
     */
    private boolean time = false;
    private boolean week = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_add_timer_linkage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("编辑自动定时");
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            name = getIntent().getStringExtra("name");
            img = getIntent().getStringExtra("img");
            img_id = getIntent().getStringExtra("img_id");
        }
        // Without a home ID the screen closes at once, since the scene picker and the second
        // registration both send it.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {
            ImageLoader.display(this, img, iv_icon);
            et_name.setText(name);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Indexes 1 to 5 start selected with data 1 and indexes 0 and 6 start cleared, so with no
        // change the mask read in complete() is 0011111, which is 31.
        WeekBean bean1 = new WeekBean(getResources().getString(R.string.week_day), 0, false);
        WeekBean bean2 = new WeekBean(getResources().getString(R.string.week_one), 1, true);
        WeekBean bean3 = new WeekBean(getResources().getString(R.string.week_two), 1, true);
        WeekBean bean4 = new WeekBean(getResources().getString(R.string.week_three), 1, true);
        WeekBean bean5 = new WeekBean(getResources().getString(R.string.week_four), 1, true);
        WeekBean bean6 = new WeekBean(getResources().getString(R.string.week_five), 1, true);
        WeekBean bean7 = new WeekBean(getResources().getString(R.string.week_six), 0, false);
        weekBeans.add(bean1);
        weekBeans.add(bean2);
        weekBeans.add(bean3);
        weekBeans.add(bean4);
        weekBeans.add(bean5);
        weekBeans.add(bean6);
        weekBeans.add(bean7);
        // Holds the hour, minute, second and weekday mask; complete() fills it and
        // requestAddMyTask later serializes it whole.
        taskTimerAction = new TaskTimerAction();
    }

    @Subscribe
    public void onEventMainThread(final OPSSelectSceneEvent event) {
        // The scene and its label are set from a Runnable posted to the handler, so the change
        // runs on the main thread's queue; sceneBean stays null until then, which complete()
        // checks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sceneBean = event.getBean();
                tv_scene_name.setText(sceneBean.getScene_name());
            }
        });

    }

    /**
     * Hour and minute last confirmed in the time dialog; complete() casts them to bytes for
     * taskTimerAction.
     */
    private int h,m;

    @OnClick(R.id.tv_time)
    public void tv_time() {
        View viewPop = LayoutInflater.from(this).inflate(R.layout.ops_add_time_dialog_view, null);
        final TimePickerView2 timepickerview = (TimePickerView2) viewPop.findViewById(R.id.timepickerview);
        int hour = TimeUtil.getHour();
        int minute = TimeUtil.getMinute();
        // The picker opens at the current hour and minute.
        timepickerview.setHourMin(hour,minute);

        final TextView tv_cancel = (TextView) viewPop.findViewById(R.id.tv_cancel);
        final TextView tv_complete = (TextView) viewPop.findViewById(R.id.tv_complete);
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
                    // Each value is zero-padded to two digits for display, e.g. h 7 and m 5 give
                    // 07:05. Any exception while reading the picker clears the time flag and
                    // restores the prompt text.
                    int[] currs = timepickerview.getCurrDateValues();
                    h = currs[0];
                    m = currs[1];
                    String sh = "";
                    if (h<10){
                        sh = "0"+h;
                    }else {
                        sh = h+"";

                    }
                    String sm = "";
                    if (m<10){
                        sm = "0"+m;
                    }else {
                        sm = m+"";

                    }
                    tv_time.setText(sh+":"+sm);
                    time = true;
                } catch (Exception e) {
                    time = false;
                    tv_time.setText("请选择执行时间");
                }
            }
        });
        // buttomDialogView is shared by both dialogs; each open replaces it, and the button
        // handlers dismiss whichever is current.
        buttomDialogView = new ButtomDialogView(this, viewPop, true, true);
        buttomDialogView.show();
    }

    @OnClick(R.id.tv_cmd_num)
    public void tv_cmd_num() {
        View viewPop = LayoutInflater.from(this).inflate(R.layout.ops_add_cmd_num_dialog_view, null);
        ScrollGridView gridView = (ScrollGridView) viewPop.findViewById(R.id.gridview);
        final WeekAdapter weekAdapter = new WeekAdapter(this, weekBeans);
        // Snapshot of the selection taken when the dialog opens, so Cancel can undo toggles made
        // on the shared list.
        final boolean[] selected = new boolean[weekBeans.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = weekBeans.get(i).isSelect();
        }
        gridView.setAdapter(weekAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data mirrors isSelect as 1 or 0. Changes are made on the shared weekBeans list;
                // Cancel restores the selection the dialog opened with.
                WeekBean weekBean = weekBeans.get(position);
                boolean select = weekBean.isSelect();
                weekBean.setSelect(!select);
                if (weekBean.isSelect()) {
                    weekBean.setData(1);
                } else {
                    weekBean.setData(0);
                }
                weekBeans.set(position, weekBean);
                weekAdapter.notifyDataSetChanged();
            }
        });
        final TextView tv_cancel = (TextView) viewPop.findViewById(R.id.tv_cancel);
        final TextView tv_complete = (TextView) viewPop.findViewById(R.id.tv_complete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < selected.length; i++) {
                    weekBeans.get(i).setSelect(selected[i]);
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
                // The label lists the chosen weekday names, each followed by a space; with none
                // chosen the prompt is shown and week turns false.
                String week_str = "";
                for (WeekBean weekBean : weekBeans) {
                    if (weekBean.isSelect()) {
                        week_str = week_str + weekBean.getWeek() + " ";
                    }
                }
                if (TextUtils.isEmpty(week_str)) {
                    week_str = "请选择执行周期";
                    week = false;
                } else {
                    week = true;

                }
                tv_cmd_num.setText(week_str);
            }
        });
        buttomDialogView = new ButtomDialogView(this, viewPop, true, true);
        buttomDialogView.show();
    }

    @OnClick(R.id.ll_select_scene)
    public void ll_select_scene() {
        // The chosen scene comes back later through the OPSSelectSceneEvent handler, not as a
        // return value.
        SelectTaskSceneActivity.startActivity(this, home_id, "", "", ConstantUrl.GET_HOME_SCENE_LIST_URL, 1);
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        complete();
    }

    public void complete() {

        // This check and both requests use the name taken from the intent, not the current text of
        // et_name.
        if (TextUtils.isEmpty(name)) {
            showToast("联动场景名称不能为空");
        } else {
            if (taskTimerAction == null) {
                taskTimerAction = new TaskTimerAction();
            }
            if (!time) {
                showToast("请选择触发时间");
                return;
            }
            if (!week){
                showToast("请选择执行周期");
                return;
            }
            // bit order: Sunday, Saturday, then Monday..Friday
            String workMode = "" + weekBeans.get(0).getData() + weekBeans.get(6).getData() + weekBeans.get(1).getData() + weekBeans.get(2).getData() + weekBeans.get(3).getData() + weekBeans.get(4).getData() + weekBeans.get(5).getData();
            taskTimerAction.setH((byte) h);
            taskTimerAction.setM((byte) m);
            taskTimerAction.setS((byte) 0);
            Logutil.e("huang =====workMode"+workMode);
            // The seven 0/1 characters are parsed as base 2; the largest, 1111111, is 127 and fits
            // a byte. Example: only indexes 1 and 6 selected gives the order 0,1,1,0,0,0,0, so
            // 0110000, which is 48.
            byte bm = Byte.valueOf(workMode, 2);
            Logutil.e("huang =====workMode"+bm);
            // The mask is zero only when no day has data 1, so the weekday prompt is shown again.
            if (bm ==0){
                showToast("请选择执行周期");
            }else {
                taskTimerAction.setWorkMode(bm);
                if (sceneBean == null){
                    showToast("请选择场景");

                }else {
                    // The progress dialog stays open through a successful first call and waits for
                    // the task event; it closes on a failure or when the second registration
                    // answers.
                    loginDialog = new LoginDialog(this, "正在创建...", 12);
                    loginDialog.show();
                    requestAddTask(name, sceneBean, taskTimerAction);
                }

            }
        }
    }

    private void requestAddTask(final String task_name, SceneBean sceneBean, TaskTimerAction taskTimerAction) {
        // The gateway call takes a JSON array of tasks sent as one string. Here it holds a single
        // task whose numbers are all written as strings. The scene's account and password fill the
        // binding parameters.
        JSONArray jsonArray = new JSONArray();
        JSONObject json_object = new JSONObject();
        try {
            json_object.put("taskName", task_name);
            json_object.put("conditionWeek", taskTimerAction.getWorkMode() + "");
            json_object.put("conditionHour", taskTimerAction.getH() + "");
            json_object.put("conditionMinute", taskTimerAction.getM() + "");
            json_object.put("conditionSecond", taskTimerAction.getS() + "");
            json_object.put("exeSceneID", sceneBean.getScene_id() + "");
            json_object.put("enable", "1");
            json_object.put("alarm", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(json_object);
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("act", "setSceneTimerTask");
        map.put("bindid", sceneBean.getAccount());
        map.put("bindstr", sceneBean.getPassword());
        map.put("ver", "2");
        map.put("tasks", jsonArray.toString());
        // Cleared before posting so that the next FbTackResultCallBack carrying this name triggers
        // at most one second registration.
        isfrist = false;
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a non-zero code or an unparsable body ends the flow here by closing the
                // dialog; code 0 leaves it open for the task event.
                try {
                    JSONObject object = new JSONObject(response);
                    // on success the task list arrives via FbTackResultCallBack
                    if (object.optInt("code") != 0) {
                        if (object.optInt("code") != 0) {
                            showToast(object.optString("msg"));
                        }
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    showToast("创建失败,请重试!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocks registering the same gateway task twice when several result events arrive; set on the
     * first match.
     */
    boolean isfrist = false;

    @Subscribe
    public void onEventMainThread(FbTackResultCallBack event) {
        ArrayList<FBTimerTask> fbTimerTasks = event.getFbTimerTasks();
        // The first task whose name equals name supplies the task ID and condition type; any later
        // task with the same name is skipped by the break and the flag.
        if (fbTimerTasks != null && fbTimerTasks.size() > 0) {
            for (FBTimerTask fbtask : fbTimerTasks) {
                if (!isfrist && name.equals(fbtask.getTaskName())) {
                    int taskType = fbtask.getConditionType();
                    int taskId = fbtask.getTaskID();
                    isfrist =true;
                    requestAddMyTask(name, taskId + "", taskType + "");
                    break;
                }
            }
        }
    }

    private void requestAddMyTask(final String task_name, final String taskId, final String taskType) {
        Map<String, String> map = new HashMap<>();
        map.put("home_id", home_id);
        map.put("seller", "Feibi");
        map.put("taskType", taskType + "");
        map.put("taskName", task_name);
        map.put("gateway_id", sceneBean.getGateway_id() + "");
        map.put("task_icon", img_id + "");
        map.put("taskID", taskId + "");
        map.put("conditionType", taskType + "");
        map.put("exeSceneID", sceneBean.getScene_id() + "");
        // The whole timer action goes as JSON in condition, and its fields are also repeated as
        // separate parameters.
        map.put("condition", JsonUtil.obj2json(taskTimerAction) + "");
        map.put("conditionWeek", taskTimerAction.getWorkMode() + "");
        map.put("conditionHour", taskTimerAction.getH() + "");
        map.put("conditionMinute", taskTimerAction.getM() + "");
        map.put("conditionSecond", taskTimerAction.getS() + "");
        map.put("defenseID", "1");
        map.put("enable", "1");
        map.put("alarm", "1");
        map.put("defenseStatus", "1");
        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                // Any failure of this second step deletes the gateway task created by the first
                // one, so no task remains that the second endpoint does not know.
                delTask(task_name, taskId);

            }

            @Override
            public void onResponse(String response, int id) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 0) {
                        showToast("创建成功");
                        if (handler != null) {
                            // The AddTaskEvent and finish run one second after the success toast;
                            // onDestroy removes this callback if the screen goes away first.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new AddTaskEvent());
                                    finish();
                                }
                            },1000);
                        }
                    } else {
                        if (object.optInt("code") != 0) {
                            showToast(object.optString("msg"));
                        }
                        delTask(task_name, taskId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    delTask(task_name, taskId);
                }
            }
        });
    }

    private void delTask(String task_name, String taskId) {
        // The task is removed with the same account and password used to create it; both result
        // callbacks ignore the outcome.
        GatewayManage.getInstance().deleteTask(sceneBean.getAccount(), sceneBean.getPassword(), task_name, taskId + "", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int dis) {

            }
        });
    }

    /**
     * These extra keys must match the ones read in initView, including the capitalised home_ID.
     */
    public static void startActivity(Context context, String home_id, String name, String img, String img_id) {
        context.startActivity(
                new Intent(context, AddTimerTaskActivity.class).
                        putExtra("img", img).
                        putExtra("img_id", img_id).
                        putExtra("name", name).
                        putExtra("home_ID", home_id));
    }

    private ButtomDialogView buttomDialogView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending callbacks stops the delayed AddTaskEvent and finish from running
            // after destruction; the success path checks handler for null for this reason.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * Draws each WeekBean as a cell whose colour and background follow isSelect. It holds the same
     * list as the activity, so toggles show after notifyDataSetChanged.
     */
    public class WeekAdapter extends BaseArrayListAdapter {
        private ArrayList<WeekBean> beans;

        public WeekAdapter(Context context, ArrayList<WeekBean> arrayList) {
            super(context, arrayList);
            this.beans = arrayList;
        }

        @Override
        public int getContentView() {
            return R.layout.item_ops_week_griview;
        }

        @Override
        public void onInitView(View convertView, int position) {
            WeekBean weekBean = beans.get(position);
            TextView tv_week = (TextView) get(convertView, R.id.tv_week);
            tv_week.setText(weekBean.getWeek());
            if (weekBean.isSelect()) {
                tv_week.setTextColor(context.getResources().getColor(R.color.white));
                tv_week.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
            } else {
                tv_week.setTextColor(context.getResources().getColor(R.color.theme_color_main));
                tv_week.setBackgroundResource(R.drawable.shape_setting_timer_un);
            }
        }
    }

    /**
     * One weekday cell: week is the label, data is the 0/1 digit used in the mask, and isSelect
     * drives the cell's look; the grid handlers keep data and isSelect equal.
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

        public WeekBean(String week, int data, boolean select) {
            this.week = week;
            this.data = data;
            this.isSelect = select;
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
}

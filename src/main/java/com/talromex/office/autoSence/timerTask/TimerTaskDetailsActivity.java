/*
 * Shows one existing timed task passed in by intent and lets the user edit its icon, name, trigger
 * time, weekday set, target scene and enabled switch, then save or delete it on the server. Edits
 * collect in fields (img_id, h and m with the time flag, weekBeans with the week flag, sceneBean),
 * and complete() merges them with taskBean's stored values into taskTimerAction. Saving is two
 * chained POSTs: requestAddTask sends the timer, and requestAddMyTask sends the full record only
 * after a code 0. A success posts AddTaskEvent and finishes after a delay on the shared handler,
 * which onDestroy clears.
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
import com.talromex.office.autoSence.TaskNameActivity;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.autoSence.event.OPSSelectSceneEvent;
import com.talromex.office.bean.SceneIconBean;
import com.talromex.office.bean.TaskBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.scene.SceneIconActivity;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.HeaderLayout;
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

public class TimerTaskDetailsActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;

    @InjectView(R.id.tv_name)
    TextView tv_name;

    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_cmd_num)
    TextView tv_cmd_num;

    @InjectView(R.id.tv_scene_name)
    TextView tv_scene_name;
    @InjectView(R.id.tb_setting)
    SlideButton tb_setting;
    /**
     * Null until a scene arrives through OPSSelectSceneEvent. While it is null, both save requests
     * fall back to taskBean's exeSceneID.
     */
    private SceneBean sceneBean;
    /**
     * Created with the activity on the main thread, so posted runnables touch views on the UI
     * thread. onDestroy sets it to null, and the null checks before postDelayed rely on that.
     */
    private Handler handler = new Handler();
    private TaskBean taskBean;
    private String home_id;
    private ButtomDialogView buttomDialogView;
    /**
     * Seven weekday toggles filled in initData. Their positions are fixed because complete() reads
     * indexes 0 to 6 to build the mask.
     */
    private ArrayList<WeekBean> weekBeans = new ArrayList<>();
    /**
     * Hour and minute from the last confirmed time pick. complete() uses them only while time is
     * true.
     */
    private int h, m;
    private TaskTimerAction taskTimerAction;
    private LoginDialog loginDialog;
    /**
     * Icon id chosen on the icon screen. While it is empty, requestAddMyTask sends the task's own
     * task_icon.
     */
    private String img_id;

    /**
     * time and week become true only after a confirmed pick in ll_time or ll_num. While either is
     * false, complete() keeps the matching stored value from taskBean.
     */
    private boolean time = false;
    private boolean week = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timer_task_details;
    }

    @Override
    protected void initView() {
        // The right-hand save button runs the whole save chain through complete().
        initTopBarForRightText("自动场景详情", getResources().getString(R.string.save), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                //保存
                complete();
            }
        });
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            taskBean = getIntent().getParcelableExtra("taskBean");
        }
        // Both extras come from startActivity. Without a home id or a task the screen has nothing
        // to edit, so it closes at once.
        if (!TextUtils.isEmpty(home_id) && taskBean != null) {
            //显示
            ImageLoader.display(this, taskBean.getImg(), iv_icon);
            tv_name.setText(taskBean.getTaskName());
            tv_scene_name.setText(taskBean.getExeSceneID() + "");
            // Pads each part to two digits, e.g. hour 7 and minute 5 display as 07:05.
            String conditionHour = taskBean.getConditionHour() + "";
            if (conditionHour.length() == 1) {
                conditionHour = "0" + conditionHour;
            }
            String conditionMinute = taskBean.getConditionMinute() + "";
            if (conditionMinute.length() == 1) {
                conditionMinute = "0" + conditionMinute;
            }
            String time = conditionHour + ":" + conditionMinute;
            tv_time.setText(time);
            // conditionWeek is turned into a binary string and left-padded with zeros to 8 digits,
            // e.g. 31 gives 11111 and becomes 00011111, before ChangeTool.getToWenZi produces the
            // label text. Strings already longer than 8 digits are not trimmed.
            String wee_data = Integer.toBinaryString(taskBean.getConditionWeek());
            int length = wee_data.length();
            if (length < 8) {
                int i1 = 8 - length;
                String s = "";
                for (int i = 0; i < i1; i++) {
                    s += "0";
                }
                wee_data = s + wee_data;
            }
            wee_data = ChangeTool.getToWenZi(this, wee_data);

            tv_cmd_num.setText(wee_data);
            // This replaces the scene id text set a few lines above, so the scene name is what
            // stays on screen.
            tv_scene_name.setText(taskBean.getScene_name());
            // The switch seeds the enable value sent on save; both requests read the switch, not
            // taskBean.
            tb_setting.setOpen(taskBean.getEnable() == 1);

        } else {
            finish();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Initial toggles: positions 1 to 5 are selected with data 1, and positions 0 and 6 are
        // unselected with data 0. data mirrors isSelect and is the bit complete() encodes. These
        // defaults are not derived from taskBean's conditionWeek.
        WeekBean weekBean0 = new WeekBean(getResources().getString(R.string.week_day), 0, false);
        WeekBean bean = new WeekBean(getResources().getString(R.string.week_one), 1, true);
        WeekBean bean2 = new WeekBean(getResources().getString(R.string.week_two), 1, true);
        WeekBean bean3 = new WeekBean(getResources().getString(R.string.week_three), 1, true);
        WeekBean bean4 = new WeekBean(getResources().getString(R.string.week_four), 1, true);
        WeekBean bean5 = new WeekBean(getResources().getString(R.string.week_five), 1, true);
        WeekBean weekBean6 = new WeekBean(getResources().getString(R.string.week_six), 0, false);
        weekBeans.add(weekBean0);
        weekBeans.add(bean);
        weekBeans.add(bean2);
        weekBeans.add(bean3);
        weekBeans.add(bean4);
        weekBeans.add(bean5);
        weekBeans.add(weekBean6);
    }


    @Subscribe
    public void onEventMainThread(final OPSSelectSceneEvent event) {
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
        // Only successful results are read. Code 13 carries a SceneIconBean, whose id goes into
        // img_id for saving. Code 12 carries a name that is written only to tv_name, which
        // complete() reads back when saving.
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                SceneIconBean sceneIconBean = data.getParcelableExtra("sceneIconBean");
                img_id = sceneIconBean.getId() + "";
                ImageLoader.display(this, sceneIconBean.getImg(), iv_icon);
            }
            if (requestCode == 12) {
                String name = data.getStringExtra("name");
                tv_name.setText(name);
            }

        }
    }

    @OnClick(R.id.iv_icon)
    public void iv_icon() {
        SceneIconActivity.startActivity(this);
    }

    @OnClick(R.id.ll_name)
    public void ll_name() {
        if (taskBean != null) {
            // Passes the stored task name, not the name currently shown in tv_name.
            TaskNameActivity.startActivity(this, taskBean.getTaskName());
        }
    }

    @OnClick(R.id.ll_time)
    public void ll_time() {
        // Builds a bottom dialog whose time picker is preset to the current clock time, not to the
        // task's stored time.
        View pickersView = LayoutInflater.from(this).inflate(R.layout.ops_add_time_dialog_view, null);
        final com.example.liangmutian.mypicker.TimePickerView2 pvTime = (TimePickerView2) pickersView.findViewById(R.id.timepickerview);
        int hour = TimeUtil.getHour();
        int minute = TimeUtil.getMinute();
        pvTime.setHourMin(hour, minute);
        final TextView cancel = (TextView) pickersView.findViewById(R.id.tv_cancel);
        final TextView complete = (TextView) pickersView.findViewById(R.id.tv_complete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the picked hour and minute go into h and m and are shown
                // zero-padded, e.g. 9 and 30 show as 09:30. Any failure while reading the picker
                // sets time back to false, so complete() falls back to taskBean's stored time.
                if (buttomDialogView != null) buttomDialogView.dismiss();
                try {
                    int[] currDateValues = pvTime.getCurrDateValues();
                    h = currDateValues[0];
                    m = currDateValues[1];
                    String hs = "";
                    String ms = "";
                    if (h < 10) {
                        hs = "0" + h;
                    } else {
                        hs = "" + h;
                    }

                    if (m < 10) {
                        ms = "0" + m;
                    } else {
                        ms = "" + m;
                    }
                    tv_time.setText(hs + ":" + ms);
                    time = true;
                } catch (Exception e) {
                    time = false;
                }


            }
        });

        // Each open replaces buttomDialogView, so the cancel and confirm handlers dismiss
        // whichever dialog was opened last.
        buttomDialogView = new ButtomDialogView(this, pickersView, true, true);
        buttomDialogView.show();
    }

    @OnClick(R.id.ll_num)
    public void ll_num() {
        View v = LayoutInflater.from(this).inflate(R.layout.ops_add_cmd_num_dialog_view, null);
        ScrollGridView gridview = (ScrollGridView) v.findViewById(R.id.gridview);
        final WeekAdapter weekAdapter = new WeekAdapter(this, weekBeans);
        // Snapshot of the selection at open time. Taps change weekBeans directly, so Cancel needs
        // this snapshot to undo them.
        final boolean[] selected = new boolean[weekBeans.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = weekBeans.get(i).isSelect();
        }
        gridview.setAdapter(weekAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips one day and keeps data in step with isSelect, since data is what
                // complete() encodes.
                WeekBean weekBean = weekBeans.get(position);
                boolean select = weekBean.isSelect;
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
        final TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
        final TextView complete = (TextView) v.findViewById(R.id.tv_complete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores both isSelect and data from the snapshot. The adapter is not refreshed
                // here because the dialog closes.
                for (int i = 0; i < selected.length; i++) {
                    weekBeans.get(i).setSelect(selected[i]);
                    weekBeans.get(i).setData(selected[i] ? 1 : 0);
                }
                if (buttomDialogView != null) buttomDialogView.dismiss();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the label from the selected day names, each followed by a space. With
                // nothing selected, week becomes false and the label is left as it was, so
                // complete() then sends taskBean's stored conditionWeek.
                if (buttomDialogView != null) buttomDialogView.dismiss();
                String week_str = "";
                for (WeekBean weekBean : weekBeans) {
                    if (weekBean.isSelect) {
                        week_str += weekBean.getWeek() + " ";
                    }
                }
                if (TextUtils.isEmpty(week_str)) {
                    week = false;
                } else {
                    week = true;
                    tv_cmd_num.setText(week_str);
                }

            }
        });

        buttomDialogView = new ButtomDialogView(this, v, true, true);
        buttomDialogView.show();
    }

    /**
     * Draws each WeekBean as a grid cell: white text on the pressed background when selected, and
     * the theme colour on the unselected background otherwise. It holds the activity's weekBeans
     * list itself, so notifyDataSetChanged after a toggle redraws from the same objects.
     */
    public class WeekAdapter extends BaseArrayListAdapter {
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
            WeekBean weekBean = beans.get(position);
            TextView tv_week = (TextView) get(convertView, R.id.tv_week);
            tv_week.setText(weekBean.getWeek());
            if (weekBean.isSelect) {
                tv_week.setTextColor(context.getResources().getColor(R.color.white));
                tv_week.setBackgroundResource(R.drawable.shape_setting_timer_preesed);
            } else {
                tv_week.setTextColor(context.getResources().getColor(R.color.theme_color_main));
                tv_week.setBackgroundResource(R.drawable.shape_setting_timer_un);
            }

        }
    }

    /**
     * One weekday toggle: week is the display name, data the 0/1 bit used in the mask, and
     * isSelect the UI state. The callers in this class keep data and isSelect equal.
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


    @OnClick(R.id.ll_select_scene)
    public void ll_select_scene() {
        if (taskBean != null) {
            // Opens scene selection for this home, passing the task's account and password and the
            // gateway scene list URL.
            SelectTaskSceneActivity.startActivity(this, home_id, taskBean.getAccount(), taskBean.getPassword(), ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, 0);
        }
    }

    @OnClick(R.id.tv_detele)
    public void tv_detele() {
        // Asks for confirmation first. Only clickOK shows the progress dialog and sends the delete
        // request; every response path of that request dismisses the dialog.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_skill_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                loginDialog = new LoginDialog(TimerTaskDetailsActivity.this, getResources().getString(R.string.runing_delete));
                loginDialog.show();
                requestDeteleTask();
            }

            @Override
            public void clickNO() {

            }
        });
    }

    public void complete() {
        if (taskBean == null) {
            showToast("数据格式错误,请退出重新试试!");
            return;
        }
        // The name is read from tv_name, so a name returned from the name screen is the one saved.
        // A name that is blank after trimming stops the save.
        final String name = tv_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("场景名称不能为空");
            return;
        } else {
            // taskTimerAction is created once and reused on later saves. Time, seconds and work
            // mode are all overwritten below, so no earlier value carries over.
            if (taskTimerAction == null) {
                taskTimerAction = new TaskTimerAction();
            }
            // Values are cast to byte, and hours 0–23 and minutes 0–59 fit. Seconds are 0 for a
            // newly picked time and the stored second otherwise.
            if (time) {
                taskTimerAction.setH((byte) h);
                taskTimerAction.setM((byte) m);
                taskTimerAction.setS((byte) 0);
            } else {
                taskTimerAction.setH((byte) taskBean.getConditionHour());
                taskTimerAction.setM((byte) taskBean.getConditionMinute());
                taskTimerAction.setS((byte) taskBean.getConditionSecond());
            }

            if (week) {
                // Mask layout, most significant bit first: a fixed 0, then positions 0 and 6, then
                // positions 1 to 5. With the defaults that is 0 + 00 + 11111 = 00011111, which
                // Byte.valueOf with radix 2 reads as 31. The leading 0 keeps the value at most
                // 127, the largest a signed byte can parse. A mask of 0 means no day is selected
                // and stops the save.
                String week_sunday = "0";
                String week_saturday = weekBeans.get(0).getData() + "" + weekBeans.get(6).getData();
                String week_week = weekBeans.get(1).getData() + "" + weekBeans.get(2).getData() + "" + weekBeans.get(3).getData() + "" + weekBeans.get(4).getData() + "" + weekBeans.get(5).getData();
                String week_str = week_sunday + week_saturday + week_week;
                byte b = Byte.valueOf(week_str, 2);
                if (b == 0) {
                    showToast("请选择执行次数");
                    return;
                }
                taskTimerAction.setWorkMode(b);
            } else {
                // Without a confirmed weekday pick, the stored conditionWeek is reused, cast to
                // byte.
                taskTimerAction.setWorkMode((byte) taskBean.getConditionWeek());
            }

            // This progress dialog stays up across both requests of the save chain.
            loginDialog = new LoginDialog(this, "正在修改...", 12);
            loginDialog.show();
            requestAddTask(name);
        }

    }


    /**
     * 添加自动场景
     */
    private void requestAddTask(final String task_name) {
        // Sends the timer as a one-element JSON array under tasks, with every value written as a
        // string. exeSceneID comes from a newly picked scene if there is one, otherwise from
        // taskBean, and enable comes from the switch. A JSONException is only printed, and the
        // object is sent as far as it was filled.
        JSONArray jsonArray = new JSONArray();
        JSONObject tasksObj = new JSONObject();
        try {
            tasksObj.put("taskName", task_name);
            tasksObj.put("conditionWeek", taskTimerAction.getWorkMode() + "");
            tasksObj.put("conditionHour", taskTimerAction.getH() + "");
            tasksObj.put("conditionMinute", taskTimerAction.getM() + "");
            tasksObj.put("conditionSecond", taskTimerAction.getS() + "");
            if (sceneBean != null) {
                tasksObj.put("exeSceneID", sceneBean.getScene_id() + "");
            } else {
                tasksObj.put("exeSceneID", taskBean.getExeSceneID() + "");
            }
            tasksObj.put("enable", tb_setting.ismIsOpen() ? "1" : "0");
            tasksObj.put("alarm", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(tasksObj);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "setSceneTimerTask");
        // bindid and bindstr are the task's account and password.
        params.put("bindid", taskBean.getAccount());
        params.put("bindstr", taskBean.getPassword());
        params.put("ver", "2");
        params.put("tasks", jsonArray.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String result, int errorType) {
                //增加我的场景
                try {
                    JSONObject response_json = new JSONObject(result);
                    // Only code 0 moves on to requestAddMyTask, which then takes over dismissing
                    // the dialog. Any other code shows the server's msg, and an unparsable body
                    // shows data_error; both close the dialog.
                    if (response_json.optInt("code") == 0) {
                        requestAddMyTask(task_name);
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    showToast(getResources().getString(R.string.data_error));
                    e.printStackTrace();
                }

            }
        });
    }


    //添加自动任务
    private void requestAddMyTask(final String taskName) {

        Map<String, String> params = new HashMap<>();
        // Updates the record keyed by taskBean's id. Each value edited on this screen replaces the
        // stored one, and every other value is resent from taskBean.
        params.put("id", taskBean.getId() + "");
        params.put("home_id", home_id);
        params.put("seller", "Feibi");
        params.put("taskType", taskBean.getTaskType() + "");
        params.put("taskID", taskBean.getTaskID() + "");
        params.put("taskName", taskName);
        params.put("gateway_id", taskBean.getGateway_id() + "");
        if (!TextUtils.isEmpty(img_id)) {
            params.put("task_icon", img_id + "");
        } else {
            params.put("task_icon", taskBean.getTask_icon() + "");
        }
        params.put("conditionType", taskBean.getTaskType() + "");
        if (sceneBean != null) {
            params.put("exeSceneID", sceneBean.getScene_id() + "");
        } else {
            params.put("exeSceneID", taskBean.getExeSceneID() + "");
        }
        // condition holds the whole taskTimerAction serialized by JsonUtil.obj2json, next to the
        // same values as separate fields.
        params.put("condition", JsonUtil.obj2json(taskTimerAction) + "");
        // The int cast sends the mask as a decimal number, e.g. 31.
        params.put("conditionWeek", (int) taskTimerAction.getWorkMode() + "");
        params.put("conditionHour", taskTimerAction.getH() + "");
        params.put("conditionMinute", taskTimerAction.getM() + "");
        params.put("conditionSecond", taskTimerAction.getS() + "");
        params.put("enable", tb_setting.ismIsOpen() ? "1" : "0");
        params.put("defenseID", "1");
        params.put("alarm", "1");
        params.put("defenseStatus", "1");

        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String result, int errorType) {
                // The dialog is closed before parsing, so every outcome ends it.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(result);
                    if (response_json.optInt("code") == 0) {
                        showToast("修改成功");
                        // After one second the event is posted and the screen closes. onDestroy
                        // removes this pending runnable if the screen is destroyed first.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new AddTaskEvent());
                                finish();
                            }
                        }, 1000);
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }

                } catch (Exception e) {
                    showToast(getResources().getString(R.string.data_error));
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestDeteleTask() {

        Map<String, String> params = new HashMap<>();
        // Deletes by taskBean's id and gateway_id.
        params.put("id", taskBean.getId() + "");
        params.put("seller", "Feibi");
        params.put("gateway_id", taskBean.getGateway_id() + "");
        Okhttp.postString(true, ConstantUrl.DELTE_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errorType) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String result, int errorType) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(result);
                    if (response_json.optInt("code") == 0) {
                        showToast("删除成功");
                        // Unlike saving, the event is posted at once, and only finish waits 1.5
                        // seconds. A body that is not JSON is only logged, and the user sees no
                        // message.
                        EventBus.getDefault().post(new AddTaskEvent());
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void startActivity(Context context, String home_ID, TaskBean taskBean) {
        // Builds the intent that initView reads; both extras must be present or the screen closes
        // at once.
        context.startActivity(new Intent(context, TimerTaskDetailsActivity.class).putExtra("taskBean", taskBean).putExtra("home_ID", home_ID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Cancels any pending delayed event or finish, then drops the handler so the
            // null-checked postDelayed calls in late callbacks are skipped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

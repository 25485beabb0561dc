/*
 * Shows one saved camera-triggered automation task and lets the user edit it, then save or delete
 * it. initView reads home_ID and taskBean from the intent and finishes at once if either is
 * missing. It then fills the labels from the task and from a device list cached in
 * MyApplication.sp. Edits from pickers and dialogs land in fields (img_id, cameraTaskBean,
 * sceneBean, startTimer/endTimer, and workMode with the week flag), and each stays unset when
 * untouched. requestAddMyTask merges those fields over taskBean's values into one POST, posts
 * AddTaskEvent on success and finishes after a delay, and deletion follows the same pattern.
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
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.SelectTaskSceneActivity;
import com.talromex.office.autoSence.TaskNameActivity;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.autoSence.event.OPSSelectSceneEvent;
import com.talromex.office.bean.DeviceBaseBean;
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

public class CameraTaskDetailsActivity extends BaseSwipeActivity {

    /**
     * These fields are assigned by the generated injector in the same package, which is why they
     * are not private.
     */
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_cmd_num)
    TextView tv_cmd_num;
    @InjectView(R.id.tv_tiaojian)
    TextView tv_tiaojian;
    @InjectView(R.id.tv_scene_name)
    TextView tv_scene_name;
    @InjectView(R.id.tb_setting)
    SlideButton tb_setting;
    /**
     * Holds whichever bottom dialog was shown last. The time and days dialogs both reuse it, and
     * their buttons dismiss through it.
     */
    private ButtomDialogView buttomDialogView;
    /**
     * Carries the event update and the delayed finish after save or delete. onDestroy clears its
     * callbacks and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Seven day entries, index 0 to 6, filled in initData. Entry i corresponds to bit 6 - i of
     * conditionWeek.
     */
    private ArrayList<WeekBean> weekBeans = new ArrayList<>();
    /**
     * Empty means no valid range was picked, and requestAddMyTask then sends taskBean's saved
     * times instead.
     */
    private String startTimer = "", endTimer = "";
    /**
     * Stays -1 until the days dialog confirms a nonzero value or complete copies taskBean's
     * conditionWeek, so it is set before any request is built.
     */
    private int workMode = -1;//代表周几
    private boolean week = false;//是否选择了星期
    private String home_id;

    private TaskBean taskBean;//前一个页面传递而来的bean对象
    /**
     * Null until a camera condition comes back on request code 1. complete builds one from
     * taskBean's saved condition when it is still null.
     */
    private CameraTaskBean cameraTaskBean;//摄像头广播bean
    /**
     * Null means the saved exeSceneID is sent with the update.
     */
    private SceneBean sceneBean;//选择的场景bean
    /**
     * Null or empty means taskBean's task_icon is sent.
     */
    private String img_id;//选择的image id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_task_details;
    }

    @Override
    protected void initView() {
        // The header's right text button is the save action.
        initTopBarForRightText("自动场景详情", getResources().getString(R.string.save), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                //保存操作
                complete();
            }
        });
        // Both extras are put by the static startActivity at the end of this class.
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            taskBean = getIntent().getParcelableExtra("taskBean");//联动技能对象
        }
        // Every later step dereferences taskBean, so the screen closes instead of showing partial
        // data.
        if (TextUtils.isEmpty(home_id) || taskBean == null) {
            finish();
            return;
        }
        //设置view
        ImageLoader.display(this, taskBean.getImg(), iv_icon);
        tv_name.setText(taskBean.getTaskName());
        tv_scene_name.setText(taskBean.getExeSceneID() + "");
        // These locals shadow the fields of the same names. The fields therefore stay empty, and
        // an untouched task resends its saved times.
        String startTimer = taskBean.getStartTimer();
        String endTimer = taskBean.getEndTimer();
        tv_time.setText(startTimer + "─" + endTimer);
        //周数
        String workMode = Integer.toBinaryString(taskBean.getConditionWeek());
        int length = workMode.length();
        if (length < 8) {
            int i = 8 - length;
            String zero = "";
            for (int x = 0; x < i; x++) {
                zero += "0";
            }
            workMode = zero + workMode;
        }
        tv_cmd_num.setText(ChangeTool.getToWenZi(this, workMode));
        //设置执行场景名称
        tv_scene_name.setText(taskBean.getScene_name());
        //设置开关
        tb_setting.setOpen(taskBean.getEnable() == 1);
        // The cached device list for this home is JSON. The task's condition device is looked up
        // in it to build the condition label.
        String s = MyApplication.sp.getString("home_devices" + home_id + "all", "");
        if (!TextUtils.isEmpty(s)) {
            try {
                ArrayList<DeviceBaseBean.DevicesBean> deviceBeens = JsonUtil.json2beans(s, DeviceBaseBean.DevicesBean.class);//存在设备列表中的设备
                for (DeviceBaseBean.DevicesBean deviceBean : deviceBeens) {
                    // The loop stops at the first device whose id equals conditionDeviceID. If
                    // none match, tv_tiaojian keeps its layout text.
                    if (taskBean.getConditionDeviceID().equals(deviceBean.getDeviceID())) {
                        String con = "";
                        // Only the value pairs (3,3), (3,4) and (8,0) get a text. Any other pair
                        // leaves con empty, and the label ends with the separator. A parse failure
                        // lands in the catch below and leaves the label unset.
                        if (Integer.parseInt(taskBean.getConditionValue1()) == 3 && Integer.parseInt(taskBean.getConditionValue2()) == 3) {
                            con = "家人动态";
                        } else if (Integer.parseInt(taskBean.getConditionValue1()) == 3 && Integer.parseInt(taskBean.getConditionValue2()) == 4) {
                            con = "发现陌生人";
                        } else if (Integer.parseInt(taskBean.getConditionValue1()) == 8 && Integer.parseInt(taskBean.getConditionValue2()) == 0) {
                            con = "移动侦测报警";
                        }
                        tv_tiaojian.setText(deviceBean.getTag() + "的" + deviceBean.getName() + "--" + con);
                        break;
                    }
                }
            } catch (Exception e) {
                //设备列表无法解析时不显示条件
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // By default, entries 1 to 5 start selected with data 1, and entries 0 and 6 start
        // unselected. ll_num replaces these from taskBean until a selection has been confirmed.
        WeekBean weekBean0 = new WeekBean(getResources().getString(R.string.week_day), 0, false);
        WeekBean weekBean1 = new WeekBean(getResources().getString(R.string.week_one), 1, true);
        WeekBean weekBean2 = new WeekBean(getResources().getString(R.string.week_two), 1, true);
        WeekBean weekBean3 = new WeekBean(getResources().getString(R.string.week_three), 1, true);
        WeekBean weekBean4 = new WeekBean(getResources().getString(R.string.week_four), 1, true);
        WeekBean weekBean5 = new WeekBean(getResources().getString(R.string.week_five), 1, true);
        WeekBean weekBean6 = new WeekBean(getResources().getString(R.string.week_six), 0, false);
        weekBeans.add(weekBean0);
        weekBeans.add(weekBean1);
        weekBeans.add(weekBean2);
        weekBeans.add(weekBean3);
        weekBeans.add(weekBean4);
        weekBeans.add(weekBean5);
        weekBeans.add(weekBean6);
    }

    @Subscribe
    public void onEventMainThread(final OPSSelectSceneEvent event) {
        // The update is posted rather than run inline, so the label change happens on the
        // handler's thread, which is the main thread it was created on.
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
        // Results with any other code, such as a cancel, change nothing.
        if (resultCode == RESULT_OK) {
            // A result on request code 13 carries a sceneIconBean. Its id is kept in img_id for
            // the save request, and its image is shown at once.
            if (requestCode == 13) {
                SceneIconBean sceneIconBean = data.getParcelableExtra("sceneIconBean");
                img_id = sceneIconBean.getId() + "";
                ImageLoader.display(this, sceneIconBean.getImg(), iv_icon);
            }
            // Only the label changes here. complete reads the name back from tv_name, so this text
            // is what gets saved.
            if (requestCode == 12) {
                String name = data.getStringExtra("name");
                tv_name.setText(name);
            }
            // Replaces the condition as a whole. The save then sends this bean's device id and
            // values instead of taskBean's.
            if (requestCode == 1) {
                //摄像头广播
                cameraTaskBean = data.getParcelableExtra("taskDeviceAction");
                tv_tiaojian.setText(cameraTaskBean.getTag() + "的" + cameraTaskBean.getName() + "--" + cameraTaskBean.getCmd());
            }
        }
    }

    @OnClick(R.id.iv_icon)
    public void iv_icon() {
        //选择图片
        SceneIconActivity.startActivity(this);
    }

    @OnClick(R.id.ll_name)
    public void ll_name() {
        //场景名称
        if (taskBean != null)
            TaskNameActivity.startActivity(this, taskBean.getTaskName());
    }

    @OnClick(R.id.ll_tiaojian)
    public void ll_tiaojian() {
        //条件：选择摄像头设备
        SelectCameraDeviceActivity.startActivity(this, home_id);
    }

    /**
     * Shows a bottom dialog with two time pickers, one for the start and one for the end of the
     * active window. Only the start picker is preset to the current time.
     */
    @OnClick(R.id.ll_time)
    public void ll_time() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.ops_add_time_dialog_view_2, null);
        final TimePickerView2 timepickerview = (TimePickerView2) view
                .findViewById(R.id.timepickerview);
        final TimePickerView2 timepickerview2 = (TimePickerView2) view
                .findViewById(R.id.timepickerview2);

        int hour = TimeUtil.getHour();
        int minute = TimeUtil.getMinute();
        timepickerview.setHourMin(hour, minute);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null)
                    buttomDialogView.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null)
                    buttomDialogView.dismiss();
                try {
                    // Each picker returns the hour at index 0 and the minute at index 1. Any
                    // exception while reading them clears both times.
                    int[] currDateValues = timepickerview.getCurrDateValues();
                    int[] currDateValues2 = timepickerview2.getCurrDateValues();
                    int hour2 = currDateValues2[0];
                    int minute2 = currDateValues2[1];
                    int hour = currDateValues[0];
                    int minute = currDateValues[1];
                    // Single-digit values get a leading zero. For example, hour 7 and minute 5
                    // become "07" and "05", which gives "07:05:00".
                    String h = "" + hour;
                    if (("" + hour).length() == 1) {
                        h = "0" + hour;
                    }
                    String m = "" + minute;
                    if (("" + minute).length() == 1) {
                        m = "0" + minute;
                    }
                    String h2 = "" + hour2;
                    if (("" + hour2).length() == 1) {
                        h2 = "0" + hour2;
                    }
                    String m2 = "" + minute2;
                    if (("" + minute2).length() == 1) {
                        m2 = "0" + minute2;
                    }
                    startTimer = h + ":" + m + ":00";
                    endTimer = h2 + ":" + m2 + ":00";
                    tv_time.setText(h + ":" + m + "─" + h2 + ":" + m2);
                    // A rejected range clears both fields, so a later save falls back to the
                    // task's saved times.
                    if ("00:00:00".equals(startTimer) && "00:00:00".equals(endTimer)) {
                        showToast("开始和结束时间不能等于零");
                        endTimer = "";
                        startTimer = "";
                    }
                    if (startTimer.equals(endTimer)) {
                        showToast("开始和结束时间不能相等");
                        endTimer = "";
                        startTimer = "";
                    }
                } catch (Exception e) {
                    endTimer = "";
                    startTimer = "";
                }
            }
        });
        buttomDialogView = new ButtomDialogView(this, view, true,
                true);
        buttomDialogView.show();
    }

    /**
     * Shows the days dialog. The grid and the confirm button both read and write the shared
     * weekBeans list.
     */
    @OnClick(R.id.ll_num)
    public void ll_num() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.ops_add_cmd_num_dialog_view, null);
        ScrollGridView gridview = (ScrollGridView) view
                .findViewById(R.id.gridview);
        // Until a selection is confirmed, the dialog starts from the task's saved days.
        if (!week && taskBean != null) {
            for (int i = 0; i < weekBeans.size(); i++) {
                // Entry 0 reads bit 6 and entry 6 reads bit 0. With conditionWeek 62 (binary
                // 0111110), entries 1 to 5 come out selected.
                int bit = (taskBean.getConditionWeek() >> (6 - i)) & 1;
                weekBeans.get(i).setData(bit);
                weekBeans.get(i).setSelect(bit == 1);
            }
        }
        final WeekAdapter weekAdapter = new WeekAdapter(this, weekBeans);
        gridview.setAdapter(weekAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Toggles selection and keeps data (1/0) in step with it. weekBeans is a field, so
                // once a selection was confirmed, toggles persist even if the dialog is cancelled.
                WeekBean weekBean = weekBeans.get(position);
                boolean isSelect = weekBean.isSelect;
                weekBean.setSelect(!isSelect);
                if (weekBean.isSelect()) {
                    weekBean.setData(1);
                } else {
                    weekBean.setData(0);
                }
                weekBeans.set(position, weekBean);
                weekAdapter.notifyDataSetChanged();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null)
                    buttomDialogView.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null)
                    buttomDialogView.dismiss();
                // week_str collects the labels of the selected days, each followed by a space, for
                // display in tv_cmd_num.
                String week_str = "";
                for (WeekBean weekBean : weekBeans) {
                    if (weekBean.isSelect()) {
                        week_str = week_str + weekBean.getWeek() + " ";
                    }
                }
                // Builds an eight-character binary string: a leading 0, then the data bits of
                // entries 0 to 6, which reverses the bit reading above. With entries 1 to 5
                // selected it is "00111110", which parses to 62. The leading 0 keeps the value at
                // most 127, inside Byte's range.
                String workModeStr = "0" + weekBeans.get(0).getData() + "" + weekBeans.get(1).getData()
                        + "" + weekBeans.get(2).getData() + "" + weekBeans.get(3).getData() + "" +
                        weekBeans.get(4).getData() + "" + weekBeans.get(5).getData()
                        + "" + weekBeans.get(6).getData() + "";
                Logutil.e("huang =====workMode" + workModeStr);
                // A nonzero result goes into the field, and complete() sends it as conditionWeek
                // only when week is true.
                int mode = java.lang.Byte.valueOf(workModeStr, 2);
                Logutil.e("huang =====workMode" + mode);
                // week is set only when at least one day is selected. Otherwise the label, the
                // field and the week flag are left as they were.
                if (mode == 0) {//没有选择任何一天
                    showToast("执行次数至少选择一个");
                } else if (!TextUtils.isEmpty(week_str)) {
                    workMode = mode;
                    tv_cmd_num.setText(week_str);
                    week = true;
                }
            }
        });
        buttomDialogView = new ButtomDialogView(this, view, true,
                true);
        buttomDialogView.show();
    }

    @OnClick(R.id.ll_select_scene)
    public void ll_select_scene() {
        //选择场景
        SelectTaskSceneActivity.startActivity(this, home_id, "", "",
                ConstantUrl.GET_HOME_SCENE_LIST_URL, 1);
    }

    /**
     * Deletion runs only after the user confirms. The progress dialog is stored in loginDialog so
     * that either request callback can close it.
     */
    @OnClick(R.id.tv_detele)
    public void tv_detele() {
        //删除场景
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources()
                .getString(R.string.you_complete_delete_skill_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                loginDialog = new LoginDialog(CameraTaskDetailsActivity.this,
                        getResources().getString(R.string.runing_delete));
                loginDialog.show();
                requestDeteleTask();
            }

            @Override
            public void clickNO() {

            }
        });
    }

    private LoginDialog loginDialog;

    /**
     * 完成
     */
    public void complete() {
        // Stops before any request is built, because every parameter below reads taskBean.
        if (taskBean == null) {
            showToast("数据格式错误,请重试试!");
            return;
        }
        String name = tv_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("场景名称不能为空");
            return;
        }
        // No new camera condition was picked, so the saved device and values are carried over. The
        // saved values must parse as integers here.
        if (cameraTaskBean == null) {
            cameraTaskBean = new CameraTaskBean();
            cameraTaskBean.setDeviceid(taskBean.getConditionDeviceID());
            cameraTaskBean.setConditionValue1(Integer.parseInt(taskBean.getConditionValue1()));
            cameraTaskBean.setConditionValue2(Integer.parseInt(taskBean.getConditionValue2()));
        }

        //周数
        if (week == false) {
            workMode = taskBean.getConditionWeek();
        }
        loginDialog = new LoginDialog(this, "正在修改...", 12);
        loginDialog.show();
        requestAddMyTask(name);
    }

    /**
     * Builds the full update request. Each editable value comes from its edit field when one was
     * made, and from taskBean otherwise.
     */
    private void requestAddMyTask(String name) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", taskBean.getId() + "");
        params.put("home_id", home_id);
        params.put("seller", "jykj");
        params.put("taskType", taskBean.getTaskType() + "");
        params.put("taskName", name);
        params.put("gateway_id", taskBean.getGateway_id() + "");
        if (!TextUtils.isEmpty(img_id)) {
            params.put("task_icon", img_id + "");
        } else {
            params.put("task_icon", taskBean.getTask_icon() + "");
        }
        params.put("taskID", taskBean.getTaskID() + "");
        // conditionType is sent with the same value as taskType.
        params.put("conditionType", taskBean.getTaskType() + "");
        if (sceneBean == null) {
            params.put("exeSceneID", taskBean.getExeSceneID() + "");
        } else {
            params.put("exeSceneID", sceneBean.getScene_id() + "");
        }
        params.put("conditionDeviceID", cameraTaskBean.getDeviceid() + "");
        // The bool values, defense fields and alarm are sent as fixed strings, not read from the
        // task.
        params.put("conditionBoolValue1", "2");
        params.put("conditionBoolValue2", "2");
        params.put("conditionValue1", cameraTaskBean.getConditionValue1() + "");
        params.put("conditionValue2", cameraTaskBean.getConditionValue2() + "");
        params.put("conditionWeek", workMode + "");
        if (TextUtils.isEmpty(startTimer))
            params.put("startTimer", taskBean.getStartTimer());
        else
            params.put("startTimer", startTimer);
        if (TextUtils.isEmpty(endTimer))
            params.put("endTimer", taskBean.getEndTimer());
        else
            params.put("endTimer", endTimer);
        params.put("defenseID", "1");
        // The switch position at save time decides enable: "1" when on, "0" when off.
        params.put("enable", tb_setting.ismIsOpen() ? "1" : "0");
        params.put("alarm", "1");
        params.put("defenseStatus", "1");
        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errId) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null)
                    loginDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int errId) {
                // The dialog closes on every response, and a body that is not valid JSON is only
                // logged.
                if (loginDialog != null)
                    loginDialog.dismiss();
                try {
                    JSONObject response_json = new JSONObject(response);
                    // Code 0 means success. Any other code shows the server's msg and keeps the
                    // screen open.
                    if (response_json.optInt("code") == 0) {
                        showToast("修改成功");
                        // The one-second delay leaves the toast visible before finishing.
                        // AddTaskEvent is posted just before finish so listeners can refresh, and
                        // the null check covers a response that arrives after onDestroy.
                        if (handler != null)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new AddTaskEvent());
                                finish();
                            }
                        }, 1000);
                    } else if (response_json.optInt("code") != 0)
                        showToast(response_json.optString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends only the task id and gateway id. On code 0, AddTaskEvent is posted at once and the
     * screen closes 1.5 seconds later.
     */
    private void requestDeteleTask() {
        final Map<String, String> params = new HashMap<>();
        params.put("id", taskBean.getId() + "");
        params.put("gateway_id", taskBean.getGateway_id() + "");
        Okhttp.postString(true, ConstantUrl.DELTE_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int errId) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null)
                    loginDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int errId) {
                if (loginDialog != null)
                    loginDialog.dismiss();
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        showToast("删除成功");
                        EventBus.getDefault().post(new AddTaskEvent());
                        if (handler != null)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    } else if (response_json.optInt("code") != 0)
                        showToast(response_json.optString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The extra keys here must match those initView reads, or the activity finishes immediately.
     */
    public static void startActivity(Context context, String home_ID, TaskBean taskBean) {
        context.startActivity(new Intent(context, CameraTaskDetailsActivity.class)
                .putExtra("taskBean", taskBean)
                .putExtra("home_ID", home_ID));
    }

    /**
     * Renders the day grid. It holds the same list object as weekBeans, so toggles made in ll_num
     * show after notifyDataSetChanged.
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

        /**
         * Selected days get white text on the pressed shape, and the others get the theme color on
         * the unselected shape.
         */
        @Override
        public void onInitView(View view, int position) {
            WeekBean bean = beans.get(position);
            TextView tv_week = (TextView) get(view, R.id.tv_week);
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

    /**
     * One day entry. week is its label, data is the bit (0 or 1) packed into conditionWeek, and
     * isSelect drives the grid styling; ll_num keeps data equal to isSelect.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops a delayed finish or event update from running after
        // destruction. Nulling handler makes the request callbacks skip scheduling.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Shows and edits one sensor-triggered automatic task handed in through startActivity: initView
 * fills the name, icon, target scene, enabled switch and a condition summary built from the home's
 * cached device list. Icon, name and condition edits come back through onActivityResult, and a new
 * target scene arrives as an OPSSelectSceneEvent. Each of these overwrites state that the save
 * path reads in preference to the original TaskBean. Saving runs two POSTs in order, the
 * device-task update and then the home task record, and only the second one's success finishes the
 * screen; delete sends a single POST. The shared Handler delays finishing, and onDestroy clears it
 * so nothing queued runs after teardown.
 */
package com.talromex.office.autoSence.sensorTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.TaskDeviceAction;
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
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorTaskDetailsActivity extends BaseSwipeActivity {

    /**
     * Progress dialog shared by save and delete; each action creates a new one into this field,
     * and every callback dismisses it.
     */
    private LoginDialog loginDialog;
    /**
     * Created with the activity, so posted runnables run on the main thread; onDestroy sets it to
     * null after clearing its queue.
     */
    private Handler handler = new Handler();
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_sensor)
    TextView tv_sensor;
    @InjectView(R.id.tv_scene_name)
    TextView tv_scene_name;
    @InjectView(R.id.tb_setting)
    SlideButton tb_setting;

    /**
     * Task being edited, taken from the launching intent; initView finishes the screen when it is
     * missing.
     */
    private TaskBean taskBean;
    private String home_id;
    /**
     * Condition to save; null until a condition screen returns one or complete rebuilds it from
     * taskBean's stored values.
     */
    private MyTaskDeviceAction taskDeviceAction;
    /**
     * Scene chosen through OPSSelectSceneEvent; while null, both save requests fall back to
     * taskBean's exeSceneID.
     */
    private SceneBean sceneBean;
    /**
     * Id of a newly picked icon, held as text and sent as task_icon instead of the original; stays
     * null when no icon was picked.
     */
    private String img_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_task_details;
    }

    @Override
    protected void initView() {
        // The header's right-hand text button is the save action and calls complete.
        initTopBarForRightText("自动场景详情", getResources().getString(R.string.save), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                complete();
            }
        });

        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            taskBean = getIntent().getParcelableExtra("taskBean");
        }

        // Both extras are required; finishing and returning here skips every view update below,
        // which would otherwise dereference a null taskBean.
        if (TextUtils.isEmpty(home_id) || taskBean == null) {
            finish();
            return;
        }

        ImageLoader.display(this, taskBean.getImg(), iv_icon);
        tv_name.setText(taskBean.getTaskName());
        tv_scene_name.setText("" + taskBean.getScene_name());
        // The switch starts open only when enable is exactly 1; its state at save time becomes the
        // enable value of both requests.
        tb_setting.setOpen(taskBean.getEnable() == 1);

        // Device list cached per home under home_devices + home_id + all, so home_id 7 reads key
        // home_devices7all; an empty value leaves tv_sensor as laid out.
        String home_devices = MyApplication.sp.getString("home_devices" + home_id + "all", "");
        if (!TextUtils.isEmpty(home_devices)) {
            // Any failure inside, from a bad cache string, an unusable config or a non-numeric
            // condition value, is swallowed and leaves tv_sensor unchanged.
            try {
                ArrayList<DeviceBaseBean.DevicesBean> deviceBeens = JsonUtil.json2beans(home_devices, DeviceBaseBean.DevicesBean.class);
                for (DeviceBaseBean.DevicesBean deviceBeen : deviceBeens) {
                    // Only the first device whose id matches the task's condition device is
                    // described; the break below stops the search.
                    if (taskBean.getConditionDeviceID().equals(deviceBeen.getDeviceID())) {
                        String status = "";
                        String deviceConfig = deviceBeen.getDeviceConfig();
                        DeviceHelpInfo bean = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);

                        // zonetype is tested before deviceid, so a config that matches an earlier
                        // zonetype branch never reaches the deviceid branches.
                        if (bean.getZonetype() == 21) {//门磁
                            if ("0".equals(taskBean.getConditionValue1())) {
                                status = "关门";
                            } else {
                                status = "开门";
                            }
                        } else if (bean.getZonetype() == 13) {//人体
                            if ("0".equals(taskBean.getConditionValue1())) {
                                status = "没人";
                            } else {
                                status = "有人";
                            }
                        } else if (bean.getZonetype() == 44) {//紧急
                            if ("0".equals(taskBean.getConditionValue1())) {
                                status = "无紧急报警";
                            } else {
                                status = "有紧急报警";
                            }
                        } else if (bean.getDeviceid() == 10) {//智能门锁
                            if ("1".equals(taskBean.getConditionValue1())) {
                                status = "开门";
                            } else if ("2".equals(taskBean.getConditionValue1())) {
                                status = "关门";
                            } else if ("3".equals(taskBean.getConditionValue1())) {
                                status = "非法开门";
                            }
                        } else if (0x106 == bean.getDeviceid()) {//光照
                            // conditionBoolValue1 selects the comparison (1 less, 2 equal, 3
                            // greater) and conditionValue1 the threshold; 3 and 200 give the
                            // greater-than 200 Lux text.
                            int data1 = Integer.parseInt(taskBean.getConditionBoolValue1());
                            int value1 = Integer.parseInt(taskBean.getConditionValue1());
                            if (data1 == 1) {
                                status = "小于" + value1 + "Lux";
                            } else if (data1 == 2) {
                                status = "等于" + value1 + "Lux";
                            } else if (data1 == 3) {
                                status = "大于" + value1 + "Lux";
                            }
                        } else if (0x302 == bean.getDeviceid()) {//温湿度
                            int data1 = Integer.parseInt(taskBean.getConditionBoolValue1());
                            // Stored values are hundredths and integer division truncates, so both
                            // 2550 and 2599 show as 25.
                            int value1 = Integer.parseInt(taskBean.getConditionValue1()) / 100;
                            int data2 = Integer.parseInt(taskBean.getConditionBoolValue2());
                            int value2 = Integer.parseInt(taskBean.getConditionValue2()) / 100;
                            if (data1 == 1) {
                                status = "温度:小于" + value1 + "℃";
                            } else if (data1 == 2) {
                                status = "温度:等于" + value1 + "℃";
                            } else if (data1 == 3) {
                                status = "温度:大于" + value1 + "℃";
                            }

                            // Humidity text is appended after the temperature part; if data1
                            // matched no branch, the string starts with the comma.
                            if (data2 == 1) {
                                status += ", 湿度:小于" + value2 + "%";
                            } else if (data2 == 2) {
                                status += ", 湿度:等于" + value2 + "%";
                            } else if (data2 == 3) {
                                status += ", 湿度:大于" + value2 + "%";
                            }
                        } else {
                            // Any other device reads conditionValue1 "0" as normal and every other
                            // value as abnormal.
                            if ("0".equals(taskBean.getConditionValue1())) {
                                status = "正常";
                            } else {
                                status = "异常";
                            }
                        }
                        // Summary is the tag, a connector character, the device name, two dashes,
                        // then the status.
                        tv_sensor.setText(deviceBeen.getTag() + "的" + deviceBeen.getName() + "--" + status);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * Applies a scene picked on another screen; the update is reposted to the handler so the
     * TextView is touched on the main thread, and the bean becomes the scene both save requests
     * send.
     */
    @Subscribe
    public void onEventMainThread(OPSSelectSceneEvent event) {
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
        // data is read only on RESULT_OK; the request codes are distinct, so one result matches at
        // most one branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                // Keeps the icon id as text for requestAddMyTask and shows the new image at once.
                SceneIconBean sceneIconBean = data.getParcelableExtra("sceneIconBean");
                img_id = sceneIconBean.getId() + "";
                ImageLoader.display(this, sceneIconBean.getImg(), iv_icon);
            }
            if (requestCode == 12) {
                String name = data.getStringExtra("name");
                // The edited name lives only in tv_name; complete reads it back from there when
                // saving.
                tv_name.setText(name);
            }
            if (requestCode == 1) {
                // A returned condition replaces taskDeviceAction, so complete sends it as it is
                // instead of rebuilding one from taskBean.
                taskDeviceAction = (MyTaskDeviceAction) data.getSerializableExtra("taskDeviceAction");
                String name = data.getStringExtra("name");
                String status = data.getStringExtra("status");
                String tag = data.getStringExtra("tag");
                // This summary uses three dashes, unlike the two used in initView.
                tv_sensor.setText(tag + "的" + name + "---" + status);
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
            TaskNameActivity.startActivity(this, taskBean.getTaskName());
        }
    }

    @OnClick(R.id.ll_sensor)
    public void ll_sensor() {
        if (taskBean != null) {
            // The gateway id is concatenated into a string before being passed on.
            SelectSensorDeviceActivity.startActivity(this, home_id, "" + taskBean.getGateway_id());
        }
    }

    @OnClick(R.id.ll_select_scene)
    public void ll_select_scene() {
        if (taskBean != null) {
            // Forwards the task's account and password together with the gateway scene list URL.
            SelectTaskSceneActivity.startActivity(this, home_id,
                    taskBean.getAccount(), taskBean.getPassword(),
                    ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, 0);
        }
    }

    @OnClick(R.id.tv_detele)
    public void tv_detele() {
        // Deletion starts only from the dialog's OK button; NO does nothing.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_skill_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {

                // The progress dialog is created before the request so every requestDeteleTask
                // callback can dismiss it.
                loginDialog = new LoginDialog(SensorTaskDetailsActivity.this, getResources().getString(R.string.runing_delete));
                loginDialog.show();
                requestDeteleTask();
            }

            @Override
            public void clickNO() {
            }
        });
    }

    /**
     * Validates and saves: a missing taskBean or a blank trimmed name only shows a toast,
     * otherwise the dialog opens and requestAddTask starts the two-step save.
     */
    public void complete() {
        if (taskBean == null) {
            showToast("数据格式错误,退出重试试!");

        } else {
            final String name = tv_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("场景名称不能为空");
            } else {
                // Without an edited condition, one is rebuilt from taskBean's stored strings; each
                // must parse as a number and both condition values must fit a byte (for example
                // "3" becomes 3), or the parse throws here before any request is sent.
                if (taskDeviceAction == null) {
                    taskDeviceAction = new MyTaskDeviceAction();
                    TaskDeviceAction taskAction = new TaskDeviceAction();
                    taskAction.setUuid(taskBean.getUuid());
                    taskAction.setuId(Integer.parseInt(taskBean.getConditionDeviceID()));
                    taskAction.setCondition1(Byte.parseByte(taskBean.getConditionBoolValue1()));
                    taskAction.setData1(Integer.parseInt(taskBean.getConditionValue1()));
                    taskAction.setCondition2(Byte.parseByte(taskBean.getConditionBoolValue2()));
                    taskAction.setData2(Integer.parseInt(taskBean.getConditionValue2()));
                    taskDeviceAction.setTaskDeviceAction(taskAction);
                }

                loginDialog = new LoginDialog(SensorTaskDetailsActivity.this, "正在修改...", 12);
                loginDialog.show();
                requestAddTask(name);
            }
        }
    }

    /**
     * First save step: sends the task as a one-element JSON array in the tasks field with act
     * setDeviceTask, identifying itself with the task's account and password as bindid and
     * bindstr.
     */
    private void requestAddTask(final String taskName) {
        JSONArray jsonArray = new JSONArray();
        JSONObject tasksObj = new JSONObject();
        try {
            tasksObj.put("taskName", taskName);
            // Every value is stored as a string by concatenation with an empty string, so a
            // condition1 of 3 becomes "3".
            tasksObj.put("uuid", "" + taskDeviceAction.getTaskDeviceAction().getUuid());
            tasksObj.put("conditionBoolValue1", "" + taskDeviceAction.getTaskDeviceAction().getCondition1());
            tasksObj.put("conditionValue1", "" + taskDeviceAction.getTaskDeviceAction().getData1());
            tasksObj.put("conditionBoolValue2", "" + taskDeviceAction.getTaskDeviceAction().getCondition2());
            tasksObj.put("conditionValue2", "" + taskDeviceAction.getTaskDeviceAction().getData2());

            // A scene chosen on this screen wins over the task's original exeSceneID.
            if (sceneBean == null) {
                tasksObj.put("exeSceneID", "" + taskBean.getExeSceneID());
            } else {
                tasksObj.put("exeSceneID", "" + sceneBean.getScene_id());
            }

            tasksObj.put("enable", tb_setting.ismIsOpen() ? "1" : "0");
            tasksObj.put("alarm", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(tasksObj);

        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "setDeviceTask");
        params.put("bindid", taskBean.getAccount());
        params.put("bindstr", taskBean.getPassword());
        params.put("ver", "2");
        params.put("tasks", jsonArray.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {


            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());

                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    // Code 0 chains into the second step and returns without dismissing the
                    // dialog, which requestAddMyTask's callbacks then close; a reply without a
                    // code reads as 0 through optInt and counts as success.
                    if (response_json.optInt("code") == 0) {
                        requestAddMyTask(taskName);
                        return;
                    }
                    if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }

                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }

                } catch (Exception e) {
                    // An unparseable reply closes the dialog and shows a generic failure toast.
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    showToast("修改失败");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Second save step: writes the home's task record by id, sending the whole condition
     * serialized as JSON alongside its separate fields.
     */
    private void requestAddMyTask(final String taskName) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("id", "" + taskBean.getId());
        params.put("seller", "Feibi");
        params.put("taskType", "" + taskBean.getTaskType());
        params.put("taskName", taskName);
        params.put("gateway_id", "" + taskBean.getGateway_id());

        // A newly picked icon replaces the original task_icon.
        if (!TextUtils.isEmpty(img_id)) {
            params.put("task_icon", "" + img_id);
        } else {
            params.put("task_icon", "" + taskBean.getTask_icon());
        }
        params.put("taskID", "" + taskBean.getTaskID());
        // conditionType is filled from taskType, not from a separate field.
        params.put("conditionType", "" + taskBean.getTaskType());
        if (sceneBean == null) {
            params.put("exeSceneID", "" + taskBean.getExeSceneID());
        } else {
            params.put("exeSceneID", "" + sceneBean.getScene_id());
        }

        // condition carries the full serialized taskDeviceAction, while the lines below also send
        // its parts one by one.
        params.put("condition", "" + JsonUtil.obj2json(taskDeviceAction));
        params.put("uuid", "" + taskDeviceAction.getTaskDeviceAction().getUuid());
        params.put("conditionDeviceID", "" + taskDeviceAction.getTaskDeviceAction().getuId());
        params.put("conditionBoolValue1", "" + taskDeviceAction.getTaskDeviceAction().getCondition1());
        params.put("conditionValue1", "" + taskDeviceAction.getTaskDeviceAction().getData1());
        params.put("conditionBoolValue2", "" + taskDeviceAction.getTaskDeviceAction().getCondition2());
        params.put("conditionValue2", "" + taskDeviceAction.getTaskDeviceAction().getData2());
        params.put("defenseID", "1");
        params.put("enable", tb_setting.ismIsOpen() ? "1" : "0");
        params.put("alarm", "1");
        params.put("defenseStatus", "1");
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
                // The dialog is closed before parsing, so it closes on success, on error codes and
                // on unparseable replies alike.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        showToast("修改成功");
                        if (handler != null) {
                            // After 1000 ms the AddTaskEvent is posted and the screen finishes; if
                            // the activity is destroyed first, onDestroy drops this runnable and
                            // the event is never posted.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new AddTaskEvent());
                                    finish();
                                }
                            }, 1000);
                        }
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    showToast("修改失败");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Deletes by the task's id and gateway id only; no account credentials are sent.
     */
    private void requestDeteleTask() {
        Map<String, String> params = new HashMap<>();
        params.put("id", taskBean.getId() + "");
        params.put("gateway_id", taskBean.getGateway_id() + "");


        Okhttp.postString(true, ConstantUrl.DELTE_TAAK_MY_URL, params, new Okhttp.CallBac() {


            @Override
            public void onError(Call call, ApiException e, int code) {

                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int code) {


                // The dialog is dismissed before parsing, so a parse failure only logs and shows
                // no toast.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        showToast("删除成功");
                        // Unlike the save path, the event is posted at once and only finish waits
                        // 1500 ms.
                        EventBus.getDefault().post(new AddTaskEvent());
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1500);
                        }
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
        public void onInitView(View view, int postion) {

            WeekBean bean = beans.get(postion);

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including delayed finishes and event posts,
        // before the handler is dropped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The extra keys must match the ones initView reads; the TaskBean travels as a Parcelable.
     */
    public static void startActivity(Context context, String home_ID, TaskBean taskBean) {
        context.startActivity(new Intent(context, SensorTaskDetailsActivity.class)
                .putExtra("taskBean", taskBean)
                .putExtra("home_ID", home_ID));
    }
}

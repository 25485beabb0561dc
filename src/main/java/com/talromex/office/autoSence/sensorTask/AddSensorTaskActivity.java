/*
 * Screen for creating a sensor linkage task: the user names it, picks a sensor condition and picks
 * a scene, then taps complete. Completion first sends a setDeviceTask request to the gateway
 * service. On success it asks GatewayManage for the gateway's task list. That list arrives as an
 * FbTackResultCallBack event, and matching it by name gives the new task's id, which is then
 * registered with the app server. If that registration fails, the task is deleted from the gateway
 * again; the name and isfrist fields carry state between these asynchronous steps.
 */
package com.talromex.office.autoSence.sensorTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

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
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增传感器联动
 */

public class AddSensorTaskActivity extends BaseSwipeActivity {

    /**
     * Package-visible so the generated view injector can assign these fields directly.
     */
    @InjectView(R.id.et_name)
    TextView et_name;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_sense_device)
    TextView tv_sense_device;
    @InjectView(R.id.tv_scene_name)
    TextView tv_scene_name;

    /**
     * Runs scene updates and the delayed close on the main thread; onDestroy sets it to null,
     * which the check before postDelayed allows for.
     */
    private Handler handler = new Handler();
    /**
     * name starts as the intent's name and is later overwritten with the task name sent to the
     * gateway, so the returned task list can be matched against it; img_id is sent as the task
     * icon.
     */
    private String img, name, home_id, img_id;
    private MyTaskDeviceAction taskDeviceAction;
    private SceneBean sceneBean;
    /**
     * Copied from the chosen scene; gateway_id stays null until a scene event arrives.
     */
    private String gateway_name, gateway_password, gateway_id;
    private LoginDialog loginDialog;
    /**
     * Reset to false before each gateway request and set true on the first name match, so repeated
     * task-list events register the task only once per request.
     */
    boolean isfrist = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_add_sense_linkage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("编辑自动传感器");
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            name = getIntent().getStringExtra("name");
            img = getIntent().getStringExtra("img");
            img_id = getIntent().getStringExtra("img_id");
        }
        // An absent or empty home_ID closes the screen, since the server registration sends
        // home_id.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {
            ImageLoader.display(this, img, iv_icon);
            et_name.setText(name);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Stores the chosen scene and copies its account, password and gateway id, the last turned
     * into text by concatenation; posting to the handler applies this on the main thread.
     */
    @Subscribe
    public void onEventMainThread(final OPSSelectSceneEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sceneBean = event.getBean();
                gateway_name = sceneBean.getAccount();
                gateway_password = sceneBean.getPassword();
                gateway_id = "" + sceneBean.getGateway_id();
                tv_scene_name.setText(sceneBean.getScene_name());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a sensor result with request code 1 and RESULT_OK is read. The label joins tag,
        // name and status, e.g. tag Hall, name Door, status open gives "Hall的Door-----open".
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (resultCode == RESULT_OK) {
                taskDeviceAction = (MyTaskDeviceAction) data.getSerializableExtra("taskDeviceAction");
                String name = data.getStringExtra("name");
                String status = data.getStringExtra("status");
                String tag = data.getStringExtra("tag");
                tv_sense_device.setText(tag+"的"+name+"-----"+status);
            }
        }
    }

    @OnClick(R.id.ll_scene_device)
    public void ll_scene_device() {//选择设备
        // Passes the current gateway_id, which is still null if no scene has been chosen yet.
        SelectSensorDeviceActivity.startActivity(this, home_id, gateway_id);
    }

    @OnClick(R.id.ll_select_scene)
    public void ll_select_scene() {//选择场景
        // Without gateway login details the picker lists home scenes, with the home list URL and
        // last argument 1. Once a scene supplied an account and password, it lists that gateway's
        // scenes, with last argument 0.
        if (TextUtils.isEmpty(gateway_name) || TextUtils.isEmpty(gateway_password)) {
            SelectTaskSceneActivity.startActivity(this, home_id, "", "", ConstantUrl.GET_HOME_SCENE_LIST_URL, 1);
        } else {
            SelectTaskSceneActivity.startActivity(this, home_id, gateway_name, gateway_password, ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, 0);
        }
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        // Checks name, sensor and scene in that order, showing a toast for the first one missing
        // and stopping; only after all three pass is the progress dialog opened.
        String taskName = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(taskName)) {
            showToast("联动场景名称不能为空");
            return;
        }
        if (taskDeviceAction == null) {
            showToast("请选择传感器");
            return;
        }
        if (sceneBean == null) {
            showToast("请选择场景");
            return;
        }

        loginDialog = new LoginDialog(this, "正在创建...", 12);
        loginDialog.show();

        requestAddTask(taskName, taskDeviceAction, sceneBean);
    }

    /**
     * Builds a single task object inside a JSON array and posts it with the gateway account and
     * password as bindid and bindstr. Both conditions are cast to int before concatenation, so
     * they are sent as whole numbers. On code 0 the dialog stays open and GatewayManage.getTasks
     * is asked for the task list, which arrives later as FbTackResultCallBack. Any other code, or
     * a response that cannot be parsed, closes the dialog.
     */
    private void requestAddTask(final String taskName, MyTaskDeviceAction taskDeviceAction, final SceneBean sceneBean) {
        Map<String, String> params = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        JSONObject tasksObj = new JSONObject();
        try {
            tasksObj.put("taskName", taskName);
            tasksObj.put("uuid", taskDeviceAction.getTaskDeviceAction().getUuid() + "");
            tasksObj.put("conditionBoolValue1", (int) taskDeviceAction.getTaskDeviceAction().getCondition1() + "");
            tasksObj.put("conditionValue1", "" + taskDeviceAction.getTaskDeviceAction().getData1());
            tasksObj.put("conditionBoolValue2", (int) taskDeviceAction.getTaskDeviceAction().getCondition2() + "");
            tasksObj.put("conditionValue2", "" + taskDeviceAction.getTaskDeviceAction().getData2());
            tasksObj.put("exeSceneID", "" + sceneBean.getScene_id());
            tasksObj.put("enable", "1");
            tasksObj.put("alarm", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(tasksObj);
        params.put("seller", "Feibi");
        params.put("act", "setDeviceTask");
        params.put("bindid", gateway_name);
        params.put("bindstr", gateway_password);
        params.put("ver", "2");
        params.put("tasks", jsonArray.toString());
        // Kept so the later task-list event can find this task by name.
        name = taskName;
        isfrist = false;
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
                    if (response_json.optInt("code") == 0) {
                        // Uses the scene's account and password, the same values sent as bindid
                        // and bindstr.
                        GatewayManage.getInstance().getTasks(sceneBean.getAccount(), sceneBean.getPassword());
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
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the first returned task whose name equals the name sent to the gateway and registers it
     * with the server once. An empty or null list is ignored.
     */
    @Subscribe
    public void onEventMainThread(FbTackResultCallBack event) {

        ArrayList<FBTimerTask> fbTimerTasks = event.getFbTimerTasks();
        if (fbTimerTasks == null || fbTimerTasks.size() <= 0)
            return;
        for (FBTimerTask fbTimerTask : fbTimerTasks) {
            // If several returned tasks share the name, the first in list order is registered.
            if (!isfrist && name.equals(fbTimerTask.getTaskName())) {
                isfrist = true;
                requestAddMyTask(name, fbTimerTask.getTaskID() + "", fbTimerTask.getConditionType() + "");
                return;
            }
        }
    }

    /**
     * Registers the gateway task with the app server. The condition values are repeated, and the
     * whole action is added as JSON under condition; taskType is sent both as taskType and as
     * conditionType. On code 0 it shows success, then after 1000 ms posts AddTaskEvent and closes.
     * On a request error, a non-zero code or an unparsable response it calls DelTask, so the
     * gateway does not keep a task the server did not record.
     */
    private void requestAddMyTask(final String task_name, final String taskId, String taskType) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("seller", "Feibi");
        params.put("taskType", "" + taskType);
        params.put("taskName", task_name);
        params.put("gateway_id", sceneBean.getGateway_id() + "");
        params.put("task_icon", img_id + "");
        params.put("taskID", "" + taskId);
        params.put("exeSceneID", "" + sceneBean.getScene_id());
        params.put("conditionType", "" + taskType);
        params.put("uuid", "" + taskDeviceAction.getTaskDeviceAction().getUuid());
        params.put("conditionDeviceID", "" + taskDeviceAction.getTaskDeviceAction().getuId());
        params.put("conditionBoolValue1", (int) taskDeviceAction.getTaskDeviceAction().getCondition1() + "");
        params.put("conditionValue1", "" + taskDeviceAction.getTaskDeviceAction().getData1());
        params.put("conditionBoolValue2", (int) taskDeviceAction.getTaskDeviceAction().getCondition2() + "");
        params.put("conditionValue2", "" + taskDeviceAction.getTaskDeviceAction().getData2());
        params.put("condition", "" + JsonUtil.obj2json(taskDeviceAction));
        params.put("defenseID", "1");
        params.put("enable", "1");
        params.put("alarm", "1");
        params.put("defenseStatus", "1");

        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                DelTask(task_name, taskId);
            }

            @Override
            public void onResponse(String response, int code) {
                // Closed before parsing, so the dialog ends on every response branch.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        showToast("创建成功");
                        // Skipped once onDestroy has nulled the handler, so no event is posted and
                        // finish is not called for a destroyed screen.
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new AddTaskEvent());
                                    finish();
                                }
                            }, 1000);
                        }

                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                        DelTask(task_name, taskId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DelTask(task_name, taskId);
                }
            }
        });
    }

    /**
     * Deletes the task from the gateway using the chosen scene's account and password; both result
     * callbacks are empty, so the outcome of the delete is not shown to the user.
     */
    private void DelTask(String task_name, String taskId) {
        GatewayManage.getInstance().deleteTask(sceneBean.getAccount(), sceneBean.getPassword(), task_name, taskId + "", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int state) {

            }
        });
    }

    /**
     * The extra keys must match those read in initView, where a missing home_ID closes the screen.
     */
    public static void startActivity(Context context, String home_ID, String name, String img, String img_id) {
        context.startActivity(new Intent(context, AddSensorTaskActivity.class).putExtra("img", img).putExtra("img_id", img_id).putExtra("name", name).putExtra("home_ID", home_ID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending runnables, including the 1000 ms close, so none run after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Shows the automatic scene tasks of one home, loading them from the server and falling back to a
 * copy cached in shared preferences. It also lets the user open a task's detail screen or switch a
 * task on and off. taskDatas is the shared list: requestTaskList and getTaskListCache refill it in
 * place, and refreshTaskList redraws the adapter and the count text. A switch toggle is routed by
 * task type. Camera tasks (type 2) post one save request, while timer (1) and sensor (3) tasks
 * first post to a second endpoint and call their save method only when it answers code 0. In the
 * network callbacks an error, a non-zero code or a parse failure reverts the slide button.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.AutoSceneSortActivity;
import com.talromex.office.adapter.AutoSceneAdapter;
import com.talromex.office.autoSence.AddTaskActivity;
import com.talromex.office.autoSence.cameraTask.CameraTaskDetailsActivity;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.autoSence.sensorTask.SensorTaskDetailsActivity;
import com.talromex.office.autoSence.timerTask.TimerTaskDetailsActivity;
import com.talromex.office.bean.TaskBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.talromex.office.view.SlideButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoSceneFragment extends BaseFragment {

    /**
     * Filled by the generated view injector and set back to null by its reset, so the three view
     * fields are usable only between those two calls.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_secene_num)
    TextView tv_secene_num;
    private AutoSceneAdapter adapter;
    /**
     * Every load clears and refills this same list instance instead of replacing it.
     * refreshTaskList then calls notifyDataSetChanged. Item clicks and switch results index into
     * it by the adapter position.
     */
    private ArrayList<TaskBean> taskDatas = new ArrayList<>();
    private Handler handler = new Handler();
    private int page;

    /**
     * Current home. It is read from the arguments in initData and replaced by setRefreshData. It
     * goes into every request, and the cache is used only when it was saved for this id. It may be
     * null, in which case the empty view's add button only shows a toast.
     */
    private String home_id;
    private String home_name;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_scene;
    }

    @Override
    protected void initView(View view) {

        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the arguments bundle that newInstance sets. A fragment created without it fails
        // here with a NullPointerException.
        home_id = getArguments().getString("home_id");

        recyclerview.setLayoutManager(new MyLinManager(myActivity));
        adapter=new AutoSceneAdapter();
        // Adds an 8dp gap between vertical items, converted to pixels for the screen density.
        recyclerview.addItemDecoration(new MyRecyclerViewDivider(myActivity,LinearLayoutManager.VERTICAL, PublicUtil.dip2px(myActivity,8),0));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        adapter.setOnSwitchListener(new AutoSceneAdapter.OnSwitchListener() {
            @Override
            public void onSwitch(SlideButton slideButton, TaskBean taskBean, int postion, boolean switchs) {
                // Type 1 is a timer task, 3 a sensor task and 2 a camera task. A task of any other
                // type sends no request and leaves the button as the user set it.
                if (taskBean.getTaskType()==1) { // 定时任务

                    timerTaskSwitch(taskBean,slideButton,postion);
                } else if (taskBean.getTaskType()==3) { // 传感器任务
                    SensorTaskSwtish(taskBean,slideButton,postion);
                } else if (taskBean.getTaskType()==2){  // 摄像头任务

                    cameraTaskSwtish(taskBean,slideButton,postion);
                }
            }
        });
        adapter.setNewData(taskDatas);
        // Empty view shown while the list has no items. Its add button opens task creation only
        // when home_id is non-empty and otherwise shows a toast.
        View inflate = LayoutInflater.from(myActivity).inflate(R.layout.layout_scene_list_emmpty_view, null);
        inflate.findViewById(R.id.tv_add_ops).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(home_id)){
                    showToast("无办公室,不能添加场景!");
                }else {
                    AddTaskActivity.startActivity(myActivity, home_id);
                }
            }
        });

        refreshLayout.setEnableLoadMore(false);// 定时任务没有加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request is started, not when it completes.
                // The spinner therefore closes at once, and the list changes later in the request
                // callback.
                page=1;
                requestTaskList();
                refreshlayout.finishRefresh();
                refreshlayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                requestTaskList();
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
            }
        });
        adapter.setEmptyView(inflate);

        // The position indexes taskDatas directly. The task is passed to the detail screen that
        // matches its type, together with the current home id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskBean taskBean = taskDatas.get(position);
                if (taskBean.getTaskType()==1) {
                    TimerTaskDetailsActivity.startActivity(myActivity, home_id, taskBean);
                } else if (taskBean.getTaskType()==3) {
                    SensorTaskDetailsActivity.startActivity(myActivity, home_id, taskBean);
                } else if (taskBean.getTaskType()==2){
                    CameraTaskDetailsActivity.startActivity(myActivity, home_id, taskBean);
                }
            }
        });

        // 获取缓存
        getTaskListCache();
        // The cached list is shown first so the screen fills at once. requestTaskList then clears
        // it and replaces it with server data, or with the cache again on error.
        requestTaskList();

    }
    /**
     * Switches the fragment to another home and reloads. The cached list is stored together with
     * its home id and is only shown for that home.
     */
    public void setRefreshData(String home_id,String home_name){
        // home_name is only stored. The reload uses the new home_id both in the request and in the
        // cache's home check.
        this.home_id=home_id;
        this.home_name=home_name;
        requestTaskList();
    }
    /**
     * 获取同步缓存
     */
    private void getTaskListCache() {
        try {

            String requestTaskList = MyApplication.sp.getString("requestTaskList", "");
            Logutil.e("lin========== 任务====requestTaskList="+requestTaskList.length());

            // The cache applies only when it is non-empty and was saved for the current home. For
            // example, with a list cached for home "A" and home_id "B", taskDatas is left as it
            // is.
            if (!TextUtils.isEmpty(requestTaskList)
                    && TextUtils.equals(home_id, MyApplication.sp.getString("requestTaskListHome", null))) {
                // json2beans runs before clear, so a parse failure leaves taskDatas untouched
                // rather than half replaced.
                ArrayList<TaskBean> taskBeens = JsonUtil.json2beans(requestTaskList, TaskBean.class);
                taskDatas.clear();
                taskDatas.addAll(taskBeens);
                refreshTaskList();
            }

        }catch (Exception dd){
            // Parse failures are only logged. refreshTaskList is not called on this path.
            Logutil.e("lin ===========解析异常了====="+dd.getMessage());
        }

    }
    private void refreshTaskList(){
        adapter.notifyDataSetChanged();
        // For example, three tasks give the text "共3个自动场景".
        tv_secene_num.setText("共"+taskDatas.size()+"个自动场景");
    }

    /**
     * 刷新
     */
    @Subscribe
    public void onEventMainThread(AddTaskEvent event) {
        // With a plain @Subscribe, EventBus delivers on the posting thread whatever the method
        // name says. Every AddTaskEvent reloads the list.
        requestTaskList();
    }


    /**
     * 请求任务列表，成功后写入缓存
     */
    private void requestTaskList() {

        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // Cleared before the request goes out, so taskDatas is empty until a callback runs. Both
        // callbacks end in refreshTaskList, onResponse through its finally block.
        taskDatas.clear();
        Okhttp.postString(true, ConstantUrl.GET_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a network or API error the cache for this home is loaded instead. If the
                // cache does not apply, the list stays empty as cleared above.
                getTaskListCache();
                refreshTaskList();
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws if "data" is missing. The catch then falls back to the
                    // cache, and finally still refreshes the view.
                    String data = response_json.getString("data");

                    // Only code 0 replaces the list. Any other code leaves the list empty and does
                    // not consult the cache.
                    if (response_json.optInt("code") == 0) {
                        ArrayList<TaskBean> taskBeens = JsonUtil.json2beans(data, TaskBean.class);
                        taskDatas.clear();
                        taskDatas.addAll(taskBeens);
                        // An empty result is shown but not cached, so the last non-empty list
                        // stored for a home survives. commit writes synchronously on the calling
                        // thread.
                        if (taskDatas!=null&&taskDatas.size()>0) {
                            MyApplication.sp.edit().putString("requestTaskList", data)
                                    .putString("requestTaskListHome", home_id).commit();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    getTaskListCache();
                } finally {
                    refreshTaskList();
                }

            }
        });
    }

    /**
     * The generated injector binds this as a debounced click on the sort icon. It opens the sort
     * screen for the current home.
     */
    @OnClick(R.id.iv_sort)
    public void iv_sort(){
        AutoSceneSortActivity.startActivity(myActivity,home_id);

    }


    @Override
    public void onDestroy() {
        // Removes any pending callbacks and messages before the base class finishes destroying.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        super.onDestroy();
    }


    /**
     * @param home_id 办公室ID
     * @param home_name 办公室Name
     * @return fragmrnt
     */
    public static AutoSceneFragment newInstance(String home_id, String home_name) {
        AutoSceneFragment fragment = new AutoSceneFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("home_name", home_name);
        // initData reads home_id back from these arguments. home_name is stored here but initData
        // does not read it.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Camera 的开关
     */
    private void cameraTaskSwtish(TaskBean taskBean, SlideButton slideButton, int postion) {

            // Sends the whole task record to the save endpoint in one request. enable is taken
            // from the button's current state, so a button that is open now sends "1".
            Map<String, String> params = new HashMap<>();
            params.put("id", ""+taskBean.getId()); //  ID

            params.put("home_id", home_id); // 办公室ID
            params.put("seller", "jykj");
            params.put("taskType", taskBean.getTaskType()+""); // 任务类型


            params.put("taskName", taskBean.getTaskName());
            params.put("gateway_id", taskBean.getGateway_id()+"");
            params.put("task_icon", ""+taskBean.getTask_icon()); // task_icon

            params.put("taskID", taskBean.getTaskID()+""); // 任务ID

            // conditionType repeats the task type, which is "2" on this path. Both bool condition
            // values are sent as the fixed "2".
            params.put("conditionType", taskBean.getTaskType()+"");
            params.put("exeSceneID", taskBean.getExeSceneID()+"");

            params.put("conditionDeviceID", taskBean.getConditionDeviceID()+"");
            params.put("conditionBoolValue1", "2");
            params.put("conditionBoolValue2", "2");

            params.put("conditionValue1", taskBean.getConditionValue1()+"");
            params.put("conditionValue2", taskBean.getConditionValue2()+"");
            params.put("conditionWeek", taskBean.getConditionWeek()+"");
            params.put("startTimer", taskBean.getStartTimer());
            params.put("endTimer", taskBean.getEndTimer());
            params.put("defenseID", "1");
            params.put("enable", slideButton.ismIsOpen()?"1":"0"); // 开关
            params.put("alarm","1");
            params.put("defenseStatus", "1");

            Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {
                    // A failed request reverts the button, so the switch shows the state it had
                    // before the toggle.
                    showToast(e.getDisplayMessage());
                    slideButton.setOpen(!slideButton.ismIsOpen());
                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject response_json = new JSONObject(response);
                        if (response_json.optInt("code") == 0) {
                            // On success only the in-memory task's enable flag changes, at the
                            // adapter position passed in. The adapter is not notified, because the
                            // button already shows the new state.
                            taskDatas.get(postion).setEnable(slideButton.ismIsOpen() ? 1 : 0);
                        } else {
                            if (response_json.optInt("code") != 0) {
                                showToast(response_json.optString("msg"));
                            }
                            slideButton.setOpen(!slideButton.ismIsOpen());
                        }
                    } catch (Exception e) {
                        // A response that is not valid JSON reverts the button like a server error
                        // does, but shows no toast.
                        slideButton.setOpen(!slideButton.ismIsOpen());
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * 定时任务的开关
     */
    private void  timerTaskSwitch(TaskBean taskBean, SlideButton slideButton, int postion) {


        // Builds a one-element tasks array holding the timer schedule (week, hour, minute,
        // second), the scene to run and the new enable flag.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskName", taskBean.getTaskName());
            jsonObject.put("conditionWeek", taskBean.getConditionWeek()+""); // week
            jsonObject.put("conditionHour", taskBean.getConditionHour()+"");
            jsonObject.put("conditionMinute", taskBean.getConditionMinute()+"");
            jsonObject.put("conditionSecond", taskBean.getConditionSecond()+"");
            jsonObject.put("exeSceneID", taskBean.getExeSceneID()+"");
            jsonObject.put("defenseID", "1");
            jsonObject.put("enable", slideButton.ismIsOpen()?"1":"0");
            jsonObject.put("alarm", "1");
            jsonObject.put("defenseStatus", "1");

        } catch (JSONException e) {
            // If a put fails, the partly filled object is still added to the array and the request
            // is still sent.
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);


        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "setSceneTimerTask");
        // The task's account and password go out as bindid and bindstr to the second endpoint.
        params.put("bindid", taskBean.getAccount());
        params.put("bindstr", taskBean.getPassword());
        params.put("ver","2");
        params.put("tasks",jsonArray.toString());
                Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int code) {
                        showToast(e.getDisplayMessage());
                        slideButton.setOpen(!slideButton.ismIsOpen());
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        try {
                            JSONObject response_json = new JSONObject(response);
                            if (response_json.optInt("code") == 0) {
                                // The second save is chained only after this request succeeds. A
                                // failure at either stage reverts the button once, inside that
                                // stage's callback.
                                saveTimerTaskSwitch(taskBean,slideButton,postion);
                            } else {
                                if (response_json.optInt("code") != 0) {
                                    showToast(response_json.optString("msg"));
                                }
                                slideButton.setOpen(!slideButton.ismIsOpen());
                            }
                        } catch (Exception e) {
                            slideButton.setOpen(!slideButton.ismIsOpen());
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Second stage of a timer toggle. It posts the full record with its schedule fields to the
     * save endpoint. On code 0 it sets the in-memory enable flag to match the button; otherwise it
     * reverts the button.
     */
    private void  saveTimerTaskSwitch(TaskBean taskBean, SlideButton slideButton, int postion) {

        Map<String, String> params = new HashMap<>();
        params.put("id", ""+taskBean.getId()); //  ID
        params.put("home_id", home_id); // 办公室ID
        params.put("seller", "Feibi");
        params.put("taskType", taskBean.getTaskType()+""); // 任务类型
        params.put("taskID", taskBean.getTaskID()+""); // 任务ID

        params.put("taskName", taskBean.getTaskName());
        params.put("gateway_id", taskBean.getGateway_id()+"");
        params.put("task_icon", ""+taskBean.getTask_icon()); // task_icon
        params.put("conditionType", taskBean.getTaskType()+"");
        params.put("exeSceneID", taskBean.getExeSceneID()+"");
        params.put("condition", taskBean.getCondition()+"");

        params.put("conditionWeek", taskBean.getConditionWeek()+"");
        params.put("conditionHour", taskBean.getConditionHour()+"");
        params.put("conditionMinute", taskBean.getConditionMinute()+"");
        params.put("conditionSecond", taskBean.getConditionSecond()+"");


        params.put("enable", slideButton.ismIsOpen()?"1":"0"); // 开关
        params.put("defenseID", "1");
        params.put("alarm", "1");

        params.put("defenseStatus", "1");

        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                slideButton.setOpen(!slideButton.ismIsOpen());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        // The branch stores 1 for an open button and 0 for a closed one, the same
                        // result as the conditional used on the camera path.
                        if (slideButton.ismIsOpen()) {
                            taskDatas.get(postion).setEnable(1);

                        } else {
                            taskDatas.get(postion).setEnable(0);
                        }
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                        slideButton.setOpen(!slideButton.ismIsOpen());
                    }
                } catch (Exception e) {
                    slideButton.setOpen(!slideButton.ismIsOpen());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 传感器的开关
     */
    private void SensorTaskSwtish(TaskBean taskBean, SlideButton slideButton, int postion) {

        // Builds the sensor condition for the second endpoint. conditionType is fixed to "3", and
        // both bool/value pairs are included.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskName", taskBean.getTaskName());
            jsonObject.put("conditionType", "3");
            jsonObject.put("uuid", taskBean.getUuid() + "");
            jsonObject.put("conditionBoolValue1", taskBean.getConditionBoolValue1());
            jsonObject.put("conditionValue1", taskBean.getConditionValue1() + "");

            jsonObject.put("conditionBoolValue2", taskBean.getConditionBoolValue2() + "");
            jsonObject.put("conditionValue2", taskBean.getConditionValue2() + "");

            jsonObject.put("exeSceneID", taskBean.getExeSceneID() + "");
            jsonObject.put("enable", slideButton.ismIsOpen() ? "1" : "0");
            jsonObject.put("alarm", "1");
            jsonObject.put("defenseID", "1");
            jsonObject.put("defenseStatus", "1");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        // Same request shape as the timer path, but with act setDeviceTask and the sensor
        // condition in tasks.
        params.put("act", "setDeviceTask");
        params.put("bindid", taskBean.getAccount());
        params.put("bindstr", taskBean.getPassword());
        params.put("ver", "2");
        params.put("tasks", jsonArray.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
             @Override
         public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                 slideButton.setOpen(!slideButton.ismIsOpen());
             }

                    @Override
                    public void onResponse(String response, int code) {
                        try {
                            JSONObject response_json = new JSONObject(response);
                            if (response_json.optInt("code") == 0) {
                                // Only code 0 leads on to saveSensorTaskSwitch. Any other code
                                // shows the server's msg and reverts the button.
                                saveSensorTaskSwitch(taskBean,slideButton,postion);
                            } else {
                                if (response_json.optInt("code") != 0) {
                                    showToast(response_json.optString("msg"));
                                }
                                slideButton.setOpen(!slideButton.ismIsOpen());
                            }
                        } catch (Exception e) {
                            slideButton.setOpen(!slideButton.ismIsOpen());
                            // On this path a parse failure also shows a generic failure toast,
                            // unlike the timer path.
                            showToast("修改失败");
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Second stage of a sensor toggle. It sends the sensor condition fields (uuid, device id and
     * both bool/value pairs) instead of a schedule. On code 0 it updates the in-memory enable
     * flag; otherwise it reverts the button.
     */
    private void saveSensorTaskSwitch(TaskBean taskBean, SlideButton slideButton, int postion) {

        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id); // 办公室ID


        params.put("id", ""+taskBean.getId()); //  ID
        params.put("seller", "Feibi");
        params.put("taskType", taskBean.getTaskType()+""); // 任务类型

        params.put("taskName", taskBean.getTaskName());
        params.put("gateway_id", taskBean.getGateway_id()+"");
        params.put("task_icon", ""+taskBean.getTask_icon()); // task_icon
        params.put("taskID", taskBean.getTaskID()+""); // 任务ID
        params.put("conditionType", taskBean.getTaskType()+""); // 任务类型
        params.put("exeSceneID", taskBean.getExeSceneID()+"");
        params.put("condition", taskBean.getCondition()+"");
        params.put("uuid", taskBean.getUuid()+"");
        params.put("conditionDeviceID", taskBean.getConditionDeviceID()+"");
        params.put("conditionBoolValue1", taskBean.getConditionBoolValue1()+"");
        params.put("conditionValue1", taskBean.getConditionValue1()+"");

        params.put("conditionBoolValue2", taskBean.getConditionBoolValue2()+"");
        params.put("conditionValue2", taskBean.getConditionValue2()+"");

        params.put("defenseID", "1");
        params.put("enable", slideButton.ismIsOpen()?"1":"0"); // 开关
        params.put("alarm", "1");
        params.put("defenseStatus", "1");


        Okhttp.postString(true, ConstantUrl.ADD_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                slideButton.setOpen(!slideButton.ismIsOpen());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        if (slideButton.ismIsOpen()) {
                            // Same flag update as the timer save: 1 for an open button, 0 for a
                            // closed one.
                            taskDatas.get(postion).setEnable(1);
                         } else {
                            taskDatas.get(postion).setEnable(0);
                        }
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                        slideButton.setOpen(!slideButton.ismIsOpen());
                    }
                } catch (Exception e) {
                    // A parse failure both reverts the button and shows the generic failure toast.
                    slideButton.setOpen(!slideButton.ismIsOpen());
                    showToast("修改失败");
                    e.printStackTrace();
                }
            }
        });
    }


}

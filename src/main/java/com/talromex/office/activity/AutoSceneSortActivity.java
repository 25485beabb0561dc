/*
 * Shows the tasks of one home, given as the home_id extra, and lets the user reorder rows by
 * dragging and delete a task. initData sets up the list and dragging, then requests the tasks. The
 * delete listener shows a dialog and calls requestDeteleTask, whose success reply removes the row
 * and posts AddTaskEvent on the EventBus. Both requests work on taskDatas, the list passed to the
 * adapter's constructor, changing it in place and then calling notifyDataSetChanged.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.InjectView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.AutoSceneSortAdapter;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.bean.TaskBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述 自动排序
 */

public class AutoSceneSortActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the "home_id" extra that startActivity puts into the intent.
     */
    private String home_id;
    /**
     * Passed to the adapter's constructor and only ever changed in place, each time followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TaskBean> taskDatas = new ArrayList<>();
    private AutoSceneSortAdapter adapter;
    /**
     * Dialog shown while a delete is running; either callback of requestDeteleTask dismisses it.
     */
    private LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_scene_sort;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("自动排序");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //线性布局的分割线
        recyclerview.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divide_line_color)));
        adapter = new AutoSceneSortAdapter(taskDatas);
        //设置加载动画效果
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // ItemDragAndSwipeCallback links the touch helper to the adapter so that dragging moves
        // rows. enableDragItem limits dragging to the iv_sort view, and true starts the drag on a
        // long press of it.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        // 开启拖动
        adapter.enableDragItem(itemTouchHelper, R.id.iv_sort, true);
        adapter.setOnDeleteListener(new AutoSceneSortAdapter.OnDeleteListener() {
            @Override
            public void delete(final int position) {
                // The entry is read before the request so that its id and gateway_id can be sent;
                // position is kept for removing the row in the reply.
                final TaskBean taskBean = taskDatas.get(position);
                loginDialog = new LoginDialog(AutoSceneSortActivity.this, getResources().getString(R.string.runing_delete));
                loginDialog.show();
                requestDeteleTask(taskBean, position);
            }
        });
        /**
         * 任务
         */
        requestTaskList();
    }

    /**
     * 描述 请求任务列表
     */
    private void requestTaskList() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // The list is emptied before the request, and again in the reply before the new tasks are
        // added.
        taskDatas.clear();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String s, int code) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(s);
                    // getString throws if "data" is missing; the catch then skips the update, and
                    // finally still refreshes the adapter.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<TaskBean> taskBeens = JsonUtil.json2beans(data, TaskBean.class);
                        taskDatas.clear();
                        taskDatas.addAll(taskBeens);
                        // Only a non-empty result is cached under "requestTaskList", with its home
                        // id. commit writes synchronously.
                        if (taskDatas != null && taskDatas.size() > 0) {
                            MyApplication.sp.edit().putString("requestTaskList", data)
                                    .putString("requestTaskListHome", home_id).commit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every reply. With an error code the list stays empty, because it was
                    // cleared before the request.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 描述 删除自动场景
     */
    private void requestDeteleTask(TaskBean taskBean, final int pisition) {
        Map<String, String> params = new HashMap<>();
        // The task is identified by its id together with its gateway_id.
        params.put("id", "" + taskBean.getId());
        params.put("gateway_id", "" + taskBean.getGateway_id());
        Okhttp.postString(true, ConstantUrl.DELTE_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String s, int code) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(s);
                    if (response_json.optInt("code") == 0) {
                        // Removes the row at the position saved when delete was tapped, then posts
                        // AddTaskEvent to EventBus subscribers.
                        taskDatas.remove(pisition);
                        EventBus.getDefault().post(new AddTaskEvent());
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * home_id goes in as the "home_id" extra that initData reads.
     */
    public static void startActivity(Context mContext, String home_id) {
        mContext.startActivity(new Intent(mContext, AutoSceneSortActivity.class).putExtra("home_id", home_id));
    }
}

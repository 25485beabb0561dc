/*
 * Removes the home's linkage tasks that are triggered by a sensor identified by its numeric uid.
 * startDelete fetches every task of the home and keeps those of task type 3 whose condition device
 * ID equals the uid as text. It sends one delete request per match, and each accepted deletion
 * posts an AddTaskEvent on the default EventBus. Errors from either request are ignored.
 */
package com.talromex.office.device;

import android.text.TextUtils;

import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.bean.TaskBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 判断并删除联动
 */

public class DeleteSenseRMLinkage {

    /**
     * Returns at once; the filtering and deletion run in the response callback.
     */
    public static void startDelete(final String home_id, final int uid) {

        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_TAAK_MY_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, final ApiException e, int code) {

            }

            @Override
            public void onResponse(final String response, int code) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.getString("data");
                    final int code_ = response_json.optInt("code");
                    // Needs code 0 and a non-empty list; a reply of [] skips parsing.
                    if (code_ == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<TaskBean> taskBeens = JsonUtil.json2beans(data, TaskBean.class);
                        if (taskBeens != null && taskBeens.size() > 0) {
                            for (TaskBean taskBeen : taskBeens) {
                                // The uid is turned into text, so uid 1024 matches a condition ID
                                // of "1024". A task whose condition ID is null throws here; the
                                // catch below takes that exception, and the loop ends for the
                                // tasks after it.
                                if (taskBeen.getTaskType() == 3 && taskBeen.getConditionDeviceID().equals(uid + "")) {
                                    requestDeteleTask(taskBeen);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private static void requestDeteleTask(TaskBean taskBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", taskBean.getId() + "");
        params.put("gateway_id", taskBean.getGateway_id() + "");
        Okhttp.postString(true, ConstantUrl.DELTE_TAAK_MY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code_ = jsonObject.optInt("code");
                    if (code_ == 0) {
                        // One event per accepted deletion; a non-zero code posts nothing.
                        EventBus.getDefault().post(new AddTaskEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

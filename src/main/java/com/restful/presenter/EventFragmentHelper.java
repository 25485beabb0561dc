package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.EventFragmentBean;
import com.restful.presenter.vinterface.EventFragmentView;

import java.util.ArrayList;

public class EventFragmentHelper {
    private final EventFragmentView mView;

    public EventFragmentHelper(EventFragmentView view) {
        mView = view;
    }

    /**
     * Alarms of the given devices between two times (ms), of one alarm type and, when not empty,
     * one sub type; eventType names the list the app shows them in.
     */
    public void getNewAlarmData(ArrayList<String> sns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String eventType, int offset, int limit) {
        JSONObject body = Cloud.body();
        body.put("sns", sns);
        body.put("start_time", startTime);
        body.put("end_time", endTime);
        body.put("alarm_type", alarmType);
        body.put("sub_alarm_type", subAlarmType);
        body.put("event_type", eventType);
        body.put("offset", offset);
        body.put("limit", limit);
        Cloud.post("alarms/list", body).build().execute(new Cloud.Reply<EventFragmentBean>() {
            @Override
            void onOk(EventFragmentBean response) {
                mView.onGetAlarmsSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onGetAlarmsFailed(msg);
            }
        });
    }
}

/*
 * Alarm list reply: the base code and message plus alarms of the AlarmsBean type nested in
 * AlarmDatesBean.
 */
package com.restful.bean;

import java.util.List;

public class EventFragmentBean extends BaseBean {
    private List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> alarms;

    public List<AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean> getAlarms() {
        return alarms;
    }
}

/*
 * Event that holds one StewardItemAssistBean by reference, set in the constructor and replaceable
 * through setBean.
 */
package com.talromex.office.event;

import com.talromex.office.bean.StewardItemAssistBean;

public class AllDeviceChangeEvent {
    private StewardItemAssistBean bean;

    public AllDeviceChangeEvent(StewardItemAssistBean bean) {
        this.bean = bean;
    }

    public StewardItemAssistBean getBean() {
        return bean;
    }

    public void setBean(StewardItemAssistBean bean) {
        this.bean = bean;
    }
}

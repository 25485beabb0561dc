/*
 * Event carrying one SceneBean, which AddSensorTaskActivity reads as the chosen scene and its
 * gateway login.
 */
package com.talromex.office.autoSence.event;

import com.talromex.office.autoSence.SceneBean;

public class OPSSelectSceneEvent {
    private SceneBean bean;

    public OPSSelectSceneEvent(SceneBean bean) {
        this.bean = bean;
    }

    public SceneBean getBean() {
        return bean;
    }

    public void setBean(SceneBean bean) {
        this.bean = bean;
    }
}

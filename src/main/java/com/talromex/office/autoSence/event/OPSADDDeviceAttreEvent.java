/*
 * Event that wraps one SceneDeviceBean. The bean is given at construction and can be read or
 * replaced through the getter and setter, and it stays null if null is passed.
 */
package com.talromex.office.autoSence.event;

import com.talromex.office.autoSence.SceneDeviceBean;

/**
 * 已选择设备
 */

public class OPSADDDeviceAttreEvent {
    private SceneDeviceBean sceneDeviceBean;

    public OPSADDDeviceAttreEvent(SceneDeviceBean sceneDeviceBean) {
        this.sceneDeviceBean = sceneDeviceBean;
    }

    public SceneDeviceBean getSceneDeviceBean() {
        return sceneDeviceBean;
    }

    public void setSceneDeviceBean(SceneDeviceBean sceneDeviceBean) {
        this.sceneDeviceBean = sceneDeviceBean;
    }
}

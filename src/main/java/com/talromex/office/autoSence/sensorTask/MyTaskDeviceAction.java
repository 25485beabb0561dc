package com.talromex.office.autoSence.sensorTask;

import com.eltezo.zllctl.TaskDeviceAction;

import java.io.Serializable;

/**
 * Sensor condition of a linkage task: the gateway task action plus the device's name, its room tag
 * and the text of the chosen command.
 */
public class MyTaskDeviceAction implements Serializable {
    private TaskDeviceAction taskDeviceAction;
    private String name;
    private String tag;
    private String cmd;

    public TaskDeviceAction getTaskDeviceAction() {
        return taskDeviceAction;
    }

    public void setTaskDeviceAction(TaskDeviceAction taskDeviceAction) {
        this.taskDeviceAction = taskDeviceAction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}

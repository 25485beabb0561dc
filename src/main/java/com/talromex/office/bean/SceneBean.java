/*
 * Holds one scene link made of a device uid, a uuid, a target scene id and a list of target uuids,
 * each exposed through a plain getter and setter.
 */
package com.talromex.office.bean;

import java.util.List;

public class SceneBean {

    private String deviceuid;
    private String uuid;
    /**
     * This starts at -1 instead of the int default of 0, so callers see -1 until setTargetsceneid
     * stores another value.
     */
    private int targetsceneid=-1;
    /**
     * The list is null until set, and the getter hands back the stored reference, so changes made
     * through it show up in this bean.
     */
    private List<String> targetuuids;

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getTargetsceneid() {
        return targetsceneid;
    }

    public void setTargetsceneid(int targetsceneid) {
        this.targetsceneid = targetsceneid;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }

    public void setTargetuuids(List<String> targetuuids) {
        this.targetuuids = targetuuids;
    }
}

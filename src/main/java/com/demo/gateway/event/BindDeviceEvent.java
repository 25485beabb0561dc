/*
 * Carries one uid paired with an array of target uids as a mutable value; the array is stored and
 * returned by reference, never copied.
 */
package com.demo.gateway.event;

public class BindDeviceEvent {
    private int uid;
    private int[] tarUid;

    public BindDeviceEvent(int uid, int[] tarUid) {
        this.uid = uid;
        this.tarUid = tarUid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int[] getTarUid() {
        return tarUid;
    }

    public void setTarUid(int[] tarUid) {
        this.tarUid = tarUid;
    }
}

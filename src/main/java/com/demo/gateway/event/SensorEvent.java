/*
 * Carries one sensor report as plain ints: the device uid, the raw data value, the cluster and
 * attribute ids it belongs to, and an isDenfense flag. Every field is set once in the constructor
 * and can be replaced through its setter. Nothing is checked or converted on the way in or out.
 */
package com.demo.gateway.event;

public class SensorEvent {
    private int uId;
    private int data;
    private int clusterId;
    private int attribID;
    private int isDenfense;

    /**
     * Arguments go uid, data, cluster, attribute, then flag, while the getters list attribute
     * before cluster, so callers must follow this signature rather than the getter order.
     */
    public SensorEvent(int uId, int data, int clusterId, int attribID, int isDenfense) {
        this.uId = uId;
        this.data = data;
        this.clusterId = clusterId;
        this.attribID = attribID;
        this.isDenfense = isDenfense;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getAttribID() {
        return attribID;
    }

    public void setAttribID(int attribID) {
        this.attribID = attribID;
    }

    public int getClusterId() {
        return clusterId;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

    public int getIsDenfense() {
        return isDenfense;
    }

    public void setIsDenfense(int isDenfense) {
        this.isDenfense = isDenfense;
    }
}

/*
 * Mutable result for one scene: an int id, a name and a list of SceneMembersBean entries. Each
 * entry holds a uuid, two device ids, four int data slots, an IRID, a delay and a function id. The
 * outer setter stores the list reference and the getter returns it, so callers share and can
 * change the same list object.
 */
package com.talromex.office.bean;

import java.util.List;

public class FbSceneResult {

    private int sceneID;
    private String sceneName;
    /**
     * Null until setSceneMembers runs, so code that iterates it first needs a null check.
     */
    private List<SceneMembersBean> sceneMembers;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getSceneID() {
        return sceneID;
    }

    public void setSceneID(int sceneID) {
        this.sceneID = sceneID;
    }

    public List<SceneMembersBean> getSceneMembers() {
        return sceneMembers;
    }

    public void setSceneMembers(List<SceneMembersBean> sceneMembers) {
        this.sceneMembers = sceneMembers;
    }

    /**
     * Static nested class, so members can be created without an FbSceneResult instance.
     */
    public static class SceneMembersBean {

        private String uuid;
        /**
         * deviceuid and deviceID are separate ints, and uuid is a separate String; none is derived
         * from another.
         */
        private int deviceuid;
        private int deviceID;
        /**
         * data1 to data4 are independent ints whose meaning is not fixed in this class; each reads
         * 0 when unset.
         */
        private int data1;
        private int data2;
        private int data3;
        private int data4;
        private int IRID;
        /**
         * Stored as an int with no unit or range enforced here.
         */
        private int delaytime;
        private int sceneFunctionID;

        public int getDeviceuid() {
            return deviceuid;
        }

        public void setDeviceuid(int deviceuid) {
            this.deviceuid = deviceuid;
        }

        public int getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(int deviceID) {
            this.deviceID = deviceID;
        }

        public int getData1() {
            return data1;
        }

        public void setData1(int data1) {
            this.data1 = data1;
        }

        public int getData2() {
            return data2;
        }

        public void setData2(int data2) {
            this.data2 = data2;
        }

        public int getData3() {
            return data3;
        }

        public void setData3(int data3) {
            this.data3 = data3;
        }

        public int getData4() {
            return data4;
        }

        public void setData4(int data4) {
            this.data4 = data4;
        }

        public int getIRID() {
            return IRID;
        }

        public void setIRID(int IRID) {
            this.IRID = IRID;
        }

        public int getDelaytime() {
            return delaytime;
        }

        public void setDelaytime(int delaytime) {
            this.delaytime = delaytime;
        }

        public int getSceneFunctionID() {
            return sceneFunctionID;
        }

        public void setSceneFunctionID(int sceneFunctionID) {
            this.sceneFunctionID = sceneFunctionID;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}

/*
 * Online-check reply: the base envelope plus a state in which 1 means online.
 */
package com.restful.bean;

public class DevIsOnlineBean extends BaseBean {
    /** 1 online. */
    private int state;

    public int getState() {
        return state;
    }
}

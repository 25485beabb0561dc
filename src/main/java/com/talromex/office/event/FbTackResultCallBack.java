/*
 * Event that carries a list of FBTimerTask objects. The list reference is kept as given and is not
 * copied, and the setter can replace it.
 */
package com.talromex.office.event;

import com.talromex.office.bean.FBTimerTask;

import java.util.ArrayList;

public class FbTackResultCallBack {//所有定时器对象返回
    private ArrayList<FBTimerTask> fbTimerTasks;

    public FbTackResultCallBack(ArrayList<FBTimerTask> fbTimerTasks) {
        this.fbTimerTasks = fbTimerTasks;
    }

    public ArrayList<FBTimerTask> getFbTimerTasks() {
        return fbTimerTasks;
    }

    public void setFbTimerTasks(ArrayList<FBTimerTask> fbTimerTasks) {
        this.fbTimerTasks = fbTimerTasks;
    }
}

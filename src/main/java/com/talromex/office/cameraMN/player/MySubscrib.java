/*
 * Observer whose constructor immediately invokes the supplied MainThreadRun callback once; its
 * update method takes no action on notifications.
 */
package com.talromex.office.cameraMN.player;

import java.util.Observable;
import java.util.Observer;

/**
 * 订阅类-观察者
 */

public class MySubscrib implements Observer {
    private MainThreadRun mainThreadRun;



    public MySubscrib(MainThreadRun mainThreadRun) {
        mainThreadRun.runOnMainThread();
    }


    @Override
    public void update(Observable o, Object arg) {
    }



    public interface MainThreadRun{
        void runOnMainThread();
    }

}

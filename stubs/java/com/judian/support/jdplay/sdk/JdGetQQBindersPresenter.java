// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdGetQQBindersPresenter: lists and
// removes the QQ accounts bound to the selected player. No QQ account can bind one here, so the
// list a player starts with stays empty. Without a found, selected player the calls fail.
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.JdPlay;
import com.judian.support.jdplay.internal.LanPlayer;

public class JdGetQQBindersPresenter {
    private final Context context;
    private final JdGetQQBindersContract.View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JdGetQQBindersPresenter(Context context, JdGetQQBindersContract.View view) {
        this.context = context.getApplicationContext();
        this.view = view;
    }

    public void queryQQBinders() {
        main.post(new Runnable() {
            @Override
            public void run() {
                LanPlayer p = player();
                if (p == null) {
                    view.onOperationFail(JdLedCtrlPresenter.ERR_NO_DEVICE, JdLedCtrlPresenter.MSG_NO_DEVICE);
                } else {
                    view.onQuerySuccess(p.getBinders());
                }
            }
        });
    }

    public void unQQBinders() {
        main.post(new Runnable() {
            @Override
            public void run() {
                LanPlayer p = player();
                if (p == null) {
                    view.onUindFail(JdLedCtrlPresenter.ERR_NO_DEVICE, JdLedCtrlPresenter.MSG_NO_DEVICE);
                } else {
                    p.clearBinders();
                    view.onUindSuccess();
                }
            }
        });
    }

    private LanPlayer player() {
        return JdDeviceManager.getInstance(context).getPlayer(JdPlay.getInstance().getSelectedUuid());
    }
}

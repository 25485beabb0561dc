// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdLedCtrlPresenter: reads and sets the
// LED brightness (0-100) and night mode of the selected player. Without a found, selected player
// every call answers onOperationFail.
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.JdPlay;
import com.judian.support.jdplay.internal.LanPlayer;

public class JdLedCtrlPresenter {
    static final int ERR_NO_DEVICE = -1;
    static final String MSG_NO_DEVICE = "未选择音乐主机";

    private final Context context;
    private final JdLedCtrlContract.View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JdLedCtrlPresenter(Context context, JdLedCtrlContract.View view) {
        this.context = context.getApplicationContext();
        this.view = view;
    }

    public void queryLedBrigth() {
        answer(new Op() {
            @Override
            public void on(LanPlayer p) {
                view.onLedBrigth(p.getLedBright());
            }
        });
    }

    public void queryLedMode() {
        answer(new Op() {
            @Override
            public void on(LanPlayer p) {
                view.onLedNigthMode(p.isNightMode());
            }
        });
    }

    public void setLedBrigth(final int percent) {
        answer(new Op() {
            @Override
            public void on(LanPlayer p) {
                p.setLedBright(percent);
                view.onSetLedBrigthSuccess();
            }
        });
    }

    public void openLedNigthMode(final boolean open) {
        answer(new Op() {
            @Override
            public void on(LanPlayer p) {
                p.setNightMode(open);
                view.onSetLedNigthModeSuccess();
            }
        });
    }

    private interface Op {
        void on(LanPlayer player);
    }

    private void answer(final Op op) {
        main.post(new Runnable() {
            @Override
            public void run() {
                LanPlayer p = JdDeviceManager.getInstance(context).getPlayer(JdPlay.getInstance().getSelectedUuid());
                if (p == null) {
                    view.onOperationFail(ERR_NO_DEVICE, MSG_NO_DEVICE);
                } else {
                    op.on(p);
                }
            }
        });
    }
}

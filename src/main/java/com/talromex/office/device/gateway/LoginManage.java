/*
 * Runs gateway connection calls off the UI thread and reports the outcome through listener
 * callbacks. Each method starts a new thread and makes one blocking connect call on the
 * application's getSerial() object. It then posts a runnable to the shared handler, which maps the
 * returned code onto the listener. The constants define that mapping: 1 for success, -1 for
 * failure, -2 for bad credentials and -3 for timeout.
 */
package com.talromex.office.device.gateway;

import android.os.Handler;

import com.talromex.office.MyApplication;
import com.zj.public_lib.utils.Logutil;

public class LoginManage {
    public static final int RET_CONNECT_TYPE_SUC = 1;
    public static final int RET_CONNECT_TYPE_FAIL = -1;
    public static final int RET_CONNECT_TYPE_USER_ERROR = -2;
    public static final int RET_CONNECT_TYPE_TIMEOUT = -3;

    /**
     * new Handler() binds to the Looper of whichever thread first initializes this class, so
     * callbacks run on that thread rather than on the worker thread.
     */
    private static Handler handler = new Handler();

    /**
     * Discovers gateways on the local network; which callback fires depends on the code returned
     * by connectLANZll.
     */
    public static void LANIPSN(final LoginGatewaySelf.OnLANActionListener paramListener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // ret is final so the posted runnable can read it after the worker thread has
                // moved on.
                final int ret = MyApplication.getInstance().getSerial().connectLANZll();
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        // a positive result is the number of gateways found
                        if (ret > 0) {
                            // Both arrays are requested with the same count, so the n-th IP pairs
                            // with the n-th serial id; for a ret of 2, the listener gets two IPs
                            // and two ids.
                            String[] ip = MyApplication.getInstance()
                                    .getSerial()
                                    .getGatewayIps(ret);
                            String[] snid = MyApplication.getInstance()
                                    .getSerial()
                                    .getBoxSnids(ret);

                            paramListener.OnResult(ip, snid);
                        } else if (ret == RET_CONNECT_TYPE_FAIL) {
                            paramListener.onFailure();
                        } else if (ret == RET_CONNECT_TYPE_TIMEOUT) {
                            paramListener.onTimeOut();
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Connects to one known gateway; only codes 1, -1 and -3 produce a callback.
     */
    public static void LANByIpLogin(final String paramIp,
                                    final String paramSnid,
                                    final LoginGatewaySelf.OnLoginActionListener paramListener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final int ret = MyApplication.getInstance().getSerial().connectLANZllByIp(paramIp, paramSnid);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == RET_CONNECT_TYPE_SUC) {
                            paramListener.onSuccess();
                        } else if (ret == RET_CONNECT_TYPE_FAIL) {
                            paramListener.onFailure();
                        } else if (ret == RET_CONNECT_TYPE_TIMEOUT) {
                            paramListener.onTimeOut();
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Logs in through the remote server; unlike the LAN methods, a code of -2 here reports bad
     * credentials.
     */
    public static void WANLogin(final String paramUserName,
                                final String paramUserPasswd, final LoginGatewaySelf.OnWANActionListener paramListener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final int ret = MyApplication.getInstance().getSerial()
                        .connectRemoteZll(paramUserName, paramUserPasswd);
                Logutil.e("dev=======ret ====" + ret);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == RET_CONNECT_TYPE_SUC) {
                            paramListener.onSuccess();
                        } else if (ret == RET_CONNECT_TYPE_FAIL) {
                            paramListener.onFailure();
                        } else if (ret == RET_CONNECT_TYPE_USER_ERROR) {
                            paramListener.OnUserError();
                        } else if (ret == RET_CONNECT_TYPE_TIMEOUT) {
                            paramListener.onTimeOut();
                        } else {
                            // Any code outside the four constants, such as 0, is reported as a
                            // failure.
                            paramListener.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}

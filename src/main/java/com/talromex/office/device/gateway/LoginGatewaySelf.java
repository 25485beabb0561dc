/*
 * Offers static entry points for connecting to a gateway, each passing straight through to
 * LoginManage. They cover three cases: LAN discovery, which reports the gateway IPs found with
 * their matching serial ids; LAN login to one gateway by IP and id; and WAN login by user name and
 * password. The listener interfaces extend OnLoginActionListener with an OnResult callback for
 * discovery and a user-error callback for WAN.
 */
package com.talromex.office.device.gateway;

public class LoginGatewaySelf {

    public interface OnLoginListener {
        void onSuccess(int ret_type);

        void onFailure(int ret_type);
    }

    public static interface OnLoginActionListener {
        void onSuccess();

        void onTimeOut();

        void onFailure();
    }

    public static interface OnLANActionListener extends OnLoginActionListener {
        void OnResult(String[] gatewayIps, String[] boxSnids);
    }

    public static void LANLogin(LoginGatewaySelf.OnLANActionListener listener) {
        LoginManage.LANIPSN(listener);
    }

    public static void LANByIpLogin(String gatewayIp, String boxSnid,
                                    OnLoginActionListener listener) {
        LoginManage.LANByIpLogin(gatewayIp, boxSnid, listener);
    }

    public static void WANLogin(String userName, String userPasswd,
                                OnWANActionListener listener) {
        LoginManage.WANLogin(userName, userPasswd, listener);
    }

    public static interface OnWANActionListener extends OnLoginActionListener {
        /**
         * 用户名或密码错误
         */
        void OnUserError();

    }
}

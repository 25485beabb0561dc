/*
 * Works out whether wifi and mobile data are connected when a broadcast arrives, and reports the
 * result to a shared listener as one code: 1 for both, 2 for wifi only, 3 for mobile only and -1
 * for neither. Below API 21 it asks for the wifi and mobile network info directly; from API 21 on
 * it walks every network and folds their states into a sum that a switch maps to the same codes.
 */
package com.zj.public_lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.Logutil;

public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * The listener reference is copied from BaseActivity.evevt when the receiver is constructed,
     * so later assignments to BaseActivity.evevt do not reach a receiver that already exists.
     */
    public NetEvevt evevt = BaseActivity.evevt;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logutil.e("netlog =================net==============");
        // getAllNetworks is only available from API 21, so older platforms fall back to querying
        // the wifi and mobile types one by one.
        if (Build.VERSION.SDK_INT < 21) {

            Logutil.e("netlog===net==========API level 小于21");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // devices without wifi or mobile hardware return null here
            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();

            // For example, connected wifi with disconnected mobile data fails this test and
            // matches the next branch, which reports 2.
            if (wifiConnected && dataConnected) {
                evevt.onNetChange(1);
                Logutil.e("netlog===net==========WIFI已连接,移动数据已连接");
            } else if (wifiConnected && !dataConnected) {
                evevt.onNetChange(2);
                Logutil.e("netlog===net==========WIFI已连接,移动数据已断开");
            } else if (!wifiConnected && dataConnected) {
                Logutil.e("netlog===net==========WIFI已断开,移动数据已连接");
                evevt.onNetChange(3);
            } else {
                Logutil.e("netlog===net==========WIFI已断开,移动数据已断开");
                evevt.onNetChange(-1);
            }
        } else {
            Logutil.e("netlog===net==========API level 大于21");
            //获得ConnectivityManager对象
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取所有网络连接的信息
            Network[] networks = connMgr.getAllNetworks();
            //通过循环将网络信息逐个取出来
            // result sums: 1 = mobile disconnected, 2 = mobile connected (each set once), 4 = wifi connected
            int result = 0;
            for (int i = 0; i < networks.length; i++) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
                // Bitwise OR rather than addition keeps each mobile bit at most once, however many
                // mobile networks are listed.
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                    result |= 1;
                }
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                    result |= 2;
                }
                // Adds 4 for each connected wifi network.
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                    result += 4;
                }

            }
            // Each mobile state is counted once and each connected wifi network adds 4, so wifi plus
            // a disconnected mobile network gives 4 + 1 = 5, and wifi plus a connected mobile network
            // 4 + 2 = 6. Sums not listed, such as 8 from two wifi networks, send no callback.
            switch (result) {
                // A result of 0 means no mobile or connected wifi network was found, and it is
                // reported like a disconnected mobile network.
                case 0:
                case 1:
                    Logutil.e("netlog===net==========WIFI已断开,移动数据已断开");
                    evevt.onNetChange(-1);
                    break;
                case 2:
                    evevt.onNetChange(3);
                    Logutil.e("netlog===net==========WIFI已断开,移动数据已连接");
                    break;
                case 4:
                case 5:
                    evevt.onNetChange(2);
                    Logutil.e("netlog===net==========WIFI已连接,移动数据已断开");
                    break;
                case 6:
                    evevt.onNetChange(1);
                    Logutil.e("netlog===net==========WIFI已连接,移动数据已连接");
                    break;

            }

        }
    }

    /**
     * Receives the code computed in onReceive, which is one of 1, 2, 3 or -1.
     */
    public interface NetEvevt {
        public void onNetChange(int netMobile);
    }
}

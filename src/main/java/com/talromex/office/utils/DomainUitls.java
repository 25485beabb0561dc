/*
 * Decides whether the phone counts as domestic and reads coarse coordinates. isChinaSimCard first
 * checks ishasSimCard; with a SIM it tests the operator code from getSimOperator, and without one
 * it asks LocationUtils for the country name. getLngAndLat reads the last known GPS fix and falls
 * back to getLngAndLatWithNetwork, which briefly registers the shared locationListener with the
 * network provider before reading that provider's last fix.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.talromex.office.MyApplication;
import com.zj.public_lib.utils.Logutil;

import java.util.Locale;

public class DomainUitls {

    /**
     * 获取SIM卡运营商代码(mcc+mnc)，获取失败返回null
     *
     * @param context
     * @return 运营商代码
     */
    private static String getSimOperator(Context context) {
        String simOperator;
        String operator = null;
        // The context argument is not used; the service comes from the application instance.
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Any exception leaves operator null, which isOperatorEmpty then treats as having no code.
        try {
            operator = tm.getSimOperator();
        } catch (Exception e) {
        }
        simOperator = operator;
        return simOperator;
    }

    private static boolean isOperatorEmpty(String operator) {
        // Also rejects values that contain "null" in any letter case, such as the literal text
        // "null", so they never reach the 460 prefix test.
        return operator == null || operator.equals("")
                || operator.toLowerCase(Locale.US).contains("null");
    }

    /**
     * 根据mcc判断是否为国内SIM卡，没有SIM卡时根据定位国家判断
     *
     * @param context
     * @return true : 国内  false : 国外
     */
    public static boolean isChinaSimCard(Context context) {
        boolean chinaSim = false;
        // With a SIM, the answer rests only on the operator code; an empty or missing code leaves
        // chinaSim false, and location is not consulted.
        if (ishasSimCard(context)) {
            String mcc = getSimOperator(context);
            if (!isOperatorEmpty(mcc)) {
                chinaSim = mcc.startsWith("460");
            }
        } else {
            // Without a SIM, the country name from LocationUtils decides, and any name containing
            // 中国 counts as domestic.
            boolean locationContainsChina = LocationUtils.getInstance()
                    .getCountry().contains("中国");
            if (locationContainsChina) {
                chinaSim = true;
            }
        }
        return chinaSim;
    }

    /**
     * SIM是否存在
     *
     * @param context
     * @return
     */
    public static boolean ishasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Starts true, so every state except absent and unknown, such as locked or ready, counts
        // as a SIM being present.
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    //判断是否是国内城市，目前始终返回false
    public static boolean isChina(Context context) {
        String lngAndLat = getLngAndLat(context);
        String[] split = lngAndLat.split(",");
        int longitude = (int) Double.parseDouble(split[0]);
        int latitude = (int) Double.parseDouble(split[1]);

        return false;
    }

    /**
     * Shared by both network paths. Every callback is empty, so positions come only from
     * getLastKnownLocation.
     */
    static LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

        }
    };

    /**
     * 获取经纬度
     */
    public static String getLngAndLat(Context context) {
        double latitude = 0.0;
        double longitude = 0.0;
        //获取location对象
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location;
        boolean gpsEnabled = locationManager.isProviderEnabled
                (LocationManager.GPS_PROVIDER);
        //如果没有关闭 GPS
        if (gpsEnabled) {
            String _locationProvider = LocationManager.GPS_PROVIDER;
            //获得最新的坐标
            location = locationManager.getLastKnownLocation(_locationProvider);
            // When GPS has no cached fix, the call falls back to the network provider and returns
            // its result as is, in getLngAndLatWithNetwork's format.
            if (location == null) {
                return getLngAndLatWithNetwork();
            }
            _locationProvider = location.getProvider();
            latitude = location.getLatitude(); //获取纬度，如果获取不到数据返回0.0
            longitude = location.getLongitude(); //获取经度，如果获取不到数据返回0.0

        } else {

            String _locationProvider = LocationManager.NETWORK_PROVIDER;
            //监视地理位置变化
            locationManager.requestLocationUpdates(_locationProvider, 1000, 0, locationListener);
            location = locationManager.getLastKnownLocation(_locationProvider);
            locationManager.removeUpdates(locationListener);
            if (location != null) {
                _locationProvider = location.getProvider();
                Logutil.e("tester ===============provider==" + _locationProvider);
                latitude = location.getLatitude(); //获取纬度，如果获取不到数据返回0.0
                longitude = location.getLongitude(); //获取经度，如果获取不到数据返回0.0
            }
        }
        // Casting truncates toward zero and drops the decimals: for example, longitude 12.7 and
        // latitude -3.2 give "12,-3", and with no fix the result is "0,0".
        return (int) longitude + "," + (int) latitude;
    }

    /**
     * 用Network获取经纬度
     */
    public static String getLngAndLatWithNetwork() {
        double latitude = 0.0;
        double longitude = 0.0;
        //获取location对象
        LocationManager locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location location;
        String _locationProvider = LocationManager.NETWORK_PROVIDER;
        //监视地理位置变化
        locationManager.requestLocationUpdates(_locationProvider, 1000, 0, locationListener);
        location = locationManager.getLastKnownLocation(_locationProvider);
        locationManager.removeUpdates(locationListener);
        if (location != null) {
            _locationProvider = location.getProvider();
            Logutil.e("tester ===============provider==" + _locationProvider);
            latitude = location.getLatitude(); //获取纬度，如果获取不到数据返回0.0
            longitude = location.getLongitude(); //获取经度，如果获取不到数据返回0.0
        }
        // Unlike getLngAndLat's own paths, the doubles are not truncated: 12.7 and -3.2 give
        // "12.7,-3.2", and no fix gives "0.0,0.0".
        return longitude + "," + latitude;
    }
}

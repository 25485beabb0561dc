/*
 * Holds public mutable static fields any class may read or overwrite: coordinates, a serial, a
 * wake type and storage paths that start null.
 */
package com.talromex.office.cameraMN;

public class Constants {

    public static String VN="ABCDEF";
    public static double Lon=0;//经度
    public static double Lat=0;//纬度,

    public static int netWakeType=0;

    public static String sn="";

    public static String RecordPath;
    public static String photosPath;

    public static String ImagePath;


    /**
     * 缓存目录的路径
     */
    public static String CachesPath;
}

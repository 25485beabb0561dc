/*
 * Integer type_id codes for each kind of device, plus comma-separated strings that group those
 * codes into sets: devices that accept commands, cameras, devices shown under a camera, and
 * devices offered in scene, watcher or infrared selection. isCamera tests a single id against the
 * camera set.
 */
package com.talromex.office.constant;

/**
 * 设备type_id
 */

public class DevType {

    public static final int FB_GATEWAY_TYPE = 0;  //网关
    public static final int FB_SOCKET_TYPE = 4;   //插座
    public static final int FB_SWITCH_TYPE = 5;   //开关
    public static final int FB_CURTAIN_TYPE = 15; //窗帘
    public static final int FB_DIMMING_SWITCH_TYPE = 24; //调光开关

    public static final int FB_CURTAIN_SWITCH_TYPE = 26;    //窗帘开关

    public static final int FB_WATER_SENSE_2_TYPE = 27;    //水浸感应器
    public static final int FB_PM25_TYPE = 29;     //PM2.5
    public static final int FB_DOOR_SENSE_TYPE = 30;    //门磁
    public static final int FB_LEL_SENSE_TYPE = 31;
    public static final int FB_HUMAN_SENSE_TYPE = 32; //人体感应
    public static final int FB_SENSE_SWITCH_TYPE = 23; //红外开关
    public static final int FB_WATER_SENSE_TYPE = 22; //水浸感应器
    public static final int FB_SMOKE_SENSE_TYPE = 17; //烟感传感器
    public static final int FB_CARBON_SENSE_TYPE = 16; //燃气传感器
    public static final int FB_HUMITURE_SENSE_TYPE = 14; //温湿度传感器
    public static final int FB_LIGHT_SENSE_TYPE = 12; //光照传感器
    public static final int EZ_CAMERA_TYPE = 13; //海康威视摄像头
    public static final int FB_REB_BAO_PROJECTOR_TYPE = 20; //投影仪
    public static final int FB_REB_BAO_DVD_TYPE = 21;  //DVD
    public static final int FB_REB_BAO_SBT_TYPE = 19;  //机顶盒
    public static final int FB_REB_BAO_AIR_TYPE = 18; //空气净化器
    public static final int FB_REB_BAO_CUSTOM_TYPE = 100; //红棒自定义
    public static final int FB_REB_BAO_TV_TYPE = 9;  //电视
    public static final int FB_REB_BAO_TYPE = 8; //睿豹多功能
    public static final int FB_LOCK_TYPE = 10; //门锁
    public static final int JYKJ_WIFI_LOCK_TYPE = 25;    //门锁wifi锁
    public static final int FEIRUI_FACE_DOOR_TYPE = 10001;  //飞锐人脸门禁
    public static final int FEIRUI_FACE_TEMP_TYPE = 10003;  //飞锐人脸 带温度测量的
    public static final int MN_N2_CAMERA_HD_TYPE = 34; //摩尼摄像头
    public static final int MN_CLOUD_CAMERA_TYPE = 35; //摩尼摄像头
    public static final int MN_CAMERA_4G_TYPE = 33; //摩尼摄像头   4G
    public static final int BG_MUSIC_TYPE = 39;    //背景音乐


    public static final int FB_THEM_CONTROLLER_TYPE = 37; //土司机顶盒  即土司机顶盒 是 主控设备FB_THEM_CONTROLLER_TYPE 下面的子设备FB_THEM_UPGENCY_TYPE
    public static final int FB_THEM_UPGENCY_TYPE = 38; //土司紧急按钮
    public static final int FB_FANCY_LANTERN_TYPE = 36; //花灯

    /**
     * Covers socket 4, switch 5, curtain switch 26, fancy lantern 36, curtain 15, the
     * multi-function device 8, the controller 37 and dimming switch 24, joined by commas with no
     * spaces.
     */
    public static final String CAN_CMD_DEVICE = "4,5,26,36,15,8,37,24";//可以发送指令的设备type_id
    /**
     * Holds the same four ids that isCamera checks; MN_CAMERA_TYPE below is this set without 13.
     */
    public static final String CAMERA_TYPE = "13,33,34,35";//所有摄像头type_id
    public static final String MN_CAMERA_TYPE = "33,34,35";//摩尼摄像头type_id

    public static final String CAMERA_BOTTOM_DEVICE = "4,5,26,10,15,100,20,25,19,18,9,24";//摄像头底部显示的设备条件

    /**
     * Compares the int directly with the four camera constants rather than parsing CAMERA_TYPE, so
     * a new camera kind has to be added both here and in CAMERA_TYPE.
     */
    public static boolean isCamera(int type_id) {//判断是不是摄像头
        return type_id == EZ_CAMERA_TYPE || type_id == MN_CAMERA_4G_TYPE || type_id == MN_N2_CAMERA_HD_TYPE || type_id == MN_CLOUD_CAMERA_TYPE;
    }

    public static final String SENCE_DEVICES = "16,17,30,32,31,10,12,14,38,22";//情景设备  选择设备时需要的设备

    /**
     * Same ids as SENCE_DEVICES except that it adds the camera ids 34, 33 and 35 and leaves out
     * 38, the emergency button.
     */
    public static final String SEWAED_DEVICES = "16,17,30,32,31,10,34,12,14,33,35,22";//守望者设备是否选中,这里已经添加过了的

    /**
     * The infrared kinds custom, TV, set-top box, projector and DVD; air purifier 18 is the one
     * infrared kind in getDeviceID's switch that is not listed here.
     */
    public static final String REB_CIICH_DEVICE = "100,9,19,20,21";//红棒可点击的设备

}

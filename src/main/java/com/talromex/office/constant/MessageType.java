/*
 * Integer codes for the kinds of message the app handles, from device command lists and
 * invitations to alarms, member exits and remote key lists.
 */
package com.talromex.office.constant;

/**
 * 消息类型
 */

public class MessageType {

    public static final int DEVICE_CMD_TYPE = 1;        //设备的指令列表
    public static final int INVITE_TYPE = 2;            //邀请类型
    public static final int APPROVE_TYPE = 3;           //审批类型
    public static final int JIA_HOME_PASS_TYPE = 4;     //家应用密码改变
    public static final int JIA_HOME_TURN_TYPE = 5;     //家应用权限转交
    public static final int ALARM_MESSAGE_TYPE = 7;     //报警的通知
    public static final int HOME_MEMBER_EXIT_TYPE = 8;  //成员退出
    public static final int HOME_REMOTE_TYPE = 9;       //接收红潳的指令List<InfraredDeviceKey>
}

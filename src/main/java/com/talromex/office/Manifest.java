/*
 * Holds two custom permission name constants for push messaging.
 */
package com.talromex.office;

public final class Manifest {
  public static final class permission {
    /** 自定义权限
     */
    public static final String JPUSH_MESSAGE = "com.talromex.office.permission.JPUSH_MESSAGE";
    /** 自定义权限
     */
    public static final String MIPUSH_RECEIVE = "com.talromex.office.permission.MIPUSH_RECEIVE";
  }
}

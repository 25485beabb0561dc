/*
 * Plain holder for one screenshot row: four strings that DataScreenUtils fills from the device_id,
 * user_id, screen_name and screen_path columns. Each stays null until set, or when its column is
 * null.
 */
package com.huang.db.entity;

/**
 * One camera screenshot record: the camera, the user (token id) it belongs to, and the file.
 */
public class CameradbBean {
    private String deviceID;
    private String userID;
    private String screenName;
    private String screenPath;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenPath() {
        return screenPath;
    }

    public void setScreenPath(String screenPath) {
        this.screenPath = screenPath;
    }
}

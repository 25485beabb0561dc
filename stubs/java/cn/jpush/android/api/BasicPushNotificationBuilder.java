// Stand-in for JPush's cn.jpush.android.api.BasicPushNotificationBuilder: holds the notification
// style the app sets (see JPushInterface.setPushNotificationBuilder).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

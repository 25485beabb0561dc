/*
 * Receives JPush broadcasts and turns them into app actions. A registration broadcast only logs
 * the id. A custom message registers notification style 1 and raises the launcher badge count held
 * by MyApplication. A tapped notification has its JSON extras read, and their type field chooses
 * which screens open: MainActivity, with a detail activity on top for the known types. All
 * branches share one try block, so a failure in any of them ends the broadcast silently.
 */
package com.talromex.office.utils.jpush;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.ApproveHandlerActivity;
import com.talromex.office.activity.InvitentHandlerActivity;
import com.talromex.office.activity.MessageActivity;
import com.talromex.office.constant.MessageType;
import com.zj.public_lib.utils.Logutil;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * 自定义 JPush 广播接收器
 */
public class MyReceiver extends BroadcastReceiver {

	/**
	 * Dispatches on the intent action string. The branches exclude one another, so one broadcast
	 * takes one path, and the extras bundle read here is shared by all of them.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception thrown below, such as a JSONException when the extras text is not a JSON
		// object, is caught by the empty handler. The receiver then returns without navigating or
		// updating the badge.
		try {
			final Bundle bundle = intent.getExtras();
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logutil.e("demo====MyReceiver 接收 Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Logutil.e("demo====[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				// The notification style is registered before the badge step, so an exception in
				// this call also skips the badge update.
				processCustomMessage(context, bundle);
				//设置角标
				int num = MyApplication.getInstance().getMsgNums();
				// The badge count lives in MyApplication and is read, incremented and written back
				// on each custom message. For example, a stored 2 shows 3 on the launcher icon,
				// and 3 is saved for the next message.
				num++;
				ShortcutBadger.applyCount(context, num);
				MyApplication.getInstance().setMsgNums(num);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Logutil.e("demo ====[MyReceiver] 接收到推送下来的通知");

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				// The EXTRA value carries the custom fields set when the push was sent. It is
				// logged and then parsed as a JSON object.
				String extras = bundle.getString("cn.jpush.android.EXTRA");
				Logutil.e("demo =====extras === "+extras);
				JSONObject custom_json = new JSONObject(extras);
				// optInt yields 0 when type is absent or not numeric. Any value matching none of
				// the MessageType constants falls to the final else.
				int me_type = custom_json.optInt("type");
				if (me_type == MessageType.DEVICE_CMD_TYPE){
					// startActivities stacks the array in order, so the detail activity at index 1
					// shows on top and MainActivity sits beneath it for Back.
					// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
					// activity. home_id comes from optString, so it is an empty string when
					// absent.
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",1);
					intents[0] = intentMain;
					Intent intentMsg = new Intent(context, MessageActivity.class);
					intentMsg.putExtra("home_id",custom_json.optString("home_id"));
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.INVITE_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",3);
					intents[0] = intentMain;
					Intent intentMsg = new Intent(context, InvitentHandlerActivity.class);
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.APPROVE_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",3);
					intents[0] = intentMain;
					Intent intentMsg = new Intent(context, ApproveHandlerActivity.class);
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.JIA_HOME_PASS_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent();
					intentMain.setClass(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",1);
					context.startActivity(intentMain);
					intents[0] = intentMain;

					Intent intentMsg = new Intent(context, MessageActivity.class);
					intentMsg.putExtra("home_id",custom_json.optString("home_id"));
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.JIA_HOME_TURN_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent();
					intentMain.setClass(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",1);
					context.startActivity(intentMain);
					intents[0] = intentMain;

					Intent intentMsg = new Intent(context, MessageActivity.class);
					intentMsg.putExtra("home_id",custom_json.optString("home_id"));
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.ALARM_MESSAGE_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent();
					intentMain.setClass(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",1);
					context.startActivity(intentMain);
					intents[0] = intentMain;

					Intent intentMsg = new Intent(context, MessageActivity.class);
					intentMsg.putExtra("home_id",custom_json.optString("home_id"));
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.HOME_MEMBER_EXIT_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent();
					intentMain.setClass(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",1);
					context.startActivity(intentMain);
					intents[0] = intentMain;

					Intent intentMsg = new Intent(context, MessageActivity.class);
					intentMsg.putExtra("home_id",custom_json.optString("home_id"));
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else if (me_type == MessageType.HOME_REMOTE_TYPE){
					Intent[] intents = new Intent[2];
					Intent intentMain = new Intent();
					intentMain.setClass(context, MainActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentMain.putExtra("index",1);
					context.startActivity(intentMain);
					intents[0] = intentMain;

					Intent intentMsg = new Intent(context, MessageActivity.class);
					intentMsg.putExtra("home_id",custom_json.optString("home_id"));
					intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intents[1] = intentMsg;
					context.startActivities(intents);
				}else {
					Intent i = new Intent();
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setClass(context, MainActivity.class);
					context.startActivity(i);
				}
			} else if (!"cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())
					&& "cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			}
		} catch (Exception e){

		}

	}

	/**
	 * Logs the pushed message and title, then builds a notification style with the launcher icon
	 * as its status bar icon and registers it with JPush. It posts no notification itself and uses
	 * the message text only for logging.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		//获取的内容，都是推送界面填写的信息
		String message = bundle.getString("cn.jpush.android.MESSAGE");
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		Logutil.e("demo====message=="+message);
		Logutil.e("demo====title=="+title);
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.ic_launcher;   //应用状态栏的小图标
		// FLAG_AUTO_CANCEL removes the notification when it is tapped, and the defaults add the
		// system sound, vibration and light.
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //铃声、震动和指示灯
		// Builder id 1 is the key under which JPush keeps this style.
		JPushInterface.setPushNotificationBuilder(1, builder); //推送通知栏样式builder
	}
}

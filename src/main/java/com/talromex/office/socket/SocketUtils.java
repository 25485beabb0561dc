/*
 * Keeps one OkSocket connection to the configured host and port, and turns each JSON message the
 * server pushes into an EventBus event for the rest of the app. getInstance lazily builds the
 * connection manager and registers an adapter on it. initSocket or connect then open the link,
 * after which the adapter sends a handshake, starts a heartbeat and feeds it on each cmd 14 reply.
 * Messages with cmd 28 go to handler28Date, which picks a branch by msgType and dataType, reads
 * fields from content, caches some sensor readings in MyApplication.sp keyed by device uid, and
 * posts a typed event. A failed connect, or any drop other than a redirect, calls release, which
 * clears the static manager and instance so the next getInstance starts fresh.
 */
package com.talromex.office.socket;

import android.content.Context;

import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.demo.gateway.event.UPGradeGatewayEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.office.MyApplication;
import com.talromex.office.bean.FBTimerTask;
import com.talromex.office.bean.FbSceneResult;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.air_device.AirEvent;
import com.talromex.office.event.FbSceneResultCallBack;
import com.talromex.office.event.FbTackResultCallBack;
import com.talromex.office.socket.event.FBDevbrightnessReceiveEvent;
import com.talromex.office.socket.event.FBDevdevhueReceiveEvent;
import com.talromex.office.socket.event.FBDevdevstateReceiveEvent;
import com.talromex.office.socket.event.FBLockReceiveEvent;
import com.talromex.office.socket.event.FBPMSenseReceiveEvent;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.talromex.office.socket.event.FBWenControllerReceiveEvent;
import com.talromex.office.socket.event.JYWifiLockReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.xuhao.android.common.basic.bean.OriginalData;
import com.xuhao.android.common.interfacies.client.msg.ISendable;
import com.xuhao.android.common.utils.SLog;
import com.xuhao.android.libsocket.sdk.OkSocket;
import com.xuhao.android.libsocket.sdk.client.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.client.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.client.action.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.client.bean.IPulseSendable;
import com.xuhao.android.libsocket.sdk.client.connection.IConnectionManager;
import com.xuhao.android.libsocket.sdk.client.connection.NoneReconnect;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers reach this only through getInstance or initSocket, since the constructor is private; the
 * connection state itself lives in the static mManager, not in the instance.
 */
public class SocketUtils {
    /**
     * Created lazily by getInstance and set back to null by release, so each non-null value lives
     * for one manager's lifetime.
     */
    private static SocketUtils instance = null;
    /**
     * Static and shared by every instance. The constructor builds a manager only while this is
     * null, and connect, isSocketConnect and sendMessage all do nothing while it is null.
     */
    private static IConnectionManager mManager;

    /**
     * Builds the manager only when none exists, so the adapter is registered only by the instance
     * that created the manager.
     */
    private SocketUtils() {
        // The pulse frequency is in milliseconds, so heartbeats go out every 10 seconds once
        // pulse() is started on connect. NoneReconnect means a dropped link is never retried by
        // the library itself; recovery depends on the redirect path or on a caller invoking
        // connect again.
        if (mManager == null) {
            //构造连接参数,指定连接的服务器IP与端口号
            ConnectionInfo mInfo = new ConnectionInfo(ConstantUrl.SOCKET_HOST, ConstantUrl.SOCKET_PORT);
            //构造通信参数配置,比如重连,心跳等
            OkSocketOptions mOkOptions = new OkSocketOptions.Builder()
                    .setPulseFrequency(10000)
                    .setReconnectionManager(new NoneReconnect())//开启无连接重连管理器
                    .setWritePackageBytes(1024)//设置写入包大小
                    .setCallbackInThread(false)
                    .build();
            //OkSocket.open是入口,传入连接参数,通过OkSocket.option进行参数配置
            mManager = OkSocket.open(mInfo).option(mOkOptions);
            //注册SocketActionAdapter,接口有删减,可以选择想要的回调类型实现
            mManager.registerReceiver(socketAdapter);
        }
    }

    /**
     * Each instance has its own adapter object, and release unregisters exactly this reference, so
     * it must stay the same object that the constructor registered.
     */
    private SocketActionAdapter socketAdapter = new SocketActionAdapter() {
        //连接成功
        @Override
        public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
            // The handshake goes out before the heartbeat starts. The server's cmd 54 reply to it
            // is only logged in onSocketReadResponse; nothing waits on that reply before sending.
            mManager.send(new HandShake());
            // Starts periodic pulses using the PulseBean payload. Each server cmd 14 reply calls
            // feed on this same pulse manager, which marks the heartbeat as answered.
            mManager.getPulseManager().setPulseSendable(new PulseBean()).pulse();// 获得脉搏管理器，并设置脉搏数据
            SLog.e("socket=======================" + "连接成功...");
        }

        @Override
        public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
            // Reads the static manager once, so both calls in the redirect path act on the same
            // manager.
            IConnectionManager manager = mManager;
            // A redirect keeps the same manager and adapter, swaps in the address carried by the
            // exception and reconnects, so the singleton survives. Every other disconnect,
            // including ones with a null exception, tears it down.
            if (e instanceof RedirectException) {
                manager.switchConnectionInfo(((RedirectException) e).redirectInfo);
                manager.connect();
            } else {
                // After this, mManager and instance are both null and nothing reconnects on its
                // own; a later initSocket or getInstance builds a new manager with a new adapter.
                release();
                SLog.e("socket=======================" + "正常断开...");
            }
        }

        //连接失败
        @Override
        public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
            // A failed connect also tears down the singleton, so a retry must go through
            // initSocket or getInstance again rather than reusing the old manager.
            release();
            SLog.e("socket=======================" + "连接失败...");
        }

        //收到服务器数据，根据 cmd 分发处理
        @Override
        public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
            // Calls the base adapter first; all parsing below runs on the same callback.
            super.onSocketReadResponse(context, info, action, data);
            // The body must be UTF-8 JSON whose top level is an object with an integer cmd. A
            // non-object body, or one without cmd, throws from getAsJsonObject or from
            // get(...).getAsInt inside this callback.
            String str = new String(data.getBodyBytes(), Charset.forName("utf-8"));
            SLog.e("socket=========getBodyBytes=====" + new String(data.getBodyBytes(), Charset.forName("utf-8")));
            JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();//得到第一层的json对象
            // Only 54, 57, 14 and 28 are recognised. Any other cmd falls through every branch and
            // is dropped after the log line.
            int cmd = jsonObject.get("cmd").getAsInt();
            Logutil.e("socket================" + "cmd:==" + cmd);
            //54 握手成功
            if (cmd == 54) {
                Logutil.e("socket================" + "握手成功! 握手信息: 开始心跳..");
            } else if (cmd == 57) {
                //57 不做处理
            } else if (cmd == 14) {
                //14心跳成功
                Logutil.e("socket================" + "收到心跳,喂狗成功");
                // Without this feed for each cmd 14 reply, the pulse manager would count the
                // heartbeats as unanswered.
                mManager.getPulseManager().feed();
            } else if (cmd == 28) {
                //接收数据的命令
                handler28Date(jsonObject);
            }
        }

        @Override
        public void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(context, info, action, data);
            // Logging only: the sent packet's serialized bytes are decoded as UTF-8 so the log
            // shows what was written.
            String str = new String(data.parse(), Charset.forName("utf-8"));
            Logutil.e("socket================" + "发送的内容====" + str);
        }

        @Override
        public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data) {
            super.onPulseSend(context, info, data);
            // Logs each heartbeat's serialized payload as UTF-8 text.
            String str = new String(data.parse(), Charset.forName("utf-8"));
            Logutil.e("socket================" + "心跳====" + str);
        }
    };

    /**
     * Every cmd 28 message must carry a string msgType and an integer dataType, or the reads below
     * throw. msgType chooses the vendor family ("Feibi" or "Jieyi") and dataType the device kind.
     * Inside a branch, type or the cid/aid pair picks the event class or its msgType. Any other
     * msgType, or a dataType not listed, posts nothing. All posts go through
     * EventBus.getDefault(), so subscribers receive them on EventBus's own delivery rules.
     */
    private void handler28Date(JsonObject jsonObject) {
        // 根据 msgType 区分数据格式
        String msgType = jsonObject.get("msgType").getAsString();
        int dataType = jsonObject.get("dataType").getAsInt();
        jsonObject.get("extend").getAsString();
        if ("Feibi".equals(msgType)) {
            // 根据dataType来判断是什么设备，或者是手机APP操作
            if (dataType == 2 || dataType == 9) {
                // 网关上传的设备状态信息（绑定状态、上下线状态）
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                // For dataType 2 and 9 the status passed to the switch event comes from the value
                // field, whereas the 514, 528 and 257 branches read a separate status field.
                String type = content_json.get("type").getAsString();
                String bindid = content_json.get("bindid").getAsString();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int status = content_json.get("value").getAsInt();
                EventBus.getDefault().post(new FBSwitchReceiveEvent(type, bindid, deviceuid, status));
            } else if (dataType == 514) {
                //这是有线开关设备状态信息上传
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String type = content_json.get("type").getAsString();
                // On 514 a devbrightness message posts nothing. Every other type posts a switch
                // event, with status taken from the status field.
                if ("devbrightness".equals(type)) {
                } else {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("status").getAsInt();
                    EventBus.getDefault().post(new FBSwitchReceiveEvent(type, bindid, deviceuid, status));
                }
            } else if (dataType == 528) {
                //这是指有线调光灯、单火开关状态信息上传
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String type = content_json.get("type").getAsString();
                // Only four type strings are handled on 528. Any other type posts nothing.
                // Brightness, hue and saturation read value, while devstate reads status.
                if ("devbrightness".equals(type)) {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("value").getAsInt();
                    EventBus.getDefault().post(new FBDevbrightnessReceiveEvent(type, bindid, deviceuid, status));
                } else if ("devstate".equals(type)) {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("status").getAsInt();
                    EventBus.getDefault().post(new FBSwitchReceiveEvent(type, bindid, deviceuid, status));
                } else if ("devhue".equals(type)) {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("value").getAsInt();
                    EventBus.getDefault().post(new FBDevdevhueReceiveEvent(type, bindid, deviceuid, status));
                } else if ("devsat".equals(type)) {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("value").getAsInt();
                    // devsat readings are posted as FBDevdevstateReceiveEvent, not as the
                    // brightness or hue event class.
                    EventBus.getDefault().post(new FBDevdevstateReceiveEvent(type, bindid, deviceuid, status));
                }
            } else if (dataType == 257) {
                //这是指无线开关（Zigbee）状态信息上传
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String type = content_json.get("type").getAsString();
                // On 257, devbrightness reads value and posts a brightness event. Any other type
                // falls into the switch event, with status from the status field.
                if ("devbrightness".equals(type)) {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("value").getAsInt();
                    Logutil.e("dev=========调光开关====" + status);
                    EventBus.getDefault().post(new FBDevbrightnessReceiveEvent(type, bindid, deviceuid, status));
                } else {
                    String bindid = content_json.get("bindid").getAsString();
                    int deviceuid = content_json.get("deviceuid").getAsInt();
                    int status = content_json.get("status").getAsInt();
                    EventBus.getDefault().post(new FBSwitchReceiveEvent(type, bindid, deviceuid, status));
                }
            } else if (dataType == 10) {
                //这是指无线门锁的上传的消息
                // cid = 0;aid = 18 这是指激活门锁，侦入感应，常用语进门灯联动的紧急服务
                // cid = 1;aid = 33 这是指门锁绑定后，门锁状态信息变化的上传（开关门）
                // cid = 0x101;aid = 0xF0F5 这是指门锁反锁状态信息的上传
                // cid = 1;aid = 0x3e 这是指门锁电量的状态信息
                // cid = 0x101;aid = 0x4114 这是指门锁门铃状态信息的上传
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                int deviceid = content_json.get("deviceid").getAsInt();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int value = content_json.get("value").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                // The event is filled from content before its kind is known; the cid/aid chain
                // below only sets msgType.
                FBLockReceiveEvent lockReceiveEvent = new FBLockReceiveEvent();
                lockReceiveEvent.setBindid(bindid);
                lockReceiveEvent.setDeviceid(deviceid);
                lockReceiveEvent.setDeviceuid(deviceuid);
                lockReceiveEvent.setValue(value);
                // A pair outside this chain still posts the event, with msgType left at
                // FBLockReceiveEvent's starting value. 0x101 is 257 in decimal, so a message with
                // cid 257 and aid 0xF0F5 gets msgType 3, and so does the 0x4114 pair.
                if (cid == 0 && aid == 18) {
                    lockReceiveEvent.setMsgType(1);
                } else if (cid == 1 && aid == 33) {
                    lockReceiveEvent.setMsgType(2);
                } else if (cid == 0x101 && aid == 0xF0F5) {
                    lockReceiveEvent.setMsgType(3);
                } else if (cid == 1 && aid == 0x3e) {
                    lockReceiveEvent.setMsgType(4);
                } else if (cid == 0x101 && aid == 0x4114) {
                    lockReceiveEvent.setMsgType(3);
                }
                EventBus.getDefault().post(lockReceiveEvent);
            } else if (dataType == 262) {
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                String pushstring = content_json.get("pushstring").getAsString();
                String value = content_json.get("value").getAsString();
                int deviceid = content_json.get("deviceid").getAsInt();
                int zonetype = content_json.get("zonetype").getAsInt();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                // 根据 cid 和 aid 判断设备属性
                FBSenseReceiveEvent senseReceiveEvent = new FBSenseReceiveEvent();
                senseReceiveEvent.setBindid(bindid);
                senseReceiveEvent.setDeviceid(deviceid);
                senseReceiveEvent.setDeviceuid(deviceuid);
                senseReceiveEvent.setValue(value);
                senseReceiveEvent.setPushstring(pushstring);
                senseReceiveEvent.setZonetype(zonetype);
                // Here only the light pair converts value. parseCommand rewrites it, the event
                // gets the converted form, and HesToIntno of it is cached under the uid plus "L";
                // for example, uid 5 gives key "5L". Temperature and humidity in this branch keep
                // the raw value and cache nothing.
                if (cid == 0x400 && aid == 0) {
                    // 照度传感器
                    value = ChangeTool.parseCommand(value);
                    senseReceiveEvent.setValue(value);
                    // commit writes the preference synchronously on the calling thread before the
                    // event is posted.
                    MyApplication.sp.edit().putString(deviceuid + "L", ChangeTool.HesToIntno(value)).commit();
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.LIGHT);
                } else if (cid == 0x402 && aid == 0) {
                    //温度
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.TEMPERATURE);
                } else if (cid == 0x405 && aid == 0) {
                    //湿度
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.HUMIDITY);
                } else if (cid == 1 && aid == 0x20) {
                    //电量
                    senseReceiveEvent.setMsgType(1);
                } else if (cid == 1 && aid == 0x21) {
                    //信号
                    senseReceiveEvent.setMsgType(2);
                } else if (cid == 1 && aid == 0x34) {
                    //定时上报
                    senseReceiveEvent.setMsgType(3);
                } else if (cid == 1 && aid == 0x3e) {
                    //手动上报
                    senseReceiveEvent.setMsgType(4);
                }
                EventBus.getDefault().post(senseReceiveEvent);
            } else if (dataType == 770) {
                // 无线感应的上报信息，根据 cid 和 aid
                // 区分照度，温湿度，电量，信号等
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                String pushstring = content_json.get("pushstring").getAsString();
                String value = content_json.get("value").getAsString();
                int deviceid = content_json.get("deviceid").getAsInt();
                int zonetype = content_json.get("zonetype").getAsInt();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                FBSenseReceiveEvent senseReceiveEvent = new FBSenseReceiveEvent();
                senseReceiveEvent.setBindid(bindid);
                senseReceiveEvent.setDeviceid(deviceid);
                senseReceiveEvent.setDeviceuid(deviceuid);
                senseReceiveEvent.setValue(value);
                senseReceiveEvent.setPushstring(pushstring);
                senseReceiveEvent.setZonetype(zonetype);
                // Unlike 262, light keeps the raw value here. Temperature and humidity are
                // converted and cached under uid+"T" and uid+"H" with HesToIntFormatTwo. The
                // 0x0309 branch writes those same keys with HesToInt, so the last report from
                // either branch wins.
                if (cid == 0x400 && aid == 0) {
                    // 照度传感器
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.LIGHT);
                } else if (cid == 0x402 && aid == 0) {
                    //String温度
                    value = ChangeTool.parseCommand(value);
                    senseReceiveEvent.setValue(value);
                    MyApplication.sp.edit().putString(deviceuid + "T", ChangeTool.HesToIntFormatTwo(value)).commit();
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.TEMPERATURE);
                } else if (cid == 0x405 && aid == 0) {
                    //String湿度
                    value = ChangeTool.parseCommand(value);
                    // The cache is written before setValue here, the reverse of the temperature
                    // case; both use the already converted value, so the order has no effect.
                    MyApplication.sp.edit().putString(deviceuid + "H", ChangeTool.HesToIntFormatTwo(value)).commit();
                    senseReceiveEvent.setValue(value);
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.HUMIDITY);
                } else if (cid == 1 && aid == 0x20) {
                    //int电量
                    senseReceiveEvent.setMsgType(1);
                } else if (cid == 1 && aid == 0x21) {
                    //int信号
                    senseReceiveEvent.setMsgType(2);
                } else if (cid == 1 && aid == 0x34) {
                    //int定时上报
                    senseReceiveEvent.setMsgType(3);
                } else if (cid == 1 && aid == 0x3e) {
                    //int手动上报
                    senseReceiveEvent.setMsgType(4);
                }
                EventBus.getDefault().post(senseReceiveEvent);
            } else if (dataType == 0x0402) {
                // 过滤类型为 cid == 0x500 aid = 0x80
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                String pushstring = content_json.get("pushstring").getAsString();
                String value = content_json.get("value").getAsString();
                int deviceid = content_json.get("deviceid").getAsInt();
                int zonetype = content_json.get("zonetype").getAsInt();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                FBSenseReceiveEvent senseReceiveEvent = new FBSenseReceiveEvent();
                senseReceiveEvent.setBindid(bindid);
                senseReceiveEvent.setDeviceid(deviceid);
                senseReceiveEvent.setDeviceuid(deviceuid);
                senseReceiveEvent.setValue(value);
                senseReceiveEvent.setPushstring(pushstring);
                senseReceiveEvent.setZonetype(zonetype);
                // Any other cid/aid pair still posts the event, with no msgType set.
                if (cid == 0x500 && aid == 0x80) {
                    senseReceiveEvent.setMsgType(FBSenseReceiveEvent.SENSOR_MSG);
                }
                EventBus.getDefault().post(senseReceiveEvent);
            } else if (dataType == 0x0309) {
                //这是指pm2.5传感器上传的消息
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                String pushstring = content_json.get("pushstring").getAsString();
                String value = content_json.get("value").getAsString();
                int deviceid = content_json.get("deviceid").getAsInt();
                int zonetype = content_json.get("zonetype").getAsInt();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                FBPMSenseReceiveEvent senseReceiveEvent = new FBPMSenseReceiveEvent();
                senseReceiveEvent.setBindid(bindid);
                senseReceiveEvent.setDeviceid(deviceid);
                senseReceiveEvent.setDeviceuid(deviceuid);
                // value is converted once by parseCommand before the cid/aid test. The caching
                // calls below read the converted form back from the event, while the log in the
                // else branch prints the raw string.
                senseReceiveEvent.setValue(ChangeTool.parseCommand(value));
                senseReceiveEvent.setPushstring(pushstring);
                senseReceiveEvent.setZonetype(zonetype);
                if (cid == 0x415 && aid == 0x0) {
                    // Keys are the uid plus a suffix; for example, uid 7 gives "7pm25", "7pm1_0"
                    // and "7pm10", next to the shared "7T" and "7H".
                    MyApplication.sp.edit().putString(deviceuid + "pm25", ChangeTool.HesToIntNO(senseReceiveEvent.getValue())).commit();
                    //pm2.5
                    senseReceiveEvent.setMsgType(FBPMSenseReceiveEvent.PM25);
                } else if (cid == 0x415 && aid == 0x1) {
                    //String 1.0
                    MyApplication.sp.edit().putString(deviceuid + "pm1_0", ChangeTool.HesToIntNO(senseReceiveEvent.getValue())).commit();
                    senseReceiveEvent.setMsgType(FBPMSenseReceiveEvent.PM1_0);
                } else if (cid == 0x415 && aid == 0x2) {
                    //String 10
                    MyApplication.sp.edit().putString(deviceuid + "pm10", ChangeTool.HesToIntNO(senseReceiveEvent.getValue())).commit();
                    senseReceiveEvent.setMsgType(FBPMSenseReceiveEvent.PM10);
                } else if (cid == 0x402 && aid == 0) {
                    //String温度
                    MyApplication.sp.edit().putString(deviceuid + "T", ChangeTool.HesToInt(senseReceiveEvent.getValue())).commit();
                    senseReceiveEvent.setMsgType(FBPMSenseReceiveEvent.TEMP);
                } else if (cid == 0x405 && aid == 0) {
                    //String湿度
                    MyApplication.sp.edit().putString(deviceuid + "H", ChangeTool.HesToInt(senseReceiveEvent.getValue())).commit();
                    senseReceiveEvent.setMsgType(FBPMSenseReceiveEvent.HUMIDITY);
                } else {
                    // An unmatched pair is logged with the raw value, but the event is still
                    // posted below, with no msgType.
                    Logutil.e("dev===========pm25==多余的数据=====" + value);
                }
                EventBus.getDefault().post(senseReceiveEvent);
            } else if (dataType == 18) {
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                int airDirs = content_json.get("airDirs").getAsInt();
                int airMode = content_json.get("airMode").getAsInt();
                int airSpeeds = content_json.get("airSpeeds").getAsInt();
                int airTemp = content_json.get("airTemp").getAsInt();
                boolean on2Off = content_json.get("on2Off").getAsBoolean();
                String device_id = content_json.get("device_id").getAsString();
                // Air conditioner state is taken field by field from content; every field must be
                // present with the right JSON type or the read throws.
                EventBus.getDefault().post(new AirEvent(new AirEvent.AirBean(device_id, airDirs, airMode, airSpeeds, airTemp, on2Off)));
            } else if (dataType == 0x0301) {
                //这是指无线温控器的状态上报
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                String value = content_json.get("value").getAsString();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                // 查看设备运行状态
                FBWenControllerReceiveEvent wenReceiveEvent = new FBWenControllerReceiveEvent();
                wenReceiveEvent.setBindid(bindid);
                // deviceid is not read from content; it is fixed at 0x0301 (769), the same as this
                // branch's dataType.
                wenReceiveEvent.setDeviceid(0x0301);
                wenReceiveEvent.setDeviceuid(deviceuid);
                // aid 0x1C and the 0x202 pair keep the raw value, while aid 0 and aid 0x11 go
                // through parseCommand first. aid 0 maps to msgType 3 and aid 0x11 to msgType 2.
                // An unmatched pair still posts, with neither value nor msgType set.
                if (cid == 0x201 && aid == 0x1C) {
                    wenReceiveEvent.setMsgType(1);
                    wenReceiveEvent.setValue(value);
                } else if (cid == 0x201 && aid == 0) {
                    //int设置方式
                    value = ChangeTool.parseCommand(value);
                    wenReceiveEvent.setValue(value);
                    wenReceiveEvent.setMsgType(3);
                } else if (cid == 0x201 && aid == 0x11) {
                    //int操作方式
                    value = ChangeTool.parseCommand(value);
                    wenReceiveEvent.setValue(value);
                    wenReceiveEvent.setMsgType(2);
                } else if (cid == 0x202 && aid == 0) {
                    //BOOL中央锁
                    wenReceiveEvent.setValue(value);
                    wenReceiveEvent.setMsgType(4);
                }
                EventBus.getDefault().post(wenReceiveEvent);
            } else if (dataType == 355) {
                // 门控上报
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                content_json.get("bindid").getAsString();
                String value = content_json.get("value").getAsString();
                int deviceuid = content_json.get("deviceuid").getAsInt();
                int cid = content_json.get("cid").getAsInt();
                int aid = content_json.get("aid").getAsInt();
                // Fields are read for every 355 message, but an event goes out only for this one
                // pair; other pairs post nothing.
                if (cid == 0 && aid == 16394) {
                    EventBus.getDefault().post(new ArriveReportgatedoorCallBackEvent(deviceuid, value));
                }
            } else if (dataType == 10001) {
                // 主要是接收升级的反馈
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                String bindid = content_json.get("bindid").getAsString();
                String upgradeType = content_json.get("upgradeType").getAsString();
                int upgradeFeedback = content_json.get("upgradeFeedback").getAsInt();
                // upgradeFeedback is passed through as an integer, unchanged.
                EventBus.getDefault().post(new UPGradeGatewayEvent(bindid, upgradeType, upgradeFeedback));
            } else if (dataType == 10002) {
                // 定时控制网关的返回
                ArrayList<FBTimerTask> fbTimerTasks = JsonUtil.json2beans(jsonObject.get("content").getAsJsonArray().toString(), FBTimerTask.class);
                EventBus.getDefault().post(new FbTackResultCallBack(fbTimerTasks));
            } else if (dataType == 10003) {
                // 场景控制网关返回数据
                Logutil.e("dev=========场景上报====" + jsonObject.toString());
                // Scene results follow the same array-to-text-to-beans path as timer tasks; the
                // two log lines print the whole message and then just the array.
                JsonArray array_json = jsonObject.get("content").getAsJsonArray();
                Logutil.e("dev=========场景上报====" + array_json.toString());
                ArrayList<FbSceneResult> fbSceneResults = JsonUtil.json2beans(array_json.toString(), FbSceneResult.class);
                EventBus.getDefault().post(new FbSceneResultCallBack(fbSceneResults));
            }
        } else if ("Jieyi".equals(msgType)) {
            // dateType=1 指的是无线门锁的一系列状态上报
            // 当 report_type = 1 或者 2 属于开关锁的, 这些上报是APP端主动操作开关门而引起的返回值
            // 当 report_type = 6 或者 7 属于防撬、防拆的
            if (dataType == 1) {
                // 无线门锁
                JsonObject content_json = jsonObject.get("content").getAsJsonObject();
                // Only report types 1, 2, 6 and 7 post an event; they map to msgType 100, 101, 103
                // and 102. For 6 and 7 the event carries no dev_type. Any other report_type, or a
                // Jieyi dataType other than 1, posts nothing.
                int report_type = content_json.get("report_type").getAsInt();
                if (report_type == 1) {
                    // 开锁成功
                    String deviceuid = content_json.get("deviceuid").getAsString();
                    int dev_type = content_json.get("dev_type").getAsInt();
                    String value = content_json.get("value").getAsString();
                    // deviceuid is read as a string here, unlike the integer uids in the Feibi
                    // branches.
                    JYWifiLockReceiveEvent wifiLockReceiveEvent = new JYWifiLockReceiveEvent();
                    wifiLockReceiveEvent.setDeviceuid(deviceuid);
                    wifiLockReceiveEvent.setDev_type(dev_type);
                    wifiLockReceiveEvent.setValue(value);
                    wifiLockReceiveEvent.setMsgType(100);
                    EventBus.getDefault().post(wifiLockReceiveEvent);
                } else if (report_type == 2) {
                    // 关锁成功
                    String deviceuid = content_json.get("deviceuid").getAsString();
                    int dev_type = content_json.get("dev_type").getAsInt();
                    String value = content_json.get("value").getAsString();
                    JYWifiLockReceiveEvent wifiLockReceiveEvent = new JYWifiLockReceiveEvent();
                    wifiLockReceiveEvent.setDeviceuid(deviceuid);
                    wifiLockReceiveEvent.setDev_type(dev_type);
                    wifiLockReceiveEvent.setValue(value);
                    wifiLockReceiveEvent.setMsgType(101);
                    EventBus.getDefault().post(wifiLockReceiveEvent);
                } else if (report_type == 7) {
                    // 防撬
                    String deviceuid = content_json.get("deviceuid").getAsString();
                    content_json.get("dev_type").getAsInt();
                    String value = content_json.get("value").getAsString();
                    JYWifiLockReceiveEvent wifiLockReceiveEvent = new JYWifiLockReceiveEvent();
                    wifiLockReceiveEvent.setDeviceuid(deviceuid);
                    wifiLockReceiveEvent.setValue(value);
                    wifiLockReceiveEvent.setMsgType(102);
                    EventBus.getDefault().post(wifiLockReceiveEvent);
                } else if (report_type == 6) {
                    // 防拆
                    String deviceuid = content_json.get("deviceuid").getAsString();
                    content_json.get("dev_type").getAsInt();
                    String value = content_json.get("value").getAsString();
                    JYWifiLockReceiveEvent wifiLockReceiveEvent = new JYWifiLockReceiveEvent();
                    wifiLockReceiveEvent.setDeviceuid(deviceuid);
                    wifiLockReceiveEvent.setValue(value);
                    wifiLockReceiveEvent.setMsgType(103);
                    EventBus.getDefault().post(wifiLockReceiveEvent);
                }
            }
        }

    }

    /**
     * 初始化Socket并连接
     */
    public static void initSocket() {
        // getInstance guarantees that mManager is non-null before this line. Unlike connect(),
        // this starts a connect without checking isConnect first.
        SocketUtils.getInstance();
        mManager.connect();
    }

    /**
     * 单例初始化类
     */
    public synchronized static SocketUtils getInstance() {
        // The method is already synchronized on the class, so the inner check and block run under
        // the same lock. Only the first call after startup, or the first after release, constructs
        // a new instance.
        if (instance == null) {
            synchronized (SocketUtils.class) {
                if (instance == null)
                    instance = new SocketUtils();
            }
        }
        // A reference kept from before a release still works, since every method reads the static
        // mManager, which by then may be null or a newer manager.
        return instance;
    }

    public void connect() {
        // Does nothing before the first getInstance or after release, and nothing while already
        // connected.
        if (mManager != null)
            if (!mManager.isConnect())
                mManager.connect();
    }

    public boolean isSocketConnect() {
        // Returns the state before any reconnect attempt. false means not connected at call time;
        // when a manager exists, a connect has just been started, not finished. With no manager
        // the result is false and nothing is started.
        boolean isSocketConnect = false;
        if (mManager != null) {
            isSocketConnect = mManager.isConnect();
            if (!isSocketConnect)
                mManager.connect();
        }
        return isSocketConnect;
    }

    /**
     * Sends only while connected. Otherwise the message is not queued: a connect is started and
     * the caller must send again once connected. With no manager, nothing happens.
     */
    public void sendMessage(MsgDataBean msg) {
        if (mManager != null) {
            if (mManager.isConnect()) {
                mManager.send(msg);
            } else {
                mManager.connect();
            }
        }
    }

    /**
     * Disconnects, unregisters this instance's adapter, and clears both statics so the next
     * getInstance() builds a new manager. The disconnect and failure callbacks call this, so any
     * drop other than a redirect, or a failed connect, tears down the singleton.
     */
    public void release() {
        if (mManager != null) {
            // Disconnect runs before the adapter is unregistered. mManager is static, so clearing
            // it also affects any other SocketUtils reference still held, whose connect and
            // sendMessage do nothing until a new manager exists.
            mManager.disconnect();
            mManager.unRegisterReceiver(socketAdapter);
            mManager = null;
            instance = null;
        }
    }
}

/*
 * Sends control and query requests for a gateway and its attached devices to a remote HTTP API,
 * and reports the replies through callbacks. Each method fills a string map with a fixed seller
 * value, usually version "2", an action name and the gateway account and password. Most also add a
 * "devs" JSON array holding one object keyed by a device uuid, then post the map with
 * Okhttp.postString. Replies arrive later in a callback, where a JSON "code" of 0 counts as
 * success; other codes and request errors reach the listener's failur with -1. Every int-returning
 * method returns a fixed 120 or 130, which says nothing about the outcome.
 */
package com.talromex.office.device.gateway;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.bean.DeviceBrightnessBean;
import com.talromex.office.bean.DeviceRBGBean;
import com.talromex.office.bean.FBDeviceTimer;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.bean.SceneBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state about requests in flight. Each call builds its own map and JSON, and the reply
 * goes only to the listener captured by that call's anonymous callback. Static and instance
 * methods sit side by side, so some are reached through getInstance and some directly on the
 * class.
 */
public class GatewayManage {
    /**
     * Shared instance, null until the first getInstance call creates it; nothing in this class
     * clears it again.
     */
    private static GatewayManage mSingleton;

    /**
     * The outer null test lets calls after creation return without taking the class lock. The
     * second test inside the lock stops a caller that waited on the lock from building a second
     * instance after another caller has already set the field.
     */
    public static GatewayManage getInstance() {
        if (mSingleton == null) {
            synchronized (GatewayManage.class) {
                if (mSingleton == null) {
                    mSingleton = new GatewayManage();
                }
            }
        }
        return mSingleton;
    }

    public void release() {

    }

    /**
     * 网关在线
     *
     * @param bean
     */
    public static void getGatewayOnline(GatewayBean bean, final OnSucceedListener listener) {

        // A null bean fails at once with -1 and no request is sent, because the account and
        // password below are read from the bean. This method returns nothing, so the listener is
        // the only place the failure shows.
        if (bean == null) {
            if (listener != null) {
                listener.failur(-1);
            }
            return;
        }
        // This request carries no version field and no devs array. The gateway is identified only
        // by its bind id and bind string, taken from the bean's account and password.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getgatewaystate");
        params.put("bindid", bean.getAccount());
        params.put("bindstr", bean.getPassword());
        // The post is asynchronous: this method returns before either callback runs, so the online
        // state is only ever delivered through the listener.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The state is read from a data object, not from a devs-style array. For a
                        // reply such as {"code":0,"data":{"online":1}} the listener receives 1. If
                        // the online key is absent, optInt yields 0, the same value a reported 0
                        // would give.
                        int online = jsonObject.optJSONObject("data").optInt("online");
                        if (listener != null) {
                            listener.succeed(online);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON lands here; the listener is told of the
                    // failure first, and only then is the stack trace printed.
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 网关升级
     *
     * @param url
     * @param account  网关账号名
     * @param password 网关密码
     */
    public void upgradeGatewayGD(String url, String account, String password, final OnSucceedListener listener) {
        // Builds an upgrade command: the download URL is passed through unchanged and the upgrade
        // type is a fixed string. Unlike the gateway state query, this request carries version
        // "2". No argument is checked for null before it goes into the map.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "upgrade");
        params.put("ver", "2");
        params.put("upgrade_url", url);
        params.put("upgrade_type", "FGD87T0");
        params.put("bindid", account);
        params.put("bindstr", password);
        // The same post helper and URL constant serve nearly every method here; only the map
        // contents tell the server which action to run.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply's data is not read. A zero code alone produces succeed(1), so the
                    // listener learns only that the server answered with code 0.
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 删除设备
     *
     * @param uname
     * @param password 网关密码
     */
    public int deleteDevice(String uname, String password, String uuid) {
        // The devs parameter is a JSON array with exactly one object holding the device uuid; for
        // uuid "abc" it is sent as [{"uuid":"abc"}]. Most device methods below build the same
        // one-element shape and add their own fields to the object.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        // put declares the checked JSONException. Catching it here keeps the signature free of it,
        // and the object is still added to the array afterwards, possibly without the uuid.
        try {
            dev.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is filled after the try block, so it holds one entry whether or not put
        // succeeded.
        devArr.put(dev);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "deletedev");
        params.put("ver", "2");
        params.put("bindid", uname);
        params.put("bindstr", password);
        params.put("devs", "" + devArr.toString());
        // Both callbacks have empty bodies and the method takes no listener, so the outcome of the
        // delete is not passed back. The returned 130 is produced before any reply.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {

            }
        });
        return 130;
    }

    /**
     * 获取设备的在线状态
     *
     * @param bindid
     * @param bindstr
     * @param uuid
     * @param listener
     * @return
     */
    public static int getDeviceOnlineStatus(String bindid, String bindstr, String uuid, final OnSucceedListener listener) {
        // Static, like the getters that follow, so it can be called without getInstance. The
        // caller supplies the gateway credentials directly instead of through a device bean.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getdevonline");
        params.put("ver", "2");
        params.put("bindid", bindid);
        params.put("bindstr", bindstr);
        // The map holds only strings, so the array goes in as its JSON text rather than as a
        // nested object.
        params.put("devs", "" + devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The first element of the data array carries the answer; for
                        // {"code":0,"data":[{"value":1}]} the listener gets 1. An empty array
                        // makes getJSONObject(0) throw JSONException, which the catch below turns
                        // into failur(-1).
                        int online = jsonObject.optJSONArray("data").getJSONObject(0).optInt("value");
                        if (listener != null) {
                            listener.succeed(online);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (JSONException e) {
                    // Also reached when the body is not JSON at all, so a garbled reply and a
                    // server-side rejection look the same to the listener.
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }
            }
        });
        return 130;
    }

    /**
     * 获取开关状态
     *
     * @param bean
     * @return
     */
    public static int getswtichStatus(DeviceHelpInfo bean, final OnSucceedListener listener) {
        // A null device bean fails at once with -1 and still returns 130. The return value
        // therefore does not separate this case from a request that was actually sent.
        if (bean == null) {
            if (listener != null) {
                listener.failur(-1);
            }
            return 130;
        }
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getdevstate");
        params.put("ver", "2");
        // The credentials come from the device bean's gateway fields, so the device is queried
        // through the gateway stored on its own bean.
        params.put("bindid", bean.getGateway_uname());
        params.put("bindstr", bean.getGateway_passwd());
        // The uuid array is serialized to text before it goes into the string map, as in the other
        // device requests.
        params.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // This uses the same single-device reply shape as the online query. The
                        // value of the first data element is passed on unchanged as an int, with
                        // no mapping to a boolean.
                        int value = jsonObject.optJSONArray("data").getJSONObject(0).optInt("value");
                        if (listener != null) {
                            listener.succeed(value);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }
            }
        });
        return 130;
    }

    /**
     * 获取可调光的初始化亮度
     *
     * @param bean
     * @return
     */
    public static int getProgressStatus(DeviceHelpInfo bean, final OnSucceedBrightnessListener listener) {
        // Returns early on a null bean, as getswtichStatus does. Here the failure goes to a
        // brightness listener, whose success type is a bean rather than an int.
        if (bean == null) {
            if (listener != null) {
                listener.failur(-1);
            }
            return 130;
        }
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getlevel");
        params.put("ver", "2");
        params.put("bindid", bean.getGateway_uname());
        params.put("bindstr", bean.getGateway_passwd());
        params.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The data array is taken back out as text and handed to
                        // JsonUtil.json2beans, which maps it onto DeviceBrightnessBean objects.
                        // Only the first bean is passed on, so a reply listing several entries
                        // reports just the first.
                        String data_json = jsonObject.optString("data");
                        ArrayList<DeviceBrightnessBean> brightnessBeen = JsonUtil.json2beans(data_json, DeviceBrightnessBean.class);
                        // A null or empty list means the reply had code 0 but no usable entry, and
                        // that case is still reported as failure -1.
                        if (brightnessBeen != null && brightnessBeen.size() > 0) {
                            if (listener != null) {
                                listener.succeed(brightnessBeen.get(0));
                            }
                        } else {
                            if (listener != null) {
                                listener.failur(-1);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }
            }
        });
        return 130;
    }

    /**
     * 获取RBGW初始化颜色
     *
     * @param bean
     * @param listener
     */
    public static int getGetrgbw1Status(DeviceHelpInfo bean, final OnSucceedRBGListener listener) {
        if (bean == null) {
            if (listener != null) {
                listener.failur(-1);
            }
            return 130;
        }
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        // The request shape matches the brightness query and differs only in the action name. The
        // first parsed DeviceRBGBean becomes the success value.
        params.put("act", "getrgbw1");
        params.put("ver", "2");
        params.put("bindid", bean.getGateway_uname());
        params.put("bindstr", bean.getGateway_passwd());
        params.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data_json = jsonObject.optString("data");
                        ArrayList<DeviceRBGBean> deviceRBGBeen = JsonUtil.json2beans(data_json, DeviceRBGBean.class);
                        // The same guard as the brightness query: a zero reply code with no parsed
                        // colour entry is reported through failur(-1), not through succeed.
                        if (deviceRBGBeen != null && deviceRBGBeen.size() > 0) {
                            if (listener != null) {
                                listener.succeed(deviceRBGBeen.get(0));
                            }
                        } else {
                            if (listener != null) {
                                listener.failur(-1);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }

            }
        });
        return 130;
    }

    /**
     * 设置设备状态
     *
     * @param bean
     * @param statu
     * @param listener
     * @return
     */
    public int setDeviceStatu(DeviceHelpInfo bean, final int statu, final OnSucceedListener listener) {
        // Unlike the getters above, this method does not check bean for null. The uuid and the
        // requested state go into one devs object as uuid and value.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
            dev.put("value", statu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "controlstate");
        paramMap.put("bindid", bean.getGateway_uname());
        paramMap.put("bindstr", bean.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        // The bean is captured by the callback, which needs it again after the reply to decide on
        // the follow-up brightness command.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The follow-up brightness command runs only for the device id tested here
                        // and only for statu 1 or 0; any other state sends nothing extra. It is
                        // posted without waiting, so succeed(1) below is reported before its
                        // reply, and its outcome never reaches this listener.
                        if (bean.getDeviceid() == 0x0101) { // 可调光：打开时亮度设为127，关闭时设为0
                            Logutil.e("tester==========调光=========");
                            if (statu == 1) {
                                setDeviceLevel(bean, 127);
                            } else if (statu == 0) {
                                setDeviceLevel(bean, 0);
                            }
                        }
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        // This method and setThermostatState return 120 where the others return 130; neither value
        // carries the command's result.
        return 120;
    }

    /**
     * 设置可调光的灯光亮度
     *
     * @param bean
     * @param statu 可调光的亮度值
     */
    public int setDeviceLevel(DeviceHelpInfo bean, final int statu) {
        // Sends a brightness level as the value field of the usual one-device payload.
        // setDeviceStatu calls it after a successful on or off command, and the level is passed
        // through without range checking.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
            dev.put("value", statu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "controllight");
        paramMap.put("bindid", bean.getGateway_uname());
        paramMap.put("bindstr", bean.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        // Both callbacks are empty and no listener is taken, so a failed level command is not
        // reported, including when setDeviceStatu sends it.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {

            }
        });
        return 130;
    }

    /**
     * 灯的颜色,饱和度设置
     *
     * @param bean
     * @param hue  颜色
     * @param sat  饱和度
     * @return
     */
    public int setDeviceHueSat(DeviceHelpInfo bean, int hue, int sat, final OnSucceedListener listener) {
        // Hue and saturation travel together in one devs object as value and valueother, so both
        // reach the server in a single command; neither is range-checked here.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
            dev.put("value", hue);
            dev.put("valueother", sat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "controlhue");
        paramMap.put("bindid", bean.getGateway_uname());
        paramMap.put("bindstr", bean.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // A zero code produces succeed(1); no applied hue or saturation is read back
                    // from the reply.
                    if (jsonObject1.optInt("code") == 0) {
                        listener.succeed(1);
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }

    /**
     * 自定义RBGW色环
     *
     * @param bean
     * @return
     */
    public int SendautocolorZCL(DeviceHelpInfo bean, int colorloop, int timer, final OnSucceedListener listener) {
        // The colour-loop option and the time are sent as option and time in the devs object, not
        // as value. This payload shape differs from the other light commands.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
            dev.put("option", colorloop);
            dev.put("time", timer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "setAutomaticColorChange");
        paramMap.put("bindid", bean.getGateway_uname());
        paramMap.put("bindstr", bean.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        // Like the hue command, a code of 0 is reduced to succeed(1), and every other outcome to
        // failur(-1).
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.optInt("code") == 0) {
                        listener.succeed(1);
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });

        return 130;
    }

    /**
     * 远程地暖的状态设置，type为接口指令名
     *
     * @param bean
     * @param status 值
     * @param type   类型
     * @return
     */
    public int setThermostatState(DeviceHelpInfo bean, String type, final int status, final OnSucceedListener listener) {
        // The action name is the caller's type string, so one method sends several thermostat
        // commands. Each uses the same one-device payload of uuid and a single integer value. An
        // unrecognised type is still posted, and only the server's code decides success.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", bean.getUuid());
            dev.put("value", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        // Because act comes from the caller, a null or empty type reaches the map unchanged;
        // nothing here validates it.
        paramMap.put("act", type);
        paramMap.put("bindid", bean.getGateway_uname());
        paramMap.put("bindstr", bean.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        // Returns 120, as setDeviceStatu does.
        return 120;
    }

    /**
     * Posts a timer task list that the caller has already serialized. Only the gateway credentials
     * of info are used, not its uuid, so the device to time must be named inside the task text.
     */
    public int addDeviceTimer(DeviceHelpInfo info, String timertasks, final OnSucceedListener listener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "setDeviceTimerTask");
        paramMap.put("bindid", info.getGateway_uname());
        paramMap.put("bindstr", info.getGateway_passwd());
        // The task string is sent verbatim under timertasks instead of devs; its format is
        // entirely the caller's responsibility.
        paramMap.put("timertasks", timertasks);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }

    /**
     * 删除定时
     *
     * @param uname
     * @param password
     * @param info
     * @param listener
     * @return
     */
    public int deleteTimer(String uname, String password, FBDeviceTimer info, final OnSucceedListener listener) {
        // The single timer is wrapped in a one-element list before serialization, so timertasks is
        // sent as a JSON array even though only one timer is deleted.
        Map<String, String> paramMap = new HashMap<>();
        ArrayList<FBDeviceTimer> fbTimerTasks = new ArrayList<>();
        fbTimerTasks.add(info);
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "deleteDeviceTimerTask");
        paramMap.put("bindid", uname);
        paramMap.put("bindstr", password);
        // JsonUtil.obj2json turns the list into JSON and toString gives the text that is sent. The
        // FBDeviceTimer fields therefore decide what identifies the timer on the server.
        paramMap.put("timertasks", JsonUtil.obj2json(fbTimerTasks).toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }

    /**
     * 云端-----------------------红外相关
     */
    /**
     * 获取红外固件版本
     *
     * @param deviceInfo
     */
    public int getInfraredversion(InfraredDeviceInfo deviceInfo, final OnSucceedStringListener listener) {
        // Queries the firmware version of an infrared device through the same gateway API. It uses
        // the InfraredDeviceInfo's uuid and gateway credentials instead of a DeviceHelpInfo's.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "GetFirmwareVersion");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        // getJSONArray throws if data is missing or not an array, and
                        // getJSONObject(0) throws if the array is empty. Both fall into the catch
                        // below and become failure -1.
                        JSONArray data_json = result_json.getJSONArray("data");
                        // The version is read as text and passed on as given, which is why this
                        // method takes the string listener.
                        String value = data_json.getJSONObject(0).optString("value");
                        if (listener != null) {
                            listener.succeed(value);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }

            }
        });
        return 130;
    }


    /**
     * 上传红外控制值
     *
     * @param product_id
     * @param control
     * @param value
     * @return
     */
    public int sendControlInfrared(String product_id, String control, String value, final OnSucceedListener listener) {
        // Posts to a separate infrared URL constant rather than the gateway URL. product_id,
        // control and value are sent as top-level fields, with no version, action or gateway
        // credentials.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("product_id", product_id);
        paramMap.put("control", control);
        paramMap.put("value", value);
        Okhttp.postString(true, ConstantUrl.INFRARED_CONTROL_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the reply code is checked; whatever the server returns beyond it is
                    // ignored, and success is reported as 1.
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }

            }
        });
        return 130;
    }

    /**
     * 按RB键的post包
     *
     * @param deviceInfo           红外设备
     * @param infraredDeviceType   红外设备类型
     * @param firmwareVersion      设备固件版本
     * @param functionKey          设备的功能
     * @return
     */
    public int sendControlRBInfrared(InfraredDeviceInfo deviceInfo, String infraredDeviceType, String firmwareVersion,
                                     String functionKey, final OnSucceedListener listener) {
        // The four infrared fields go into one devs object next to the uuid. sendDelInfraredKey
        // and sendStudyInfrared build the identical object and differ only in the action name.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("infraredDeviceType", infraredDeviceType);
            dev.put("firmwareVersion", firmwareVersion);
            dev.put("functionKey", functionKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "ControlInfrared");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        // The bind id and bind string come from the infrared device's own gateway fields, matching
        // getInfraredversion.
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }


    /**
     * 删除一个红外键值
     *
     * @param deviceInfo
     * @return
     */
    public int sendDelInfraredKey(InfraredDeviceInfo deviceInfo, String infraredDeviceType, String firmwareVersion,
                                  String functionKey, final OnSucceedListener listener) {
        // The payload is identical to sendControlRBInfrared's; only the action name differs, and
        // functionKey names the single key concerned.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("infraredDeviceType", infraredDeviceType);
            dev.put("firmwareVersion", firmwareVersion);
            dev.put("functionKey", functionKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "deleteInfrared");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }


    /**
     * 删除设备全部红外键值
     */
    public int sendCleanALLkeyValue(InfraredDeviceInfo deviceInfo, String firmwareVersion, final OnSucceedListener listener) {
        // Only the uuid and firmware version are sent. The request names no device type and no
        // function key, so no single key is singled out.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("firmwareVersion", firmwareVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "deleteallinfrared");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }

    /**
     * 红外自学习
     *
     * @param deviceInfo
     * @param infraredDeviceType
     * @param firmwareVersion
     * @param functionKey
     * @return
     */
    public int sendStudyInfrared(InfraredDeviceInfo deviceInfo, String infraredDeviceType, String firmwareVersion,
                                 String functionKey, final OnSucceedListener listener) {
        // Builds the same four-field object as the control and delete requests, and the study
        // action is told apart by name alone. A zero code yields succeed(1); no learned data is
        // read from the reply.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("infraredDeviceType", infraredDeviceType);
            dev.put("firmwareVersion", firmwareVersion);
            dev.put("functionKey", functionKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "studyInfrared");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }

    /**
     * 匹配红外码库
     *
     * @param deviceInfo
     * @param infraredDeviceType
     * @param firmwareVersion
     * @return
     */
    public int sendMatchInfrared(InfraredDeviceInfo deviceInfo, String infraredDeviceType, String firmwareVersion, final OnSucceedListener listener) {
        // Sends the device type and firmware version without a function key. The reply is reduced
        // to 1 or -1, so no matched code-library data is read here.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("infraredDeviceType", infraredDeviceType);
            dev.put("firmwareVersion", firmwareVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "matchInfrared");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }

    // -----------------------------------门锁接口-----------------------------------
    public int GetDoorLockState(DeviceHelpInfo deviceInfo) {
        return 130;
    }

    /**
     * 门锁的查询可用状态
     *
     * @param deviceInfo
     * @return
     */
    public int GetControlableState(DeviceHelpInfo deviceInfo, final OnSucceedListener listener) {
        // Queries the lock through the one-device payload, and the integer value of the first data
        // element is passed to succeed. An absent or empty data array makes the get calls throw,
        // which ends in failure -1.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "getlockactive");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        JSONArray data_json = result_json.getJSONArray("data");
                        // The value is passed on raw, so any meaning of its numbers is left to the
                        // listener.
                        int value = data_json.getJSONObject(0).optInt("value");
                        if (listener != null) {
                            listener.succeed(value);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }

            }
        });
        return 130;
    }

    /**
     * 密码开锁
     *
     * @param deviceInfo
     * @param value
     * @return
     */
    public int passwordOpenLock(DeviceHelpInfo deviceInfo, String value, final OnSucceedListener listener) {
        // The value string is placed in the devs object next to the uuid and sent as part of the
        // devs text, not as a separate form field.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "lockopen");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }
        });
        return 130;
    }


    /**
     * 场景相关
     * 获取设备的联动记录
     *
     * @param deviceInfo
     * @param listener
     * @return
     */
    public int getBindInfo(DeviceHelpInfo deviceInfo, final OnSucceedSceneListener listener) {
        // Reads the linking records of one device. The data array is mapped onto SceneBean
        // objects, and only the first becomes the success value.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "getlinkingrecords");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        String data_json = result_json.optString("data");
                        ArrayList<SceneBean> sceneBeen = JsonUtil.json2beans(data_json, SceneBean.class);
                        // The listener null check wraps both outcomes here, so with no listener an
                        // empty result is dropped just as a success is.
                        if (listener != null) {
                            if (sceneBeen != null && sceneBeen.size() > 0) {
                                listener.succeed(sceneBeen.get(0));
                            } else {
                                listener.failur(-1);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.failur(-1);
                    }
                    e.printStackTrace();
                }
            }
        });
        return 130;
    }

    /**
     * 将一个子设备下的 目标设备加入到这个场景中
     * （target_uuid为JSONArray）
     *
     * @param deviceInfo
     * @param uuids
     * @return
     */
    public int SceneBindDevices(DeviceHelpInfo deviceInfo, JSONArray uuids, final OnSucceedListener listener) {

        // targetuuids is stored as a nested JSON array, not as text. For uuids ["a","b"] the devs
        // value reads [{"uuid":"x","targetuuids":["a","b"]}], where x is the source device's uuid.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("targetuuids", uuids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "linkingtargetdevices");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (listener != null) {
                            listener.succeed(1);
                        }
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }

        });

        return 130;
    }

    /**
     * 将一个子设备从场景中移除
     *
     * @param deviceInfo
     * @param uuids      (JSONArray)
     * @return
     */
    public int SceneUnBindDevice(DeviceHelpInfo deviceInfo, JSONArray uuids, final OnSucceedListener listener) {
        // Builds exactly the same devs object as SceneBindDevices; only the action name tells the
        // server to remove the listed targets instead of adding them.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("targetuuids", uuids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "deletelinkingtargetdevices");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        listener.succeed(1);
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }

        });
        return 130;
    }


    /**
     * 场景联动：将设备联动到指定场景
     *
     * @param deviceInfo
     * @param senceId
     * @param listener
     * @return
     */
    public int ModifySceneSwitchZCL(DeviceHelpInfo deviceInfo, int senceId, final OnSucceedListener listener) {
        // Links the device to a scene by integer id, sent as targetsceneid in the devs object; no
        // list of target uuids is involved.
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();
        try {
            dev.put("uuid", deviceInfo.getUuid());
            dev.put("targetsceneid", senceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "linkingscenes");
        paramMap.put("bindid", deviceInfo.getGateway_uname());
        paramMap.put("bindstr", deviceInfo.getGateway_passwd());
        paramMap.put("devs", devArr.toString());
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        listener.succeed(1);
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }

        });
        return 130;
    }

    //定时任务属于网关，用网关账号和密码
    public int getTasks(String uname, String password) {

        // Sends only the credentials and the action, with no devs field. Both callbacks are empty,
        // so the tasks the server returns are not handed to the caller.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "getTasks");
        paramMap.put("bindid", uname);
        paramMap.put("bindstr", password);

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {

            }

        });

        return 130;
    }

    /**
     * Deletes one task identified by name and id, sent as a one-element array under tasks rather
     * than devs. No device uuid is involved, only the gateway credentials.
     */
    public int deleteTask(String uname, String password, String taskName, String taskID, final OnSucceedListener listener) {
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();

        try {
            dev.put("taskName", taskName);
            dev.put("taskID", taskID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "deleteTasks");
        paramMap.put("bindid", uname);
        paramMap.put("bindstr", password);
        // Like devs elsewhere, the array is sent as JSON text, for example
        // [{"taskName":"n","taskID":"1"}].
        paramMap.put("tasks", devArr.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        listener.succeed(1);
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }

        });

        return 130;
    }

    /**
     * Triggers a scene by id: the id is placed as sceneID in a one-element array under scenes. As
     * with the task calls, the gateway credentials are passed in directly.
     */
    public int openSences(String uname, String password, String scence_id, final OnSucceedListener listener) {
        JSONArray devArr = new JSONArray();
        JSONObject dev = new JSONObject();

        try {
            dev.put("sceneID", scence_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        devArr.put(dev);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "triggerscene");
        paramMap.put("bindid", uname);
        paramMap.put("bindstr", password);
        paramMap.put("scenes", devArr.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                if (listener != null) {
                    listener.failur(-1);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        listener.succeed(1);
                    } else {
                        if (listener != null) {
                            listener.failur(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failur(-1);
                    }
                }
            }

        });

        return 130;
    }


    /**
     * Callback for requests whose result fits an int. Commands report succeed(1) on a zero reply
     * code, queries pass the value read from the reply, and every failure path in this class calls
     * failur with -1.
     */
    public interface OnSucceedListener {
        void succeed(int statu);

        void failur(int statu);
    }

    /**
     * Used only by getInfraredversion, whose success value is the version text taken from the
     * reply.
     */
    public interface OnSucceedStringListener {
        void succeed(String statu);

        void failur(int statu);
    }

    /**
     * Receives the first DeviceRBGBean parsed from a colour query; getGetrgbw1Status is its only
     * user here.
     */
    public interface OnSucceedRBGListener {
        void succeed(DeviceRBGBean statu);

        void failur(int statu);
    }

    /**
     * Receives the first DeviceBrightnessBean parsed from a level query; getProgressStatus is its
     * only user here.
     */
    public interface OnSucceedBrightnessListener {
        void succeed(DeviceBrightnessBean statu);

        void failur(int statu);
    }

    /**
     * Receives the first SceneBean of a linking-record reply; getBindInfo is its only user here.
     */
    public interface OnSucceedSceneListener {
        void succeed(SceneBean statu);

        void failur(int statu);
    }
}

/*
 * Binds a list of home devices in two row layouts. Switch rows carry a slide button that sends
 * on/off commands through the gateway. Normal rows show an online state that per-type checks
 * refresh asynchronously. Each bind records the row's views in maps keyed by device ID and tags
 * the switch button or status text with that ID. setOnSwitchDeviceListener and
 * setOnSenseDeviceListener look beans up by ID in those maps and write into the recorded views.
 * Because rows are recycled, the push handlers and the online-status callbacks first compare the
 * view's tag with their device ID and drop the update when the two differ.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.DeviceSwitchIV;
import com.restful.bean.DevIsOnlineBean;
import com.restful.presenter.DevIsOnlineHelper;
import com.restful.presenter.vinterface.DevIsOnlineView;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDeviceNormalAdapter extends BaseMultiItemQuickAdapter<DeviceBaseBean.DevicesBean, BaseViewHolder> {

    private String home_id;

    /**
     * The base multi-item adapter picks each row's layout from the bean's item type, so only the
     * two types registered here have a layout, and convert handles only these two. home_id is kept
     * as given.
     */
    public HomeDeviceNormalAdapter(ArrayList<DeviceBaseBean.DevicesBean> datas, String home_id) {
        super(datas);
        this.home_id = home_id;
        addItemType(DeviceBaseBean.DevicesBean.ITME_TYPE_NORMAL, R.layout.item_home_device_normal);
        addItemType(DeviceBaseBean.DevicesBean.ITME_TYPE_SWITCH, R.layout.item_home_device_switch);
    }

    /**
     * handlerSwitch fills this map on each bind and setOnSwitchDeviceListener reads it. All three
     * switch maps are keyed by device ID and nothing in this class removes entries. They therefore
     * hold every switch device bound since creation, and after recycling one view object can sit
     * under several IDs.
     */
    private Map<String, DeviceBaseBean.DevicesBean> Switchdevices = new HashMap<>();
    /**
     * Holds one button per device ID. The button's R.id.btn_switch tag names the device it
     * currently shows, and the push handler checks that tag before writing.
     */
    private Map<String, DeviceSwitchIV> slideButtonMap = new HashMap<>();
    /**
     * Holds the status text per switch device ID. The push handler writes to it only after the
     * button tag check passes.
     */
    private Map<String, TextView> slideTextViewMap = new HashMap<>();

    //光照传感器
    private Map<String, DeviceBaseBean.DevicesBean> illuminationdevices = new HashMap<>();
    /**
     * handlerNormal fills these maps only for light-sense beans. The text's R.id.tv_status tag
     * tells which device the text now shows.
     */
    private Map<String, TextView> illuminationtextViewMap = new HashMap<>();
    //检测仪
    private Map<String, DeviceBaseBean.DevicesBean> Waterdevices = new HashMap<>();
    /**
     * Water-sense rows are filled and checked the same way as the illumination maps.
     */
    private Map<String, TextView> WatertextViewMap = new HashMap<>();
    //SMOKE
    private Map<String, DeviceBaseBean.DevicesBean> SMOKEdevices = new HashMap<>();
    /**
     * Smoke-sense rows are filled and checked the same way and are read by the zonetype 0x28 and
     * 0x8000 branch.
     */
    private Map<String, TextView> SMOKEtextViewMap = new HashMap<>();

    /**
     * The pushed uid is compared as a decimal string with getDeviceID. A stat of 1 shows open and
     * any other value shows closed, never offline. Only rows bound at least once, whose view still
     * shows that device, are updated.
     */
    public void setOnSwitchDeviceListener(int uid, int stat, String type, String deviceid) {

        // The bean's onoff is set before the tag check, so a device whose row was recycled still
        // gets the new state, and its next bind shows it through setTVStatus. For example, uid 37
        // matches only the bean with ID "37"; an ID of "037" would not match.
        for (Map.Entry<String, DeviceBaseBean.DevicesBean> entry : Switchdevices.entrySet()) {
            DeviceBaseBean.DevicesBean devicesBean = entry.getValue();
            if (devicesBean.getDeviceID().equals(uid + "")) {
                devicesBean.setOnoff(stat);
                if (!devicesBean.getDeviceID().equals(slideButtonMap.get(devicesBean.getDeviceID()).getTag(R.id.btn_switch))) {
                    continue;
                }
                // Text and button are fetched from their maps by the same ID. Unlike setTVStatus,
                // this path leaves the dot icon as it was.
                if (stat == 1) {
                    TextView textView = slideTextViewMap.get(entry.getValue().getDeviceID());
                    textView.setText(mContext.getResources().getString(R.string.device_open));
                    textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    DeviceSwitchIV slideButton = slideButtonMap.get(entry.getValue().getDeviceID());
                    slideButton.setOpen(true);
                } else {
                    TextView textView = slideTextViewMap.get(entry.getValue().getDeviceID());
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_color_red_warn));
                    textView.setText(mContext.getResources().getString(R.string.device_close));
                    slideButtonMap.get(entry.getValue().getDeviceID()).setOpen(false);
                }
            }
        }

    }

    /**
     * msgType 12 updates light-sense rows, and msgType 15 updates water or smoke rows chosen by
     * zonetype. Any other msgType changes nothing, and neither does any other zonetype under 15.
     */
    public void setOnSenseDeviceListener(int msgType, int uid, int deviceid, String value, String type, String Pushstring, int zonetype) {
        if (12 == msgType) {
            for (Map.Entry<String, DeviceBaseBean.DevicesBean> entry : illuminationdevices.entrySet()) {
                DeviceBaseBean.DevicesBean devicesBean = entry.getValue();
                // A row needs both the light-sense type and the matching uid. It is then skipped
                // if its text now carries another device's tag.
                if (devicesBean.getType_id() == DevType.FB_LIGHT_SENSE_TYPE && devicesBean.getDeviceID().equals(uid + "")) {
                    TextView textView = illuminationtextViewMap.get(entry.getValue().getDeviceID());
                    if (!devicesBean.getDeviceID().equals(textView.getTag(R.id.tv_status))) {
                        continue;
                    }
                    textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    // value goes through ChangeTool.HesToIntno and is shown after the strength
                    // label with a LUX suffix, in the main color.
                    textView.setText(mContext.getResources().getString(R.string.strength) + ":" + ChangeTool.HesToIntno(value) + "LUX");

                }
            }
        } else if (15 == msgType) {//传感器
            // The first character of the converted string drives the main alarm text and the third
            // drives the extend text, each parsed as a digit; the second is not read. For example,
            // "101" gives valuealert 1 and valuable 1, while "000" gives 0 for both. A string
            // shorter than three characters makes substring throw before any row is updated, and a
            // non-digit in either place makes parseInt throw.
            String toBinaryStr = ChangeTool.binaryToDecimal(value);
            String alert = toBinaryStr;
            int valuealert = Integer.parseInt(alert.substring(0, 1));
            int valuable = Integer.parseInt(toBinaryStr.substring(2, 3));
            // Both flags are computed once per push and shared by the water and smoke loops.
            if (zonetype == 0x2A) {
                for (Map.Entry<String, DeviceBaseBean.DevicesBean> entry : Waterdevices.entrySet()) {
                    DeviceBaseBean.DevicesBean devicesBean = entry.getValue();
                    if (devicesBean.getType_id() == DevType.FB_WATER_SENSE_TYPE && devicesBean.getDeviceID().equals(uid + "")) {
                        TextView textView = WatertextViewMap.get(entry.getValue().getDeviceID());
                        if (!devicesBean.getDeviceID().equals(textView.getTag(R.id.tv_status))) {
                            continue;
                        }
                        // Msg joins the water text and the extend text. Each part is the abnormal
                        // wording when its flag is 1 and the normal wording otherwise.
                        String Msg = "";
                        if (valuealert == 1) {
                            Msg += mContext.getResources().getString(R.string.water_abnormal);
                        } else {
                            Msg += mContext.getResources().getString(R.string.water_normal);
                        }

                        if (valuable == 1) {
                            Msg += mContext.getResources().getString(R.string.extend_abnormal);
                        } else {
                            Msg += mContext.getResources().getString(R.string.extend_normal);
                        }
                        // replaceAll treats the normal and abnormal resource strings as regular
                        // expressions. Every match is wrapped in a blue or red font tag, and
                        // Html.fromHtml turns those tags into colored spans.
                        String tmsg = Msg.replaceAll(mContext.getResources().getString(R.string.normal), "<font color=\"#3290ef\">" + mContext.getResources().getString(R.string.normal) + "</font>");
                        textView.setText(Html.fromHtml(tmsg.replaceAll(mContext.getResources().getString(R.string.abnormal), "<font color=\"#F44336\">" + mContext.getResources().getString(R.string.abnormal) + "</font>")));
                    }
                }
            } else if (zonetype == 0x28||zonetype==0x8000) {
                for (Map.Entry<String, DeviceBaseBean.DevicesBean> entry : SMOKEdevices.entrySet()) {
                    DeviceBaseBean.DevicesBean devicesBean = entry.getValue();
                    if (devicesBean.getType_id() == DevType.FB_SMOKE_SENSE_TYPE && devicesBean.getDeviceID().equals(uid + "")) {
                        TextView textView = SMOKEtextViewMap.get(entry.getValue().getDeviceID());
                        if (!devicesBean.getDeviceID().equals(textView.getTag(R.id.tv_status))) {
                            continue;
                        }
                        String Msg = "";
                        if (valuealert == 1) {
                            Msg += mContext.getResources().getString(R.string.smoket_abnormal);
                        } else {
                            Msg += mContext.getResources().getString(R.string.smoket_normal);
                        }
                        if (valuable == 1) {
                            Msg += mContext.getResources().getString(R.string.extend_abnormal);
                        } else {
                            Msg += mContext.getResources().getString(R.string.extend_normal);
                        }

                        String tmsg = Msg.replaceAll(mContext.getResources().getString(R.string.normal), "<font color=\"#3290ef\">" + mContext.getResources().getString(R.string.normal) + "</font>");
                        textView.setText(Html.fromHtml(tmsg.replaceAll(mContext.getResources().getString(R.string.abnormal), "<font color=\"#F44336\">" + mContext.getResources().getString(R.string.abnormal) + "</font>")));
                    }
                }
            }
        }
    }

    /**
     * Parses the bean's device config into the gateway's device descriptor. A parse that throws is
     * swallowed, and like a null result it shows the row offline without sending anything.
     * Otherwise the method asks GatewayManage for state 1 or 0 and leaves the outcome to the
     * listener.
     */
    private void clickSwitch(Context context, DeviceBaseBean.DevicesBean devicesBean, DeviceSwitchIV btn_switch, TextView tv_status, boolean isOpen, ImageView iv_device_status) {
        DeviceHelpInfo infoDetails = null;
        try {
            infoDetails = JsonUtil.json2pojo(devicesBean.getDeviceConfig(), DeviceHelpInfo.class);
        } catch (Exception e) {
        }
        if (infoDetails == null) {
            setTVStatus(-1, tv_status, context, btn_switch, iv_device_status);
        } else {
            if (isOpen) {
                // On success the bean's onoff is updated, so a later bind shows the new state. On
                // failure setTVStatus(-1) writes the offline text, and the slide listener refuses
                // commands while that text contains the off_line string.
                GatewayManage.getInstance().setDeviceStatu(infoDetails, 1, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int data) {
                        devicesBean.setOnoff(1);
                        setTVStatus(1, tv_status, context, btn_switch, iv_device_status);
                    }

                    @Override
                    public void failur(int data) {
                        setTVStatus(-1, tv_status, context, btn_switch, iv_device_status);
                    }
                });
            } else {
                GatewayManage.getInstance().setDeviceStatu(infoDetails, 0, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int data) {
                        devicesBean.setOnoff(0);
                        setTVStatus(0, tv_status, context, btn_switch, iv_device_status);
                    }

                    @Override
                    public void failur(int data) {
                        setTVStatus(-1, tv_status, context, btn_switch, iv_device_status);
                    }
                });
            }
        }

    }

    /**
     * 1 shows open and 0 shows closed. Any other value, such as the -1 used for a failed command
     * or an unparseable config, shows offline and puts the switch into its offline state. Each
     * branch sets text, color, dot icon and button together, so callers need not reset any of
     * them.
     */
    private void setTVStatus(int on_off, TextView tv_status, Context context, DeviceSwitchIV btn_switch, ImageView iv_device_status) {
        tv_status.setTextColor(Color.parseColor("#666666"));
        if (on_off == 1) {
            tv_status.setText(mContext.getResources().getString(R.string.device_open));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
            iv_device_status.setImageResource(R.drawable.icon_device_dot_open);

            btn_switch.setOpen(true);
        } else if (on_off == 0) {
            btn_switch.setOpen(false);
            tv_status.setText(mContext.getResources().getString(R.string.device_close));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_color_red_warn));
            iv_device_status.setImageResource(R.drawable.icon_device_dot_close);
        } else {
            btn_switch.setOffLine();
            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
            iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBaseBean.DevicesBean item) {
        // The view type comes from the bean's item type. Types other than the two registered in
        // the constructor are left unbound.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case DeviceBaseBean.DevicesBean.ITME_TYPE_SWITCH://开关
                handlerSwitch(helper, item);
                break;
            case DeviceBaseBean.DevicesBean.ITME_TYPE_NORMAL://默认
                handlerNormal(helper, item);
                break;
        }
    }

    /**
     * Records the row in the three switch maps and tags the button with the device ID before
     * drawing the state, so a push arriving later can find this row and verify it.
     */
    private void handlerSwitch(BaseViewHolder helper, DeviceBaseBean.DevicesBean devicesBean) {
        ImageView iv_device_pic = helper.getView(R.id.iv_device_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_status = helper.getView(R.id.tv_status);
        DeviceSwitchIV btn_switch = helper.getView(R.id.btn_switch);
        ImageView iv_device_status = helper.getView(R.id.iv_device_status);
        ImageLoader.display(mContext, devicesBean.getImg(), iv_device_pic);
        tv_name.setText(devicesBean.getName());
        tv_address.setText(devicesBean.getTag());
        slideButtonMap.put(devicesBean.getDeviceID(), btn_switch);
        Switchdevices.put(devicesBean.getDeviceID(), devicesBean);
        slideTextViewMap.put(devicesBean.getDeviceID(), tv_status);
        btn_switch.setTag(R.id.btn_switch, devicesBean.getDeviceID());
        // An online value of 0 shows offline; any other value, including -1, defers to the on/off
        // state.
        if (devicesBean.getOnline() != -1) {
            if (devicesBean.getOnline() == 0) {
                iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                btn_switch.setOffLine();
            } else {
                setTVStatus(devicesBean.getOnoff(), tv_status, OkHttpUtils.context, btn_switch, iv_device_status);
            }

        } else {
            setTVStatus(devicesBean.getOnoff(), tv_status, OkHttpUtils.context, btn_switch, iv_device_status);
        }
        // Each bind sets a new listener that replaces the previous one, so the slide always acts
        // on the bean bound last. The check reads the displayed text rather than the bean. Any
        // offline text, whether written at bind or after a failed command, therefore blocks
        // commands until the row is redrawn.
        btn_switch.setOnSlideButtonChangeListener(new DeviceSwitchIV.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(final boolean openStatus) {
                String tvStatusStr = tv_status.getText().toString();
                if (!TextUtils.isEmpty(tvStatusStr) && tvStatusStr.contains(mContext.getResources().getString(R.string.off_line))) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.device_off_not_cmd), Toast.LENGTH_SHORT).show();
                    return;
                }
                clickSwitch(mContext, devicesBean, btn_switch, tv_status, openStatus, iv_device_status);
            }
        });
    }

    /**
     * Draws the row from the bean's online flag and then starts a per-type check that may
     * overwrite it later. Device types without a case keep the flag-based state.
     */
    private void handlerNormal(BaseViewHolder helper, final DeviceBaseBean.DevicesBean devicesBean) {
        final ImageView iv_device_pic = helper.getView(R.id.iv_device_pic);
        final TextView tv_name = helper.getView(R.id.tv_name);
        final TextView tv_address = helper.getView(R.id.tv_address);
        final TextView tv_status = helper.getView(R.id.tv_status);
        final ImageView iv_device_status = helper.getView(R.id.iv_device_status);
        // Every asynchronous check below compares this tag with its device ID before writing, so
        // the tag must be set before they start.
        tv_status.setTag(R.id.tv_status, devicesBean.getDeviceID());
        ImageLoader.display(mContext, devicesBean.getImg(), iv_device_pic);

        if (devicesBean.getType_id() == DevType.FB_REB_BAO_CUSTOM_TYPE) {
            tv_name.setText(devicesBean.getName());
        } else {
            tv_name.setText(devicesBean.getName());
        }
        // Only light, water and smoke sensors are registered for pushes. The text registered here
        // is the same view the online checks write to, so a push and a check can overwrite each
        // other.
        if (devicesBean.getType_id() == DevType.FB_LIGHT_SENSE_TYPE) {
            illuminationtextViewMap.put(devicesBean.getDeviceID(), tv_status);
            illuminationdevices.put(devicesBean.getDeviceID(), devicesBean);
        }

        if (devicesBean.getType_id() == DevType.FB_WATER_SENSE_TYPE) {
            WatertextViewMap.put(devicesBean.getDeviceID(), tv_status);
            Waterdevices.put(devicesBean.getDeviceID(), devicesBean);
        }
        if (devicesBean.getType_id() == DevType.FB_SMOKE_SENSE_TYPE) {
            SMOKEtextViewMap.put(devicesBean.getDeviceID(), tv_status);
            SMOKEdevices.put(devicesBean.getDeviceID(), devicesBean);
        }
        tv_address.setText(devicesBean.getTag());
        // online 0 means offline. Any other value, including -1, shows online until a check below
        // says otherwise.
        if (devicesBean.getOnline() == 0) {
            iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
        } else {
            iv_device_status.setImageResource(R.drawable.icon_device_dot_open);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_status.setText(mContext.getResources().getString(R.string.device_on_line));
        }

        //跟新设备的状态 在线 离线
        switch (devicesBean.getType_id()) {
            case DevType.EZ_CAMERA_TYPE://萤石摄像头
                // Only exceptions thrown while starting the check are caught here. Errors inside
                // the worker thread are handled within handlerCameraEU.
                try {
                    handlerCameraEU(devicesBean, tv_status, iv_device_status);
                } catch (Exception e) {
                }

                break;
            case DevType.MN_CAMERA_4G_TYPE://蛮牛摄像头
                // The three camera types share one delayed check.
                get_MN_Camera_Deviceline(devicesBean, tv_status, iv_device_status);

                break;
            case DevType.MN_N2_CAMERA_HD_TYPE:
                get_MN_Camera_Deviceline(devicesBean, tv_status, iv_device_status);
                break;
            case DevType.MN_CLOUD_CAMERA_TYPE:
                get_MN_Camera_Deviceline(devicesBean, tv_status, iv_device_status);
                break;

            case DevType.JYKJ_WIFI_LOCK_TYPE://WiFi门锁 设备在线
                // Exceptions thrown while sending are swallowed so the rest of the bind completes.
                // The row then keeps its flag-based state.
                try {
                    getJY_WIFI_LOCK_DeviceLine(devicesBean.getDeviceID(), tv_status, iv_device_status);
                } catch (Exception e) {
                }

                break;
            case DevType.FEIRUI_FACE_DOOR_TYPE://人脸识别 设备在线
                get_face_ddoor_Deviceline(devicesBean, tv_status, iv_device_status);
                break;
            case DevType.FEIRUI_FACE_TEMP_TYPE:
                get_face_ddoor_Deviceline(devicesBean, tv_status, iv_device_status);
                break;
            case DevType.BG_MUSIC_TYPE:
                set_bg_Deviceline(devicesBean, tv_status, iv_device_status);
                break;
        }
    }

    /**
     * Reads the online status from the bean's stored config instead of asking a server: 1 shows
     * online and anything else shows offline. Only the text changes; the dot keeps the icon set
     * from the bean's online flag. The method runs synchronously during bind, so it needs no tag
     * check.
     */
    private void set_bg_Deviceline(DeviceBaseBean.DevicesBean devicesBean, TextView tv_status, ImageView iv_device_status) {
        String deviceConfig = devicesBean.getDeviceConfig();
        JdDeviceInfo jdDeviceInfo = JsonUtil.json2pojo(deviceConfig, JdDeviceInfo.class);
        if (jdDeviceInfo.getOnlineStatus() == 1) {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_status.setText(mContext.getResources().getString(R.string.device_on_line));
        } else {
            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
        }
    }

    /**
     * Unlike the other checks, this one writes the result into the bean with setOnline, so a later
     * bind starts from it. Only the first element of data is read, and its value 1 means online. A
     * request error, a nonzero code, or a missing or empty data array all show offline. An answer
     * that arrives after the row was rebound to another device is dropped, bean and view alike.
     */
    private void get_face_ddoor_Deviceline(DeviceBaseBean.DevicesBean devicesBean, final TextView tv_status, final ImageView iv_device_status) {
        // A JSONException while filling the parameters is only printed. The request is still sent
        // with whatever fields were added.
        JSONObject json_param = new JSONObject();
        try {
            json_param.put("act", "getdev");
            json_param.put("home_id", devicesBean.getHome_id() + "");
            json_param.put("uuid", devicesBean.getDeviceID() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final DeviceBaseBean.DevicesBean bean = devicesBean;
        // The request is a form with type set to face, the bean's seller, and the JSON above
        // passed as a string under param. home_id comes from the bean, not from the adapter field.
        Map<String, String> params = new HashMap<>();
        params.put("type", "face");
        params.put("seller", devicesBean.getSeller());
        params.put("param", json_param.toString());
        Okhttp.postString(true, ConstantUrl.FACE_OPERATION_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int what) {
                if (!bean.getDeviceID().equals(tv_status.getTag(R.id.tv_status))) {
                    return;
                }
                iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                bean.setOnline(0);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
            }

            @Override
            public void onResponse(String string, int what) {
                if (!bean.getDeviceID().equals(tv_status.getTag(R.id.tv_status))) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        JSONObject object = jsonArray.getJSONObject(0);
                        int online_status = object.optInt("value");
                        if (online_status == 1) {
                            bean.setOnline(1);
                            iv_device_status.setImageResource(R.drawable.icon_device_dot_open);
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
                            tv_status.setText(mContext.getResources().getString(R.string.device_on_line));
                        } else {
                            bean.setOnline(0);
                            iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                        }
                    } else {
                        bean.setOnline(0);
                        iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                        tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                    }
                } catch (Exception e) {
                    bean.setOnline(0);
                    iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                    tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Waits 1500 ms on the status view's handler, so the helper is created and called on the UI
     * thread after the delay. Each bind queues a new request, and one is still sent for a device
     * whose row was rebound during the wait; the tag check then drops its answer. Unlike the face
     * check, this check does not write the bean's online flag.
     */
    private void get_MN_Camera_Deviceline(final DeviceBaseBean.DevicesBean devicesBean, final TextView tv_status, final ImageView iv_device_status) {
        tv_status.postDelayed(new Runnable() {
            @Override
            public void run() {
                DevIsOnlineHelper devIsOnlineHelper = new DevIsOnlineHelper(new DevIsOnlineView() {
                    @Override
                    public void onGetOnLineStateSucc(DevIsOnlineBean result) {
                        if (!devicesBean.getDeviceID().equals(tv_status.getTag(R.id.tv_status))) {
                            return;
                        }
                        Logutil.e("tester==蛮牛摄像头============" + "Succ===" + result);
                        Logutil.e("tester==蛮牛摄像头============" + "Succ===" + devicesBean.getType_name());
                        // State 1 shows online. Any other state, a null result and a failure
                        // callback all show offline.
                        if (result != null) {
                            if (result.getState() == 1) {
                                iv_device_status.setImageResource(R.drawable.icon_device_dot_open);
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
                                tv_status.setText(mContext.getResources().getString(R.string.device_on_line));
                            } else {
                                iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                                tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                            }
                        } else {
                            iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                        }
                    }

                    @Override
                    public void onGetOnLineStateFailed(String errorDesc) {
                        if (!devicesBean.getDeviceID().equals(tv_status.getTag(R.id.tv_status))) {
                            return;
                        }
                        Logutil.e("tester==蛮牛摄像头============" + "msd===" + errorDesc);
                        Logutil.e("tester==蛮牛摄像头============" + "msd===" + devicesBean.getType_name());
                        iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                        tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                    }
                });
                //获取在线状态
                devIsOnlineHelper.getDevOnlinedata(devicesBean.getDeviceID());
            }
        }, 1500);
    }

    //获取ELE WiFi门锁是否在线
    public void getJY_WIFI_LOCK_DeviceLine(String mac, final TextView tv_status, final ImageView iv_device_status) {
        // mac is the device ID. It is sent as device_id and is also the value matched against the
        // status text's tag in both callbacks.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", mac);
        Okhttp.postString(true, ConstantUrl.GET_ELE_WIFI_LOCK_STATUS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int what) {
                if (!mac.equals(tv_status.getTag(R.id.tv_status))) {
                    return;
                }
                tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                iv_device_status.setImageResource(R.drawable.icon_device_dot_online);

            }

            @Override
            public void onResponse(String string, int what) {
                if (!mac.equals(tv_status.getTag(R.id.tv_status))) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    // Code 0 with data.online equal to 1 shows online. Any other code or online
                    // value shows offline, as does a body that fails to parse as JSON. The bean's
                    // online flag is left unchanged.
                    if (code == 0) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        int onlineState = dataObj.optInt("online");
                        if (onlineState == 1) {
                            iv_device_status.setImageResource(R.drawable.icon_device_dot_open);
                            tv_status.setText(mContext.getResources().getString(R.string.device_on_line));
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
                        } else {
                            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                            iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                        }
                    } else {
                        tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                        iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                    }
                } catch (JSONException e) {
                    tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                    iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the SDK lookup on a new thread, then posts the result to the status view so the UI
     * changes on the main thread. Each bind of a camera row starts its own thread.
     */
    private void handlerCameraEU(final DeviceBaseBean.DevicesBean devicesBean, final TextView tv_status, final ImageView iv_device_status) {
        final String deviceID = devicesBean.getDeviceID();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ID is trimmed for the lookup but compared untrimmed with the tag, which
                    // handlerNormal set from the same untrimmed ID. A null result throws at the
                    // status log line and is handled as a failure.
                    final EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceID.trim());
                    Logutil.e("tester == 获取状态===" + deviceInfo);
                    Logutil.e("tester ===获取状态== status==" + deviceInfo.getStatus());
                    tv_status.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!deviceID.equals(tv_status.getTag(R.id.tv_status))) {
                                return;
                            }
                            // Status 1 shows online and 2 shows offline. Any other status leaves
                            // the state drawn from the bean's online flag.
                            switch (deviceInfo.getStatus()) {
                                case 1: //在线
                                    iv_device_status.setImageResource(R.drawable.icon_device_dot_open);
                                    tv_status.setText(mContext.getResources().getString(R.string.device_on_line));
                                    tv_status.setTextColor(mContext.getResources().getColor(R.color.main_color));
                                    break;
                                case 2://离线
                                    iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                                    tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Logutil.e("tester ===== 萤石摄像头获取状态异常===" + e.getMessage());
                    // Failure is also posted rather than applied directly, because Android views
                    // may only be changed on the main thread and this code runs on the worker
                    // thread.
                    tv_status.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!deviceID.equals(tv_status.getTag(R.id.tv_status))) {
                                return;
                            }
                            tv_status.setText(mContext.getResources().getString(R.string.device_off_line));
                            iv_device_status.setImageResource(R.drawable.icon_device_dot_online);
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                        }
                    });

                }

            }
        }).start();
    }
}

/*
 * Lets the user teach custom infrared keys to a gateway-connected infrared device, then name and
 * save that device. initView reads the intent extras and finds the gateway id by matching the
 * device account against the home's cached gateways. It also parses the device config and
 * asynchronously fetches the protocol version and the server's study counter. The add button and
 * the grid's relearn action send a study command after setting isStudyIng and isRelearn, and the
 * gateway's reply arrives as a bus event that reads those flags. For a new key, the reply opens a
 * naming dialog that appends the key and uploads the counter. The header save button builds the
 * device from the key list and passes its JSON to BindingInfraredAddressActivity.
 */
package com.talromex.office.device.red_bao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.demo.gateway.bean.InfraredDeviceKey;
import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.demo.gateway.uitls.StrUtil;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.BindingInfraredAddressActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.red_bao.Adapter.CommonAdapter;
import com.talromex.office.device.red_bao.Adapter.baseViewHolder;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.CountDownTimerDialog;
import com.talromex.office.view.ErrorDialog;
import com.talromex.office.view.StudyDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class InfraredDeviceStudyCustomActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyc_keys)
    GridView gridView;
    private String home_id;
    private String type_name;
    private String img;
    private DeviceBaseBean.DevicesBean devicesBean;
    private int type_id;
    private CommonAdapter adapter;
    private PopupWindow popupWindow;
    // key position the popup currently acts on
    private int popupPosition;
    /**
     * Stays 0 when no gateway of the home has the device's account, and is passed as text to the
     * binding screen.
     */
    private int gateway_id;
    /**
     * Read only by the study reply handler: true makes a success just a toast, and false opens the
     * naming dialog for a new key.
     */
    private boolean isRelearn = false;//是否是重新学习
    private int infrared_type;
    /**
     * Used until the gateway report or getInfraredversion replaces it. Study, relearn and grid
     * taps send nothing while it is empty and request the version instead.
     */
    private String infraredversion = "e20701040000";
    /**
     * Backing list of the grid adapter, so each change is followed by notifyDataSetChanged. save
     * hands this same list to the stored device.
     */
    private List<InfraredDeviceKey> keys = new ArrayList<>();
    private InfraredDeviceInfo deviceHelpInfo;
    /**
     * Code for the next learned key. getStudyID may replace the starting 4000 with the server
     * count, and study() adds one before each send. For example, a server value of 50 gives 51 for
     * the first new key.
     */
    private int studyId = 4000;
    private StudyDialog dialog;
    /**
     * Main-thread handler that gateway event work is posted to. onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Posts the work onto the handler so dialogs are touched on the main thread. A report starting
     * with the literal prefix "0a555506" carries the version in characters 8 to 20. The report is
     * then hex-decoded, and byte 10 together with the second-to-last byte decides what happens.
     */
    @Subscribe
    public void onEventMainThread(final ArriveReportgatedoorCallBackEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = event.getData();
                if (!TextUtils.isEmpty(data)) {
                    if (data.substring(0, 8).equals("0a555506")) {
                        infraredversion = data.substring(8, 20);
                        Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                    }
                    byte[] dates = StrUtil.decodeHex(data);
                    try {
                        for (int i = 0; i < dates.length; i++) {
                            Logutil.e("红外宝匹配==--------" + i + "值的大小===" + dates[i]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //得到第10位数据 删除信息返回的数据
                    if ((dates.length > 11) && dates[10] == (byte) 0x85) {
                        Logutil.e("huang ================删除返回数据");
                    }
                    //得到第10位数据 学习信息返回的数据
                    if ((dates.length > 11) && dates[10] == (byte) 0x83 && isStudyIng) {
                        isStudyIng = false;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The second-to-last byte is the status: 0x00 continues, 0x01 and 0x02
                        // show their error dialogs, and any other value only closes the study
                        // dialog.
                        if (dates[dates.length - 2] == 0x00) {
                            // A new key goes to the naming dialog with the current studyId. A
                            // relearned key is already in the list, so only a toast is shown.
                            if (!isRelearn)
                                saveKey();
                            else
                                showToast("重新学习成功");
                        }
                        if (dates[dates.length - 2] == 0x01) {
                            ErrorDialog errorDialog = new ErrorDialog(InfraredDeviceStudyCustomActivity.this, "错误提示", "学习失败,请重试!");
                            errorDialog.show();
                        }
                        if (dates[dates.length - 2] == 0x02) {
                            ErrorDialog errorDialog = new ErrorDialog(InfraredDeviceStudyCustomActivity.this, "错误提示", "存储器空间已满,请到红外宝详情清空学习键.");
                            errorDialog.show();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.layout_fragment_step_study_custom_add)
    public void layout_fragment_step_study_custom_add() {
        study();
    }

    @Override
    protected void initView() {
        // The right header button opens the device-name dialog that leads to save().
        initTopBarForRightText("自定义设备", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                setDeviceName();
            }
        });

        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        img = getIntent().getStringExtra("img");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        type_id = getIntent().getIntExtra("type_id", -1);
        infrared_type = getIntent().getIntExtra("infrared_type", -1);

        // The first cached gateway whose account equals the device's account supplies gateway_id.
        // A null account or list skips the search.
        String account = devicesBean != null ? devicesBean.getAccount() : null;
        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
        if (gatewayInfos != null && account != null) {
            for (GatewayBean gatewayInfo : gatewayInfos) {
                if (account.equals(gatewayInfo.getAccount())) {
                    gateway_id = gatewayInfo.getGateway_id();
                    break;
                }
            }
        }

        // Requires the device bean and home id, and the device config must parse into
        // InfraredDeviceInfo. Otherwise the screen toasts and finishes, and the return keeps the
        // adapter and dialog from being built.
        if (devicesBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
                return;
            }
            // Both requests are asynchronous. Until they answer, the default version and studyId
            // 4000 stay in use.
            getInfraredversion();
            getStudyID();//获取学习id
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        initAdapter();
        // Created last, so study() and the reply handler depend on initView having passed the
        // checks above.
        dialog = new StudyDialog(InfraredDeviceStudyCustomActivity.this, "学习中..");
    }

    /**
     * Any AddDeviceEevent posted on the bus closes this screen.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * Each cell shows a key name. A tap sends that key's stored code, and a long press opens the
     * edit popup.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<InfraredDeviceKey>(this, keys, R.layout.device_study_button) {
            @Override
            public void convert(baseViewHolder helper, InfraredDeviceKey item) {
                helper.setText(R.id.device_study_tex, item.getKeyName());
            }
        };
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is the studyId that was current when the key was named.
                int keyValue = keys.get(position).getKeyValue();
                if (TextUtils.isEmpty(infraredversion)) {
                    showToast(getResources().getString(R.string.pre_data_again));
                    getInfraredversion();
                } else {
                     /* 隐藏toast*/
                    hideToast();
                    /* show dialog*/
                    final CountDownTimerDialog dialog = new CountDownTimerDialog();
                    dialog.createAlertDialog(InfraredDeviceStudyCustomActivity.this, getResources().getString(R.string.runing_ospf), "如果设备没有反应,请长按重新学习", 3000, 1000);
                    dialog.show();

                    // The send result is ignored; only the countdown dialog gives the user
                    // feedback.
                    GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, "" + infrared_type, infraredversion, "" + keyValue, new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {
                        }

                        @Override
                        public void failur(int state) {
                        }
                    });
                }

            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showPopupwindow(view, position);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * The popup and its listeners are built once and reused. popupPosition is updated on every
     * open, so the shared listeners act on the key that was long-pressed last.
     */
    private void showPopupwindow(View v, final int position) {
        popupPosition = position;
        if (popupWindow == null) {
            View contentview = LayoutInflater.from(this).inflate(R.layout.popup_infrared_device_custom_study, null);
            contentview.findViewById(R.id.popup_custom_relearn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        Log.e("Sun", "" + keys.get(popupPosition).getKeyValue());
                        // Relearning reuses the key's own code, so the list entry is unchanged and
                        // only the gateway side is retaught.
                        rstudy(keys.get(popupPosition).getKeyValue());
                        popupWindow.dismiss();
                    }
                }
            });
            contentview.findViewById(R.id.popup_custom_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // Removes the key from the local list only; nothing is sent to the
                        // gateway.
                        keys.remove(popupPosition);
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                }
            });
            contentview.findViewById(R.id.popup_custom_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        InputDialog inputDialog = new InputDialog();
                        final AlertDialog alertDialog = inputDialog.createAlertDialog(InfraredDeviceStudyCustomActivity.this, "修改名称");
                        alertDialog.show();
                        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
                            @Override
                            public void setOnPositiveButtonListener(String name) {
                                // An empty name is rejected with a toast and the dialog stays
                                // open. Cancel closes both the dialog and the popup.
                                if (name.length() < 1) {
                                    Toast.makeText(InfraredDeviceStudyCustomActivity.this, "名字长度不能为0", Toast.LENGTH_LONG).show();
                                } else {
                                    keys.get(popupPosition).setKeyName(name);
                                    adapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                    popupWindow.dismiss();
                                }
                            }

                            @Override
                            public void setOnNegativeButtonListener() {
                                alertDialog.dismiss();
                                popupWindow.dismiss();
                            }
                        });
                    }
                }
            });
            contentview.findViewById(R.id.popup_custom_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Focusable with a background drawable lets outside touches and back dismiss the
            // popup.
            popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_device_study_custom;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    //学习按键
    private boolean isStudyIng = false;

    /**
     * Refreshes the version instead of sending while it is empty. Otherwise it increments studyId
     * and sets the pending flags before sending, so the reply handler can interpret the report. A
     * send failure clears the flag and dialog, while success just waits for the gateway report.
     */
    private void study() {
        if (TextUtils.isEmpty(infraredversion)) {
            showToast(getResources().getString(R.string.pre_data_again));
            getInfraredversion();
        } else {
            studyId += 1;
            isStudyIng = true;
            isRelearn = false;
            dialog.show();

            Log.e("AirDemo", studyId + "     " + StrUtil.hexToString(studyId) + "      " + StrUtil.HexsToInt(StrUtil.decodeHex("0B" + infraredversion + "82000" + infrared_type + StrUtil.hexToString(studyId))));
            StrUtil.decodeHex("55550B" + infraredversion + "83000" + infrared_type + StrUtil.hexToString(studyId) + StrUtil.HexsToInt(StrUtil.decodeHex("0B" + infraredversion + "83000" + infrared_type + StrUtil.hexToString(studyId))));

            // The gateway receives the incremented studyId as the key code. A successful reply
            // later stores a key with this same value.
            GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, "" + infrared_type, infraredversion, "" + studyId, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int state) {

                }

                @Override
                public void failur(int state) {
                    isStudyIng = false;
                    if (dialog != null) dialog.dismiss();
                    showToast("学习失败,请重试!");
                }
            });
        }
    }

    //重新学习按键
    private void rstudy(int id) {
        if (TextUtils.isEmpty(infraredversion)) {
            showToast(getResources().getString(R.string.pre_data_again));
            getInfraredversion();
        } else {
            // Same flow as study(), but with the key's existing code and isRelearn set, and
            // studyId left untouched.
            isRelearn = true;
            isStudyIng = true;
            dialog.show();
            GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, "" + infrared_type, infraredversion, "" + id, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int state) {

                }

                @Override
                public void failur(int state) {
                    isStudyIng = false;
                    if (dialog != null) dialog.dismiss();
                    showToast("学习失败,请重试!");
                }
            });
        }
    }

    //添加按键
    private void saveKey() {
        // Runs only after a successful study reply for a new key. The user must give a non-empty
        // name; cancelling drops the learned code from the list while studyId keeps its
        // incremented value.
        InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(this, "添加按键");
        alertDialog.show();
        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(String name) {
                if (name.length() < 1) {
                    showToast("名字长度不能为0");
                } else {
                    // The key gets the current time and studyId. For example, studyId 51 gives a
                    // key whose taps send 51.
                    keys.add(new InfraredDeviceKey(name.toString(), System.currentTimeMillis(), studyId));
                    // Uploads the id just used so the server count follows the local one.
                    addStudyID();
                    adapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                }
            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }
        });
    }

    private void save(String name) {
        // The current time in milliseconds doubles as the device id passed to the binding screen.
        InfraredDeviceInfo.InfraresDevice device = new InfraredDeviceInfo.InfraresDevice();

        device.setDeviceName(name.toString());
        device.setDeviceType(infrared_type);
        device.setAirDeviceKeys(keys);
        // Marks the device as learned from custom keys rather than from a preset.
        device.setStudy(true);
        device.setDevice_id(System.currentTimeMillis());
        // Writing into deviceHelpInfo changes the object serialized below, so the JSON carries the
        // new device and its keys.
        deviceHelpInfo.setInfraresDevice(device);

        String deviceinfo = JsonUtil.obj2json(deviceHelpInfo);
        Logutil.e("huang========type_id====" + type_id);
        Logutil.e("huang========deviceinfo====" + JsonUtil.obj2json(deviceHelpInfo));
        // devicesBean is non-null here because initView finishes the screen otherwise.
        BindingInfraredAddressActivity.startActivity(this, home_id, "" + device.getDevice_id(), "" + type_id, type_name, img, deviceinfo, "" + devicesBean.getProduct_id(), name, infrared_type, "" + gateway_id);
    }

    //设置设备的名称
    private void setDeviceName() {
        // An empty name keeps the dialog open. A valid name closes it and calls save().
        InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(this, getString(R.string.str_dialog_set_name_title));
        alertDialog.show();
        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(String name) {
                if (name.length() < 1) {
                    showToast("名字长度不能为0");
                } else {
                    alertDialog.dismiss();
                    save(name.toString());

                }
            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }


        });
    }

    /**
     * 获取红外协议版本
     */
    private void getInfraredversion() {
        Logutil.e("haung ======网关账号===" + deviceHelpInfo.getGateway_uname());
        GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
            @Override
            public void succeed(String state) {
                // Takes whatever string the gateway returns. On failure the previous value stays.
                infraredversion = state;
            }

            @Override
            public void failur(int state) {

            }
        });
    }

    /**
     * Raises studyId to at least 0x002D, which is 45, before uploading. For example, 10 becomes 45
     * and the next study sends 46, while larger values pass unchanged. The upload result is
     * ignored.
     */
    public void addStudyID() {
        if (studyId < 0x002D) {
            studyId = 0x002D;
        }
        final Map<String, String> param = new HashMap<>();
        param.put("infrared", "" + devicesBean.getProduct_id());
        param.put("num", "" + studyId);
        Okhttp.postString(true, ConstantUrl.UP_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
            }
        });

    }

    /**
     * Asks the server for the stored count. Only a response code of 0 with data that is neither
     * empty nor the text "null" replaces studyId. Errors and other codes leave the current value.
     */
    public void getStudyID() {

        final Map<String, String> param = new HashMap<>();
        param.put("infrared", "" + devicesBean.getProduct_id());
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data) && !"null".equals(jsonObject.optString("data"))) {
                            studyId = Integer.parseInt(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Bundles the extras that initView reads. type_id and infrared_type default to -1 when absent,
     * and a missing devicesBean makes the screen close at once.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean, int type_id, String type_name, String img, int infrared_type) {
        context.startActivity(new Intent(context, InfraredDeviceStudyCustomActivity.class).putExtra("home_id", home_id).putExtra("devicesBean", devicesBean).putExtra("infrared_type", infrared_type).putExtra("type_name", type_name).putExtra("img", img).putExtra("type_id", type_id));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending posts and drops the handler, so queued event work does not run after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

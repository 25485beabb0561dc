/*
 * Shows the keys learned for one infrared device in a two-column grid and lets the user send, add
 * by learning, relearn, rename or delete them through the gateway. initView reads the device from
 * the intent, parses its JSON config into deviceHelpInfo and seeds keys from it. Each rename,
 * delete or add writes keys back into that config through saveDeviceState, which posts it to the
 * server and, on success, announces it on the event bus. Learning and deleting are two-step: a
 * gateway command goes out, and the device's answer arrives later as an
 * ArriveReportgatedoorCallBackEvent, which is matched against the isStudyIng and deviceKey flags
 * set when the command was sent.
 */
package com.talromex.office.device.red_bao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.demo.gateway.uitls.StrUtil;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.air_device.InfrareeDeviceConInfoUpEvent;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.ToastUtils;
import com.talromex.office.view.ErrorDialog;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.StudyDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class InfraredDeviceCustomActivity extends BaseSwipeActivity {

    /**
     * Required intent extra; initView finishes the activity when it is missing, so later code can
     * read it without a null check.
     */
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Parsed form of the device config; its key list is replaced with keys on every save, so the
     * two stay in step.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    private String home_id;
    /**
     * Sent as the string "5" with every gateway command from this screen.
     */
    private int deviceType = 5;//红外是type=5
    /**
     * Backing list for the grid, handed to the adapter and to the config, so adapter positions
     * index it directly.
     */
    private List<InfraredDeviceKey> keys = new ArrayList<>();
    private DeviceKeyAdapter adapterkey;
    //设备信息部件
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Row last long-pressed; the popup's click handlers read this field when tapped because the
     * popup is built once and reused for every row.
     */
    private int LongClickposition;
    private PopupWindow popupWindow;
    private StudyDialog dialog;
    /**
     * ID for the next learned key; the starting value is used only until getStudyID's reply
     * replaces it, and study() increments it before each new learn.
     */
    private int studyId = 2000; // 起始学习id
    /**
     * Decides what a successful learn reply does: a relearn only shows a toast, a new learn asks
     * for a name.
     */
    private boolean isRelearn = false;
    private InfraredDeviceKey deviceKey;
    private int deletePosition;
    private LoginDialog deleteDialog;
    /**
     * Device identifier from devicesBean, sent as the "infrared" parameter to both study-ID
     * endpoints.
     */
    private String infrared;

    @Subscribe
    public void onEventMainThread(final ArriveReportgatedoorCallBackEvent event) {
        // Gateway reports are posted to the Handler so the dialog, list and toast work runs on the
        // thread that built the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = event.getData();
                if (!TextUtils.isEmpty(data)) {
                    // A report with this prefix carries the protocol version in characters 8 to
                    // 20, replacing whatever version is held at that moment.
                    if (data.substring(0, 8).equals("0a555506")) {
                        infraredversion = data.substring(8, 20);
                        Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                    }
                    // Java bytes are signed, so the status values checked at index 10 below are
                    // written as negative numbers.
                    byte[] dates = StrUtil.decodeHex(data);
                    try {
                        for (int i = 0; i < dates.length; i++) {
                            Logutil.e("红外宝匹配==--------" + i + "值的大小===" + dates[i]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A reply with -123 at byte 10 is treated as the delete result. deviceKey is
                    // only set while a delete sent from here is pending and cleared once it is
                    // done, and the row removed is deletePosition, captured at that time, not the
                    // current long-click position.
                    if (dates.length > 11 && dates[10] == -123) {
                        Logutil.e("dev ================删除返回数据");
                        //删除成功
                        if (deleteDialog != null)
                            deleteDialog.dismiss();
                        if (deviceKey != null) {
                            keys.remove(deletePosition);
                            deviceKey = null;
                            adapterkey.setNewData(keys);
                            saveDeviceState();
                        }
                    }

                    // 学习结果返回
                    if (dates.length > 11 && dates[10] == -125 && isStudyIng) {
                        // Cleared before anything else so a repeated reply cannot act twice;
                        // replies that arrive when no learn is pending are ignored by the check
                        // above.
                        isStudyIng = false;
                        if (dialog != null)
                            dialog.dismiss();
                        // The second-to-last byte is the result code: 0 is success, 1 and 2 show
                        // the two error dialogs, and any other value only closes the progress
                        // dialog.
                        if (dates[dates.length - 2] == 0) {
                            if (isRelearn) {
                                showToast("重新学习成功");
                            } else {
                                // For a new learn the key is not stored yet; the row is added only
                                // when the user confirms a name in dialogToStudy.
                                dialogToStudy();
                            }
                        }
                        if (dates[dates.length - 2] == 1) {
                            ErrorDialog errorDialog = new ErrorDialog(InfraredDeviceCustomActivity.this, "错误提示", "学习失败,请重试!");
                            errorDialog.show();
                        }
                        if (dates[dates.length - 2] == 2) {
                            ErrorDialog errorDialog = new ErrorDialog(InfraredDeviceCustomActivity.this, "错误提示", "存储器空间已满,请到红外宝详情清空学习键.");
                            errorDialog.show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_device_custom;
    }

    @Override
    protected void initView() {
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both extras are required; finishing and returning keeps the rest of setup from running
        // on missing data.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = devicesBean.getDeviceConfig();
        Logutil.e("dev==========deviceconfig=====" + deviceConfig);
        infrared = devicesBean.getInfrared();
        // A config that does not parse leaves deviceHelpInfo null, which is handled the same way
        // as missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        // Asynchronous; until the server replies, a learn started from the header button uses the
        // starting studyId.
        getStudyID();
        //设置头部内容
        initTopBarForRightText(devicesBean.getName() + "设备", "添加按键", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                study();
            }
        });
        // Also asynchronous; the default held in infraredversion is used until a reply or a
        // version report arrives.
        getInfraredversion();
        initAdapter();
        dialog = new StudyDialog(this, "学习中...");
        deleteDialog = new LoginDialog(this, "正在删除...");
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    private void initAdapter() {
        // keys starts empty and initView runs this once, so addAll yields exactly the saved keys.
        keys.addAll(deviceHelpInfo.getInfraresDevice().getAirDeviceKeys());
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
        gridLayoutManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapterkey = new DeviceKeyAdapter();
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 8), 0));
        recyclerview.setAdapter(adapterkey);
        adapterkey.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keys are sent only when a protocol version is held; the key's stored value goes
                // to the gateway as a string.
                if (!TextUtils.isEmpty(infraredversion)) {
                    int keyValue = keys.get(position).getKeyValue();
                    hideToast();
                    ToastUtils.showMyTimerToast(InfraredDeviceCustomActivity.this, getResources().getString(R.string.runing_ospf), 1500);
                    // Both callbacks are empty, so the 1500 ms toast above is the only feedback
                    // and a failed send is not reported.
                    GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, deviceType + "", infraredversion, keyValue + "", new GatewayManage.OnSucceedListener() {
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
        adapterkey.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for the popup's handlers, which are not rebuilt per row.
                LongClickposition = position;
                Logutil.e("dev =========onItemLongClick=======" + position);
                showPopupwindow(view, position);
                // Returning true marks the long press as handled.
                return true;
            }
        });
        adapterkey.setNewData(keys);
    }

    private void showPopupwindow(View v, int position) {
        // The popup is inflated on the first long press only; later presses just show it again, so
        // all per-row data comes from LongClickposition.
        if (popupWindow == null) {
            View contentview = LayoutInflater.from(this).inflate(R.layout.popup_infrared_device_custom_study, null);
            contentview.findViewById(R.id.popup_custom_relearn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("kay", keys.get(LongClickposition).getKeyValue() + "");
                    // Relearning reuses the key's own value as the learn ID, so no row is added
                    // and studyId is untouched.
                    rstudy(keys.get(LongClickposition).getKeyValue());
                    popupWindow.dismiss();
                }
            });
            contentview.findViewById(R.id.popup_custom_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row stays in the list until the device's reply arrives; a failed send
                    // only closes this dialog, leaving keys unchanged.
                    if (deleteDialog != null)
                        deleteDialog.show();
                    popupWindow.dismiss();
                    // Taken before the command is sent so the reply handler can see a delete is
                    // pending.
                    deviceKey = keys.get(LongClickposition);
                    deletePosition = LongClickposition;
                    int keyValue = deviceKey.getKeyValue();
                    GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, deviceType + "", infraredversion, keyValue + "", new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {

                        }

                        @Override
                        public void failur(int state) {
                            if (deleteDialog != null) deleteDialog.dismiss();
                        }
                    });
                }
            });
            contentview.findViewById(R.id.popup_custom_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputDialog inputDialog = new InputDialog();
                    final AlertDialog alertDialog = inputDialog.createAlertDialog(InfraredDeviceCustomActivity.this, "修改名称");
                    Logutil.e("dev =======position====" + LongClickposition);
                    // This local shadows the deviceKey field, so opening a rename does not touch
                    // the pending-delete marker.
                    InfraredDeviceKey deviceKey = keys.get(LongClickposition);
                    inputDialog.setInputText(deviceKey.getKeyName());
                    alertDialog.show();
                    inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
                        @Override
                        public void setOnPositiveButtonListener(String name) {
                            // An empty name only shows a toast; the dialog stays open for another
                            // try.
                            if (name.length() < 1) {
                                showToast("名字长度不能为0");
                            } else {
                                // Indexed by LongClickposition at confirm time, then saved before
                                // the grid refreshes.
                                keys.get(LongClickposition).setKeyName(name);
                                saveDeviceState();
                                adapterkey.notifyDataSetChanged();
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
            });
            contentview.findViewById(R.id.popup_custom_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Centered in the window of the pressed row rather than anchored below it.
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    private boolean isStudyIng = false;

    private void study() {
        if (dialog != null)
            dialog.show();
        // Incremented before sending, so if the server returned 50, this command sends 51 and the
        // key later saved records 51.
        studyId++;
        isStudyIng = true;
        Logutil.e("dev======================" + studyId);
        // Marks this as a new learn, so a success reply opens the naming dialog.
        isRelearn = false;
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, deviceType + "", infraredversion, studyId + "", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int state) {
                // A failed send clears the pending flag, so a late learn reply is then ignored.
                isStudyIng = false;
                if (dialog != null) dialog.dismiss();
                showToast("学习失败,请重试!");
            }
        });
    }

    private void rstudy(int id) {
        // Skipped with no message when no version is held; the relearned key keeps its name and
        // position.
        if (!TextUtils.isEmpty(infraredversion)) {
            if (dialog != null)
                dialog.show();
            isRelearn = true;
            isStudyIng = true;
            GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, deviceType + "", infraredversion, id + "", new GatewayManage.OnSucceedListener() {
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

    /**
     * Removed and set to null in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Default protocol version used until getInfraredversion or a version report replaces it.
     */
    private String infraredversion = "e20701040000";

    private void getInfraredversion() {
        Logutil.e("dev ======网关账号===" + deviceHelpInfo.getGateway_uname());
        GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
            @Override
            public void succeed(String state) {
                // The returned string is stored as-is and used by every later command.
                infraredversion = state;
            }

            @Override
            public void failur(int state) {
            }
        });
    }

    /**
     * Runs after a successful new learn; cancelling discards the learned key, though studyId has
     * already advanced.
     */
    private void dialogToStudy() {
        InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(this, getString(R.string.str_dialog_set_name_title));
        alertDialog.show();
        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(String name) {
                if (name.length() < 1) {
                    showToast("名字长度不能为0");
                } else {
                    saveKey(name);

                    alertDialog.dismiss();
                }
            }

            private void saveKey(String name) {
                Logutil.e("dev=============infrared===========" + infrared);
                Logutil.e("dev=============infrared===========" + devicesBean.getInfrared());
                // Stores studyId, the ID the last learn command used, together with the current
                // time in milliseconds.
                InfraredDeviceKey infraredDeviceKey = new InfraredDeviceKey(name.toString(), System.currentTimeMillis(), studyId);
                keys.add(infraredDeviceKey);
                // Runs after the key has taken studyId, so any raise to the minimum only affects
                // later learns.
                addStudyID();
                adapterkey.notifyDataSetChanged();
                saveDeviceState();
            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 保存设备信息
     */
    private void saveDeviceState() {
        // Copies the current list into the config before it is serialized, so the server receives
        // the edited key set.
        deviceHelpInfo.getInfraresDevice().setAirDeviceKeys(keys);
        updateDeviceInfo();
    }

    /**
     * 更新设备信息完成/编辑完成
     */
    private void updateDeviceInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("product_id", devicesBean.getProduct_id() + "");
        // The whole config, key list included, is sent as one JSON string.
        param.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                // Other screens learn of the change only through this event; on error nothing
                // happens and the local list keeps the edit.
                EventBus.getDefault().post(new InfrareeDeviceConInfoUpEvent(devicesBean.getProduct_id(), JsonUtil.obj2json(deviceHelpInfo)));
            }
        });
    }

    /**
     * 得到当前红外编码学习id
     */
    public void getStudyID() {
        Map<String, String> param = new HashMap<>();
        param.put("infrared", infrared);
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // studyId changes only when code is 0 and data is neither empty nor the text
                    // "null"; otherwise the current value stays.
                    if (jsonObject.optInt("code") == 0) {
                        if (!TextUtils.isEmpty(jsonObject.optString("data")) && !"null".equals(jsonObject.optString("data"))) {
                            studyId = Integer.parseInt(jsonObject.optString("data"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 更新当前红外编码学习id
     */
    public void addStudyID() {
        Map<String, String> param = new HashMap<>();
        // Raises low values to 45: if a key was just saved with 30, the server is told 45 and the
        // next learn sends 46.
        if (studyId < 45) {
            studyId = 45;
        }
        param.put("infrared", infrared);
        param.put("num", studyId + "");
        // The reply is ignored; the local studyId is already updated either way.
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
     * InfraredDeviceKey
     * 按键列表的适配器
     */
    public static class DeviceKeyAdapter extends BaseQuickAdapter<InfraredDeviceKey, BaseViewHolder> {

        public DeviceKeyAdapter() {
            // Every row uses the same item layout.
            super(R.layout.item_air_device_key_cmd);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfraredDeviceKey bean) {
            // Only the key name is shown; the key value stays hidden.
            helper.setText(R.id.device_study_tex, bean.getKeyName());
        }
    }

    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        // Puts the two extras initView requires, under the names it reads.
        context.startActivity(new Intent(context, InfraredDeviceCustomActivity.class).putExtra("home_id", home_id).putExtra("devicesBean", devicesBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops Runnables still queued from onEventMainThread so none runs after the activity
            // is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Drives one infrared-controlled air conditioner through a gateway. It shows and cycles mode, fan
 * speed, fan direction, temperature and on/off, sends each change or learned key to the gateway,
 * and stores the resulting state on a server. initView reads the device bean and its JSON config
 * from the intent and restores the saved state into the index fields airMode, airSpeeds, airDirs,
 * airTemp and ifopen; initOpenAir then draws the labels from them. Button handlers step those
 * indices by matching the current label text, then sendDataToInfrared and saveDeviceState push the
 * change out. Gateway replies arrive as EventBus events and are reposted to handler, where they
 * close progress dialogs and drive the learn, match and delete flows.
 */
package com.talromex.office.device.air_device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.demo.gateway.uitls.StrUtil;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceKeyAdapter;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ContentDialog;
import com.talromex.office.view.ErrorDialog;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.ReStudyDialog;
import com.talromex.office.view.StudyDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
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

public class AirConditionDeiviceActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_pattern) //模式
            TextView tv_pattern;
    @InjectView(R.id.tv_feng_su) //风速
            TextView tv_feng_su;
    @InjectView(R.id.tv_feng_xiang) //风向
            TextView tv_feng_xiang;
    @InjectView(R.id.tv_switch_status) //开关状态
            TextView tv_switch_status;
    @InjectView(R.id.tv_wendu) //温度
            TextView tv_wendu;
    @InjectView(R.id.iv_switch) //开关状态
            ImageView iv_switch;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private DeviceKeyAdapter adapterkey;
    private DeviceBaseBean.DevicesBean deviceBean;  //传递过来的bean
    private String home_id; //家庭id
    /**
     * Progress dialog for learning. It is created in initView, shown by ll_study, and closed by
     * the gateway reply handler or by a failed send.
     */
    private StudyDialog dialog = null;

    /**
     * The handlers find the current index by comparing the label text against these arrays, so a
     * label's position here is the value stored in airMode, airSpeeds or airDirs.
     */
    private String[] stringModes = {"模式\u2000制冷", "模式\u2000自动", "模式\u2000制热", "模式\u2000抽湿", "模式\u2000送风"}; //制冷,自动,制热,抽湿,送风
    private String[] stringSpeeds = {"风速\u2000自动", "风速\u2000高", "风速\u2000中", "风速\u2000低"}; //自动,高,中,低
    private String[] stringDirs = {"风向\u2000自动", "风向\u2000手动"}; //自动 手动
    /**
     * airTemp holds an index into this array, not degrees: index 0 is "16" and index 14 is "30",
     * while the gateway is sent the label string itself.
     */
    private String[] stringTemps = {"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"}; //温度 16 - 30

    /**
     * These indices are restored from the saved config and copied back by saveDeviceState.
     * initOpenAir indexes the arrays with them, so each must stay within its array's bounds.
     */
    private int airDirs = 0, airMode = 0, airSpeeds = 0, airTemp = 0;    //空调模式
    private boolean ifopen;
    /**
     * Protocol version passed with every gateway command. This default is replaced when
     * getInfraredversion succeeds or when a version reply event arrives.
     */
    private String infraredversion = "e20701040000";
    private List<InfraredDeviceKey> airDeviceKeys = new ArrayList<>();
    private InfraredDeviceInfo deviceHelpInfo = null;
    private InfraredDeviceInfo.InfraresDevice infraresDevice = null;
    private ReStudyDialog reStudyDialog; //重新匹配的dialog


    /**
     * Events are reposted here so that view and dialog updates run on the thread that created the
     * activity; onDestroy drops any pending posts and nulls this field.
     */
    private Handler handler = new Handler();

    /**
     * Handles raw gateway replies, where data is a hex string. A reply starting with the checked
     * prefix carries the protocol version in characters 8 to 19. Other replies are decoded to
     * bytes: byte 10 selects the reply kind and the second-to-last byte is the result code.
     */
    @Subscribe
    public void onEventMainThread(ArriveReportgatedoorCallBackEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Closes the learning dialog on every reply, whatever its kind.
                dialog.dismiss();
                String data = event.getData();
                if ((!TextUtils.isEmpty(data))) {
                    if (data.substring(0, 8).equals("0a555506")) {//匹配版本码成功
                        infraredversion = data.substring(8, 20);
                        Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                    }
                    byte[] dates = StrUtil.decodeHex(data);
                    try {
                        for (int i = 0; i < dates.length; i++) {
                            // Debug log only. For a negative byte, Integer.toHexString shows the
                            // sign-extended int, so 0x85 logs as ffffff85.
                            Logutil.e("huang======" + i + "===" + dates[i] + "=值=====" + Integer.toHexString(dates[i]));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ensures index 10 exists before it is read; the result byte at length-2 is
                    // also read only inside this guard.
                    if (dates.length > 11) {
                        // The casts matter because Java bytes are signed: without (byte), 0x85 is
                        // the int 133, which no byte value can equal.
                        if (dates[10] == (byte) 0x85) { //删除返回数据
                            Logutil.e("huang ================删除返回数据");
                            // Repeats the removal done by the long-click delete success callback.
                            // If that callback already ran, remove finds nothing and the list is
                            // unchanged, but the state is still uploaded again.
                            if (deleteDialog != null) deleteDialog.dismiss();
                            if (deleteAirKey != null) {
                                airDeviceKeys.remove(deleteAirKey);
                                adapterkey.notifyDataSetChanged();
                                saveDeviceState();
                            }
                        }
                        if (dates[10] == (byte) 0x86) {  //全部删除
                            Logutil.e("huang ================全部删除删除返回数据");
                            showToast("删除成功");
                        }
                        // Reply to a rematch started by tv_anew_match. This is the only place
                        // reStudyDialog is closed, and result codes 0, 1 and 2 each pick a
                        // different message.
                        if (dates[10] == (byte) 0x81) { //匹配
                            if (reStudyDialog != null) reStudyDialog.dismiss();
                            if (dates[dates.length - 2] == (byte) 0x00) {
                                showToast("匹配成功");
                            }
                            if (dates[dates.length - 2] == (byte) 0x01) {
                                ErrorDialog errorDialog = new ErrorDialog(AirConditionDeiviceActivity.this, "错误提示", "没有匹配红外码组,请重试!");
                                errorDialog.show();
                            }
                            if (dates[dates.length - 2] == (byte) 0x02) {
                                ErrorDialog errorDialog = new ErrorDialog(AirConditionDeiviceActivity.this, "错误提示", "没有收到红外数据,请重试!");
                                errorDialog.show();
                            }
                        }
                        // Learn replies are acted on only while isStudyIng is set, and the flag is
                        // cleared first so that a repeated reply is ignored. Result 0 asks the
                        // user to name the new key, which is stored under the current studyId.
                        if (dates[10] == (byte) 0x83) { //学习
                            if (isStudyIng) {
                                isStudyIng = false;
                                if (dates[dates.length - 2] == (byte) 0x00) {
                                    //跳出对话框, 设置按键的名称
                                    dialogToStudy();
                                }
                                if (dates[dates.length - 2] == (byte) 0x01) {
                                    ErrorDialog errorDialog = new ErrorDialog(AirConditionDeiviceActivity.this, "错误提示", "学习失败,请重试!");
                                    errorDialog.show();
                                }

                                if (dates[dates.length - 2] == (byte) 0x02) {
                                    ErrorDialog errorDialog = new ErrorDialog(AirConditionDeiviceActivity.this, "错误提示", "存储器空间已满,请到红外宝详情清空学习键.");
                                    errorDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Key chosen by the last long click; the delete callbacks and the delete reply read it to know
     * which key to remove.
     */
    private InfraredDeviceKey deleteAirKey;
    private LoginDialog deleteDialog;

    /**
     * Set by ll_study and cleared by a learn reply or a failed send; it gates the learn-reply
     * branch.
     */
    private boolean isStudyIng = false;

    /**
     * Applies air state pushed from elsewhere in the app, but only when its device id equals this
     * screen's device. initOpenAir then redraws the labels from the new indices; nothing is
     * uploaded here.
     */
    @Subscribe
    public void onEventMainThread(AirEvent event) {
        AirEvent.AirBean airBean = event.getAirBean();
        if (airBean != null) {
            Logutil.e("huang===============device-id==" + airBean.getDevice_id());
            Logutil.e("huang===============device-id==" + deviceBean.getDeviceID());
            Logutil.e("huang===============device-id==" + deviceBean.getDeviceConfig());

            if (airBean.getDevice_id().equals(deviceBean.getDeviceID())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        airDirs = airBean.getAirDirs();
                        airMode = airBean.getAirMode();
                        airSpeeds = airBean.getAirSpeeds();
                        airTemp = airBean.getAirTemp();
                        ifopen = airBean.isOn2Off();
                        initOpenAir();
                    }
                });
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_condition_device;
    }

    @Override
    protected void initView() {
        // Both extras come from startActivity; if either is missing, the screen closes before
        // touching any views.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        Logutil.e("huang=========deviceid====" + deviceBean.getDeviceID());
        Logutil.e("huang=========deviceid====" + deviceBean.getType_id());

        String deviceConfig = deviceBean.getDeviceConfig();
        Logutil.e("huang =========deviceconfig=====" + deviceConfig);
        // deviceConfig is the JSON holding the infrared device and its saved state; a null parse
        // result also ends the activity.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        //获取红外版本号
        getInfraredversion();
        getStudyID();
        infraresDevice = deviceHelpInfo.getInfraresDevice();
        if (infraredversion != null) {
            // Restores the last saved state and learned keys so that the first draw matches what
            // the server stored.
            airDirs = infraresDevice.getAirDirs();
            airMode = infraresDevice.getAirMode();
            airSpeeds = infraresDevice.getAirSpeeds();
            airTemp = infraresDevice.getAirTemp();
            ifopen = infraresDevice.isOn2Off();
            airDeviceKeys = infraresDevice.getAirDeviceKeys();
        }


        initOpenAir();
        // Both dialogs are created once here and reused by ll_study and the delete flow.
        dialog = new StudyDialog(this, "学习中..");
        deleteDialog = new LoginDialog(this, "正在删除..");
        initAirSkillAdater();
    }

    /**
     * Lays out the learned keys in a two-column, non-scrolling grid with 8dp gaps. A tap sends the
     * key; a long press offers to delete it.
     */
    private void initAirSkillAdater() {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapterkey = new DeviceKeyAdapter();
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 8), 0));
        recyclerview.setAdapter(adapterkey);
        adapterkey.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                InfraredDeviceKey airDeviceKey = (InfraredDeviceKey) adapter.getData().get(position);
                int keyValue = airDeviceKey.getKeyValue();
                // Sending a learned key also marks the unit on and redraws, just as the
                // temperature buttons do.
                if (!ifopen) {
                    ifopen = true;
                    initOpenAir();
                }
                // Learned keys go through sendControlRBInfrared with the key value, unlike the
                // mode and fan buttons, which use sendControlInfrared. The result callbacks do
                // nothing, and the state is saved right after without waiting for the result.
                GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, infraresDevice.getDeviceType() + "", infraredversion, keyValue + "", new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {

                    }
                });
                saveDeviceState();
            }
        });

        adapterkey.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the key from airDeviceKeys by adapter position and keeps it in
                // deleteAirKey for the confirmation callback and the delete reply.
                deleteAirKey = (InfraredDeviceKey) airDeviceKeys.get(position);
                ContentDialog contentDialog = new ContentDialog();
                contentDialog.createAlertDialog(AirConditionDeiviceActivity.this, "提示", "是否删除该功能学习键？");
                contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                    @Override
                    public void setOnPositiveButtonListener() {
                        if (deleteDialog != null) deleteDialog.show();
                        int keyValue = deleteAirKey.getKeyValue();
                        // On success the key is removed locally and the new key list is uploaded;
                        // on failure the list is kept.
                        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, infraresDevice.getDeviceType() + "", infraredversion, keyValue + "", new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                                if (deleteDialog != null) deleteDialog.dismiss();
                                if (deleteAirKey != null) {
                                    airDeviceKeys.remove(deleteAirKey);
                                    adapterkey.notifyDataSetChanged();
                                    saveDeviceState();
                                }
                            }

                            @Override
                            public void failur(int state) {
                                showToast("删除失败!");
                                if (deleteDialog != null) deleteDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void setOnNegativeButtonListener() {

                    }
                });
                contentDialog.show();
                return true;
            }
        });
        // Shows the restored key list; later additions and removals change airDeviceKeys and then
        // call notifyDataSetChanged.
        adapterkey.setNewData(airDeviceKeys);
    }


    @Override
    protected void initData(Bundle bundle) {

    }

    //退出列表
    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    //重新匹配
    @OnClick(R.id.tv_anew_match)
    public void tv_anew_match() {
        // A new dialog is created for each rematch. Its callbacks are empty, so the dialog stays
        // open until the match reply arrives in the event handler.
        reStudyDialog = new ReStudyDialog(this, "匹配中...");
        reStudyDialog.show();
        GatewayManage.getInstance().sendMatchInfrared(deviceHelpInfo, infraresDevice.getDeviceType() + "", infraredversion, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int state) {

            }
        });

    }

    //开关
    @OnClick(R.id.ll_air_open_close)
    public void ll_air_open_close() {
        // Both branches send the same switch command with an empty value; only the local flag and
        // the labels differ. The state is saved right away, and again when the send succeeds.
        if (ifopen) {
            sendDataToInfrared("switch", "");
            ifopen = false;
            initOpenAir();
        } else {
            sendDataToInfrared("switch", "");
            ifopen = true;
            initOpenAir();
        }
        saveDeviceState();
    }

    private void getInfraredversion() {
        Logutil.e("haung ======网关账号===" + deviceHelpInfo.getGateway_uname());
        GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
            @Override
            public void succeed(String state) {
                // Replaces the version string used by later commands.
                infraredversion = state;
            }

            @Override
            public void failur(int state) {

            }
        });
    }

    //模式 制冷,自动,制热,抽湿,送风 依次切换
    @OnClick(R.id.ll_air_patten)
    public void ll_pattern() {
        // Finds the index of the current label and moves to the next one, wrapping from the last
        // back to the first. For example, index 2 becomes 3 and index 4 becomes 0. When the unit
        // is off, the label is just the bare heading, nothing matches, and the unchanged airMode
        // is sent.
        try {
            for (int i = 0; i < stringModes.length; i++) {
                if (tv_pattern.getText().toString().trim().equals(stringModes[i])) {
                    if (i == 4) {
                        tv_pattern.setText(stringModes[0]);
                        airMode = 0;
                        break;
                    } else {
                        airMode = i + 1;
                        tv_pattern.setText(stringModes[i + 1]);
                        break;
                    }
                }
            }
            sendDataToInfrared("model", airMode + "");
        } catch (Exception e) {

        }
    }

    //风速 自动,高,中,低 依次切换
    @OnClick(R.id.ll_air_feng_su)
    public void ll_feng_su() {
        // Steps through the four speeds the same way, with index 3 wrapping back to 0.
        try {
            for (int i = 0; i < stringSpeeds.length; i++) {
                if ((tv_feng_su.getText().toString().trim()).equals(stringSpeeds[i])) {
                    if (i == 3) {
                        tv_feng_su.setText(stringSpeeds[0]);
                        airSpeeds = 0;
                        break;
                    } else {
                        airSpeeds = i + 1;
                        tv_feng_su.setText(stringSpeeds[i + 1]);
                        break;
                    }
                }
            }
            sendDataToInfrared("speed", airSpeeds + "");

        } catch (Exception e) {

        }
    }


    //风向 自动,手动 切换
    @OnClick(R.id.ll_air_feng_xiang)
    public void ll_feng_xiang() {
        // With only two directions, this toggles airDirs between 0 and 1.
        try {
            for (int i = 0; i < stringDirs.length; i++) {
                if ((tv_feng_xiang.getText().toString().trim()).equals(stringDirs[i])) {
                    if (i == 1) {
                        tv_feng_xiang.setText(stringDirs[0]);
                        airDirs = 0;
                        break;
                    } else {
                        tv_feng_xiang.setText(stringDirs[i + 1]);
                        airDirs = i + 1;
                        break;
                    }
                }
            }
            sendDataToInfrared("direction", airDirs + "");
        } catch (Exception e) {

        }
    }


    //降温
    @OnClick(R.id.iv_jian_wen)
    public void rl_jiang_wen() {
        try {
            // Turns the unit on and redraws first, so tv_wendu shows a real temperature instead of
            // 00 and the search below can match.
            if (!ifopen) {
                ifopen = true;
                initOpenAir();
            }
            for (int i = 0; i < stringTemps.length; i++) {
                if ((tv_wendu.getText().toString().trim()).equals(stringTemps[i])) {
                    // At "16" (index 0), reading index -1 throws before setText runs, and the
                    // empty catch leaves everything unchanged, so 16 is the floor. Otherwise, for
                    // example, "25" at index 9 becomes "24" with airTemp 8, and "24" is sent.
                    tv_wendu.setText(stringTemps[i - 1]);
                    airTemp = i - 1;
                    sendDataToInfrared("temperature", stringTemps[i - 1] + "");
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    //升温
    @OnClick(R.id.iv_jia_wen)
    public void rl_ti_wen() {
        try {
            if (!ifopen) {
                ifopen = true;
                initOpenAir();
            }
            for (int i = 0; i < stringTemps.length; i++) {
                if ((tv_wendu.getText().toString().trim()).equals(stringTemps[i])) {
                    // Mirror of rl_jiang_wen: "25" becomes "26" with airTemp 10. At "30", index 15
                    // throws and the temperature stays as it was.
                    tv_wendu.setText(stringTemps[i + 1]);
                    airTemp = i + 1;
                    sendDataToInfrared("temperature", stringTemps[i + 1] + "");
                    break;
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Copies the in-memory state and key list into the parsed config object before
     * updateDeviceInfo serializes it, so the upload reflects these fields.
     */
    private void saveDeviceState() {
        deviceHelpInfo.getInfraresDevice().setAirDirs(airDirs);
        deviceHelpInfo.getInfraresDevice().setAirMode(airMode);
        deviceHelpInfo.getInfraresDevice().setAirTemp(airTemp);
        deviceHelpInfo.getInfraresDevice().setAirSpeeds(airSpeeds);
        deviceHelpInfo.getInfraresDevice().setOn2Off(ifopen);
        deviceHelpInfo.getInfraresDevice().setAirDeviceKeys(airDeviceKeys);
        updateDeviceInfo();
    }


    private void updateDeviceInfo() {
        //上传设备配置
        Map<String, String> param = new HashMap<>();
        // Uploads the whole config as JSON for this product id. On a response, the same JSON is
        // posted through InfrareeDeviceConInfoUpEvent; an error does nothing and is not retried.
        param.put("product_id", deviceBean.getProduct_id() + "");
        param.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new InfrareeDeviceConInfoUpEvent(deviceBean.getProduct_id(), JsonUtil.obj2json(deviceHelpInfo)));
            }
        });
    }


    /**
     * Key id for the next learned key. It starts at 1000, is replaced by the server's count from
     * getStudyID, and is raised before each learn.
     */
    private int studyId = 1000;

    @OnClick(R.id.ll_study)
    public void ll_study() {
        dialog.show();
        // Order matters here: studyId is incremented and then clamped by addStudyID before
        // sendStudyInfrared reads it, so the gateway and the key saved by dialogToStudy use the
        // same id. Example: a server count of 10 becomes 11, is raised to 45, and 45 is both
        // uploaded and sent.
        studyId++;
        isStudyIng = true;
        addStudyID();
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, infraresDevice.getDeviceType() + "", infraredversion, studyId + "", new GatewayManage.OnSucceedListener() {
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

    /**
     * 红外远程控制
     *
     * @param control 控制类型
     * @param value   控制值
     */
    private void sendDataToInfrared(String control, String value) {
        // Sends a named control and value for this product id; the state is saved only when the
        // gateway reports success.
        GatewayManage.getInstance().sendControlInfrared(deviceBean.getProduct_id() + "", control, value, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                saveDeviceState();
            }

            @Override
            public void failur(int state) {

            }
        });
    }


    /**
     * Asks for a name for the key just learned. An empty name keeps the dialog open; a non-empty
     * one stores an InfraredDeviceKey with the current studyId and uploads the key list.
     */
    private void dialogToStudy() {
        final InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(this, getString(R.string.str_dialog_set_name_title));
        alertDialog.show(); // 设置名字。包含名字长度不为0的判断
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
                InfraredDeviceKey infraredDeviceKey = new InfraredDeviceKey(name.toString(), System.currentTimeMillis(), studyId);
                airDeviceKeys.add(infraredDeviceKey);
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
     * Draws from the state fields. When on, each label comes from its array by index and the
     * switch offers the close action; when off, bare headings and 00 are shown and the switch
     * offers to open.
     */
    private void initOpenAir() {
        if (ifopen) {
            tv_pattern.setText(stringModes[airMode]);
            tv_feng_su.setText(stringSpeeds[airSpeeds]);
            tv_feng_xiang.setText(stringDirs[airDirs]);
            tv_wendu.setText(stringTemps[airTemp]);
            iv_switch.setImageResource(R.drawable.air_switch_icon);
            tv_switch_status.setTextColor(getResources().getColor(R.color.red));
            tv_switch_status.setText(getResources().getString(R.string.close));
        } else {
            tv_switch_status.setTextColor(getResources().getColor(R.color.main_color));
            iv_switch.setImageResource(R.drawable.icon_air_open);
            tv_pattern.setText("模式");
            tv_feng_su.setText("风速");
            tv_feng_xiang.setText("风向");
            tv_wendu.setText("00");
            tv_switch_status.setText(getResources().getString(R.string.open));
        }
    }

    /**
     * Fetches the last used key number for this infrared device. A code of 0 with data that is
     * non-empty and not "null" replaces studyId.
     */
    public void getStudyID() {
        Map<String, String> param = new HashMap<>();
        param.put("infrared", deviceBean.getInfrared());
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {
            public void onError(Call call, ApiException e, int code) {
            }

            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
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


    public void addStudyID() {
        // Keeps the id at 45 or above before uploading it as the new count; the response is
        // ignored.
        if (studyId < 45) studyId = 45;
        Map<String, String> param = new HashMap<>();
        param.put("infrared", deviceBean.getInfrared());
        param.put("num", "" + studyId);
        Okhttp.postString(true, ConstantUrl.UP_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });

    }


    /**
     * Supplies the deviceBean and home_id extras that initView requires.
     */
    public static void startActivity(Context mContext, DeviceBaseBean.DevicesBean b, String home_id) {
        mContext.startActivity(new Intent(mContext, AirConditionDeiviceActivity.class)
                .putExtra("deviceBean", b).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending runnables so that queued event updates do not run after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

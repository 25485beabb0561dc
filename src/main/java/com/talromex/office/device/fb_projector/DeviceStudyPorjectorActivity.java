/*
 * Screen for teaching a gateway-connected infrared unit a projector's remote codes, then sending
 * or deleting them. Fixed buttons carry numeric tags that act as key ids: a tap on an untaught
 * button starts a study, a tap on a taught one sends its stored code, and a long press offers to
 * delete it. A separate entry learns named custom keys, which show in a three-column grid. Study
 * and delete requests go out through GatewayManage, and their outcome arrives later as an
 * ArriveReportgatedoorCallBackEvent. Between the two, fields such as currentTag, isOriginalSudy,
 * isOriginalDelete, deleteIndex and deleteTag carry the pending operation. Each change that
 * completes writes the key list into the device config, posts it to the server and, once the
 * server accepts it, broadcasts an InfrareeDeviceConInfoUpEvent.
 */
package com.talromex.office.device.fb_projector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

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
import com.talromex.office.device.air_device.InfrareeDeviceConInfoUpEvent;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ContentDialog;
import com.talromex.office.view.ErrorDialog;
import com.talromex.office.view.LoginDialog;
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

/**
 * The activity is itself the click and long-click listener, so every fixed key view registered in
 * initViews goes through onClick and onLongClick.
 */
public class DeviceStudyPorjectorActivity extends BaseSwipeActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Infrared device part of deviceHelpInfo; its device type is sent with every study, control
     * and delete command.
     */
    private InfraredDeviceInfo.InfraresDevice airdevice;

    /**
     * This default stays until getInfraredversion or a gateway report replaces it. Every gateway
     * command carries this value, so a command sent before either arrives uses the default.
     */
    private String infraredversion = "e20701040000";//红外学习协议版本号

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Device passed in by startActivity. Its infrared field keys the study-id requests, and its
     * product id keys the config update.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    private String home_id;

    /**
     * Grid adapter over customKeys. It is built in initAirSkillAdater, which runs after initKets,
     * so the list is already filled when the adapter gets it.
     */
    private DeviceKeyAdapter adapterCustom;
    /**
     * Parsed from the device's deviceConfig JSON and sent back whole by updateDeviceInfo, so
     * changes to airdevice's key list reach the server only through this object.
     */
    private InfraredDeviceInfo deviceHelpInfo;

    /**
     * Created along with the activity. Gateway reports are posted through it, and onDestroy
     * empties its queue.
     */
    private Handler handler=new Handler();



    /**
     * Every taught key, fixed and custom together; this is the list saved into the device config.
     * A fixed key's id is its button tag, and a custom key's id is the millisecond time it was
     * named.
     */
    private List<InfraredDeviceKey> airDeviceKeys = new ArrayList<>();
    /**
     * Holds only the taught keys whose id matches no fixed button. adapterCustom shows this list.
     * It is kept beside airDeviceKeys, so each custom add or delete must update both lists.
     */
    private List<InfraredDeviceKey> customKeys = new ArrayList<>();

    /**
     * Filled in initData from the ketIDViews keys as strings, so initKets can test a stored long
     * id with contains(keyid + "").
     */
    private List<String> keysIDs = new ArrayList<>();//包含keyid的集合
    /**
     * Keys come from each view's tag parsed as an int; a repeated tag would overwrite the earlier
     * view's id.
     */
    private Map<Integer, Integer> ketIDViews = new HashMap<>();//keyid 和 view的Id对应多的Map集合
    /**
     * Filled in initView. saveOriginalKey names a fixed key from this map, so a tag missing here
     * would be stored with the name "null".
     */
    private Map<Integer, String> keysName = new HashMap<>();//keyid和keyname对应的Map集合

    /**
     * Handles each report from the gateway on the handler's thread. It decodes the hex payload
     * into bytes and acts on byte 10: one value completes a pending delete, one is only logged,
     * and one ends a pending study.
     */
    @Subscribe
    public void onEventMainThread(ArriveReportgatedoorCallBackEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = event.getData();
                if (TextUtils.isEmpty(data)) return;
                // A report with this prefix carries the protocol version in the next 12 hex
                // characters, the same length as the default. That version replaces
                // infraredversion for every later command.
                if (data.substring(0, 8).equals("0a555506")) {
                    infraredversion = data.substring(8, 20);
                    Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                }
                // Java bytes are signed, so the checks below compare byte 10 against negative
                // values.
                byte[] dates = StrUtil.decodeHex(data);
                try {
                    for (int i = 0; i < dates.length; i++) {
                        Logutil.e("红外宝匹配==--------" + i + "值的大小===" + dates[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // At least 12 bytes must be present before byte 10 is read. isOriginalDelete, set
                // by whichever path began the delete, chooses between a fixed button and a custom
                // grid entry.
                if (dates.length > 11 && dates[10] == -123) {
                    Logutil.e("huang ================删除返回数据");
                    if (isOriginalDelete)
                        singleDeleteOriginal();
                    else
                        singleDeleteCustom();
                }

                if (dates.length > 11 && dates[10] == -122) {
                    Logutil.e("huang ================删除返回数据");
                }
                // This acts only while a study is pending, and it clears the flag first so a
                // second matching report is ignored. The result byte is the second-to-last one;
                // for a 14-byte report that is index 12.
                if (dates.length > 11 && dates[10] == -125 && isStudyIng) {
                    isStudyIng = false;
                    if (studyDialog != null) studyDialog.dismiss();
                    // 学习结果：0 成功，1 失败，2 存储空间已满
                    if (dates[dates.length - 2] == 0) {
                        // isOriginalSudy tells whether study (a fixed button) or ll_study (a
                        // custom entry) started this round.
                        if (isOriginalSudy) {
                            saveOriginalKey();
                        } else {
                            saveCustomKey();
                        }
                    }
                    if (dates[dates.length - 2] == 1) {
                        ErrorDialog errorDialog = new ErrorDialog(DeviceStudyPorjectorActivity.this, "错误提示", "学习失败,请重试!");
                        errorDialog.show();
                    }
                    if (dates[dates.length - 2] == 2) {
                        ErrorDialog errorDialog = new ErrorDialog(DeviceStudyPorjectorActivity.this, "错误提示", "存储器空间已满,请到红外宝详情清空学习键.");
                        errorDialog.show();
                    }
                }
            }
        });

    }

    //保存固定学习的按键
    private void saveOriginalKey() {
        // Records the fixed key just taught, built with currentTag as its id and the studyId sent
        // in the study request. It then swaps the button to its taught background. The four
        // direction tags 6, 8, 12 and 10 have their own arrow drawables, and every other tag
        // shares one.
        airDeviceKeys.add(new InfraredDeviceKey("" + keysName.get(currentTag), currentTag, studyId));
        if (currentTag == 6) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_upper_normal);
        } else if (currentTag == 8) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_left_normal);
        } else if (currentTag == 12) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_lower_normal);
        } else if (currentTag == 10) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_right_normal);
        } else
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.yet_study_btn_bg);
        // Sends the current studyId to the server, then saveDeviceState writes airDeviceKeys into
        // the config and uploads it.
        addStudyID();
        saveDeviceState();
    }


    //保存自定义的学习按键
    private void saveCustomKey() {
        // The key is stored only after the user confirms a non-empty name. If the dialog is
        // cancelled, the code just taught is not added to either list, while studyId was already
        // advanced and uploaded in ll_study.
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

                // The current time in milliseconds becomes the key id. On a later open, initKets
                // puts any id not in keysIDs into customKeys, which is how this key comes back to
                // the grid.
                long keyId = System.currentTimeMillis();
                // The key goes into both lists: customKeys feeds the grid, and airDeviceKeys is
                // what gets saved.
                customKeys.add(new InfraredDeviceKey(name, keyId, studyId));
                airDeviceKeys.add(new InfraredDeviceKey(name, keyId, studyId));

                adapterCustom.notifyDataSetChanged();
                addStudyID();
                saveDeviceState();

            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_study_projector;
    }

    @Override
    protected void initView() {
        // Names for the fixed key tags 1 to 39. saveOriginalKey stores one of these as the key's
        // name when a fixed key is taught.
        keysName.put(1, "菜单");
        keysName.put(2, "AV/TV");
        keysName.put(3, "静音");
        keysName.put(4, "开关");
        keysName.put(5, "加音量");
        keysName.put(6, "上");
        keysName.put(7, "上一台");
        keysName.put(8, "左");
        keysName.put(9, "确定");
        keysName.put(10, "右");
        keysName.put(11, "减音量");
        keysName.put(12, "下");
        keysName.put(13, "下一台");
        keysName.put(14, "频道1");
        keysName.put(15, "频道2");
        keysName.put(16, "频道3");
        keysName.put(17, "频道4");
        keysName.put(18, "频道5");
        keysName.put(19, "频道6");
        keysName.put(20, "频道7");
        keysName.put(21, "频道8");
        keysName.put(22, "频道9");
        keysName.put(23, "退出");
        keysName.put(24, "频道0");
        keysName.put(25, "取消");
        keysName.put(26,"回车");
        keysName.put(27,"加页");
        keysName.put(28,"减页");
        keysName.put(29,"节能");
        keysName.put(30,"鼠标L");
        keysName.put(31,"鼠标R");
        keysName.put(32,"冻结");
        keysName.put(33,"梯形修正");
        keysName.put(34,"图像");
        keysName.put(35,"ID_SET");
        keysName.put(36,"自动调整");
        keysName.put(37,"聚焦/变焦");
        keysName.put(38,"显示宽高");
        keysName.put(39,"帮助");
        // Fills ketIDViews from the key views' tags. initData reads that map to build keysIDs, so
        // this must run first.
        initViews();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Both extras come from startActivity. A missing device or home id closes the screen
        // before any gateway or server call.
        deviceBean = (DeviceBaseBean.DevicesBean) getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceconfig = deviceBean.getDeviceConfig();
        Logutil.e("huang =========deviceconfig=====" + deviceconfig);
        // The config is a JSON string. If it does not parse to InfraredDeviceInfo, the screen
        // closes the same way.
        deviceHelpInfo = JsonUtil.json2pojo(deviceconfig, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        airdevice = deviceHelpInfo.getInfraresDevice();
        // Replaces the empty list with the stored one, or keeps an empty list when none is
        // stored. initKets returns early for empty.
        airDeviceKeys = airdevice.getAirDeviceKeys();
        if (airDeviceKeys == null) airDeviceKeys = new ArrayList<>();
        // Both requests run in the background. Until getInfraredversion answers, commands use the
        // default version, and until getStudyID answers, studyId stays at 5000.
        getInfraredversion();
        getStudyID();
        // keysIDs holds the fixed button tags as strings; for example, tag 6 becomes "6".
        for (Map.Entry<Integer, Integer> entry : ketIDViews.entrySet()) {
            Integer ket = entry.getKey();
            keysIDs.add(ket+"");
        }
        // initKets must run before initAirSkillAdater so that customKeys is filled when the grid
        // is first bound.
        initKets();
        initAirSkillAdater();
    }

    private void initAirSkillAdater() {
        // Three columns, with scrolling turned off on the layout manager.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapterCustom = new DeviceKeyAdapter();
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 8), 0));
        recyclerview.setAdapter(adapterCustom);
        // A tap on a custom entry sends that key's stored code value through the gateway. Both
        // success and failure are ignored.
        adapterCustom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfraredDeviceKey deviceKey = (InfraredDeviceKey) adapter.getData().get(position);
                int k = deviceKey.getKeyValue();
                GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, airdevice.getDeviceType() + "",
                        infraredversion, "" + k, new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {

                            }

                            @Override
                            public void failur(int state) {

                            }
                        });

            }
        });
        adapterCustom.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                ContentDialog contentDialog = new ContentDialog();
                contentDialog.createAlertDialog(DeviceStudyPorjectorActivity.this, "提示", "是否删除该功能学习键？");
                contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                    @Override
                    public void setOnPositiveButtonListener() {
                        if (deleteDialog != null) deleteDialog.show();
                        // position is the adapter position. It is read from customKeys because
                        // that is the list the grid shows.
                        deviceKeyDelete = customKeys.get(position);
                        isOriginalDelete = false;
                        deleteIndex = position;

                        int k = deviceKeyDelete.getKeyValue();
                        // Only a failed send closes the progress dialog here. After a successful
                        // send, the dialog stays up until the gateway report arrives.
                        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, airdevice.getDeviceType() + "",
                                infraredversion, "" + k, new GatewayManage.OnSucceedListener() {
                                    @Override
                                    public void succeed(int state) {

                                    }

                                    @Override
                                    public void failur(int state) {
                                        if (deleteDialog != null) deleteDialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void setOnNegativeButtonListener() {
                    }
                });
                contentDialog.show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        adapterCustom.setNewData(customKeys);
    }
    /**
     * Splits the stored keys. An id found among the fixed button tags restores that button's
     * taught background, and any other id goes to customKeys for the grid. It adds without
     * clearing, so it is meant to run once per screen open.
     */
    private void initKets(){
        if (airDeviceKeys == null || airDeviceKeys.size() == 0)
            return;
        for (InfraredDeviceKey deviceKey : airDeviceKeys) {
            long keyid = deviceKey.getKeyId();
            Logutil.e("huang =============="+keyid);
            Logutil.e("huang ===========keysIDs==="+keysIDs);
            if (keysIDs.contains(keyid+"")) {
                // The long id is cast to int to index ketIDViews. The contains check above ensures
                // the entry exists, because keysIDs was built from this map's keys.
                int id = ketIDViews.get((int) keyid);
                if (keyid == 6) {
                    findViewById(id).setBackgroundResource(R.drawable.btn_upper_normal);
                } else if (keyid == 8) {
                    findViewById(id).setBackgroundResource(R.drawable.btn_left_normal);
                } else if (keyid == 12) {
                    findViewById(id).setBackgroundResource(R.drawable.btn_lower_normal);
                } else if (keyid == 10) {
                    findViewById(id).setBackgroundResource(R.drawable.btn_right_normal);
                } else
                    findViewById(id).setBackgroundResource(R.drawable.yet_study_btn_bg);
            } else {
                customKeys.add(deviceKey);
            }
        }
    }
    /**
     * Registers each fixed key view: its tag, parsed as an int, becomes the key id mapped to the
     * view id, and the activity handles its click and long click. Every view given to onClick or
     * onLongClick needs a numeric string tag, because both handlers parse it.
     */
    private void initViews() {

        ImageButton text_fragment_step_know_tv_power = findViewById(R.id.text_fragment_step_know_tv_power);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_power.getTag()), text_fragment_step_know_tv_power.getId());
        text_fragment_step_know_tv_power.setOnClickListener(this);
        text_fragment_step_know_tv_power.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_1 = findViewById(R.id.text_fragment_step_know_tv_1);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_1.getTag()), text_fragment_step_know_tv_1.getId());
        text_fragment_step_know_tv_1.setOnClickListener(this);
        text_fragment_step_know_tv_1.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_2 = findViewById(R.id.text_fragment_step_know_tv_2);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_2.getTag()), text_fragment_step_know_tv_2.getId());
        text_fragment_step_know_tv_2.setOnClickListener(this);
        text_fragment_step_know_tv_2.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_3 = findViewById(R.id.text_fragment_step_know_tv_3);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_3.getTag()), text_fragment_step_know_tv_3.getId());
        text_fragment_step_know_tv_3.setOnClickListener(this);
        text_fragment_step_know_tv_3.setOnLongClickListener(this);
            ImageButton text_fragment_step_know_tv_mute = findViewById(R.id.text_fragment_step_know_tv_mute);
            ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_mute.getTag()), text_fragment_step_know_tv_mute.getId());
            text_fragment_step_know_tv_mute.setOnClickListener(this);
            text_fragment_step_know_tv_mute.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_4 = findViewById(R.id.text_fragment_step_know_tv_4);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_4.getTag()), text_fragment_step_know_tv_4.getId());
        text_fragment_step_know_tv_4.setOnClickListener(this);
        text_fragment_step_know_tv_4.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_5 = findViewById(R.id.text_fragment_step_know_tv_5);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_5.getTag()), text_fragment_step_know_tv_5.getId());
        text_fragment_step_know_tv_5.setOnClickListener(this);
        text_fragment_step_know_tv_5.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_6 = findViewById(R.id.text_fragment_step_know_tv_6);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_6.getTag()), text_fragment_step_know_tv_6.getId());
        text_fragment_step_know_tv_6.setOnClickListener(this);
        text_fragment_step_know_tv_6.setOnLongClickListener(this);
            Button text_fragment_step_know_tv_menu = findViewById(R.id.text_fragment_step_know_tv_menu);
            ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_menu.getTag()), text_fragment_step_know_tv_menu.getId());
            text_fragment_step_know_tv_menu.setOnClickListener(this);
            text_fragment_step_know_tv_menu.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_7 = findViewById(R.id.text_fragment_step_know_tv_7);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_7.getTag()), text_fragment_step_know_tv_7.getId());
        text_fragment_step_know_tv_7.setOnClickListener(this);
        text_fragment_step_know_tv_7.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_8 = findViewById(R.id.text_fragment_step_know_tv_8);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_8.getTag()), text_fragment_step_know_tv_8.getId());
        text_fragment_step_know_tv_8.setOnClickListener(this);
        text_fragment_step_know_tv_8.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_9 = findViewById(R.id.text_fragment_step_know_tv_9);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_9.getTag()), text_fragment_step_know_tv_9.getId());
        text_fragment_step_know_tv_9.setOnClickListener(this);
        text_fragment_step_know_tv_9.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_ok = findViewById(R.id.text_fragment_step_know_tv_ok);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_ok.getTag()), text_fragment_step_know_tv_ok.getId());
        text_fragment_step_know_tv_ok.setOnClickListener(this);
        text_fragment_step_know_tv_ok.setOnLongClickListener(this);
        Button text_fragment_step_know_tv_0 = findViewById(R.id.text_fragment_step_know_tv_0);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_0.getTag()), text_fragment_step_know_tv_0.getId());
        text_fragment_step_know_tv_0.setOnClickListener(this);
        text_fragment_step_know_tv_0.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_open = findViewById(R.id.text_fragment_step_know_tv_open);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_open.getTag()), text_fragment_step_know_tv_open.getId());
        text_fragment_step_know_tv_open.setOnClickListener(this);
        text_fragment_step_know_tv_open.setOnLongClickListener(this);
            Button text_fragment_step_know_tv_signOut = findViewById(R.id.text_fragment_step_know_tv_signOut);
            ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_signOut.getTag()), text_fragment_step_know_tv_signOut.getId());
            text_fragment_step_know_tv_signOut.setOnClickListener(this);
            text_fragment_step_know_tv_signOut.setOnLongClickListener(this);
            Button text_fragment_step_know_tv_back = findViewById(R.id.text_fragment_step_know_tv_back);
            ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_back.getTag()), text_fragment_step_know_tv_back.getId());
            text_fragment_step_know_tv_back.setOnClickListener(this);
            text_fragment_step_know_tv_back.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_vol_add = findViewById(R.id.text_fragment_step_know_tv_vol_add);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_vol_add.getTag()), text_fragment_step_know_tv_vol_add.getId());
        text_fragment_step_know_tv_vol_add.setOnClickListener(this);
        text_fragment_step_know_tv_vol_add.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_ch_add = findViewById(R.id.text_fragment_step_know_tv_ch_add);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_ch_add.getTag()), text_fragment_step_know_tv_ch_add.getId());
        text_fragment_step_know_tv_ch_add.setOnClickListener(this);
        text_fragment_step_know_tv_ch_add.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_vol_sub = findViewById(R.id.text_fragment_step_know_tv_vol_sub);
            ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_vol_sub.getTag()), text_fragment_step_know_tv_vol_sub.getId());
            text_fragment_step_know_tv_vol_sub.setOnClickListener(this);
            text_fragment_step_know_tv_vol_sub.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_ch_sub = findViewById(R.id.text_fragment_step_know_tv_ch_sub);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_ch_sub.getTag()), text_fragment_step_know_tv_ch_sub.getId());
        text_fragment_step_know_tv_ch_sub.setOnClickListener(this);
        text_fragment_step_know_tv_ch_sub.setOnLongClickListener(this);
        // The direction containers get the same listeners but are not put into ketIDViews, so they
        // never receive a taught or untaught background; onClick still parses their tag.
        View ll_text_fragment_step_know_tv_up = findViewById(R.id.ll_text_fragment_step_know_tv_up);
        ll_text_fragment_step_know_tv_up.setOnClickListener(this);
        ll_text_fragment_step_know_tv_up.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_up = findViewById(R.id.text_fragment_step_know_tv_up);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_up.getTag()), text_fragment_step_know_tv_up.getId());
        text_fragment_step_know_tv_up.setOnClickListener(this);
        text_fragment_step_know_tv_up.setOnLongClickListener(this);
        View ll_text_fragment_step_know_tv_left = findViewById(R.id.ll_text_fragment_step_know_tv_left);
        ll_text_fragment_step_know_tv_left.setOnClickListener(this);
        ll_text_fragment_step_know_tv_left.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_left = findViewById(R.id.text_fragment_step_know_tv_left);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_left.getTag()), text_fragment_step_know_tv_left.getId());
        text_fragment_step_know_tv_left.setOnClickListener(this);
        text_fragment_step_know_tv_left.setOnLongClickListener(this);
        View ll_text_fragment_step_know_tv_right = findViewById(R.id.ll_text_fragment_step_know_tv_right);
        ll_text_fragment_step_know_tv_right.setOnClickListener(this);
        ll_text_fragment_step_know_tv_right.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_right = findViewById(R.id.text_fragment_step_know_tv_right);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_right.getTag()), text_fragment_step_know_tv_right.getId());
        text_fragment_step_know_tv_right.setOnClickListener(this);
        text_fragment_step_know_tv_right.setOnLongClickListener(this);
        View ll_text_fragment_step_know_tv_down = findViewById(R.id.ll_text_fragment_step_know_tv_down);
        ll_text_fragment_step_know_tv_down.setOnClickListener(this);
        ll_text_fragment_step_know_tv_down.setOnLongClickListener(this);
        ImageButton text_fragment_step_know_tv_down = findViewById(R.id.text_fragment_step_know_tv_down);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_tv_down.getTag()), text_fragment_step_know_tv_down.getId());
        text_fragment_step_know_tv_down.setOnClickListener(this);
        text_fragment_step_know_tv_down.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_enter = findViewById(R.id.text_fragment_step_know_projector_enter);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_enter.getTag()), text_fragment_step_know_projector_enter.getId());
        text_fragment_step_know_projector_enter.setOnClickListener(this);
        text_fragment_step_know_projector_enter.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_page_jia = findViewById(R.id.text_fragment_step_know_projector_page_jia);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_page_jia.getTag()), text_fragment_step_know_projector_page_jia.getId());
        text_fragment_step_know_projector_page_jia.setOnClickListener(this);
        text_fragment_step_know_projector_page_jia.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_page_jian = findViewById(R.id.text_fragment_step_know_projector_page_jian);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_page_jian.getTag()), text_fragment_step_know_projector_page_jian.getId());
        text_fragment_step_know_projector_page_jian.setOnClickListener(this);
        text_fragment_step_know_projector_page_jian.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_jieneng = findViewById(R.id.text_fragment_step_know_projector_jieneng);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_jieneng.getTag()), text_fragment_step_know_projector_jieneng.getId());
        text_fragment_step_know_projector_jieneng.setOnClickListener(this);
        text_fragment_step_know_projector_jieneng.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_m_l = findViewById(R.id.text_fragment_step_know_projector_m_l);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_m_l.getTag()), text_fragment_step_know_projector_m_l.getId());
        text_fragment_step_know_projector_m_l.setOnClickListener(this);
        text_fragment_step_know_projector_m_l.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_m_r = findViewById(R.id.text_fragment_step_know_projector_m_r);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_m_r.getTag()), text_fragment_step_know_projector_m_r.getId());
        text_fragment_step_know_projector_m_r.setOnClickListener(this);
        text_fragment_step_know_projector_m_r.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_dongjie = findViewById(R.id.text_fragment_step_know_projector_dongjie);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_dongjie.getTag()), text_fragment_step_know_projector_dongjie.getId());
        text_fragment_step_know_projector_dongjie.setOnClickListener(this);
        text_fragment_step_know_projector_dongjie.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_tixing_xiujian = findViewById(R.id.text_fragment_step_know_projector_tixing_xiujian);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_tixing_xiujian.getTag()), text_fragment_step_know_projector_tixing_xiujian.getId());
        text_fragment_step_know_projector_tixing_xiujian.setOnClickListener(this);
        text_fragment_step_know_projector_tixing_xiujian.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_tuxiang = findViewById(R.id.text_fragment_step_know_projector_tuxiang);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_tuxiang.getTag()), text_fragment_step_know_projector_tuxiang.getId());
        text_fragment_step_know_projector_tuxiang.setOnClickListener(this);
        text_fragment_step_know_projector_tuxiang.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_id_set = findViewById(R.id.text_fragment_step_know_projector_id_set);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_id_set.getTag()), text_fragment_step_know_projector_id_set.getId());
        text_fragment_step_know_projector_id_set.setOnClickListener(this);
        text_fragment_step_know_projector_id_set.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_auto_adj = findViewById(R.id.text_fragment_step_know_projector_auto_adj);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_auto_adj.getTag()), text_fragment_step_know_projector_auto_adj.getId());
        text_fragment_step_know_projector_auto_adj.setOnClickListener(this);
        text_fragment_step_know_projector_auto_adj.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_ju_bian_xiao = findViewById(R.id.text_fragment_step_know_projector_ju_bian_xiao);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_ju_bian_xiao.getTag()), text_fragment_step_know_projector_ju_bian_xiao.getId());
        text_fragment_step_know_projector_ju_bian_xiao.setOnClickListener(this);
        text_fragment_step_know_projector_ju_bian_xiao.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_w_h = findViewById(R.id.text_fragment_step_know_projector_w_h);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_w_h.getTag()), text_fragment_step_know_projector_w_h.getId());
        text_fragment_step_know_projector_w_h.setOnClickListener(this);
        text_fragment_step_know_projector_w_h.setOnLongClickListener(this);

        Button text_fragment_step_know_projector_help = findViewById(R.id.text_fragment_step_know_projector_help);
        ketIDViews.put(Integer.parseInt((String) text_fragment_step_know_projector_help.getTag()), text_fragment_step_know_projector_help.getId());
        text_fragment_step_know_projector_help.setOnClickListener(this);
        text_fragment_step_know_projector_help.setOnLongClickListener(this);

        // Both dialogs are created once here, then shown and dismissed by the study and delete
        // flows.
        studyDialog = new StudyDialog(DeviceStudyPorjectorActivity.this, "学习中..");
        deleteDialog = new LoginDialog(DeviceStudyPorjectorActivity.this, "正在删除...");
    }
    /**
     * Starts learning a custom key. It takes the next study id and, unlike study, uploads it at
     * once instead of after a successful result. Because isOriginalSudy is false, the gateway
     * report later leads to saveCustomKey.
     */
    @OnClick(R.id.ll_study)
    public void ll_study() {
        if(studyDialog!=null) studyDialog.show();
        studyId++;
        isStudyIng = true;
        isOriginalSudy = false;
        addStudyID();
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, airdevice.getDeviceType() + "",
                infraredversion, "" + studyId, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {
                        isStudyIng = false;
                        if (studyDialog != null) studyDialog.dismiss();
                        showToast("学习失败,请重试!");
                    }
                });
    }
    /**
     * The tag chooses the mode: a key already in airDeviceKeys is sent, and otherwise a study
     * starts for it. For example, tapping a button tagged "9" with no stored key 9 calls study(9).
     */
    @Override
    public void onClick(final View v) {
        if (Study2Control(Integer.parseInt((String) v.getTag()))) {
            startControl(Integer.parseInt((String) v.getTag()));
        } else {
            study(Integer.parseInt((String) v.getTag()));
        }
    }

    /**
     * Delete is offered only for taught keys. isOriginalDelete is set before the dialog so that
     * the later gateway report completes a fixed-key delete. Returning true stops a click from
     * also firing.
     */
    @Override
    public boolean onLongClick(final View v) {
        if (Study2Control(Integer.parseInt((String) v.getTag()))) {
            isOriginalDelete = true;
            ContentDialog contentDialog = new ContentDialog();
            contentDialog.createAlertDialog(this, "提示", "是否删除该按键的码值？");
            contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                @Override
                public void setOnPositiveButtonListener() {
                    DiglogoRemove(Integer.parseInt((String) v.getTag()));
                }
                @Override
                public void setOnNegativeButtonListener() {
                }
            });
            contentDialog.show();
        } else {
            showToast("您未学习该功能键!");
        }
        return true;
    }

    /**
     * Linear search of airDeviceKeys for a key whose id equals the tag; an empty list gives false.
     */
    private Boolean Study2Control(int tag) {
        boolean studied = false;
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId() == tag) {
                studied = true;
                break;
            }
        }
        return studied;
    }

    /**
     * Sends the code of the first key whose id equals the tag, and does nothing if none matches.
     */
    private void startControl(int tag) {
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId() == tag) {
                control("0" + airdevice.getDeviceType(), airDeviceKeys.get(i).getKeyValue());
                break;
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void rl_back() {
        finish();
    }


    /**
     * Custom key chosen for delete; singleDeleteCustom matches it by id in airDeviceKeys.
     */
    private InfraredDeviceKey deviceKeyDelete;
    private LoginDialog deleteDialog;
    /**
     * Set by the path that starts a delete; the gateway report reads it to choose
     * singleDeleteOriginal or singleDeleteCustom.
     */
    private boolean isOriginalDelete;
    /**
     * Index of the key being deleted: an index into airDeviceKeys for a fixed key, or into
     * customKeys for a custom one.
     */
    private int deleteIndex;
    private StudyDialog studyDialog;
    /**
     * Tag of the fixed key being deleted, used to restore its untaught background.
     */
    private int deleteTag;
    private boolean isOriginalSudy;
    /**
     * Counter of study ids sent to the gateway. getStudyID may replace this starting value with
     * the server's, and addStudyID raises it to at least 45.
     */
    private int studyId = 5000;
    /**
     * Starts learning a fixed key. currentTag remembers the button, studyId is advanced and sent
     * with the study command, and isStudyIng lets the gateway report finish the job. Unlike
     * ll_study, the id is uploaded only after a successful result.
     */
    private void study(int tag) {
        isOriginalSudy = true;
        if(studyDialog!=null) studyDialog.show();
        currentTag = tag;

        isStudyIng = true;
        studyId++;
        studyDialog.show();
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, airdevice.getDeviceType() + "",
                infraredversion, "" + studyId, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {
                        // Only a failed send resets the pending state here. After a successful
                        // send, the dialog stays until the report arrives.
                        isStudyIng = false;
                        if (studyDialog != null) studyDialog.dismiss();
                        showToast("学习失败,请重试!");
                    }
                });

    }
    /**
     * Sends one stored code value with the device type and protocol version; results are ignored.
     */
    private void control(String device, int final_value) {
        GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, airdevice.getDeviceType() + "",
                infraredversion, "" + final_value, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {

                    }
                });

    }
    /**
     * Starts a delete for each stored key whose id equals the tag.
     */
    private void DiglogoRemove(int tag) {
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId() == tag) {
                removeKey(i, tag);
            }
        }
    }

    /**
     * Completes a fixed-key delete after the gateway report. It restores the untaught background
     * for deleteTag, with the same four arrow cases as saveOriginalKey, then removes the entry at
     * deleteIndex and saves.
     */
    public void singleDeleteOriginal() {
        if (deleteDialog != null) deleteDialog.dismiss();
        if (deleteTag == 6) {
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_upper_normal);
        } else if (deleteTag == 8) {
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_left_normal);
        } else if (deleteTag == 12) {
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_lower_normal);
        } else if (deleteTag == 10) {
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_right_normal);
        } else
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_study_btn_bg);
        airDeviceKeys.remove(deleteIndex);
        saveDeviceState();
    }

    /**
     * Completes a custom-key delete. deleteIndex is the grid position, and the same key is then
     * found in airDeviceKeys by id, because its index in that list can differ.
     */
    public void singleDeleteCustom() {
        if (deleteDialog != null) deleteDialog.dismiss();
        customKeys.remove(deleteIndex);
        adapterCustom.notifyDataSetChanged();
        if (deviceKeyDelete != null)
            for (int i = 0; i < airDeviceKeys.size(); i++) {
                InfraredDeviceKey deviceKey = airDeviceKeys.get(i);
                if (deviceKeyDelete.getKeyId() == deviceKey.getKeyId()) {
                    airDeviceKeys.remove(i);
                    break;
                }
            }
        saveDeviceState();

    }

    /**
     * Stores the tag and index for singleDeleteOriginal, then sends the delete using the key's
     * code value.
     */
    private void removeKey(int i, int tag) {
        deleteTag = tag;
        deleteIndex = i;
        if (deleteDialog != null) deleteDialog.show();
        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, airdevice.getDeviceType() + "",
                infraredversion, airDeviceKeys.get(i).getKeyValue() + "", new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {

                    }

                    @Override
                    public void failur(int state) {
                        if (deleteDialog != null) deleteDialog.dismiss();
                    }
                });
    }

    /**
     * Tag of the fixed key under study, read by saveOriginalKey.
     */
    private int currentTag;
    /**
     * True from sending a study until its gateway report arrives or the send fails; while false,
     * the report handler ignores study results.
     */
    private boolean isStudyIng = false;

    /**
     * Asks the gateway for the protocol version. On success it replaces infraredversion, and on
     * failure the current value stays.
     */
    private void getInfraredversion() {
        Logutil.e("haung ======网关账号===" + deviceHelpInfo.getGateway_uname());
        GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
            @Override
            public void succeed(String state) {
                infraredversion = state;
            }

            @Override
            public void failur(int state) {

            }
        });
    }
    /**
     * Reads the saved study counter from the server. The value is used only when code is 0 and
     * data is neither empty nor the text "null". For example, {"code":0,"data":"120"} sets studyId
     * to 120, and any other reply keeps the current value.
     */
    public void getStudyID() {
        Map<String, String> pamas = new HashMap<>();
        pamas.put("infrared", deviceBean.getInfrared());
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_CODE_NUM_URL, pamas, new Okhttp.CallBac() {
            @Override
            public void onError(okhttp3.Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0 && !TextUtils.isEmpty(jsonObject.optString("data")) && !"null".equals(jsonObject.optString("data"))) {
                        studyId = Integer.parseInt(jsonObject.optString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads studyId after raising it to at least 45. For example, a server value of 30 is kept
     * and sent as 45, while 5001 is sent unchanged. The response is not checked.
     */
    public void addStudyID() {
        if (studyId < 45)
            studyId = 45;
        Map<String, String> pamas = new HashMap<>();
        pamas.put("infrared", deviceBean.getInfrared());
        pamas.put("num", studyId + "");
        Okhttp.postString(true, ConstantUrl.UP_INFRARED_CODE_NUM_URL, pamas, new Okhttp.CallBac() {
            @Override
            public void onError(okhttp3.Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
    /**
     * 保存学习状态
     */
    private void saveDeviceState() {
        // Writes the shared list into the parsed config, so the JSON built in updateDeviceInfo
        // includes every key change.
        deviceHelpInfo.getInfraresDevice().setAirDeviceKeys(airDeviceKeys);
        updateDeviceInfo();
    }

    /**
     * 更新设备信息
     */

    private void updateDeviceInfo() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("product_id", deviceBean.getProduct_id() + "");
        // The whole config is serialized again on each save, so every save sends the current
        // in-memory lists.
        param.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Once the server accepts the update, the new config JSON is broadcast on the
                // default EventBus with the product id; onError posts nothing.
                EventBus.getDefault().post(new InfrareeDeviceConInfoUpEvent(deviceBean.getProduct_id(), JsonUtil.obj2json(deviceHelpInfo)));
            }
        });
    }

    /**
     * Passes the two extras that initData requires; without them the screen closes at once.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, DeviceStudyPorjectorActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
        );
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued posts and drops the handler, so gateway reports still queued do not run
        // after destruction.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}

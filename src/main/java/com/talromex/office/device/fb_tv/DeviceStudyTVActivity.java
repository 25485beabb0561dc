/*
 * Lets a user teach an infrared gateway device the codes of a TV remote and then send those codes.
 * Each fixed layout button carries a numeric tag. Tapping an unlearned button asks the gateway to
 * learn a code into the next slot number (studyId); tapping a learned button sends its stored
 * value. Learn results arrive as EventBus events and end in saveOriginalKey or saveCustomKey,
 * which append to airDeviceKeys and push the whole device config to the server. Deletes go to the
 * gateway first and change local lists only after success, with shared flags choosing which branch
 * each reply takes.
 */
package com.talromex.office.device.fb_tv;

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
 * This activity is the click and long-click listener for every remote button registered in
 * initViews, and both handlers read the view's String tag as the key number.
 */
public class DeviceStudyTVActivity extends BaseSwipeActivity implements View.OnClickListener, View.OnLongClickListener {


    /**
     * Filled by the generated view injector; shows the user-named keys held in customKeys.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Parsed from the device's deviceConfig JSON in initData and passed to every gateway call.
     * updateDeviceInfo serializes it whole, so key changes must be written into it first, which is
     * what saveDeviceState does.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    /**
     * The infrared device inside deviceHelpInfo. Its device type is sent, as a string, with every
     * learn, control and delete command.
     */
    private InfraredDeviceInfo.InfraresDevice airdevice;
    private DeviceKeyAdapter adapterCustom;
    /**
     * Next learn slot number. Each new learn increments it before sending. getStudyID may replace
     * the 5000 default with the server's stored value, and addStudyID raises it to at least 45 and
     * reports it back.
     */
    private int studyId = 5000; //默认从5000开始
    /**
     * Protocol version sent with every gateway command. It is replaced by getInfraredversion's
     * reply or by a gateway report carrying it; otherwise this default is used.
     */
    private String infraredversion = "e20701040000";
    /**
     * Runs gateway event handling on the main looper; onDestroy clears its queue and sets it to
     * null.
     */
    private Handler handler = new Handler();
    private StudyDialog studyDialog;//学习对话框
    /**
     * Every learned key, both layout and custom, and the list persisted into the device config. A
     * layout key is recognised by a key id equal to a button tag.
     */
    private List<InfraredDeviceKey> airDeviceKeys = new ArrayList<>();
    //用户自定义按键
    private List<InfraredDeviceKey> customKeys = new ArrayList<>();
    /**
     * Button tags as strings, built in initData from ketIDViews, so initKets can tell layout keys
     * (tag found) from custom ones.
     */
    private List<String> keysIDs = new ArrayList<>();
    /**
     * Maps a button tag to its view id. It is filled in initViews and used to restyle a button
     * after it is learned or deleted. The wrapper layouts around the arrow keys get no entry.
     */
    private Map<Integer, Integer> ketIDViews = new HashMap<>();

    //正在学习键值
    private int currentTag;
    /**
     * True only between sending a learn command and receiving its result. The event handler
     * ignores learn results while it is false, and a send failure clears it.
     */
    private boolean isStudyIng = false;
    /**
     * isOriginalSudy decides between saveOriginalKey and saveCustomKey when a learn result
     * arrives. isOriginalDelete decides between singleDeleteOriginal and singleDeleteCustom when a
     * delete succeeds. Each is set before its request is sent.
     */
    private boolean isOriginalSudy, isOriginalDelete;
    private LoginDialog deleteDialog;
    /**
     * Position to remove after a delete succeeds. It indexes airDeviceKeys for a layout key and
     * customKeys for a custom key.
     */
    private int deleteIndex;
    /**
     * Tag of the layout button being deleted, so singleDeleteOriginal can reset that button's
     * background.
     */
    private int deleteTag;
    /**
     * Maps a button tag to its display name, which is used as the key name when a layout button is
     * learned.
     */
    private Map<Integer, String> keysName = new HashMap<>();
    /**
     * Custom key chosen for deletion; singleDeleteCustom uses its key id to find the matching
     * entry in airDeviceKeys.
     */
    private InfraredDeviceKey deviceKeyDelete;
    /**
     * Only checked for being non-empty before the screen is set up.
     */
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;

    /**
     * Handles raw gateway reports given as hex strings, posting the work to handler so UI changes
     * run on the main thread. A learn result is a decoded frame longer than 11 bytes whose byte 10
     * is 0x83, and it is accepted only while isStudyIng is true. The frame's second-to-last byte
     * is the status.
     */
    @Subscribe
    public void onEventMainThread(final ArriveReportgatedoorCallBackEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = event.getData();
                if (!TextUtils.isEmpty(data)) {
                    // substring(8, 20) takes 12 hex characters, the same length as the default
                    // infraredversion.
                    if (data.substring(0, 8).equals("0a555506")) {
                        infraredversion = data.substring(8, 20);
                        Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                    }
                    //解析红外宝返回的数据
                    byte[] dates = StrUtil.decodeHex(data);
                    try {
                        for (int i = 0; i < dates.length; i++) {
                            Logutil.e("红外宝匹配==--------" + i + "值的大小===" + dates[i]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A frame with byte 10 equal to 0x86 is only logged here; deletion completes
                    // in the sendDelInfraredKey callbacks instead.
                    if (dates.length > 11 && dates[10] == (byte) 0x86) {
                        Logutil.e("dev ================删除返回数据");
                    }
                    // The flag is cleared and the dialog dismissed before the status is checked.
                    // Any status therefore ends the learn session, including values other than 0,
                    // 1 and 2, which show nothing.
                    if (dates.length > 11 && dates[10] == (byte) 0x83 && isStudyIng) {
                        isStudyIng = false;
                        if (studyDialog != null) studyDialog.dismiss();
                        // Status 0 means the slot now holds a code, so the key is recorded.
                        // isOriginalSudy, set by study or ll_study, decides whether it is a layout
                        // key or a user-named one.
                        if (dates[dates.length - 2] == 0) {
                            if (isOriginalSudy) {
                                saveOriginalKey();
                            } else {
                                saveCustomKey();
                            }
                        }
                        // Statuses 1 and 2 only inform the user and nothing is stored. The slot
                        // number already used for this learn is not taken back.
                        if (dates[dates.length - 2] == 1) {
                            ErrorDialog errorDialog = new ErrorDialog(DeviceStudyTVActivity.this, "错误提示", "学习失败,请重试!");
                            errorDialog.show();
                        }
                        if (dates[dates.length - 2] == 2) {
                            ErrorDialog errorDialog = new ErrorDialog(DeviceStudyTVActivity.this, "错误提示", "存储器空间已满,请到红外宝详情清空学习键.");
                            errorDialog.show();
                        }

                    }
                }
            }
        });
    }

    /**
     * Records layout button currentTag as learned, using its name from keysName and the studyId
     * that was sent to the gateway. It then switches the button to the learned background, reports
     * the slot number and saves the config. Tags 6, 8, 12 and 10 are the up, left, down and right
     * buttons and have their own drawables; all other tags share one. currentTag must be a key of
     * ketIDViews for the view lookup to find a view id.
     */
    private void saveOriginalKey() {
        airDeviceKeys.add(new InfraredDeviceKey(keysName.get(currentTag), currentTag, studyId));
        if (currentTag == 6) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_upper_normal);

        } else if (currentTag == 8) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_left_normal);

        } else if (currentTag == 12) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_lower_normal);

        } else if (currentTag == 10) {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_right_normal);

        } else {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.yet_study_btn_bg);
        }

        // addStudyID runs before saveDeviceState. Each posts on its own, and neither waits for the
        // other.
        addStudyID();
        saveDeviceState();
    }

    /**
     * Asks for a name for a key learned through ll_study. Cancelling discards the learned code
     * locally, while the slot number already advanced and reported in ll_study stays used.
     */
    private void saveCustomKey() {
        final InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(this, getString(R.string.str_dialog_set_name_title));
        alertDialog.show();
        //对象，接口回掉，实现个对话框
        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(String name) {
                // An empty name keeps the dialog open so the user can try again.
                if (name.length() < 1) {
                    showToast("名字长度不能为0");
                } else {
                    saveKey(name);
                    alertDialog.dismiss();
                }
            }

            private void saveKey(String name) {
                // The current time in milliseconds becomes the custom key's id. It is far above
                // any int button tag, so on reload initKets and Study2Control never take it for a
                // layout key.
                long keyId = System.currentTimeMillis();
                // Two separate key objects with equal fields are added, one to customKeys and one
                // to the persisted list. singleDeleteCustom later pairs them again by key id.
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
        return R.layout.activity_device_study_tv;
    }

    /**
     * Fills keysName, then registers every button in initViews. This must run before initData,
     * whose key split depends on ketIDViews.
     */
    @Override
    protected void initView() {
        // These numbers must match the String tags on the layout views, since saveOriginalKey
        // looks up the name by currentTag. For a tag absent here, keysName.get returns null.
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
        keysName.put(25, "返回");
        keysName.put(26, "快退");
        keysName.put(27, "播放");
        keysName.put(28, "快进");
        keysName.put(29, "录像");
        keysName.put(30, "暂停");
        keysName.put(31, "停止");
        keysName.put(32, "A");
        keysName.put(33, "B");
        keysName.put(34, "C");
        keysName.put(35, "D");
        keysName.put(36, "自定义1");
        keysName.put(37, "自定义2");
        keysName.put(38, "自定义3");
        keysName.put(39, "自定义4");
        keysName.put(40, "自定义5");
        keysName.put(41, "自定义6");
        keysName.put(42, "自定义7");
        keysName.put(43, "自定义8");
        initViews();
    }

    /**
     * Loads the device from the launch intent. If the bean or home id is missing, or deviceConfig
     * does not parse, it shows a toast and finishes without building the list. Otherwise it loads
     * the stored keys, requests the version and slot number, builds keysIDs from ketIDViews,
     * restyles learned buttons and builds the custom grid. With ketIDViews still empty, every
     * stored key would be treated as custom.
     */
    @Override
    protected void initData(Bundle bundle) {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean!=null&&!TextUtils.isEmpty(home_id)){
            String deviceconfig = deviceBean.getDeviceConfig();
            Logutil.e("dev =========deviceconfig====="+deviceconfig);
            deviceHelpInfo = JsonUtil.json2pojo(deviceconfig, InfraredDeviceInfo.class);
            if (deviceHelpInfo==null){
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }else {
                //传入回来的设备
                airdevice = deviceHelpInfo.getInfraresDevice();
                //获取里面的键值
                airDeviceKeys = airdevice.getAirDeviceKeys();
                // A config with no keys yields an empty list, so later add and size calls work.
                // The two requests that follow are asynchronous; until they answer, commands use
                // the default infraredversion and studyId 5000.
                if (airDeviceKeys == null) airDeviceKeys = new ArrayList<>();
                //获取红外的版本号
                getInfraredversion();
                //获取学习红外的键值
                getStudyID();

                //把界面按键的tag放在keysIDs中,用于判断键值是否属于界面按键
                for (Map.Entry<Integer, Integer> m : ketIDViews.entrySet()) {
                    Integer key = m.getKey();
                    keysIDs.add("" + key);
                }
                //初始化界面已学习的键
                initKets();
                initAirSkillAdater();
            }
        }else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }


    }

    //初始化自定义按键的Adapter
    private void initAirSkillAdater() {
        // Lays out the custom keys in a three-column grid with scrolling off and an 8 dp gap
        // converted to pixels. customKeys, already filled by initKets, is handed to the adapter
        // with setNewData, and later changes to customKeys are followed by notifyDataSetChanged.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);

        adapterCustom = new DeviceKeyAdapter();
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 8), 0));
        recyclerview.setAdapter(adapterCustom);
        //设置监听
        adapterCustom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item click sends the key's stored value as a control command. Success and
                // failure are both ignored, so the user gets no feedback.
                InfraredDeviceKey airDeviceKey = (InfraredDeviceKey) adapter.getData().get(position);
                int keyValue = airDeviceKey.getKeyValue();
                GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, airdevice.getDeviceType() + "", infraredversion, keyValue + "", new GatewayManage.OnSucceedListener() {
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
            // A long press asks for confirmation. The key is removed locally only after the
            // gateway confirms the delete.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final ContentDialog contentDialog = new ContentDialog();
                contentDialog.createAlertDialog(DeviceStudyTVActivity.this, "提示", "是否删除该功能学习键？");
                //对象，接口回掉，实现个对话框
                contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                    @Override
                    public void setOnPositiveButtonListener() {
                        if (deleteDialog != null) deleteDialog.show();
                        //拿出要删除的自定义按键
                        deviceKeyDelete = customKeys.get(position);
                        // position, captured at the long press, indexes customKeys. The flag is
                        // cleared so the shared delete callback takes the custom branch, and a
                        // layout-button long press sets it back to true.
                        isOriginalDelete = false;
                        deleteIndex = position;
                        int keyValue = deviceKeyDelete.getKeyValue();
                        // The gateway is told to delete the stored value, not the key id.
                        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, airdevice.getDeviceType() + "", infraredversion, keyValue + "", new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                                Logutil.e("dev ================删除返回数据");
                                if (isOriginalDelete) {
                                    singleDeleteOriginal();
                                } else {
                                    singleDeleteCustom();
                                }
                            }

                            @Override
                            public void failur(int state) {
                                if (deleteDialog != null) deleteDialog.dismiss();
                                showToast("删除失败!");

                            }
                        });
                    }

                    @Override
                    public void setOnNegativeButtonListener() {
                    }
                });
                contentDialog.show();

                // Returning true consumes the long press so no item click follows.
                return true;
            }
        });

        //设置数据
        adapterCustom.setNewData(customKeys);
    }

    //初始化原始按键的状态
    private void initKets() {
        // Splits the stored keys. A key whose id is a layout tag restyles that button as learned;
        // any other key goes to customKeys. Example: a key with id 6 gets the learned up-arrow
        // drawable, while a key with a millisecond-time id is appended to customKeys.
        if (airDeviceKeys != null && airDeviceKeys.size() != 0) {
            for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                long keyId = airDeviceKey.getKeyId();
                Logutil.e("dev ==============" + keyId);
                Logutil.e("dev ===========keysIDs===" + keysIDs);
                if (keysIDs.contains("" + keyId)) {
                    // keysIDs was built from ketIDViews' keys, so a matching id always has a view
                    // id here. The long id is narrowed to int for the lookup.
                    int integer = ketIDViews.get((int) keyId);
                    if (keyId == 6) {
                        findViewById(integer).setBackgroundResource(R.drawable.btn_upper_normal);
                    } else if (keyId == 8) {
                        findViewById(integer).setBackgroundResource(R.drawable.btn_left_normal);
                    } else if (keyId == 12) {
                        findViewById(integer).setBackgroundResource(R.drawable.btn_lower_normal);

                    } else if (keyId == 10) {
                        findViewById(integer).setBackgroundResource(R.drawable.btn_right_normal);

                    } else {
                        findViewById(integer).setBackgroundResource(R.drawable.yet_study_btn_bg);
                    }

                } else {
                    customKeys.add(airDeviceKey);
                }

            }
        }
    }

    /**
     * Looks up each remote button, records its tag and view id in ketIDViews, and makes this
     * activity its click and long-click listener. Every tag must be a String holding an integer,
     * or the cast or parseInt throws.
     */
    private void initViews() {
        //初始化控件，记录按键tag和控件id的对应关系
        ImageButton ButtonPower = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_power);
        ketIDViews.put(Integer.parseInt((String) ButtonPower.getTag()), ButtonPower.getId());
        ButtonPower.setOnClickListener(this);
        ButtonPower.setOnLongClickListener(this);


        Button Button1 = (Button) findViewById(R.id.text_fragment_step_know_tv_1);
        ketIDViews.put(Integer.parseInt((String) Button1.getTag()), Button1.getId());
        Button1.setOnClickListener(this);
        Button1.setOnLongClickListener(this);

        Button Button2 = (Button) findViewById(R.id.text_fragment_step_know_tv_2);
        ketIDViews.put(Integer.parseInt((String) Button2.getTag()), Button2.getId());
        Button2.setOnClickListener(this);
        Button2.setOnLongClickListener(this);

        Button Button3 = (Button) findViewById(R.id.text_fragment_step_know_tv_3);
        ketIDViews.put(Integer.parseInt((String) Button3.getTag()), Button3.getId());
        Button3.setOnClickListener(this);
        Button3.setOnLongClickListener(this);

        ImageButton ButtonMute = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_mute);
        ketIDViews.put(Integer.parseInt((String) ButtonMute.getTag()), ButtonMute.getId());
        ButtonMute.setOnClickListener(this);
        ButtonMute.setOnLongClickListener(this);

        Button Button4 = (Button) findViewById(R.id.text_fragment_step_know_tv_4);
        ketIDViews.put(Integer.parseInt((String) Button4.getTag()), Button4.getId());
        Button4.setOnClickListener(this);
        Button4.setOnLongClickListener(this);
        Button Button5 = (Button) findViewById(R.id.text_fragment_step_know_tv_5);
        ketIDViews.put(Integer.parseInt((String) Button5.getTag()), Button5.getId());
        Button5.setOnClickListener(this);
        Button5.setOnLongClickListener(this);

        Button Button6 = (Button) findViewById(R.id.text_fragment_step_know_tv_6);
        ketIDViews.put(Integer.parseInt((String) Button6.getTag()), Button6.getId());
        Button6.setOnClickListener(this);
        Button6.setOnLongClickListener(this);
        Button ButtonMenu = (Button) findViewById(R.id.text_fragment_step_know_tv_menu);
        ketIDViews.put(Integer.parseInt((String) ButtonMenu.getTag()), ButtonMenu.getId());
        ButtonMenu.setOnClickListener(this);
        ButtonMenu.setOnLongClickListener(this);
        Button Button7 = (Button) findViewById(R.id.text_fragment_step_know_tv_7);
        ketIDViews.put(Integer.parseInt((String) Button7.getTag()), Button7.getId());
        Button7.setOnClickListener(this);
        Button7.setOnLongClickListener(this);

        Button Button8 = (Button) findViewById(R.id.text_fragment_step_know_tv_8);
        ketIDViews.put(Integer.parseInt((String) Button8.getTag()), Button8.getId());
        Button8.setOnClickListener(this);
        Button8.setOnLongClickListener(this);

        Button Button9 = (Button) findViewById(R.id.text_fragment_step_know_tv_9);
        ketIDViews.put(Integer.parseInt((String) Button9.getTag()), Button9.getId());
        Button9.setOnClickListener(this);
        Button9.setOnLongClickListener(this);
        Button ButtonOk = (Button) findViewById(R.id.text_fragment_step_know_tv_ok);
        ketIDViews.put(Integer.parseInt((String) ButtonOk.getTag()), ButtonOk.getId());
        ButtonOk.setOnClickListener(this);
        ButtonOk.setOnLongClickListener(this);

        Button Button0 = (Button) findViewById(R.id.text_fragment_step_know_tv_0);
        ketIDViews.put(Integer.parseInt((String) Button0.getTag()), Button0.getId());
        Button0.setOnClickListener(this);
        Button0.setOnLongClickListener(this);
        Button ButtonAV = (Button) findViewById(R.id.text_fragment_step_know_tv_av);
        ketIDViews.put(Integer.parseInt((String) ButtonAV.getTag()), ButtonAV.getId());
        ButtonAV.setOnClickListener(this);
        ButtonAV.setOnLongClickListener(this);
        Button ButtonSignOut = (Button) findViewById(R.id.text_fragment_step_know_tv_signOut);
        ketIDViews.put(Integer.parseInt((String) ButtonSignOut.getTag()), ButtonSignOut.getId());
        ButtonSignOut.setOnClickListener(this);
        ButtonSignOut.setOnLongClickListener(this);
        Button ButtonBack = (Button) findViewById(R.id.text_fragment_step_know_tv_back);
        ketIDViews.put(Integer.parseInt((String) ButtonBack.getTag()), ButtonBack.getId());
        ButtonBack.setOnClickListener(this);
        ButtonBack.setOnLongClickListener(this);

        ImageButton ButtonVolAdd = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_vol_add);
        ketIDViews.put(Integer.parseInt((String) ButtonVolAdd.getTag()), ButtonVolAdd.getId());
        ButtonVolAdd.setOnClickListener(this);
        ButtonVolAdd.setOnLongClickListener(this);
        ImageButton ButtonChAdd = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_ch_add);
        ketIDViews.put(Integer.parseInt((String) ButtonChAdd.getTag()), ButtonChAdd.getId());
        ButtonChAdd.setOnClickListener(this);
        ButtonChAdd.setOnLongClickListener(this);
        ImageButton ButtonVolSub = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_vol_sub);
        ketIDViews.put(Integer.parseInt((String) ButtonVolSub.getTag()), ButtonVolSub.getId());
        ButtonVolSub.setOnClickListener(this);
        ButtonVolSub.setOnLongClickListener(this);
        ImageButton ButtonChSub = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_ch_sub);
        ketIDViews.put(Integer.parseInt((String) ButtonChSub.getTag()), ButtonChSub.getId());
        ButtonChSub.setOnClickListener(this);
        ButtonChSub.setOnLongClickListener(this);

        // The wrapper layouts around the arrow keys get listeners but no ketIDViews entry; onClick
        // parses their own tags.
        View ButtonTVUp = (View) findViewById(R.id.ll_text_fragment_step_know_tv_up);
        ButtonTVUp.setOnClickListener(this);
        ButtonTVUp.setOnLongClickListener(this);

        View ButtonTVUp2 = (View) findViewById(R.id.text_fragment_step_know_tv_up);
        ketIDViews.put(Integer.parseInt((String) ButtonTVUp2.getTag()), ButtonTVUp2.getId());
        ButtonTVUp2.setOnClickListener(this);
        ButtonTVUp2.setOnLongClickListener(this);

        View ButtonTVLeft = (View) findViewById(R.id.ll_text_fragment_step_know_tv_left);
        ButtonTVLeft.setOnClickListener(this);
        ButtonTVLeft.setOnLongClickListener(this);
        View ButtonTVLeft2 = (View) findViewById(R.id.text_fragment_step_know_tv_left);
        ketIDViews.put(Integer.parseInt((String) ButtonTVLeft2.getTag()), ButtonTVLeft2.getId());
        ButtonTVLeft2.setOnClickListener(this);
        ButtonTVLeft2.setOnLongClickListener(this);

        View ButtonTVRight = (View) findViewById(R.id.ll_text_fragment_step_know_tv_right);
        ButtonTVRight.setOnClickListener(this);
        ButtonTVRight.setOnLongClickListener(this);
        View ButtonTVRight2 = (View) findViewById(R.id.text_fragment_step_know_tv_right);
        ketIDViews.put(Integer.parseInt((String) ButtonTVRight2.getTag()), ButtonTVRight2.getId());
        ButtonTVRight2.setOnClickListener(this);
        ButtonTVRight2.setOnLongClickListener(this);


        View ButtonTVDown = (View) findViewById(R.id.ll_text_fragment_step_know_tv_down);
        ButtonTVDown.setOnClickListener(this);
        ButtonTVDown.setOnLongClickListener(this);
        View ButtonTVDown2 = (View) findViewById(R.id.text_fragment_step_know_tv_down);
        ketIDViews.put(Integer.parseInt((String) ButtonTVDown2.getTag()), ButtonTVDown2.getId());
        ButtonTVDown2.setOnClickListener(this);
        ButtonTVDown2.setOnLongClickListener(this);

        Button ButtonTVA = (Button) findViewById(R.id.text_fragment_step_know_tv_a);
        ketIDViews.put(Integer.parseInt((String) ButtonTVA.getTag()), ButtonTVA.getId());
        ButtonTVA.setOnClickListener(this);
        ButtonTVA.setOnLongClickListener(this);
        Button ButtonTVB = (Button) findViewById(R.id.text_fragment_step_know_tv_b);
        ketIDViews.put(Integer.parseInt((String) ButtonTVB.getTag()), ButtonTVB.getId());
        ButtonTVB.setOnClickListener(this);
        ButtonTVB.setOnLongClickListener(this);
        Button ButtonTVC = (Button) findViewById(R.id.text_fragment_step_know_tv_c);
        ketIDViews.put(Integer.parseInt((String) ButtonTVC.getTag()), ButtonTVC.getId());
        ButtonTVC.setOnClickListener(this);
        ButtonTVC.setOnLongClickListener(this);
        Button ButtonTVD = (Button) findViewById(R.id.text_fragment_step_know_tv_d);
        ketIDViews.put(Integer.parseInt((String) ButtonTVD.getTag()), ButtonTVD.getId());
        ButtonTVD.setOnClickListener(this);
        ButtonTVD.setOnLongClickListener(this);

        ImageButton ButtonTVRewind = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_rewind);
        ketIDViews.put(Integer.parseInt((String) ButtonTVRewind.getTag()), ButtonTVRewind.getId());
        ButtonTVRewind.setOnClickListener(this);
        ButtonTVRewind.setOnLongClickListener(this);
        ImageButton ButtonTVPlay = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_play);
        ketIDViews.put(Integer.parseInt((String) ButtonTVPlay.getTag()), ButtonTVPlay.getId());
        ButtonTVPlay.setOnClickListener(this);
        ButtonTVPlay.setOnLongClickListener(this);
        ImageButton ButtonTVfastForward = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_fastForward);
        ketIDViews.put(Integer.parseInt((String) ButtonTVfastForward.getTag()), ButtonTVfastForward.getId());
        ButtonTVfastForward.setOnClickListener(this);
        ButtonTVfastForward.setOnLongClickListener(this);
        ImageButton ButtonTVVideotape = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_videotape);
        ketIDViews.put(Integer.parseInt((String) ButtonTVVideotape.getTag()), ButtonTVVideotape.getId());
        ButtonTVVideotape.setOnClickListener(this);
        ButtonTVVideotape.setOnLongClickListener(this);
        ImageButton ButtonTVSuspend = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_suspend);
        ketIDViews.put(Integer.parseInt((String) ButtonTVSuspend.getTag()), ButtonTVSuspend.getId());
        ButtonTVSuspend.setOnClickListener(this);
        ButtonTVSuspend.setOnLongClickListener(this);

        ImageButton ButtonTVstopIt = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_stopIt);
        ketIDViews.put(Integer.parseInt((String) ButtonTVstopIt.getTag()), ButtonTVstopIt.getId());
        ButtonTVstopIt.setOnClickListener(this);
        ButtonTVstopIt.setOnLongClickListener(this);

        Button ButtonTVBase1 = (Button) findViewById(R.id.text_fragment_step_know_tv_base1);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase1.getTag()), ButtonTVBase1.getId());
        ButtonTVBase1.setOnClickListener(this);
        ButtonTVBase1.setOnLongClickListener(this);
        Button ButtonTVBase2 = (Button) findViewById(R.id.text_fragment_step_know_tv_base2);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase2.getTag()), ButtonTVBase2.getId());
        ButtonTVBase2.setOnClickListener(this);
        ButtonTVBase2.setOnLongClickListener(this);
        Button ButtonTVBase3 = (Button) findViewById(R.id.text_fragment_step_know_tv_base3);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase3.getTag()), ButtonTVBase3.getId());
        ButtonTVBase3.setOnClickListener(this);
        ButtonTVBase3.setOnLongClickListener(this);
        Button ButtonTVBase4 = (Button) findViewById(R.id.text_fragment_step_know_tv_base4);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase4.getTag()), ButtonTVBase4.getId());
        ButtonTVBase4.setOnClickListener(this);
        ButtonTVBase4.setOnLongClickListener(this);
        Button ButtonTVBase5 = (Button) findViewById(R.id.text_fragment_step_know_tv_base5);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase5.getTag()), ButtonTVBase5.getId());
        ButtonTVBase5.setOnClickListener(this);
        ButtonTVBase5.setOnLongClickListener(this);
        Button ButtonTVBase6 = (Button) findViewById(R.id.text_fragment_step_know_tv_base6);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase6.getTag()), ButtonTVBase6.getId());
        ButtonTVBase6.setOnClickListener(this);
        ButtonTVBase6.setOnLongClickListener(this);
        Button ButtonTVBase7 = (Button) findViewById(R.id.text_fragment_step_know_tv_base7);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase7.getTag()), ButtonTVBase7.getId());
        ButtonTVBase7.setOnClickListener(this);
        ButtonTVBase7.setOnLongClickListener(this);
        Button ButtonTVBase8 = (Button) findViewById(R.id.text_fragment_step_know_tv_base8);
        ketIDViews.put(Integer.parseInt((String) ButtonTVBase8.getTag()), ButtonTVBase8.getId());
        ButtonTVBase8.setOnClickListener(this);
        ButtonTVBase8.setOnLongClickListener(this);
        // Progress dialogs shown while a learn or delete command waits for its result.
        studyDialog = new StudyDialog(this, "学习中..");
        deleteDialog = new LoginDialog(this, "正在删除...");
    }

    /**
     * Starts learning a user-named key. It takes the next slot number, reports it through
     * addStudyID before sending, and marks the session as custom so the result goes to
     * saveCustomKey. Example: with studyId 5000 the command carries slot 5001. A send failure
     * closes the dialog and ends the session; otherwise the session ends when the result event
     * arrives.
     */
    @OnClick(R.id.ll_study)
    public void ll_study() {
        if (studyDialog != null) studyDialog.show();
        studyId++;
        isStudyIng = true;
        isOriginalSudy = false;
        addStudyID();
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, airdevice.getDeviceType() + "", infraredversion, studyId + "", new GatewayManage.OnSucceedListener() {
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
     * A tap on a learned button sends its code, and a tap on an unlearned button starts learning
     * it; the view's tag decides which.
     */
    @Override
    public void onClick(View v) {
        if (Study2Control(Integer.parseInt((String) v.getTag()))) {
            startControl(Integer.parseInt((String) v.getTag()));
        } else {
            study(Integer.parseInt((String) v.getTag()));
        }
    }

    //长按删除对应的页面按键数据
    @Override
    public boolean onLongClick(final View v) {
        // Only learned layout buttons can be deleted. isOriginalDelete is set before the dialog so
        // the shared delete callback takes the layout branch.
        if (Study2Control(Integer.parseInt((String) v.getTag()))) {
            isOriginalDelete = true;
            final ContentDialog contentDialog = new ContentDialog();
            contentDialog.createAlertDialog(this, "提示", "是否删除该按键的码值？");
            //对象，接口回掉，实现个对话框
            contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                @Override
                public void setOnPositiveButtonListener() {

                    // The tag is read from the view again when the user confirms.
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
        // Always consumes the long press, so the tap action does not also run.
        return true;


    }

    //判断该按键是否已在airDeviceKeys中学习过

    private Boolean Study2Control(int tag) {
        // Searches airDeviceKeys in order for a key id equal to the tag. Custom keys never match,
        // because their millisecond ids exceed any int tag.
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
     * Sends the value of the first key whose id equals the tag.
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
     * Starts learning a layout button. It stores the tag in currentTag, takes the next slot number
     * and sends the learn command. Unlike ll_study, it calls addStudyID only after a successful
     * result, from saveOriginalKey.
     */
    private void study(int tag) {
        isOriginalSudy = true;
        if (studyDialog != null) studyDialog.show();
        currentTag = tag;
        studyId++;
        isStudyIng = true;
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, airdevice.getDeviceType() + "", infraredversion, studyId + "", new GatewayManage.OnSucceedListener() {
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
        studyDialog.show();

    }

    /**
     * Sends a control command for funId with the device type and protocol version. Results are
     * ignored, so a failed send gives no feedback.
     */
    private void control(String deviceType, int funId) {
        GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, airdevice.getDeviceType() + "", infraredversion, funId + "", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int state) {

            }
        });
    }

    /**
     * Starts a gateway delete for every entry whose key id equals the tag; the local removal
     * happens in the callback.
     */
    private void DiglogoRemove(int tag) {
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId() == tag) {
                removeKey(i, tag);
            }
        }
    }

    /**
     * Completes a layout-key delete after the gateway confirms it. It resets the button to its
     * unlearned drawable, where tags 6, 8, 12 and 10 have their own, then removes airDeviceKeys at
     * deleteIndex and saves the config. deleteTag and deleteIndex are set by removeKey.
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

        } else {
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_study_btn_bg);

        }

        airDeviceKeys.remove(deleteIndex);
        saveDeviceState();
    }

    /**
     * Completes a custom-key delete. It drops customKeys at deleteIndex, refreshes the grid,
     * removes the first airDeviceKeys entry with the same key id, and saves. Matching by id is
     * needed because saveKey put distinct objects into the two lists.
     */
    public void singleDeleteCustom() {
        if (deleteDialog != null) deleteDialog.dismiss();
        customKeys.remove(deleteIndex);
        adapterCustom.notifyDataSetChanged();
        if (deviceKeyDelete != null)
            for (int i = 0; i < airDeviceKeys.size(); i++) {
                InfraredDeviceKey deviceKey = airDeviceKeys.get(i);
                //这边暂时不指需要id相等即可,真正的实现控制的是具体的值,这个可以不用
                if (deviceKeyDelete.getKeyId() == deviceKey.getKeyId()) {
                    airDeviceKeys.remove(i);
                    break;
                }
            }
        saveDeviceState();
    }

    /**
     * Records which button and list position to remove, shows the progress dialog and asks the
     * gateway to delete the value stored at index i. Local state changes only in the success
     * callback; on failure the key stays and a toast reports it.
     */
    private void removeKey(final int i, int tag) {
        deleteTag = tag;
        deleteIndex = i;
        if (deleteDialog != null) deleteDialog.show();
        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, airdevice.getDeviceType() + "", infraredversion, airDeviceKeys.get(i).getKeyValue() + "", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                Logutil.e("dev ================删除返回数据");
                if (isOriginalDelete) {
                    singleDeleteOriginal();
                } else {
                    singleDeleteCustom();
                }
            }

            @Override
            public void failur(int state) {
                if (deleteDialog != null) deleteDialog.dismiss();
                showToast("删除失败!");

            }
        });
    }


    /**
     * Asks the gateway for the protocol version and stores the reply; a failure keeps the current
     * value.
     */
    private void getInfraredversion() {
        Logutil.e("dev ======网关账号===" + deviceHelpInfo.getGateway_uname());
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
     * Fetches this infrared device's last used slot number from the server. studyId is replaced
     * only when code is 0 and data is neither empty nor the text null; otherwise it keeps its
     * value. Example: data "5012" makes the next learn use slot 5013.
     */
    public void getStudyID() {
        Map<String, String> param = new HashMap<>();
        param.put("infrared", deviceBean.getInfrared());
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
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
     * Reports the current slot number to the server, first raising it to at least 45. A value of
     * 10 therefore becomes 45 both locally and on the server. The reply is ignored.
     */
    public void addStudyID() {
        if (studyId < 45) studyId = 45;
        Map<String, String> param = new HashMap<>();
        param.put("infrared", deviceBean.getInfrared());
        param.put("num", studyId + "");
        Okhttp.postString(true, ConstantUrl.UP_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
            }
        });
    }

    //得到设置键值后面需要注意同步数据库(手动同步)
    private void saveDeviceState() {
        // The list is copied into the config object first because updateDeviceInfo serializes
        // deviceHelpInfo, not airDeviceKeys.
        deviceHelpInfo.getInfraresDevice().setAirDeviceKeys(airDeviceKeys);
        updateDeviceInfo();
    }

    /**
     * Posts the whole config as JSON with the product id. On a response it broadcasts
     * InfrareeDeviceConInfoUpEvent with the same JSON through EventBus. Errors are silent, and
     * local changes are not rolled back.
     */
    private void updateDeviceInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("product_id", deviceBean.getProduct_id() + "");
        param.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                EventBus.getDefault().post(new InfrareeDeviceConInfoUpEvent(deviceBean.getProduct_id(), JsonUtil.obj2json(deviceHelpInfo)));
            }
        });
    }

    /**
     * Puts the extras under the keys initData reads. A null bean or an empty home id makes the new
     * screen finish at once.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        context.startActivity(new Intent(context, DeviceStudyTVActivity.class)
                .putExtra("deviceBean", devicesBean)
                .putExtra("home_id", home_id)
        );
    }

    /**
     * Removes any queued event-handling runnables so none run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

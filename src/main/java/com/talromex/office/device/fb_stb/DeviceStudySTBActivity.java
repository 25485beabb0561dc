/*
 * Drives a learning remote for a set-top box through an infrared gateway. Each fixed button plays
 * back its learned code if one exists and otherwise learns one, and extra named keys can be
 * learned into a grid. A study request goes out through GatewayManage, and its result arrives
 * later as an EventBus event that saves either a base key or a custom key. Learned keys live in
 * airDeviceKeys and are split at load into base keys, whose id equals a button tag, and custom
 * keys held in customKeys for the grid. Each save or delete writes the list back into the device
 * config and posts it to the server.
 */
package com.talromex.office.device.fb_stb;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStudySTBActivity extends BaseSwipeActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * True while the pending study belongs to a fixed button (study) and false for a custom key
     * (ll_study); the result handler uses it to choose saveOriginalKey or saveCustomKey.
     */
    private boolean isOriginalSudy;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Next code slot on the gateway. It is raised before each study request and replaced by the
     * server value in getStudyID when one comes back.
     */
    private int studyId=6000;
    /**
     * Protocol version sent with every gateway command; overwritten by getInfraredversion and by a
     * version frame in onEventMainThread.
     */
    private String infraredversion="e20701040000";
    private InfraredDeviceInfo deviceHelpInfo;
    private InfraredDeviceInfo.InfraresDevice airdevice;
    /**
     * Created on the main thread with the activity, so runnables posted from event callbacks run
     * there; onDestroy clears it and drops it.
     */
    private Handler handler=new Handler();
    private List<InfraredDeviceKey> airDeviceKeys=new ArrayList<>();
    private List<InfraredDeviceKey> customKeys=new ArrayList<>();
    /**
     * String forms of the button tags, built in initData from ketIDViews; initKets tests key ids
     * against it to tell base keys from custom ones.
     */
    private List<String> keysIDs=new ArrayList<>();
    /**
     * Maps a button tag (parsed from the view's XML tag) to that view's resource id. initViews
     * fills it, and it is used to find the view whose background marks the key as learned or
     * unlearned.
     */
    private Map<Integer, Integer> ketIDViews=new HashMap<>();
    /**
     * Maps a tag to a display name for base keys; saveOriginalKey stores this as the key name, so
     * these tags must match the view tags read in initViews.
     */
    private Map<Integer,String> keysName=new HashMap<>();
    private int currentTag; // 当前学习按键的TAG
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private DeviceKeyAdapter adapterCustom;
    private String home_id;
    /**
     * Study-result frames are ignored unless this is true, and it is cleared as soon as one is
     * handled or the request fails.
     */
    private boolean isStudyIng=false;  // 红外宝是否在学习中

    /**
     * 红外宝学习的数据返回
     */
    @Subscribe
    public void onEventMainThread(final ArriveReportgatedoorCallBackEvent event){
        // Work is reposted to the handler, so frame parsing and any dialogs run on the main thread
        // in order with other UI work.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = event.getData();
                if (!TextUtils.isEmpty(data)) {

                    // A frame whose hex text starts with this 8-character header carries the
                    // version in its next 12 characters (6 bytes). These replace infraredversion
                    // for later commands.
                    if (data.substring(0, 8).equals("0a555506")) {
                        infraredversion = data.substring(8, 20);
                        Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                    }

                    // The hex text is turned into bytes so the command byte at index 10 and the
                    // status byte at length-2 can be read; the length check below keeps both in
                    // range.
                    byte[] dates = StrUtil.decodeHex(data);
                    try {
                        for (int i = 0; i < dates.length; i++) {
                            Logutil.e("红外宝匹配==--------"+i+"值的大小==="+(int)dates[i]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dates.length > 11&&dates[10]==(byte)0x86){
                        Logutil.e("huang ================删除返回数据");

                    }




                    // A study result is acted on only once: isStudyIng is cleared at once, so a
                    // repeated frame for the same request is skipped. Trace: with a 14-byte frame
                    // whose byte 10 is 0x83, status byte 12 equal to 0 closes the dialog and saves
                    // the key. Byte 12 equal to 1 or 2 shows an error instead, and any other
                    // status only closes the dialog.
                    if (dates.length > 11&&dates[10]==(byte)0x83&&isStudyIng){
                        isStudyIng=false;
                        // 学习结果
                        if (studyDialog!=null){
                            studyDialog.dismiss();
                        }
                        // Status 0 saves the key; isOriginalSudy, set by study or ll_study, picks
                        // which save path runs.
                        if (dates[dates.length-2]==0){

                            if (isOriginalSudy){
                              saveOriginalKey();

                            }else {
                                saveCustomKey();
                            }

                        }
                        // 学习失败
                        if (dates[dates.length-2]==1){
                            final ErrorDialog errorDialog = new ErrorDialog(DeviceStudySTBActivity.this,"错误提示","学习失败,请重试!");
                            errorDialog.show();
                        }
                        // 存储器已经满了
                        if (dates[dates.length-2]==2){
                            final ErrorDialog errorDialog = new ErrorDialog(DeviceStudySTBActivity.this,"错误提示","存储器空间已满,请到红外宝详情清空学习键.");
                            errorDialog.show();
                        }

                    }

                }
            }
        });
    }

    private StudyDialog studyDialog;
    /**
     * Saves a learned code for the fixed button in currentTag. The key is appended with the tag as
     * its id, so Study2Control finds it on the next tap and plays it back instead of learning
     * again. The button background then shows it as learned, and the slot and device config are
     * pushed to the server.
     */
    private void saveOriginalKey() {

        // A tag with no keysName entry would be stored under the name "null", because
        // concatenation turns a null lookup into that text.
        airDeviceKeys.add(new InfraredDeviceKey(""+keysName.get(currentTag),currentTag, studyId));

        // 基础键值
        if (currentTag==6){
            // Tags 6, 8, 12 and 10 are up, left, down and right in keysName and get arrow-shaped
            // learned drawables; any other tag gets the generic learned background. initKets and
            // singleDeleteOriginal split the tags the same way.
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_upper_normal);

        }else if (currentTag==8){
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_left_normal);

        }else if (currentTag==12){
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_lower_normal);

        }else if (currentTag==10){
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.btn_right_normal);
        }else {
            findViewById(ketIDViews.get(currentTag)).setBackgroundResource(R.drawable.yet_study_btn_bg);
        }

        // Reports the slot just used, then writes back the whole key list; both are asynchronous
        // posts whose errors are ignored.
        addStudyID();
        saveDeviceState();

    }

    /**
     * Asks for a name before a custom key is kept. The code is already learned on the gateway, so
     * cancelling the dialog leaves it there with no local record.
     */
    private void saveCustomKey() {

        InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(this, getString(R.string.str_dialog_set_name_title));
        alertDialog.show();

        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {

            @Override
            public void setOnPositiveButtonListener(String msg) {
                // An empty name keeps the dialog open with a toast, so the user can retry or
                // cancel.
                if (msg.length() < 1) {
                    showToast("名字长度不能为0");
                    return;
                }
                saveKey(msg);

                alertDialog.dismiss();
            }

            private void saveKey(String msg) {

                // Custom key ids come from the millisecond clock, so they do not collide with the
                // small button tags in keysName (1 to 34). As a result, initKets later sorts them
                // into customKeys rather than onto a button.
                long keyId = System.currentTimeMillis();
                // The same key goes to customKeys for the grid and to airDeviceKeys, which is the
                // list saved to the server; singleDeleteCustom removes it from both.
                customKeys.add( new InfraredDeviceKey(msg,  keyId, studyId));
                airDeviceKeys.add( new InfraredDeviceKey(msg, keyId, studyId));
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
        return R.layout.activity_infrared_device_study_stb;
    }

    /**
     * initData builds keysIDs from the ketIDViews map that initViews fills here, so this setup has
     * to have run before the device data is sorted.
     */
    @Override
    protected void initView() {


        keysName.put(1,"菜单");
        keysName.put(2,"AV/TV");
        keysName.put(3,"静音");
        keysName.put(4,"开关");

        keysName.put(5,"加音量");
        keysName.put(6,"上");
        keysName.put(7,"上一台");
        keysName.put(8,"左");
        keysName.put(9,"确定");
        keysName.put(10,"右");
        keysName.put(11,"减音量");
        keysName.put(12,"下");
        keysName.put(13,"下一台");

        keysName.put(14,"频道1");
        keysName.put(15,"频道2");
        keysName.put(16,"频道3");
        keysName.put(17,"频道4");
        keysName.put(18,"频道5");
        keysName.put(19,"频道6");
        keysName.put(20,"频道7");
        keysName.put(21,"频道8");
        keysName.put(22,"频道9");
        keysName.put(23,"退出");
        keysName.put(24,"频道0");
        keysName.put(25,"返回");
        keysName.put(26,"快退");
        keysName.put(27,"播放");
        keysName.put(28,"快进");
        keysName.put(29,"录像");
        keysName.put(30,"暂停");
        keysName.put(31,"停止");
        keysName.put(32,"设置");
        keysName.put(33,"直播");
        keysName.put(34,"点播");

        initViews();
    }

    @Override
    protected void initData(Bundle bundle) {

        // Both extras come from startActivity; if either is missing, the screen closes with a
        // toast before anything is sent.
        deviceBean= getIntent().getParcelableExtra("deviceBean");
        home_id=getIntent().getStringExtra("home_id");

        if (deviceBean==null||TextUtils.isEmpty(home_id)){

            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceconfig=deviceBean.getDeviceConfig();
        Logutil.e("huang =========deviceconfig====="+deviceconfig);
        // deviceConfig is a JSON string on the device; if it does not parse into
        // InfraredDeviceInfo, the screen closes the same way.
        deviceHelpInfo = JsonUtil.json2pojo(deviceconfig, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        // 获取属性
        airdevice=deviceHelpInfo.getInfraresDevice();
        // A config without a key list starts from an empty list, so the later searches and adds
        // never see null.
        airDeviceKeys=airdevice.getAirDeviceKeys();
        if (airDeviceKeys==null) airDeviceKeys=new ArrayList<>();

        // Both calls are asynchronous. Until they answer, commands use the default version text
        // and studyId keeps 6000, which a server answer may replace.
        getInfraredversion();
        getStudyID();

        // keysIDs is built here first, then initKets sorts the stored keys with it. Only after
        // that does initAirSkillAdater hand customKeys to the grid, so the grid starts with every
        // custom key.
        Iterator<Map.Entry<Integer, Integer>> iterator = ketIDViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> next = iterator.next();
            Integer key = next.getKey();
            keysIDs.add(""+key);
        }

        // 初始化基础键值
        initKets();
        // 初始化用户自定义的键值
        initAirSkillAdater();

    }

    /**
     * 初始化
     */
    private void initAirSkillAdater(){

        // Three columns, with scrolling turned off on the grid.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this,3);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapterCustom = new DeviceKeyAdapter();
        // 添加分割线
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this,8),0));
        recyclerview.setAdapter(adapterCustom);
        adapterCustom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The item is read from the adapter's data, and its stored key value is sent to
                // the gateway as the code to play.
                InfraredDeviceKey airDeviceKey = (InfraredDeviceKey) adapter.getData().get(position);
                int keyValue = airDeviceKey.getKeyValue();
                GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, deviceHelpInfo.getInfraresDevice().getDeviceType() + "",  infraredversion,keyValue+"",new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int cmdId) {

                    }

                    @Override
                    public void failur(int cmdId) {
                        showToast("执行失败");
                    }
                });
            }
        });

        adapterCustom.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {

                ContentDialog contentDialog = new ContentDialog();

                contentDialog.createAlertDialog(DeviceStudySTBActivity.this,"提示","是否删除该功能学习键？");

                contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {

                    @Override
                    public void setOnPositiveButtonListener() {

                        if (deleteDialog!=null){
                            deleteDialog.show();
                        }
                        // 删除
                        deviceKeyDelete = customKeys.get(position);// 当前选中的key

                        // Shared delete state is set here for the success callback:
                        // deviceKeyDelete and deleteIndex name the grid entry, and
                        // isOriginalDelete false sends success to singleDeleteCustom.
                        isOriginalDelete=false;
                        deleteIndex=position;
                        final int keyValue = deviceKeyDelete.getKeyValue();

                        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, deviceHelpInfo.getInfraresDevice().getDeviceType() + "", infraredversion, keyValue+"", new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int cmdId) {

                                Logutil.e("huang ================删除返回数据");

                                // isOriginalDelete is a field that onLongClick also sets, so its
                                // value is read when the gateway answers, not when the request was
                                // made.
                                if(isOriginalDelete){
                                    // 通知服务删除数据
                                    singleDeleteOriginal();

                                }else {
                                    // 通知服务删除数据
                                    singleDeleteCustom();

                                }

                            }

                            @Override
                            public void failur(int cmdId) {
                                // On failure nothing is removed: the dialog closes and the key
                                // stays in both lists.
                                if (deleteDialog!=null){
                                    deleteDialog.dismiss();
                                }
                                showToast("删除失败!");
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

        // Runs after initKets has filled customKeys.
        adapterCustom.setNewData(customKeys);

    }


    /**
     * Marks each fixed button that already has a learned code and gathers the remaining keys into
     * customKeys. A key whose id is in keysIDs is a base key; for example, id 6 finds the up
     * button through ketIDViews and gives it the learned arrow drawable. A key with a clock-based
     * id is not in keysIDs and goes to the grid.
     */
    private void initKets() {

        if (airDeviceKeys==null||airDeviceKeys.size()==0){
            return;
        }
        for (InfraredDeviceKey deviceKey : airDeviceKeys) {

            long keyId = deviceKey.getKeyId();
            Logutil.e("huang =============="+keyId);
            Logutil.e("huang ===========keysIDs==="+keysIDs);
            // The id is compared as decimal text, so keysIDs must hold the tags in the same form,
            // as built in initData.
            if (keysIDs.contains(""+keyId)){
                int integer = ketIDViews.get((int) keyId);
                // 基础键值
                if (keyId==6){
                    findViewById(integer).setBackgroundResource(R.drawable.btn_upper_normal);
                    continue;
                }else if (keyId==8){
                    findViewById(integer).setBackgroundResource(R.drawable.btn_left_normal);
                    continue;
                }else if (keyId==12){
                    findViewById(integer).setBackgroundResource(R.drawable.btn_lower_normal);
                    continue;
                }else if (keyId==10){
                    findViewById(integer).setBackgroundResource(R.drawable.btn_right_normal);
                    continue;
                }
                findViewById(integer).setBackgroundResource(R.drawable.yet_study_btn_bg);
            }else {
                customKeys.add(deviceKey);
            }
        }

    }

    /**
     * Looks up every fixed button, records its parsed tag against its view id in ketIDViews, and
     * routes its clicks and long clicks to onClick and onLongClick, which read the same tag. It
     * also creates the study and delete dialogs that the later flows show and dismiss.
     */
    private void initViews() {

        ImageButton ButtonPower = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_power);
        ketIDViews.put(Integer.parseInt((String) ButtonPower.getTag()), ButtonPower.getId());
        ButtonPower.setOnClickListener(this);
        ButtonPower.setOnLongClickListener(this);

        Button Button1 = (Button)findViewById(R.id.text_fragment_step_know_tv_1);
        ketIDViews.put(Integer.parseInt((String) Button1.getTag()), Button1.getId());
        Button1.setOnClickListener(this);
        Button1.setOnLongClickListener(this);

        Button Button2 = (Button)findViewById(R.id.text_fragment_step_know_tv_2);
        ketIDViews.put(Integer.parseInt((String) Button2.getTag()), Button2.getId());
        Button2.setOnClickListener(this);
        Button2.setOnLongClickListener(this);

        Button Button3 = (Button)findViewById(R.id.text_fragment_step_know_tv_3);
        ketIDViews.put(Integer.parseInt((String) Button3.getTag()), Button3.getId());
        Button3.setOnClickListener(this);
        Button3.setOnLongClickListener(this);

        ImageButton ButtonMute = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_mute);
        ketIDViews.put(Integer.parseInt((String) ButtonMute.getTag()), ButtonMute.getId());
        ButtonMute.setOnClickListener(this);
        ButtonMute.setOnLongClickListener(this);

        Button Button4 = (Button)findViewById(R.id.text_fragment_step_know_tv_4);
        ketIDViews.put(Integer.parseInt((String) Button4.getTag()), Button4.getId());
        Button4.setOnClickListener(this);
        Button4.setOnLongClickListener(this);


        Button Button5 = (Button)findViewById(R.id.text_fragment_step_know_tv_5);
        ketIDViews.put(Integer.parseInt((String) Button5.getTag()), Button5.getId());
        Button5.setOnClickListener(this);
        Button5.setOnLongClickListener(this);

        Button Button6 = (Button)findViewById(R.id.text_fragment_step_know_tv_6);
        ketIDViews.put(Integer.parseInt((String) Button6.getTag()), Button6.getId());
        Button6.setOnClickListener(this);
        Button6.setOnLongClickListener(this);

        Button ButtonMenu = (Button)findViewById(R.id.text_fragment_step_know_tv_menu);
        ketIDViews.put(Integer.parseInt((String) ButtonMenu.getTag()), ButtonMenu.getId());
        ButtonMenu.setOnClickListener(this);
        ButtonMenu.setOnLongClickListener(this);

        Button Button7 = (Button)findViewById(R.id.text_fragment_step_know_tv_7);
        ketIDViews.put(Integer.parseInt((String) Button7.getTag()), Button7.getId());
        Button7.setOnClickListener(this);
        Button7.setOnLongClickListener(this);

        Button Button8 = (Button)findViewById(R.id.text_fragment_step_know_tv_8);
        ketIDViews.put(Integer.parseInt((String) Button8.getTag()), Button8.getId());
        Button8.setOnClickListener(this);
        Button8.setOnLongClickListener(this);

        Button Button9 = (Button)findViewById(R.id.text_fragment_step_know_tv_9);
        ketIDViews.put(Integer.parseInt((String) Button9.getTag()), Button9.getId());
        Button9.setOnClickListener(this);
        Button9.setOnLongClickListener(this);

        Button ButtonOk = (Button)findViewById(R.id.text_fragment_step_know_tv_ok);
        ketIDViews.put(Integer.parseInt((String) ButtonOk.getTag()), ButtonOk.getId());
        ButtonOk.setOnClickListener(this);
        ButtonOk.setOnLongClickListener(this);

        Button Button0 = (Button)findViewById(R.id.text_fragment_step_know_tv_0);
        ketIDViews.put(Integer.parseInt((String) Button0.getTag()), Button0.getId());
        Button0.setOnClickListener(this);
        Button0.setOnLongClickListener(this);

        Button ButtonAV = (Button)findViewById(R.id.text_fragment_step_know_tv_av);
        ketIDViews.put(Integer.parseInt((String) ButtonAV.getTag()), ButtonAV.getId());
        ButtonAV.setOnClickListener(this);
        ButtonAV.setOnLongClickListener(this);


        Button ButtonSignOut = (Button)findViewById(R.id.text_fragment_step_know_tv_signOut);
        ketIDViews.put(Integer.parseInt((String) ButtonSignOut.getTag()), ButtonSignOut.getId());
        ButtonSignOut.setOnClickListener(this);
        ButtonSignOut.setOnLongClickListener(this);


        Button ButtonBack = (Button)findViewById(R.id.text_fragment_step_know_tv_back);
        ketIDViews.put(Integer.parseInt((String) ButtonBack.getTag()), ButtonBack.getId());
        ButtonBack.setOnClickListener(this);
        ButtonBack.setOnLongClickListener(this);

        ImageButton ButtonVolAdd = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_vol_add);
        ketIDViews.put(Integer.parseInt((String) ButtonVolAdd.getTag()), ButtonVolAdd.getId());
        ButtonVolAdd.setOnClickListener(this);
        ButtonVolAdd.setOnLongClickListener(this);

        ImageButton ButtonChAdd = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_ch_add);
        ketIDViews.put(Integer.parseInt((String) ButtonChAdd.getTag()), ButtonChAdd.getId());
        ButtonChAdd.setOnClickListener(this);
        ButtonChAdd.setOnLongClickListener(this);

        ImageButton ButtonVolSub = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_vol_sub);
        ketIDViews.put(Integer.parseInt((String) ButtonVolSub.getTag()), ButtonVolSub.getId());
        ButtonVolSub.setOnClickListener(this);
        ButtonVolSub.setOnLongClickListener(this);

        ImageButton ButtonChSub = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_ch_sub);
        ketIDViews.put(Integer.parseInt((String) ButtonChSub.getTag()), ButtonChSub.getId());
        ButtonChSub.setOnClickListener(this);
        ButtonChSub.setOnLongClickListener(this);

        // The wrapper layouts around the arrow buttons get the same listeners but no ketIDViews
        // entry, so a tap on them reaches onClick with the wrapper's own tag. This class never
        // changes their backgrounds.
        View ButtonTVUp2 = findViewById(R.id.ll_text_fragment_step_know_tv_up);
        ButtonTVUp2.setOnClickListener(this);
        ButtonTVUp2.setOnLongClickListener(this);

        View ButtonTVUp = findViewById(R.id.text_fragment_step_know_tv_up);
        ketIDViews.put(Integer.parseInt((String) ButtonTVUp.getTag()), ButtonTVUp.getId());
        ButtonTVUp.setOnClickListener(this);
        ButtonTVUp.setOnLongClickListener(this);


        View ButtonTVLeft2 = findViewById(R.id.ll_text_fragment_step_know_tv_left);
        ButtonTVLeft2.setOnClickListener(this);
        ButtonTVLeft2.setOnLongClickListener(this);

        View ButtonTVLeft = findViewById(R.id.text_fragment_step_know_tv_left);
        ketIDViews.put(Integer.parseInt((String) ButtonTVLeft.getTag()), ButtonTVLeft.getId());
        ButtonTVLeft.setOnClickListener(this);
        ButtonTVLeft.setOnLongClickListener(this);


        View ButtonTVRight2 = findViewById(R.id.ll_text_fragment_step_know_tv_right);
        ButtonTVRight2.setOnClickListener(this);
        ButtonTVRight2.setOnLongClickListener(this);

        View ButtonTVRight = findViewById(R.id.text_fragment_step_know_tv_right);
        ketIDViews.put(Integer.parseInt((String) ButtonTVRight.getTag()), ButtonTVRight.getId());
        ButtonTVRight.setOnClickListener(this);
        ButtonTVRight.setOnLongClickListener(this);

        View ButtonTVDown2 = findViewById(R.id.ll_text_fragment_step_know_tv_down);
        ButtonTVDown2.setOnClickListener(this);
        ButtonTVDown2.setOnLongClickListener(this);

        View ButtonTVDown = findViewById(R.id.text_fragment_step_know_tv_down);
        ketIDViews.put(Integer.parseInt((String) ButtonTVDown.getTag()), ButtonTVDown.getId());
        ButtonTVDown.setOnClickListener(this);
        ButtonTVDown.setOnLongClickListener(this);


        ImageButton ButtonTVRewind = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_rewind);
        ketIDViews.put(Integer.parseInt((String) ButtonTVRewind.getTag()), ButtonTVRewind.getId());
        ButtonTVRewind.setOnClickListener(this);
        ButtonTVRewind.setOnLongClickListener(this);

        ImageButton ButtonTVPlay = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_play);
        ketIDViews.put(Integer.parseInt((String) ButtonTVPlay.getTag()), ButtonTVPlay.getId());
        ButtonTVPlay.setOnClickListener(this);
        ButtonTVPlay.setOnLongClickListener(this);


        ImageButton ButtonTVfastForward = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_fastForward);
        ketIDViews.put(Integer.parseInt((String) ButtonTVfastForward.getTag()), ButtonTVfastForward.getId());
        ButtonTVfastForward.setOnClickListener(this);
        ButtonTVfastForward.setOnLongClickListener(this);

        ImageButton ButtonTVVideotape = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_videotape);
        ketIDViews.put(Integer.parseInt((String) ButtonTVVideotape.getTag()), ButtonTVVideotape.getId());
        ButtonTVVideotape.setOnClickListener(this);
        ButtonTVVideotape.setOnLongClickListener(this);

        ImageButton ButtonTVSuspend = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_suspend);
        ketIDViews.put(Integer.parseInt((String) ButtonTVSuspend.getTag()), ButtonTVSuspend.getId());
        ButtonTVSuspend.setOnClickListener(this);
        ButtonTVSuspend.setOnLongClickListener(this);

        ImageButton ButtonTVstopIt = (ImageButton)findViewById(R.id.text_fragment_step_know_tv_stopIt);
        ketIDViews.put(Integer.parseInt((String) ButtonTVstopIt.getTag()), ButtonTVstopIt.getId());
        ButtonTVstopIt.setOnClickListener(this);
        ButtonTVstopIt.setOnLongClickListener(this);

        Button stb_setting = (Button) findViewById(R.id.text_fragment_step_know_stb_setting);
        ketIDViews.put(Integer.parseInt((String) stb_setting.getTag()), stb_setting.getId());
        stb_setting.setOnClickListener(this);
        stb_setting.setOnLongClickListener(this);

        Button stb_live = (Button) findViewById(R.id.text_fragment_step_know_stb_live);
        ketIDViews.put(Integer.parseInt((String) stb_live.getTag()), stb_live.getId());
        stb_live.setOnClickListener(this);
        stb_live.setOnLongClickListener(this);

        Button stb_bunch = (Button) findViewById(R.id.text_fragment_step_know_stb_bunch);
        ketIDViews.put(Integer.parseInt((String) stb_bunch.getTag()), stb_bunch.getId());
        stb_bunch.setOnClickListener(this);
        stb_bunch.setOnLongClickListener(this);

        // Created once here; every show and dismiss elsewhere checks for null first.
        studyDialog = new StudyDialog(this,"学习中..");
        deleteDialog=new LoginDialog(this,"正在删除...");

    }

    /**
     * 添加自定义
     */
    @OnClick(R.id.ll_study)
    public void ll_study(){

        // Custom study: unlike study, it leaves currentTag alone and clears isOriginalSudy, so a
        // successful result opens the naming dialog.
        if (studyDialog!=null){
            studyDialog.show();
        }
        // The slot is raised and reported through addStudyID before the request goes out, and the
        // same value is sent as the slot to learn into. Example: studyId 6000 becomes 6001, is
        // posted to the server, then sent to the gateway as "6001".
        studyId++;
        isStudyIng=true;
        isOriginalSudy=false;
        addStudyID();
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, deviceHelpInfo.getInfraresDevice().getDeviceType() + "",infraredversion, studyId+"",new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int cmdId) {
            }
            @Override
            public void failur(int cmdId) {
                // The failure callback only undoes the waiting state; studyId stays raised, so the
                // next try uses a new slot.
                isStudyIng=false;
                if (studyDialog!=null){
                    studyDialog.dismiss();
                }
                showToast("学习失败,请重试!");
            }
        });

    }

    /**
     * The view tag is parsed as an int. A button with a learned key sends that key, and any other
     * button starts learning into it.
     */
    @Override
    public void onClick(final View v) {
        if (Study2Control(Integer.parseInt((String) v.getTag()))){  // 已学习则控制，否则学习
            startControl(Integer.parseInt((String) v.getTag()));

        }else {
            study(Integer.parseInt((String) v.getTag()));
        }
    }
    /**
     * A long click offers deletion only for a button that has a learned key. isOriginalDelete is
     * set to true so a shared delete callback treats the key as a base key. Always returns true,
     * so no plain click follows.
     */
    @Override
    public boolean onLongClick(final View v) {

        if (Study2Control(Integer.parseInt((String) v.getTag()))){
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
        }else {
            showToast("您未学习该功能键!");
        }



        return true;
    }

    /**
     * Linear search of airDeviceKeys for a key whose id equals the tag; returns true on the first
     * match and false for an empty list.
     */
    private Boolean Study2Control(int id) {
        boolean result = false;
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId()==id){
                result=true;
                break;
            }
        }
        return result;
    }

    /**
     * Sends the first key whose id matches; with no match, nothing is sent.
     */
    private void startControl(int id) {
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId()==id){
                control("0"+airdevice.getDeviceType(),airDeviceKeys.get(i).getKeyValue());
                break;
            }
        }
    }
    @OnClick(R.id.rl_back)
    public void rl_back(){
        finish();
    }

    /**
     * Starts learning a code for the fixed button with this tag. currentTag holds the tag until
     * the result frame arrives in onEventMainThread, which passes it on to saveOriginalKey.
     */
    private void study( int tag) {
        isOriginalSudy=true;
        if (studyDialog!=null){
            studyDialog.show();
        }
        currentTag=tag;
        isStudyIng=true;
        // Unlike ll_study, the raised slot is not reported here; saveOriginalKey reports it after
        // a successful result.
        studyId++;
        studyDialog.show();
        // The request carries studyId as decimal text. The success callback is empty because the
        // outcome arrives later as an event frame.
        GatewayManage.getInstance().sendStudyInfrared(deviceHelpInfo, deviceHelpInfo.getInfraresDevice().getDeviceType() + "",infraredversion, studyId+"",new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int cmdId) {
            }
            @Override
            public void failur(int cmdId) {
                isStudyIng=false;
                if (studyDialog!=null){
                    studyDialog.dismiss();
                }
                showToast("学习失败,请重试!");
            }
        });
    }

    /**
     * Plays back a learned code: funId is the stored key value, sent as decimal text along with
     * the version and the device type from the config.
     */
    private void control(String deviceType, int funId) {

        StrUtil.decodeHex("55550B" + infraredversion + "8200" + deviceType + StrUtil.hexToString(funId)
                + StrUtil.HexsToInt(StrUtil.decodeHex("0B" + infraredversion + "8200" + deviceType + StrUtil.hexToString(funId))));
        GatewayManage.getInstance().sendControlRBInfrared(deviceHelpInfo, deviceHelpInfo.getInfraresDevice().getDeviceType() + "", infraredversion, funId+"",new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int cmdId) {
            }

            @Override
            public void failur(int cmdId) {
            }
        });
    }
    /**
     * Deletes every stored key whose id equals the tag, passing each one's list index to
     * removeKey.
     */
    private void DiglogoRemove( int tag) {
        for (int i = 0; i < airDeviceKeys.size(); i++) {
            if (airDeviceKeys.get(i).getKeyId()==tag){
                removeKey(i, tag);
            }
        }
    }
    /**
     * Progress dialog shown while a delete request waits for the gateway.
     */
    private LoginDialog deleteDialog;

    /**
     * Grid entry picked for deletion; singleDeleteCustom uses its id to find the matching entry in
     * airDeviceKeys.
     */
    private InfraredDeviceKey deviceKeyDelete;
    /**
     * Chooses the success path in the grid's delete callback; onLongClick sets it true and the
     * grid's long-click dialog sets it false.
     */
    private boolean isOriginalDelete;
    /**
     * Index of the key being removed: into airDeviceKeys for a base key (removeKey) and into
     * customKeys for a grid key.
     */
    private int deleteIndex;

    // 基础键值删除后返回
    public void singleDeleteOriginal(){

        // Runs after the gateway confirms a base key's removal. It restores the unlearned
        // background for deleteTag with the same arrow split as saveOriginalKey, drops the entry
        // at deleteIndex and saves the config.
        if (deleteDialog!=null){
            deleteDialog.dismiss();
        }

        if (deleteTag==6){
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_upper_normal);

        }else if (deleteTag==8){
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_left_normal);

        }else if (deleteTag==12){
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_lower_normal);

        }else if (deleteTag==10){
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_btn_right_normal);
        }else {
            findViewById(ketIDViews.get(deleteTag)).setBackgroundResource(R.drawable.un_study_btn_bg);
        }

        // Removal is by index, so it relies on deleteIndex still pointing at the same key as when
        // removeKey ran.
        airDeviceKeys.remove(deleteIndex); // 删除一个数据

        saveDeviceState();

    }

    /**
     * Runs after the gateway confirms a grid key's removal. It drops the key from customKeys by
     * position and from airDeviceKeys by id, because the two lists hold it at different indexes,
     * then saves the config.
     */
    public void singleDeleteCustom() {
        if (deleteDialog!=null){
            deleteDialog.dismiss();
        }

        customKeys.remove(deleteIndex);

        adapterCustom.notifyDataSetChanged();

        if (deviceKeyDelete!=null){
            for (int i = 0; i < airDeviceKeys.size(); i++) {
                InfraredDeviceKey deviceKey = airDeviceKeys.get(i);
                // Clock-based ids make this match a single entry, and the loop stops at the first
                // one.
                if (deviceKeyDelete.getKeyId()==deviceKey.getKeyId()){
                    airDeviceKeys.remove(i);
                    break;
                }
            }
        }

        saveDeviceState();

    }

    /**
     * Tag of the base key being removed; removeKey sets it and singleDeleteOriginal reads it to
     * reset that button's background.
     */
    private int deleteTag;

    /**
     * deleteTag and deleteIndex are kept for singleDeleteOriginal. The gateway success callback
     * calls it.
     */
    private void removeKey(int position, int tag) {
        deleteTag=tag;
        deleteIndex=position;
        if (deleteDialog!=null){
            deleteDialog.show();
        }
        // The stored key value, not the tag, identifies the code to erase on the gateway.
        GatewayManage.getInstance().sendDelInfraredKey(deviceHelpInfo, deviceHelpInfo.getInfraresDevice().getDeviceType() + "", infraredversion, airDeviceKeys.get(position).getKeyValue()+"", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int cmdId) {
                singleDeleteOriginal();
            }

            @Override
            public void failur(int cmdId) {
                if (deleteDialog!=null){
                    deleteDialog.dismiss();
                }
                showToast("删除失败!");
            }
        });

    }

    /**
     * Asks the gateway for its protocol version. On success the answer replaces infraredversion;
     * on failure the current value stays.
     */
    private void getInfraredversion() {
        Logutil.e("haung ======网关账号==="+deviceHelpInfo.getGateway_uname());
        GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
            @Override
            public void succeed(String infraredversion) {
                // Writes the field, not the callback parameter of the same name.
                DeviceStudySTBActivity.this.infraredversion=infraredversion;
            }

            @Override
            public void failur(int cmdId) {
            }
        });
    }

    /**
     * 获取用户的学习码库
     */
    public void getStudyID(){

        // Reads the last used code slot for this infrared device from the server.
        Map<String, String> param = new HashMap<>();
        param.put("infrared",deviceBean.getInfrared());
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_CODE_NUM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }
            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code")==0){
                        // Only a non-empty value other than the text "null" replaces studyId; any
                        // other reply, or an error, keeps the current value.
                        if (!TextUtils.isEmpty(jsonObject.optString("data"))&&!"null".equals(jsonObject.optString("data"))){
                            studyId=Integer.parseInt(jsonObject.optString("data"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 添加码库编号
     */
    public void addStudyID(){

        // Puts a floor of 45 on the slot number before reporting it: 30 becomes 45, while 6001 is
        // sent as is. The field itself is changed, so later increments start from 45.
        if (studyId<45){
            studyId=45;
        }

        Map<String, String> param = new HashMap<>();
        param.put("infrared",deviceBean.getInfrared());
        // The reply and any errors are ignored.
        param.put("num", studyId+"");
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
     * Writes the local key list into the parsed config before it is serialized, so the server
     * receives the current keys.
     */
    private void saveDeviceState(){
        deviceHelpInfo.getInfraresDevice().setAirDeviceKeys(airDeviceKeys);
        updateDeviceInfo();
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceInfo() {

        Map<String, String> param = new HashMap<>();
        param.put("product_id", deviceBean.getProduct_id() + "");
        // The whole config is sent as JSON, not only the changed key.
        param.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        Okhttp.postString(true, ConstantUrl.UPDATE_DEVICE_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }
            @Override
            public void onResponse(String response, int code) {
                // After any server reply, even one carrying an error code in its body, the updated
                // config is broadcast on EventBus with the product id; a transport error
                // broadcasts nothing.
                EventBus.getDefault().post(new InfrareeDeviceConInfoUpEvent(deviceBean.getProduct_id(),JsonUtil.obj2json(deviceHelpInfo)));
            }
        });

    }
    /**
     * Opens this screen with the two extras that initData requires.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        context.startActivity(new Intent(context, DeviceStudySTBActivity.class).putExtra("deviceBean", devicesBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Drops runnables still queued from result frames so they do not touch the UI after
            // destroy.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}

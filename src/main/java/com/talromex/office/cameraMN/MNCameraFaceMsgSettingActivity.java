/*
 * Screen that shows and changes a camera's face-detection push and motion-detection push settings,
 * talking to the device with JSON messages over MNJni's message tunnel. initData registers the
 * activity as a tunnel listener, sends three getConfig queries, wires the switches and seek bar,
 * and loads push settings through REST helpers. Every tunnel message carries a numeric id, and
 * OnEtsTunnel routes each reply by that id to refresh a switch, the seek bar or a toast. A switch
 * click reverts the toggle at once, and only the confirming reply sets the final state. onDestroy
 * clears the handler and unregisters the listener, so late replies are ignored.
 */
package com.talromex.office.cameraMN;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.restful.bean.DevicePushBean;
import com.restful.bean.UserPushBean;
import com.restful.presenter.GetDevicePushSettingHelper;
import com.restful.presenter.GetUserPushSettingHelper;
import com.restful.presenter.SetDevicePushSettingHelper;
import com.restful.presenter.vinterface.StringView;
import com.restful.presenter.vinterface.UserPushView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.List;

import org.json.JSONException;

/**
 * Shared state: deviceid keys every request and filters replies, and zhengDialog is the progress
 * dialog left open until a set reply arrives.
 */
public class MNCameraFaceMsgSettingActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {


    /**
     * Bound to the view with id tb_stranger_push, yet read and written as the face-detection push
     * switch throughout this class.
     */
    @InjectView(R.id.tb_stranger_push)
    SwitchButton tb_face_push;
    @InjectView(R.id.ll_face_push)
    LinearLayout ll_face_push;
    @InjectView(R.id.ll_move_push)
    LinearLayout ll_move_push;
    @InjectView(R.id.tb_home_person)
    SwitchButton tb_home_person;
    @InjectView(R.id.tb_stranger)
    SwitchButton tb_stranger;
    @InjectView(R.id.tb_move_push)
    SwitchButton tb_move_push;
    @InjectView(R.id.seekBar)
    SeekBar seekBar;
    @InjectView(R.id.tv_status)
    TextView tv_status;

    /**
     * Progress dialog for the pending set request. A new one is made on each face or motion switch
     * click, and it is dismissed by the matching 2082, 2083, 2600 or 2601 reply.
     */
    private LoginDialog zhengDialog;


    /**
     * Device uuid from the launching intent. If it is empty or null, OnEtsTunnel's check drops
     * every reply.
     */
    private String deviceid;
    private GetDevicePushSettingHelper getDevicePushSettingHelper;
    /**
     * Filled asynchronously by the GetDevicePushSettingHelper callback and stays null until that
     * response parses. setHomePush re-requests it while it is still null.
     */
    private DevicePushBean.PushconfigBean devicepush;
    private UserPushBean.PushconfigBean result;


    /**
     * Launch entry point; the "deviceid" extra it stores is read back in initView.
     */
    public static void startActivity(Context context, String deviceid) {
        Intent intent = new Intent(context, MNCameraFaceMsgSettingActivity.class);
        intent.putExtra("deviceid", deviceid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_face_msg_setting;
    }


    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.dynamic_push_setting));
        // Every tunnel request and the reply filter in OnEtsTunnel depend on this value.
        deviceid = getIntent().getStringExtra("deviceid");
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registered before any query is sent so the replies reach OnEtsTunnel; undone in
        // onDestroy.
        MNEtsTtunelProcessor.getInstance().register(this);
        JSONObject json = new JSONObject();
        // These ids are the routing keys matched in OnEtsTunnel: 2081 reads face detection, 2801
        // the motion push level and 2800 the motion detect enable flag.
        json.put("id", 2081);
        json.put("method", "configManager.getConfig");
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("name", "VideoAnalyseRuleV2.[0].FaceDetection");
        json.put("params", jsonParams);


        JSONObject json1 = new JSONObject();
        json1.put("id", 2801);
        json1.put("method", "configManager.getConfig");
        JSONObject jsonParams1 = new JSONObject();
        jsonParams1.put("name", "MotionPushLevel");
        json1.put("params", jsonParams1);


        JSONObject json2 = new JSONObject();
        json2.put("id", 2800);
        json2.put("method", "configManager.getConfig");
        JSONObject jsonParams2 = new JSONObject();
        jsonParams2.put("name", "MotionDetect[0].Enable");
        json2.put("params", jsonParams2);


        Logutil.e("tester=================json0====" + json);
        Logutil.e("tester=================json1====" + json1);
        Logutil.e("tester=================json2====" + json2);


        // Sent in the order 2081, 2800, 2801. Replies are matched by id, so their arrival order
        // does not matter.
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json2.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json1.toString());
        // The device request hangs on the click, not on checked-change, so setChecked calls made
        // by replies do not send new requests.
        tb_face_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushFaceSetting(tb_face_push.isChecked());
            }
        });
        tb_face_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_face_push.setVisibility(View.GONE);
            }
        });

        tb_move_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushMoveSetting(tb_move_push.isChecked());
            }
        });
        // Shows the motion sensitivity panel only while motion push is on. It also fires when
        // replies call setChecked, so the panel follows the confirmed state.
        tb_move_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_move_push.setVisibility(View.VISIBLE);
                } else {
                    ll_move_push.setVisibility(View.GONE);
                }
            }
        });

        // The user-level push setting is only fetched and logged; the result is not stored.
        GetUserPushSettingHelper getUserPushSettingHelper = new GetUserPushSettingHelper(new UserPushView() {
            @Override
            public void onError(String msg) {
                Logutil.e("tester=================msg==" + msg);
            }

            @Override
            public void onSucc(UserPushBean.PushconfigBean userPushView) {
                Logutil.e("tester===========用户推送设置====" + userPushView.getPushenable());
            }
        });
        getUserPushSettingHelper.getPushSetting();
        // Kept in a field so setHomePush can fetch the device config again while devicepush is
        // still null.
        getDevicePushSettingHelper = new GetDevicePushSettingHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                try {
                    // Pulls the pushconfig string out of the response and maps it to the bean. A
                    // response that fails to parse leaves devicepush unchanged, which is null on
                    // first load.
                    devicepush = JsonUtil.json2pojo(new org.json.JSONObject(result).optString("pushconfig"), DevicePushBean.PushconfigBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                Logutil.e("tester=================msg==" + msg);
            }
        });
        // The result lands in devicepush later; the tb_home_person click handler reads it.
        getDevicePushSettingHelper.getPushSetting(deviceid);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label tracks every progress change, including setProgress from the 2801
                // reply. For example, progress 35 shows "35%".
                tv_status.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent only when the drag ends, not on each step, so one setConfig goes out per
                // gesture. It pairs the slider value with the current motion switch state.
                JSONObject json = new JSONObject();
                // No branch in OnEtsTunnel handles id 2602, so the device's reply to this request
                // is only logged.
                json.put("id", 2602);
                json.put("method", "configManager.setConfig");
                JSONObject jsonParams = new JSONObject();
                JSONObject jsonParams1 = new JSONObject();
                jsonParams.put("name", "MotionPushLevel");
                jsonParams1.put("Sensitivity", seekBar.getProgress());
                jsonParams1.put("Enable", tb_move_push.isChecked());
                jsonParams.put("table", jsonParams1);
                json.put("params", jsonParams);

                Logutil.e("tester=================json0====" + json);


                MNJni.RequestWithMsgTunnel(deviceid, json.toString());
            }
        });


        tb_home_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setHomePush(tb_home_person.isChecked());
                List<DevicePushBean.PushconfigBean.PushListBean> push_list = devicepush.getPush_list();
                if (push_list != null && push_list.size() > 0) {
                    DevicePushBean.PushconfigBean.PushListBean pushListBean = push_list.get(0);
                    if (pushListBean.getAlarmType() == 3) {
                    }
                }

            }
        });


    }


    /**
     * xInt is the switch state after the click, so setChecked(!xInt) puts the switch back as in
     * the other handlers. If devicepush has not loaded yet, it starts another fetch and shows a
     * network error toast before sending the stored config through the REST helper.
     */
    private void setHomePush(boolean xInt) {
        tb_home_person.setChecked(!xInt);

        if (devicepush == null) {
            getDevicePushSettingHelper.getPushSetting(deviceid);
            showToast(getResources().getString(R.string.netword_error_agair_trial));
        }

        final SetDevicePushSettingHelper setDevicePushSettingHelper = new SetDevicePushSettingHelper(new StringView() {
            @Override
            public void onSucc(String result) {
            }

            @Override
            public void onError(String msg) {

            }
        });
        setDevicePushSettingHelper.setPushSetting(deviceid, devicepush);
    }


    private void setSumPush(boolean xInt) {


    }


    /**
     * Called with the switch state after the click. setChecked(!isChecked) puts the switch back so
     * it only moves when the 2082 (enable) or 2083 (disable) reply confirms. For example, turning
     * the switch on calls this with true, reverts it to off and sends id 2082; a successful 2082
     * reply then sets it on.
     */
    private void pushFaceSetting(boolean isChecked) {
        tb_face_push.setChecked(!isChecked);

        // This dialog is dismissed only in OnEtsTunnel, when the matching 2082 or 2083 reply comes
        // in.
        zhengDialog = new LoginDialog(this, getString(R.string.runing_setting));
        zhengDialog.show();

        String str = null;
        int id;
        if (isChecked) {
            id = 2082;
        } else {
            id = 2083;
        }
        // The whole FaceDetection rule is rewritten on each set. Only the request id and the final
        // Enable value depend on the switch; everything else is fixed text.
        str = "{\"id\": " + id + "," +
                "\"method\": \"configManager.setConfig\"," +
                "\"params\": {\"name\": \"VideoAnalyseRuleV2.[0].FaceDetection\"," +
                "\"table\": [{" +
                "\"EventHandler\": {" +
                "\"ExAlarmOutChannels\": [0]," +
                "\"TimeSection\": [[\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]," +
                " [\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]," +
                " [\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]," +
                " [\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]," +
                " [\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]," +
                " [\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]," +
                " [\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"]]," +
                "\"TourChannels\": [0]," +
                "\"MessageToNetEnable\": true," +
                "\"MailEnable\": false," +
                "\"LogEnable\": false," +
                "\"MatrixChannels\": [0]," +
                "\"Dejitter\": 0," +
                "\"MatrixEnable\": false," +
                "\"VoiceEnable\": false," +
                "\"AlarmOutEnable\": false," +
                "\"BeepEnable\": false," +
                "\"SnapshotEnable\": false," +
                "\"OnVideoMessageEnable\": false," +
                "\"SnapshotChannels\": [0]," +
                "\"AlarmOutChannels\": [0]," +
                "\"RecordChannels\": [0]," +
                "\"SnapshotTitleEnable\": true," +
                "\"MessageEnable\": false," +
                "\"RecordEnable\": true," +
                "\"RecordLatch\": 10," +
                "\"ExAlarmOutEnable\": false," +
                "\"MMSEnable\": false," +
                "\"PtzLink\": [[\"None\", 0]]," +
                "\"PtzLinkEnable\": false," +
                "\"SnapshotPeriod\": 0," +
                "\"TourEnable\": false," +
                "\"TourSplit\": \"Split1\"," +
                "\"SnapshotTimes\": 1," +
                "\"AlarmOutLatch\": 10," +
                "\"Delay\": 10}," +
                "\"ObjectTypes\": [\"Entity\"]," +
                "\"Name\": \"人脸检测\"," +
                "\"Type\": \"FaceDetection\"," +
                "\"Config\": {" +
                "\"HumanFaceTypes\": \"Normal\"," +
                "\"DetectRegion\": [[0, 0]," +
                " [8191, 0]," +
                " [8191, 8191]," +
                " [0, 8191]]}," +
                "\"Enable\":" + isChecked + "}]," +
                "\"options\": \"\"}}";


        try {
            // Parsing the string first catches malformed text. On a JSONException nothing is sent
            // to the device.
            org.json.JSONObject jsonObject = new org.json.JSONObject(str);
            Logutil.e("tester=================jsonObject0====" + jsonObject.toString());
            MNJni.RequestWithMsgTunnel(deviceid, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same revert-then-confirm flow as pushFaceSetting, for MotionDetect[0].Enable. True sends id
     * 2600 and false sends 2601, and the table value is the boolean itself.
     */
    private void pushMoveSetting(boolean isChecked) {
        tb_move_push.setChecked(!isChecked);
        zhengDialog = new LoginDialog(this, getString(R.string.runing_setting));
        zhengDialog.show();

        JSONObject json = new JSONObject();
        if (isChecked) {
            json.put("id", 2600);

        } else {
            json.put("id", 2601);

        }
        json.put("method", "configManager.setConfig");
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("name", "MotionDetect[0].Enable");
        jsonParams.put("table", isChecked);
        json.put("params", jsonParams);


        Logutil.e("tester=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }


    @OnClick(R.id.rl_push_time)
    public void rl_push_time() {
    }


    /**
     * Tunnel callback for any device. The work is posted to handler so view updates run on the
     * thread that created it, the activity's thread. The local copy h means the null check and the
     * post see the same handler even if onDestroy clears the field in between.
     */
    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        final Handler h = handler;
        if (h == null) return;
        h.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("tester ============uuid====" + uuid);
                Logutil.e("tester ============data====" + data);
                Logutil.e("tester ============length====" + length);
                // Replies from other devices reaching this listener are ignored by comparing uuid
                // with deviceid.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {


                    if (!TextUtils.isEmpty(data)) {
                        org.json.JSONObject data_json;
                        try {
                            data_json = new org.json.JSONObject(data);
                            // optInt and optBoolean give 0 and false when a key is missing. A
                            // reply without an id matches no branch, and one without result counts
                            // as a failure.
                            int id = data_json.optInt("id");
                            boolean result = data_json.optBoolean("result");
                            if (id == 2081) {
                                if (result) {
                                    try {
                                        // A 2081 reply holds params.table as an array whose first
                                        // entry carries Enable. Any missing piece throws inside
                                        // this try and is swallowed, leaving the switch as it was.
                                        org.json.JSONArray params = data_json.optJSONObject("params").optJSONArray("table");
                                        org.json.JSONObject table = (org.json.JSONObject) params.get(0);
                                        boolean enable = table.optBoolean("Enable");
                                        Logutil.e("tester==============人脸的结果=====" + enable);
                                        tb_face_push.setChecked(enable);
                                        //视频分析
                                    } catch (Exception e) {

                                    }
                                }

                            } else if (2082 == id) {
                                // Each set reply (2082, 2083, 2600, 2601) dismisses the dialog
                                // first, on success and failure alike.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    showToast(getResources().getString(R.string.setting_succeed));
                                    // Only a confirmed reply moves the switch to its new state,
                                    // completing the revert done in pushFaceSetting.
                                    tb_face_push.setChecked(true);
                                } else {
                                    showToast(getResources().getString(R.string.setting_failure));
                                }
                            } else if (2083 == id) {
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    showToast(getResources().getString(R.string.setting_succeed));
                                    tb_face_push.setChecked(false);

                                } else {
                                    showToast(getResources().getString(R.string.setting_failure));
                                }

                            } else if (2800 == id) {

                                if (result) {
                                    // In a 2800 reply, params.table is a bare boolean. This
                                    // setChecked also updates ll_move_push through the
                                    // checked-change listener.
                                    org.json.JSONObject params = data_json.optJSONObject("params");
                                    boolean table = params.optBoolean("table");
                                    tb_move_push.setChecked(table);
                                }
                            } else if (2801 == id) {
                                if (result) {
                                    // In a 2801 reply, params.table is an object. Its Sensitivity
                                    // goes straight to the seek bar and label, so 60 shows "60%".
                                    org.json.JSONObject params = data_json.optJSONObject("params");
                                    org.json.JSONObject table = params.optJSONObject("table");
                                    int sensitivity = table.optInt("Sensitivity");
                                    seekBar.setProgress(sensitivity);
                                    tv_status.setText(sensitivity + "%");
                                }

                            } else if (2600 == id) {
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    showToast(getResources().getString(R.string.setting_succeed));
                                    // Mirrors the 2082 branch for motion: the switch turns on only
                                    // after the device confirms id 2600.
                                    tb_move_push.setChecked(true);
                                } else {
                                    showToast(getResources().getString(R.string.setting_failure));
                                }
                            } else if (2601 == id) {
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    showToast(getResources().getString(R.string.setting_succeed));
                                    tb_move_push.setChecked(false);
                                } else {
                                    showToast(getResources().getString(R.string.setting_failure));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
            }
        });
    }

    /**
     * Created along with the activity on its thread. It is set to null in onDestroy, so
     * OnEtsTunnel drops late replies.
     */
    private Handler handler = new Handler();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {

            // Drops replies that were posted but have not run yet, so none of them touches views
            // after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Unregistered after the handler is cleared; a callback arriving in between returns early
        // on the null check.
        MNEtsTtunelProcessor.getInstance().unregister(this);

    }
}

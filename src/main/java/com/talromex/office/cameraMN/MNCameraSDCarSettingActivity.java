/*
 * Shows a camera's SD card size and state and lets the user format the card. It does this by
 * sending JSON requests through MNJni.RequestWithMsgTunnel and reacting to the replies that arrive
 * in OnEtsTunnel. The requests form a chain keyed by the id field: the device-name reply (2000)
 * triggers getDevice, its device pointer (22000) triggers getDeviceInfo, the info reply (22004)
 * sets the state views and asks for the first partition's directory, and that directory pointer
 * (22008) triggers the total and free space queries (22001, 22002). Replies are posted to the
 * handler before they touch views. The device and directory pointers are shared state, used later
 * by formatting and by releaseSour, which frees them.
 */
package com.talromex.office.cameraMN;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.utils.FileSizeUtil;
import com.talromex.office.view.ContentDialog;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 摄像头 sd卡信息
 *
 */
public class MNCameraSDCarSettingActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {

    /**
     * Assigned by the generated ViewInjector, whose field strings must match these names.
     */
    @InjectView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @InjectView(R.id.tv_zong)
    TextView tv_zong;
    @InjectView(R.id.tv_unused)
    TextView tv_unused;
    @InjectView(R.id.tv_sd_info)
    TextView tv_sd_info;
    @InjectView(R.id.ll_sd_view)
    LinearLayout ll_sd_view;
    @InjectView(R.id.tv_sd_not_init)
    TextView tv_sd_not_init;

    /**
     * Created on the thread that builds the activity, so reply handling posted here runs on that
     * thread. onDestroy clears and nulls it, after which OnEtsTunnel ignores replies.
     */
    private Handler handler = new Handler();
    private String deviceid;
    private String sd_info;
    /**
     * Device handle from the 22000 reply. It stays 0 until that reply arrives, and onDestroy uses
     * the 0 to skip releasing.
     */
    private int pointerDevice;
    /**
     * Directory handle from the 22008 reply, used for the space queries and released together with
     * the device handle.
     */
    private int pointerDirectory;
    /**
     * Kept so the format reply (22005) can dismiss the progress dialog that sdCarFormat shows.
     */
    private LoginDialog zhengDialog;

    /**
     * Total and free bytes from replies 22001 and 22002; both stay 0 until those replies arrive.
     */
    private long sum = 0;
    private long unused = 0;
    //支持sd格式化
    private boolean device_not_support_sd_formt = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_sd_car_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.sd_car_comfing));

        // These keys match the ones written by startActivity; deviceid also filters incoming
        // replies by uuid.
        deviceid = getIntent().getStringExtra("deviceid");
        sd_info = getIntent().getStringExtra("sd_info");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers before the first request goes out, so its reply can reach OnEtsTunnel.
        MNEtsTtunelProcessor.getInstance().register(this);
        initDatas();
        // Draws the initial zero sizes; with sum at 0, the bar's max and progress are both 0 until
        // the replies update them.
        updateDatas();
    }
    /**
     * Called again after each space reply, so the text and the bar show whichever of total and
     * free has arrived. Values are divided by 1000 before the int cast: a total of 132230504448
     * and a free of 126562622 give a max of 132230504 and a progress of 132103941, which is the
     * used share.
     */
    private void updateDatas() {
        tv_zong.setText("总共:  " + FileSizeUtil.formatFileSize(sum, false));
        tv_unused.setText("剩余:  " + FileSizeUtil.formatFileSize(unused, false));
        progressBar.setMax((int)(sum/1000));
        progressBar.setProgress((int)((sum - unused)/1000));
    }

    private void initDatas() {
        getDeviceNames();
    }

    /**
     * Starts the query chain. The literal is parsed and serialized again, and any exception is
     * swallowed, so a failure leaves the screen at its zero values.
     */
    private void getDeviceNames() {//id 2000
        try {
            String json0 = "{\"method\":\"storage.getDeviceNames\", \"params\":null, \"id\":2000}";
            JSONObject jsonObject = new JSONObject(json0);
            Logutil.e("huang=================json2000====" + jsonObject.toString());
            MNJni.RequestWithMsgTunnel(deviceid, jsonObject.toString());
        } catch (Exception e) {
        }
    }

    //id 22000
    private void getDevice(String name) {
        try {
            // JSONObject.quote escapes the name, so for the name 14 the params become
            // {"name":"14"}, and quotes inside a name cannot break the JSON.
            String json = "{\"method\":\"storage.getDevice\",\"params\":{\"name\":" + JSONObject.quote(name) + "},\"id\":22000}";
            JSONObject jsonObject = new JSONObject(json);
            Logutil.e("huang=================json22000====" + jsonObject.toString());
            MNJni.RequestWithMsgTunnel(deviceid, jsonObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the device's info using the handle from reply 22000; the reply (22004) carries
     * State and Partitions.
     */
    private void getDeviceInfo(long result) { // id 22004
        final com.alibaba.fastjson.JSONObject json2 = new com.alibaba.fastjson.JSONObject();
        json2.put("id", 22004);
        json2.put("method", "devStorage.getDeviceInfo");
        com.alibaba.fastjson.JSONObject jsonObject2 = new com.alibaba.fastjson.JSONObject();
        jsonObject2.put("pointer", result);
        json2.put("params", jsonObject2);
        Logutil.e("huang=================json2====" + json2);
        MNJni.RequestWithMsgTunnel(deviceid, json2.toString());
    }

    /**
     * Request id 22008; the result in its reply is the directory handle that feeds
     * getTotalAndFree.
     */
    private void getDirectory(String path) {
        com.alibaba.fastjson.JSONObject json2 = new com.alibaba.fastjson.JSONObject();
        json2.put("id", 22008);
        json2.put("method", "storage.getDirectory");//获取目录路径

        com.alibaba.fastjson.JSONObject jsonObject2 = new com.alibaba.fastjson.JSONObject();
        jsonObject2.put("path", path);
        json2.put("params", jsonObject2);
        Logutil.e("huang=================json2====" + json2);
        MNJni.RequestWithMsgTunnel(deviceid, json2.toString());
    }

    /**
     * Sends two separate requests. Each reply (22001 total, 22002 free) updates the view on its
     * own, so the display does not depend on which one arrives first.
     */
    private void getTotalAndFree(long result) { // id 22001  22002
        com.alibaba.fastjson.JSONObject json0 = new com.alibaba.fastjson.JSONObject();
        json0.put("id", 22001);
        json0.put("method", "workDirectory.getTotalSpace");
        com.alibaba.fastjson.JSONObject jsonObject0 = new com.alibaba.fastjson.JSONObject();
        jsonObject0.put("pointer", result);
        json0.put("params", jsonObject0);

        com.alibaba.fastjson.JSONObject json1 = new com.alibaba.fastjson.JSONObject();
        json1.put("id", 22002);
        json1.put("method", "workDirectory.getFreeSpace");
        com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
        jsonObject1.put("pointer", result);
        json1.put("params", jsonObject0);

        Logutil.e("huang=================json0====" + json0);
        Logutil.e("huang=================json1====" + json1);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json1.toString());
    }

    @OnClick(R.id.tv_sd_not_init)
    public void tv_sd_not_init() {
        // 不支持格式化
        if (!device_not_support_sd_formt) {
            showToast(getResources().getString(R.string.device_not_support_sd_formt));
        } else {
            final ContentDialog dialog = new ContentDialog();
            dialog.createAlertDialog(this, getResources().getString(R.string.hint), "数据无价,格式化将清空SD卡所有数据,您确定要格式吗?");
            dialog.setDialogInterface(new ContentDialog.DialogInterface() {
                @Override
                public void setOnPositiveButtonListener() {
                    sdCarFormat();//格式化
                }

                @Override
                public void setOnNegativeButtonListener() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Shows a progress dialog, then asks the device, through its handle, to format a partition.
     * The dialog stays open until the 22005 reply dismisses it.
     */
    private void sdCarFormat() {//格式化sd卡

        zhengDialog = new LoginDialog(MNCameraSDCarSettingActivity.this, getResources().getString(R.string.runing_format));
        zhengDialog.show();

        com.alibaba.fastjson.JSONObject json0 = new com.alibaba.fastjson.JSONObject();
        json0.put("id", 22005);//格式化
        json0.put("method", "devStorage.formatPatition");
        com.alibaba.fastjson.JSONObject jsonObject0 = new com.alibaba.fastjson.JSONObject();
        jsonObject0.put("pointer", pointerDevice);
        // The part is fixed at 0, so this screen only ever formats partition 0.
        jsonObject0.put("part", 0);
        json0.put("params", jsonObject0);

        Logutil.e("huang=================json0====" + json0);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
    }


    /*Intent*/
    public static void startActivity(Context context, String deviceid, String sd_info) {
        // Callers open the screen through this; initView reads the extras back.
        context.startActivity(new Intent(context, MNCameraSDCarSettingActivity.class).putExtra("sd_info", sd_info).putExtra("deviceid", deviceid));
    }


    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        // Copies the field into a local so that the null check and the post use the same handler.
        // Once onDestroy nulls the field, callbacks return without posting.
        final Handler h = handler;
        if (h == null) return;
        h.post(new Runnable() {

            @Override
            public void run() {
                //huang ============data===={"id": 2000,"params": ["14"],"result": true}
                Logutil.e("huang ============uuid====" + uuid);
                Logutil.e("huang ============data====" + data);
                Logutil.e("huang ============length====" + length);
                // Replies for any other device uuid, and empty payloads, are ignored.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid) ) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject data_json = new JSONObject(data);
                            // optInt gives 0 when id is missing, and 0 matches no branch, so such
                            // messages are dropped.
                            int id = data_json.optInt("id");

                            if (id == 2000) {
                                boolean result_id_2000 = data_json.optBoolean("result");//"result": true,
                                if (result_id_2000) {
                                    JSONArray arr = data_json.optJSONArray("params");
                                    // The first param is the device name, for example "14" from
                                    // ["14"]; an empty array throws JSONException, which is caught
                                    // below.
                                    String params = (String) arr.get(0);//"params": [ "14" ],
                                    getDevice(params);
                                }
                            } else if (id == 22000) { //获取设备对象的引用
                                // optInt gives 0 if result is missing or not a number, and that 0
                                // is stored and passed on.
                                pointerDevice = data_json.optInt("result");//"result": 1,
                                getDeviceInfo(pointerDevice);
                            } else if (id == 22008) {
                                pointerDirectory = data_json.optInt("result");//"result": 20,
                                getTotalAndFree(pointerDirectory);
                            } else if (id == 22001) {
                                boolean result_id_22001 = data_json.optBoolean("result");//"result": true,
                                if (result_id_22001) {
                                    //"result": true,\n \"params\": {\n \"totalSpace\": 132230504448\n }\n}\n"
                                    JSONObject params_json = data_json.optJSONObject("params");
                                    sum = params_json.optLong("totalSpace");//"totalSpace": 132230504448
                                    updateDatas();
                                }
                            } else if (id == 22002) {
                                boolean result_id_22002 = data_json.optBoolean("result");//"result": true,
                                if (result_id_22002) {
                                    JSONObject params_json = data_json.optJSONObject("params");
                                    unused = params_json.optLong("freeSpace");//"freeSpace": 126562622
                                    updateDatas();
                                }
                                // The pointers are kept for formatting; they are released when the
                                // chain runs again after a format and when the screen closes.
                            } else if (id == 22004) {
                                boolean result_id_22004 = data_json.optBoolean("result");//"result": true,
                                if (result_id_22004) {
                                    JSONObject params_json = data_json.optJSONObject("params");
                                    JSONObject device_json = params_json.optJSONObject("device");
                                    String state = device_json.optString("State");
                                    // Running shows the size views. Error means an unformatted
                                    // card, so the sizes are hidden behind a need-format message
                                    // and the button is relabelled. Any other state keeps the
                                    // sizes but turns formatting off through the flag.
                                    if ("Running".equals(state)) {
                                        tv_sd_info.setVisibility(View.GONE);
                                        ll_sd_view.setVisibility(View.VISIBLE);
                                        device_not_support_sd_formt = true;
                                    } else if ("Error".equals(state)) { //未格式化
                                        ll_sd_view.setVisibility(View.GONE);
                                        tv_sd_info.setVisibility(View.VISIBLE);
                                        tv_sd_info.setText(getResources().getString(R.string.need_format_sd));
                                        tv_sd_not_init.setText("格式化SD卡");
                                        device_not_support_sd_formt = true;
                                    } else { //不支持 格式化
                                        tv_sd_info.setVisibility(View.GONE);
                                        ll_sd_view.setVisibility(View.VISIBLE);
                                        device_not_support_sd_formt = false;
                                        tv_sd_not_init.setText(getResources().getString(R.string.device_not_support_sd_formt));
                                    }

                                    // Only the first partition's mount path is queried, and this
                                    // step runs whatever the state was.
                                    JSONArray arr = device_json.optJSONArray("Partitions");
                                    JSONObject obj = (JSONObject) arr.get(0);
                                    String MountOn = obj.optString("MountOn");
                                    getDirectory(MountOn);
                                }
                            } else if (id == 22005) {
                                // The progress dialog is dismissed on both success and failure.
                                if (zhengDialog != null) zhengDialog.dismiss();
                                boolean result_id_22005 = data_json.optBoolean("result");//"result": true,
                                if (result_id_22005) {//格式化成功
                                    // After a successful format, the pointers are released and the
                                    // whole chain restarts so sizes and state are re-read.
                                    releaseSour();//释放资源
                                    getDeviceNames();
                                    showToast(getResources().getString(R.string.sd_car_format_succeed));
                                } else {//格式化失败
                                    showToast(getResources().getString(R.string.sd_car_format_failure));
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or an empty array is only logged, and the chain stops
                            // at that step.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Frees the directory handle (22200) and then the device handle (22201). Neither field is
     * reset here; both get new values only when the chain runs again.
     */
    private void releaseSour() { //释放资源
        com.alibaba.fastjson.JSONObject json0 = new com.alibaba.fastjson.JSONObject();
        json0.put("id", 22200);
        json0.put("method", "workDirectory.releaseDirectory");
        com.alibaba.fastjson.JSONObject jsonObject0 = new com.alibaba.fastjson.JSONObject();
        jsonObject0.put("pointer", pointerDirectory);
        json0.put("params", jsonObject0);

        com.alibaba.fastjson.JSONObject json1 = new com.alibaba.fastjson.JSONObject();
        json1.put("id", 22201);
        json1.put("method", "devStorage.releaseDevice");
        com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
        jsonObject1.put("pointer", pointerDevice);
        json1.put("params", jsonObject1);

        Logutil.e("huang=================json0====" + json0);
        Logutil.e("huang=================json1====" + json1);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json1.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Drops any reply handling still queued, so no runnable touches the views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
        // Releases only when a device handle was obtained, since 0 is the field's default.
        if (pointerDevice != 0) {
            releaseSour();//释放资源
        }
    }
}

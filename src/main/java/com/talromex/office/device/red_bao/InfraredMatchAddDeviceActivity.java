/*
 * Lets the user pair an infrared blaster with a remote of one type and optionally push newer IR
 * code bins to it. initView reads the launch extras, finds the gateway for the device's account
 * and parses the device config, and initData then loads brand data from the IR code server through
 * getType and getBrand. A match tap sends a request through GatewayManage; the device's replies
 * arrive as ArriveReportgatedoorCallBackEvent, whose handler either steps through sending the
 * downloaded bins packet by packet or, on a match result, opens the naming dialog in save. The
 * update path calls showPopBtn, getModel, getLength and getBin in that order, sharing brandName,
 * fileroot, modelDates, binDatas and the nowLen and datelen counters.
 */
package com.talromex.office.device.red_bao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.demo.gateway.bean.Brand;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.demo.gateway.uitls.StrUtil;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.google.gson.Gson;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.BindingInfraredAddressActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.red_bao.Adapter.RootListViewAdapter;
import com.talromex.office.device.red_bao.Adapter.SubListViewAdapter;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.view.ContentDialog;
import com.talromex.office.view.ErrorDialog;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.InputDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfraredMatchAddDeviceActivity extends BaseSwipeActivity {
    @InjectView(R.id.tex_btnMacth)
    TextView tex_btnMacth;
    @InjectView(R.id.match_device_img)
    ImageView deviceTypeImg;
    @InjectView(R.id.macth_hint)
    TextView hint;
    /**
     * Parsed from the device config in initView; the event handler uses its uid to ignore replies
     * from other devices, and save attaches the new device to it before serialising it.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    /**
     * Gateway whose account equals the device's account; stays 0 when no gateway in the home
     * matches.
     */
    private int gateway_id;
    private String home_id;
    private String img;
    private int type_id;
    private int infrared_type;
    private String type_name;

    private DeviceBaseBean.DevicesBean devicesBean;
    private List<InfraredDeviceKey> deviceKeys = new ArrayList<>();


    /**
     * Synchronized because getBin appends from a worker thread while the main thread reads it in
     * the event handler.
     */
    private List<byte[]> binDatas = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * Whole model.json object of the chosen brand, kept so getLength can look up the bin list for
     * the picked model key.
     */
    private JSONObject modelDates;
    private List<Brand> brands = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private String fileroot;
    private RootListViewAdapter adapter;
    private SubListViewAdapter subAdapter;
    private ButtomDialogView buttomDialogView;
    private String brandName;
    /**
     * Default protocol version, replaced by the getInfraredversion reply or by a version reply
     * seen in the event handler.
     */
    private String infraredversion = "e20701040000";
    /**
     * Number of packets already sent for the current bin; compared against subpackage of that
     * bin's length to know when it is finished.
     */
    private int nowLen = 0;
    /**
     * Index into binDatas of the bin being sent.
     */
    private int datelen = 0;
    /**
     * Progress dialog shown by tex_btnMacth and dismissed only when a match result reply arrives.
     */
    private LoginDialog loading;

    /**
     * Created while the activity is being constructed on the main thread, so posted runnables run
     * on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_add_infrared_device;
    }

    @Override
    public void initView() {
        home_id = getIntent().getStringExtra("home_id");
        img = getIntent().getStringExtra("img");
        type_name = getIntent().getStringExtra("type_name");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        type_id = getIntent().getIntExtra("type_id", -1);
        infrared_type = getIntent().getIntExtra("infrared_type", -1);
        // Without an account no gateway is matched and gateway_id keeps its default.
        String account = devicesBean != null ? devicesBean.getAccount() : null;
        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
        if (gatewayInfos!=null && account != null){
            for (GatewayBean gatewayBean:gatewayInfos){
                if (account.equals(gatewayBean.getAccount())){
                    gateway_id = gatewayBean.getGateway_id();
                    break;
                }
            }
        }
        // The right-hand button starts the online update; the counters are reset first because
        // getLength indexes binDatas with datelen.
        initTopBarForRightText("匹配设备", "在线更新",new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                nowLen = 0;
                datelen = 0;
                showPopBtn();
            }
        });

        // Both extras are required; without them, or when the config cannot be parsed below, the
        // screen closes after a toast.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = this.devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();

            } else {
                // Queries the blaster's protocol version up front so the match request and the
                // update version check use the device's value.
                getInfraredversion();
                ImageLoader.display(this, img, deviceTypeImg);
                // Each type from 1 to 5 gets a hint naming the key to press on that kind of
                // remote; other values keep the layout's default text.
                if (infrared_type == 1) {
                    hint.setText("提示：按下匹配后，当红外宝上的红色指示灯亮起来时，请按下空调遥控器上的开机键");
                }
                if (infrared_type == 2) {
                    hint.setText("提示：按下匹配后，当红外宝上的红色指示灯亮起来时，请按下电视遥控器上的电源键");
                }
                if (infrared_type == 3) {
                    hint.setText("提示：按下匹配后，当红外宝上的红色指示灯亮起来时，请按下机顶盒遥控器上的电源键");
                }
                if (infrared_type == 4) {
                    hint.setText("提示：按下匹配后，当红外宝上的红色指示灯亮起来时，请按下DVD遥控器上的电源键");
                }
                if (infrared_type == 5) {
                    hint.setText("提示：按下匹配后，当红外宝上的红色指示灯亮起来时，请按下投影仪遥控器上的电源键");
                }
                // Adapters wrap the brands and keys lists themselves, so the network callbacks
                // fill the lists in place.
                adapter = new RootListViewAdapter(this, brands);
                subAdapter = new SubListViewAdapter(this, keys);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getType();
    }


    /**
     * Another step posting AddDeviceEevent closes this screen once the device has been added.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @Subscribe
    public void onEventMainThread(final ArriveReportgatedoorCallBackEvent event) {
        // Replies from any other device uid are ignored; the work is posted to the main-thread
        // handler before any dialogs are shown.
        if (deviceHelpInfo != null && event.getuId() == deviceHelpInfo.getDeviceuid()) {

            handler.post(new Runnable() {

                @Override
                public void run() {
                    String data = event.getData();
                    Logutil.e("dev=================红外返回的===" + data);
                    if (!TextUtils.isEmpty(data)) {
                        // A reply starting with this prefix carries the protocol version in the
                        // characters after the 8-character prefix.
                        if (data.length() >= 19) {
                            if (data.substring(0, 8).equals("0a555506")) {
                                infraredversion = data.substring(8, 20);
                                Logutil.e("红外协议版本号==========infraredversion=" + infraredversion);
                            }
                        }
                        byte[] msgs = StrUtil.decodeHex(data);
                        try {
                            for (int index = 0; index < msgs.length; index++) {
                                Logutil.e("红外宝匹配==--------" + index + "值的大小===" + msgs[index]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A reply whose byte at index 10 equals -121 while bins remain sends the
                        // next packet of the current bin, with the count of packets still left.
                        if (msgs.length > 11) {
                            if (msgs[10] == -121 && datelen < binDatas.size()) {
                                OTA(datelen, subpackage(binDatas.get(datelen).length) - nowLen);
                                nowLen++;
                            }
                        }
                        // Byte 1 equal to -86 also advances the update. For example, a 120-byte
                        // bin has 3 packets; calls pass 3, 2, then 1 left, and once nowLen reaches
                        // 3 the next bin starts with its counters reset.
                        if (msgs.length > 1 && msgs[1] == -86 && datelen < binDatas.size()) {
                            // Once nowLen reaches the packet count, every packet of the current
                            // bin has been sent and the next bin, if any, is started.
                            if (subpackage(binDatas.get(datelen).length) == nowLen) {
                                if (datelen + 1 < binDatas.size()) {
                                    datelen++;
                                    nowLen = 0;
                                    startOTA(subpackage(binDatas.get(datelen).length));
                                } else {
                                    Logutil.e("红外宝匹配=======设备无反应时，点击继续。设备有反应时，点击保存");
                                }
                            } else {
                                OTA(datelen, subpackage(binDatas.get(datelen).length) - nowLen);
                                nowLen++;
                            }
                        }
                        if (msgs.length > 11) {

                            // Byte 10 equal to -127 marks a match result whose code sits in the
                            // second-to-last byte: 0 saves a normal device, 1 offers a learning
                            // device except for type 1, which gets an error, 2 reports that no IR
                            // data arrived, and any other value reports no matching code group.
                            if (msgs[10] == -127) {
                                if (loading != null) {
                                    loading.dismiss();
                                }
                                Logutil.e("dev ===========dates[dates.length - 2]====" + msgs[msgs.length - 2]);
                                if (msgs.length > 11 && msgs[msgs.length - 2] == 0) {
                                    save(false);
                                } else if (msgs.length > 11 && msgs[msgs.length - 2] == 1) {
                                    if (infrared_type != 1) {
                                        ContentDialog contentDialog = new ContentDialog();
                                        contentDialog.createAlertDialog(InfraredMatchAddDeviceActivity.this, "提示", "没有匹配红外码组,您可以创建学习型的设备,是否创建学习型设备!");
                                        contentDialog.setDialogInterface(new ContentDialog.DialogInterface() {
                                            @Override
                                            public void setOnPositiveButtonListener() {
                                                save(true);
                                            }

                                            @Override
                                            public void setOnNegativeButtonListener() {

                                            }
                                        });
                                        contentDialog.show();
                                    } else {
                                        ErrorDialog errorDialog = new ErrorDialog(InfraredMatchAddDeviceActivity.this, "错误提示", "没有匹配红外码组,请重试!");
                                        errorDialog.show();
                                    }
                                } else if (msgs[msgs.length - 2] != 2) {
                                    ErrorDialog errorDialog = new ErrorDialog(InfraredMatchAddDeviceActivity.this, "错误提示", "没有匹配红外码组,请重试!");
                                    errorDialog.show();
                                }
                                if (msgs.length > 11 && msgs[msgs.length - 2] == 2) {
                                    ErrorDialog errorDialog = new ErrorDialog(InfraredMatchAddDeviceActivity.this, "错误提示", "没有收到红外数据,请重试!");
                                    errorDialog.show();
                                }

                            }
                        }
                        if (msgs.length > 11) {
                            // A reply with byte 10 equal to -120 also leads straight to naming and
                            // saving a normal device.
                            if (msgs[10] == -120) {
                                save(false);
                            }
                        }

                    }
                }
            });

        }
    }

    /**
     * Sends the remote type as a string plus the current protocol version; the listener callbacks
     * do nothing, and the outcome is handled by the reply event, which also closes the loading
     * dialog.
     */
    @OnClick(R.id.tex_btnMacth)
    public void tex_btnMacth() {
        loading = new LoginDialog(InfraredMatchAddDeviceActivity.this, "匹配中..");
        loading.show();
        GatewayManage.getInstance().sendMatchInfrared(deviceHelpInfo, infrared_type + "", infraredversion, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {

            }

            @Override
            public void failur(int state) {

            }
        });

    }

    /**
     * Asynchronous; on success the returned string overwrites infraredversion, and on failure the
     * previous value stays.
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
     * Turns an even-length hex string into bytes, two characters per byte with the first as the
     * high nibble; for example "a0" gives 10 << 4 | 0 = 160, stored as (byte) -96.
     */
    public static byte[] decodeHex(String hex) {
        int len = hex.length();
        byte[] ret = new byte[len / 2]; // 每两个字符描述一个字节
        for (int i = 0; i < len; i++) {
            byte high = Byte.decode("0x" + hex.charAt(i));
            i++;
            ret[i / 2] = (byte) (high << 4 | Byte.decode("0x" + hex.charAt(i)));
        }
        return ret;
    }


    /**
     * Asks for a device name; isStudy marks a learning device that is created when no code group
     * matched.
     */
    private void save(final boolean isStudy) {
        InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(InfraredMatchAddDeviceActivity.this, getString(R.string.str_dialog_set_name_title));
        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(String name) {

                // An empty name shows a toast and leaves the dialog open for another try.
                if (name.length() < 1) {
                    showToast("名字长度不能为0");
                    return;
                } else {
                    alertDialog.dismiss();
                    InfraredDeviceInfo.InfraresDevice device = new InfraredDeviceInfo.InfraresDevice();
                    device.setDeviceName(name.toString());
                    device.setDeviceType(infrared_type);
                    device.setAirDeviceKeys(deviceKeys);
                    device.setStudy(isStudy);
                    // The current time in milliseconds serves as the device id and is also passed
                    // on as a string.
                    device.setDevice_id(System.currentTimeMillis());
                    deviceHelpInfo.setInfraresDevice(device);
                    String deviceinfo = JsonUtil.obj2json(deviceHelpInfo);
                    Logutil.e("dev========type_id====" + type_id);
                    Logutil.e("dev========deviceinfo====" + JsonUtil.obj2json(deviceHelpInfo));
                    // Hands the serialised device config and all ids as strings to the binding
                    // screen, which finishes the add.
                    BindingInfraredAddressActivity.startActivity(InfraredMatchAddDeviceActivity.this, home_id, device.getDevice_id() + "", type_id + "", type_name, img, deviceinfo,
                            devicesBean.getProduct_id() + "", name, infrared_type, gateway_id + "");
                }


            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 获取类型
     */
    private void getType() {
        // Keeps only model.json entries whose type equals infrared_type; each match fetches its
        // brands, and fileroot keeps the last match's root for later URLs.
        brands.clear();
        Okhttp.get(ConstantUrl.IR_CODE_URL + "model.json", new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (jsonArray.getJSONObject(i).getInt("type") == infrared_type) {

                            getBrand(jsonArray.getJSONObject(i).getString("root"));
                            fileroot = jsonArray.getJSONObject(i).getString("root");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取品牌
     */
    private void getBrand(String root) {
        // Each brand object in brand.json is appended to brands, the list the root adapter shows;
        // a JSON error stops parsing at that entry.
        brands.clear();
        Okhttp.get(ConstantUrl.IR_CODE_URL + root + "/brand.json", new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("dev =======response==" + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        brands.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Brand.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * URL编码转换 */
    private String toUrl(String vuale) {
        String encodeStr = vuale;// 编码后的字符串
        try {
            encodeStr = URLEncoder.encode(vuale, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {// 如果编码失败显示传进来的参数
            e.printStackTrace();
            Log.e("编码转换错误：", e.toString());
        }
        return encodeStr;
    }


    /**
     * Fetches the chosen brand's model.json, whose top-level keys become the sub-list entries; the
     * object is kept in modelDates for getLength.
     */
    private void getModel() {
        keys.clear();
        Okhttp.get(ConstantUrl.IR_CODE_URL + toUrl(fileroot) + "/" + toUrl(brandName) + "/model.json", new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    modelDates = jsonObject;
                    Iterator<String> sIterator = jsonObject.keys();
                    while (sIterator.hasNext()) {
                        String key = sIterator.next();
                        keys.add(key);
                        jsonObject.getString(key);
                    }
                    subAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the two-level picker: a brand tap loads that brand's models into the second list, and
     * a model tap closes the sheet and starts downloading.
     */
    private void showPopBtn() {
        View view = LayoutInflater.from(this).inflate(R.layout.infrared_code_popupwindow_layout, null, false);
        ListView rootListViw = (ListView) view.findViewById(R.id.root_listview);
        final ListView subListView = (ListView) view.findViewById(R.id.sub_listview);
        subListView.setVisibility(View.INVISIBLE);
        buttomDialogView = new ButtomDialogView(InfraredMatchAddDeviceActivity.this, view, true, true);
        buttomDialogView.show();

        rootListViw.setAdapter(adapter);

        rootListViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // brandName must be set before getModel, because getModel builds its URL from it.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                brandName = brands.get(position).getRoot();
                getModel();
                subListView.setAdapter(subAdapter);
                subListView.setVisibility(View.VISIBLE);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        buttomDialogView.dismiss();
                        // Old bins are dropped so only the newly chosen model's data is sent.
                        binDatas.clear();
                        getLength(keys.get(position));
                    }
                });
            }
        });
        // Clearing the selection on dismiss means the brand list opens unhighlighted next time.
        buttomDialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Runs off the main thread because getBin downloads over a blocking connection. Only entries
     * whose version exceeds the device version, converted by StrUtil.String2Date, are downloaded;
     * sending starts with the bin at datelen, or a toast reports that nothing newer exists.
     */
    private void getLength(final String key) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = modelDates.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getInt("version") > StrUtil.String2Date(infraredversion)) {
                            getBin(jsonObject.getString("bin"));
                        }
                    }
                    if (binDatas.size() > 0) {
                        startOTA(subpackage(binDatas.get(datelen).length));
                    } else {
                        showToast("没有最新版本！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }).start();


    }

    /**
     * Downloads one bin from the same brand folder as model.json and appends it to binDatas; any
     * exception skips this bin, and later bins still download.
     */
    private void getBin(String binName) {
        String urlStr = ConstantUrl.IR_CODE_URL + toUrl(fileroot) + "/" + toUrl(brandName) + "/" + toUrl(binName);
        Log.e("url：", urlStr);
        try {

            URL url = new URL(urlStr);

            //创建连接

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Asking for the identity encoding keeps the reported content length equal to the
            // bytes actually read.
            conn.setRequestProperty("Accept-Encoding", "identity");

            conn.connect();

            //得到文件的大小，按实际读取的数据分配内存

            int charLen = conn.getContentLength();

            InputStream input = conn.getInputStream();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;

            try {
                // Reads until the content length is reached, or until end of stream when no length
                // is sent; for example, with 10000 bytes and 8192 already read the next read asks
                // for min(4096, 1808) = 1808.
                while ((charLen < 0 || output.size() < charLen)
                        && (read = input.read(buffer, 0, charLen < 0 ? buffer.length : Math.min(buffer.length, charLen - output.size()))) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                input.close();
            }

            binDatas.add(output.toByteArray());

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            try {

                System.out.println("success");

            } catch (Exception e) {

                System.out.println("fail");

                e.printStackTrace();

            }

        }


    }


    /**
     * Number of 56-byte packets needed, rounded up: 120 bytes gives 2 full packets plus a
     * remainder, so 3, and 112 bytes gives exactly 2.
     */
    private int subpackage(int leng) {
        int n;
        if (leng % 56 == 0) {
            n = leng / 56;
        } else {
            n = leng / 56 + 1;
        }
        return n;
    }


    private void startOTA(final int bag) {
    }

    private void OTA(int ni, int b) {

    }

    /**
     * Packs the extras under the keys that initView reads; devicesBean travels as a Parcelable.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean, int type_id, String type_name, String img, int infrared_type) {
        context.startActivity(new Intent(context, InfraredMatchAddDeviceActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("img", img)
                .putExtra("devicesBean", devicesBean)
                .putExtra("infrared_type", infrared_type)
                .putExtra("type_name", type_name)
                .putExtra("type_id", type_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops posted reply processing so no dialogs are opened for a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

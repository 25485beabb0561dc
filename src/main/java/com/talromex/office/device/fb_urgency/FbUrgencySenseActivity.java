/*
 * Shows one sensor device's screen. It reads the device and home id from the launching Intent and
 * shows whether the device is online. It then asks the server for the newest type 6 record and for
 * up to 20 type 3 records from the day's parsed start time to now, which it lists. A bus event
 * with this device's uid and zone type 0x002c reloads that list and vibrates the phone. Both
 * requests return early until deviceHelpInfo is set by initView. The datas list is shared with the
 * adapter, and recordRequestSeq lets only the newest list request's reply fill it.
 */
package com.talromex.office.device.fb_urgency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbUrgencySenseActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the Intent in initView; its device config JSON is parsed into deviceHelpInfo.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Supplies the gateway user name, password and device uid sent with each request, and the uid
     * matched against bus events; while null, no request is made.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private RecordAdapter adapter;
    /**
     * Created with the activity and used to run bus event work on its thread; onDestroy drops
     * pending posts and nulls it.
     */
    private Handler handler = new Handler();
    /**
     * The single list object handed to the adapter; each getDeviceRecord clears it, and the reply
     * refills it.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    /**
     * Bumped by every getDeviceRecord call; a reply whose captured number no longer matches is
     * ignored, so a slow older reply cannot add rows after a newer call cleared the list.
     */
    private int recordRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_urgency_sense;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // A missing device or empty home id closes the screen with a toast; the return keeps the
        // later lines from dereferencing null.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig=deviceBean.getDeviceConfig();
        // A config that does not parse into DeviceHelpInfo also closes the screen, since both
        // requests need its fields.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_pic);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.title_urgency_sense));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it while datas is empty, including during a
        // request, because getDeviceRecord clears the list first.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_urgency_emmpty_view, null);
        adapter.setEmptyView(emptyView);
        getDeviceline();
        getEle();
        // Formats now as a date string and parses it back into a time. Both bounds are then
        // divided by 1000 so the server gets seconds, e.g. 1,700,000,000,000 ms becomes
        // 1,700,000,000.
        String strTime = com.zj.public_lib.utils.TimeUtil.getJavaDate(System.currentTimeMillis());
        long start = com.zj.public_lib.utils.TimeUtil.getStrYYMMDDToLongTime(strTime);
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);

    }

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        Logutil.e("huang===紧急按钮=====11111111111=====");
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                        // Only sensor messages with this device's uid and zone type 0x002c pass;
                        // every other event is ignored.
                        if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                            if (event.getZonetype() == 0x002c) {
                                String value = event.getValue();
                                Logutil.e("huang===紧急按钮=====value=====" + value);
                                // The converted value is only logged; the reload below fetches the
                                // records from the server instead of using it.
                                value = ChangeTool.binaryToDecimal(value);
                                Logutil.e("huang===紧急按钮=====value=====" + value);
                                String strTime = com.zj.public_lib.utils.TimeUtil.getJavaDate(System.currentTimeMillis());
                                long start = com.zj.public_lib.utils.TimeUtil.getStrYYMMDDToLongTime(strTime);
                                getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);
                                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                // Vibrates for 1000 ms, one second.
                                vib.vibrate(1000);
                            }
                        }
                    }


                }
            });
        }

    }

    public void getDeviceline() {
        if (deviceBean == null) {
            return;
        }
        // Only 0 counts as offline; any other online value shows the online icon, color and text.
        if (deviceBean.getOnline() == 0) {
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @OnClick(R.id.rl_record)
    public void rl_record() {
        // Passes the home id before the device, the order the record screen's startActivity takes
        // here.
        FBUrgencySenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    public void getDeviceRecord(long start, long end) {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("start", "" + start);
        params.put("end", "" + end);
        // At most 20 records of type 3 between start and end, both in seconds.
        params.put("limit", "20");
        params.put("type", "3");
        // Clearing and re-setting the adapter before the call empties the list at once, so the
        // empty view shows until a reply arrives.
        datas.clear();
        adapter.setNewData(datas);
        // The callback captures this call's number for the staleness check in onResponse.
        final int seq = ++recordRequestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                adapter.setNewData(datas);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                // The progress bar is hidden before the check. A stale reply is then dropped, e.g.
                // seq 1 arriving after a second call has made recordRequestSeq 2.
                if (seq != recordRequestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> datasList = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        // An empty or unparsable data array leaves datas empty; the finally block
                        // still refreshes the adapter before the return takes effect.
                        if (datasList == null || datasList.size() == 0) {
                            return;
                        }
                        datas.addAll(datasList);
                    } else {
                        if (jsonObject.optInt("code") != 0) {
                            showToast(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    adapter.setNewData(datas);
                }
            }
        });
    }

    public void getEle() {

        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        // Asks only for the newest type 6 record; a failed call is ignored and leaves the views
        // unchanged.
        params.put("limit", "1");
        params.put("type", "6");
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // This local list shadows the field, so the shared record list shown by
                        // the adapter is untouched.
                        ArrayList<RecordBean> datas = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (datas == null || datas.size() == 0) {
                            return;
                        }
                        RecordBean recordBean = datas.get(0);
                        // The value string is parsed as an int and halved with integer division
                        // before HandlerEleUtils gets it, e.g. "151" becomes 75.
                        HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the device parcelable and home id under the keys initView reads back.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbUrgencySenseActivity.class)
                .putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes all pending posted work so no event handling runs after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Shows one thermostat-style device and sends its controls through the gateway. initView reads the
 * device bean and home id from the intent and parses the bean's config into DeviceHelpInfo; it
 * finishes the screen when that fails. initData builds a UUID from that info and fetches the full
 * state over HTTP. EventBus pushes then update the same fields: isOpen, mode, fan, airTemp and
 * localTemp. Click handlers send single commands through GatewayManage and redraw on success.
 * setOpenStatusView redraws the switch and then the mode and fan groups, because both groups stay
 * unhighlighted while the device is off.
 */
package com.talromex.office.device.fb_temperatureontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.socket.event.FBWenControllerReceiveEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.ColorArcProgressBar3;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbTemperatureControllerActivity extends BaseSwipeActivity {

    @InjectView(R.id.progressBar)
    ColorArcProgressBar3 progressBar;
    @InjectView(R.id.tv_in_value)
    TextView tv_in_value;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.tv_open)
    TextView tv_open;
    @InjectView(R.id.iv_zhi_leng)
    ImageView iv_zhi_leng;
    @InjectView(R.id.tv_zhi_leng)
    TextView tv_zhi_leng;
    @InjectView(R.id.iv_zhi_re)
    ImageView iv_zhi_re;
    @InjectView(R.id.tv_zhi_re)
    TextView tv_zhi_re;
    @InjectView(R.id.iv_zi_feng)
    ImageView iv_zi_feng;
    @InjectView(R.id.tv_zi_feng)
    TextView tv_zi_feng;
    @InjectView(R.id.iv_di_feng)
    ImageView iv_di_feng;
    @InjectView(R.id.tv_di_feng)
    TextView tv_di_feng;
    @InjectView(R.id.iv_zhong_feng)
    ImageView iv_zhong_feng;
    @InjectView(R.id.tv_zhong_feng)
    TextView tv_zhong_feng;
    @InjectView(R.id.iv_gao_feng)
    ImageView iv_gao_feng;
    @InjectView(R.id.tv_gao_feng)
    TextView tv_gao_feng;

    /**
     * The bean's account and password become bindid and bindstr in the state request.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Parsed from the bean's device config. It is passed to every gateway command, and its
     * deviceuid filters incoming events.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Checked only for being non-empty before the screen is allowed to stay open.
     */
    private String home_id;


    /**
     * While false, every control except the switch and back button shows a toast and returns
     * without sending.
     */
    private boolean isOpen = false;//开关状态

    /**
     * Kept in whole degrees. It is multiplied by 100 when sent, and incoming hundredths are
     * rounded back.
     */
    private int airTemp = 16;//设置温度
    private int mode = 3;//3 制冷   4 制热
    private int fan = 5;//5 自动风   1 低风   2 中风    3 高风

    /**
     * Bound to the main looper so event handling can touch views. Its pending callbacks are
     * cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Rounded from hundredths like airTemp; the state request and the LOCAl_TEMP event both fill
     * it.
     */
    private int localTemp = 0;//传感器温度


    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_controller;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Both extras are needed. A missing bean or empty home id closes the screen with the same
        // toast as a bad config.
        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String DeviceConfig = deviceBean.getDeviceConfig();

            // The config JSON from the bean is the only source of endpoint, IEEE and deviceuid
            // used later.
            deviceHelpInfo = JsonUtil.json2pojo(DeviceConfig, DeviceHelpInfo.class);

            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The UUID is the IEEE value, an underscore and the endpoint in hex padded to two
        // characters. For example, endpoint 11 gives "b", which becomes "0b". Endpoint 26 gives
        // "1a", which is kept as is.
        String enports = Integer.toHexString(deviceHelpInfo.getEndpoint());
        String UUID = deviceHelpInfo.getIEEE() + "_" + (enports.length() == 1 ? "0" + enports : enports);

        Logutil.e("alex====DeviceConfig=UUID======" + UUID);
        //获取设备状态
        getDeviceStatus(UUID);

    }

    @Subscribe
    public void onEventbenMainThread(final FBWenControllerReceiveEvent event) {
        Logutil.e("alex===============" + event.toString());
        if (deviceHelpInfo != null) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Events for other devices are ignored. Only those whose deviceuid matches
                    // this screen's config change state.
                    if (event.getDeviceuid() == deviceHelpInfo.getDeviceuid()) {
                        // The event value is hex text. For example, "A28" parses to 2600. Text
                        // that is not hex throws NumberFormatException inside the posted runnable.
                        int value = Integer.valueOf(event.getValue(), 16);
                        // One message type carries both the switch and the mode. 5 turns the
                        // device on and 0 turns it off, each keeping the previous mode. Any other
                        // value replaces mode without changing isOpen.
                        if (event.getMsgType() == FBWenControllerReceiveEvent.MODE) {//开关
                            if (value == 5) {
                                isOpen = true;
                            } else if (value == 0) {
                                isOpen = false;
                            } else {
                                mode = value;
                            }
                            setOpenStatusView();
                        } else if (event.getMsgType() == FBWenControllerReceiveEvent.AIR_TEMP) {//温度
                            // Hundredths are rounded to whole degrees. For example, 2550 becomes
                            // 25.5 and rounds to 26, while 2549 rounds to 25.
                            airTemp = Math.round(value / 100f);
                            tv_in_value.setText(airTemp + "");
                            progressBar.setCurrentValues(airTemp);
                        } else if (event.getMsgType() == FBWenControllerReceiveEvent.LOCAl_TEMP) {//传感器上报的温度
                            localTemp = Math.round(value / 100f);
                        } else if (event.getMsgType() == FBWenControllerReceiveEvent.FAN) {//风力
                            // The raw fan code is stored. A code setFanStatusView does not handle
                            // leaves the fan icons as they were.
                            fan = value;
                            setOpenStatusView();
                        }
                    }

                }
            });
        }
    }

    /**
     * 更改打开关闭状态显示
     */
    private void setOpenStatusView() {
        // Mode and fan highlights depend on isOpen, so any change to isOpen has to go through this
        // method for all three groups to stay consistent.
        if (isOpen) {
            tv_open.setText("打开");
            tv_open.setTextColor(getResources().getColor(R.color.main_color));
            iv_open.setImageResource(R.drawable.icon_dimming_open);
        } else {
            tv_open.setText("关闭");
            tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
            iv_open.setImageResource(R.drawable.icon_dimming_close);
        }
        setModeStatusView();
        setFanStatusView();
    }

    /**
     * 更改模式显示
     */
    private void setModeStatusView() {

        // When the device is closed, both mode icons show unselected whatever mode holds. When
        // open, any mode other than 3 highlights the second option.
        if (isOpen) {
            if (mode == 3) {
                iv_zhi_leng.setImageResource(R.drawable.zhi_leng_pr);
                iv_zhi_re.setImageResource(R.drawable.zhi_re_un);

                tv_zhi_leng.setTextColor(getResources().getColor(R.color.main_color));
                tv_zhi_re.setTextColor(getResources().getColor(R.color.text_middle_black));
            } else {
                iv_zhi_leng.setImageResource(R.drawable.zhi_leng_un);
                iv_zhi_re.setImageResource(R.drawable.zhi_re_pr);

                tv_zhi_leng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_zhi_re.setTextColor(getResources().getColor(R.color.main_color));
            }
        } else {
            iv_zhi_leng.setImageResource(R.drawable.zhi_leng_un);
            iv_zhi_re.setImageResource(R.drawable.zhi_re_un);

            tv_zhi_leng.setTextColor(getResources().getColor(R.color.text_middle_black));
            tv_zhi_re.setTextColor(getResources().getColor(R.color.text_middle_black));
        }

    }

    /**
     * 更改风力显示
     */
    private void setFanStatusView() {

        // Only fan codes 1, 2, 3 and 5 are matched while open. Any other code, such as 0 from a
        // missing field, repaints nothing.
        if (isOpen) {
            if (fan == 1) {
                iv_zi_feng.setImageResource(R.drawable.zi_feng_un);
                iv_di_feng.setImageResource(R.drawable.di_feng_pr);
                iv_zhong_feng.setImageResource(R.drawable.zhong_feng_un);
                iv_gao_feng.setImageResource(R.drawable.gao_feng_un);

                tv_zi_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_di_feng.setTextColor(getResources().getColor(R.color.main_color));
                tv_zhong_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_gao_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
            } else if (fan == 2) {
                iv_zi_feng.setImageResource(R.drawable.zi_feng_un);
                iv_di_feng.setImageResource(R.drawable.di_feng_un);
                iv_zhong_feng.setImageResource(R.drawable.zhong_feng_pr);
                iv_gao_feng.setImageResource(R.drawable.gao_feng_un);

                tv_zi_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_di_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_zhong_feng.setTextColor(getResources().getColor(R.color.main_color));
                tv_gao_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
            } else if (fan == 3) {
                iv_zi_feng.setImageResource(R.drawable.zi_feng_un);
                iv_di_feng.setImageResource(R.drawable.di_feng_un);
                iv_zhong_feng.setImageResource(R.drawable.zhong_feng_un);
                iv_gao_feng.setImageResource(R.drawable.gao_feng_pr);

                tv_zi_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_di_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_zhong_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_gao_feng.setTextColor(getResources().getColor(R.color.main_color));
            } else if (fan == 5) {
                iv_zi_feng.setImageResource(R.drawable.zi_feng_pr);
                iv_di_feng.setImageResource(R.drawable.di_feng_un);
                iv_zhong_feng.setImageResource(R.drawable.zhong_feng_un);
                iv_gao_feng.setImageResource(R.drawable.gao_feng_un);

                tv_zi_feng.setTextColor(getResources().getColor(R.color.main_color));
                tv_di_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_zhong_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_gao_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
            }
        } else {
            iv_zi_feng.setImageResource(R.drawable.zi_feng_un);
            iv_di_feng.setImageResource(R.drawable.di_feng_un);
            iv_zhong_feng.setImageResource(R.drawable.zhong_feng_un);
            iv_gao_feng.setImageResource(R.drawable.gao_feng_un);

            tv_zi_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
            tv_di_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
            tv_zhong_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
            tv_gao_feng.setTextColor(getResources().getColor(R.color.text_middle_black));
        }

    }

    @OnClick(R.id.rl_back)
    public void rl_back() {
        // Closes the screen. onDestroy then drops any pending event work.
        finish();
    }

    //增加温度
    @OnClick(R.id.iv_add)
    public void iv_add() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        // The next value is computed before sending. For example, 25 becomes 26 and is sent as
        // 2600.
        airTemp++;
        // The device expects hundredths, so 26 is sent as 2600. airTemp is raised before the
        // request. Only the display waits for success, and a failure restores airTemp to what
        // is shown.
        Logutil.e("alex===========设置的温度====" + airTemp * 100);

        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostattemperature"
                , airTemp * 100
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setprogressBar();
                    }

                    @Override
                    public void failur(int state) {
                        airTemp--;
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    //降低温度
    @OnClick(R.id.iv_jian)
    public void iv_jian() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        // This mirrors iv_add. The temperature is lowered before sending and raised back on
        // failure, and the view changes only on success.
        airTemp--;
        Logutil.e("alex===========设置的温度====" + airTemp * 100);

        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostattemperature"
                , airTemp * 100
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setprogressBar();
                    }

                    @Override
                    public void failur(int state) {
                        airTemp++;
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    /**
     * 设置加减后的progress显示
     */
    private void setprogressBar() {
        // Redraws from the current airTemp, which already holds the value that was sent.
        progressBar.setCurrentValues(airTemp);
        tv_in_value.setText(airTemp + "");
    }

    //制冷
    @OnClick(R.id.ll_zhi_leng)
    public void ll_zhi_leng() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        // mode is set before the request and is not restored on failure. Only the highlighted icon
        // waits for success.
        mode = 3;
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatmode"
                , 3
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setModeStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });

    }

    //制热
    @OnClick(R.id.ll_zhi_re)
    public void ll_zhi_re() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        // Same flow as ll_zhi_leng with mode 4. These two handlers are the only places the screen
        // sets mode itself.
        mode = 4;
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatmode"
                , 4
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setModeStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });

    }

    //打开关闭
    @OnClick(R.id.ll_open)
    public void ll_open() {
        // Unlike the other controls, this one has no isOpen guard, because it is the only way to
        // switch the device on.
        int status;
        if (isOpen) {
            status = 0;
        } else {
            status = 5;
        }
        // isOpen is flipped only after the gateway reports success, so a failed request leaves the
        // switch as it was. The sent value is 0 (off) while open and 5 (on) while closed.
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatmode"
                , status
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        // The switch is flipped here rather than copied from status, after the
                        // gateway confirms. The full redraw follows because mode and fan
                        // highlights depend on the new value.
                        isOpen = !isOpen;
                        setOpenStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    //自动风
    @OnClick(R.id.ll_zi_feng)
    public void ll_zi_feng() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        // The four fan handlers send the same codes setFanStatusView matches: 5, 1, 2 and 3. Each
        // sets fan before sending and keeps it on failure.
        fan = 5;
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatwindspeed"
                , 5
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setFanStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    //低风
    @OnClick(R.id.ll_di_feng)
    public void ll_di_feng() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        fan = 1;
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatwindspeed"
                , 1
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setFanStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    //中风
    @OnClick(R.id.ll_zhong_feng)
    public void ll_zhong_feng() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        fan = 2;
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatwindspeed"
                , 2
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setFanStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    //高风
    @OnClick(R.id.ll_gao_feng)
    public void ll_gao_feng() {
        if (!isOpen) {
            showToast("空凋未开启,不能调节!");
            return;
        }
        fan = 3;
        GatewayManage.getInstance().setThermostatState(deviceHelpInfo
                , "setthermostatwindspeed"
                , 3
                , new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        setFanStatusView();
                    }

                    @Override
                    public void failur(int state) {
                        showToast("开了个小差,您再试试!");
                    }
                });
    }

    /**
     * 获取设备当前状态
     *
     * @param UUID
     */
    public void getDeviceStatus(String UUID) {
        // Form fields for the state query. The act value names the call, and uuid is the
        // endpoint-qualified id built in initData.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "getthermostatallstate");
        params.put("ver", "2");
        params.put("bindid", deviceBean.getAccount());
        params.put("bindstr", deviceBean.getPassword());
        params.put("uuid", UUID);

        // Errors are not handled, so the screen keeps its default state, and setOpenStatusView
        // does not run on that path.
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is parsed. Any other code skips to the finally block, which
                    // still redraws from the current fields.
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        JSONObject state_obj = dataObj.optJSONObject("state");

                        // optInt returns 0 for a missing key, so only an explicit -1 keeps the old
                        // value. A missing windspeed sets fan to 0.
                        int windspeed = state_obj.optInt("windspeed");
                        if (windspeed != -1) {
                            fan = windspeed;
                        }
                        // State 1 means open. Any other value, including a missing field, reads as
                        // closed.
                        isOpen = state_obj.optInt("state") == 1 ? true : false;

                        int modeS = state_obj.optInt("mode");
                        if (modeS != -1) {
                            mode = modeS;
                        }

                        int localTemperature = state_obj.optInt("localTemperature");//传感器读取的温度
                        if (localTemperature != -1) {
                            localTemp = Math.round(localTemperature / 100f);
                        }
                        int currentTemperature = state_obj.optInt("currentTemperature");//设置的温度
                        if (currentTemperature != -1) {
                            // Hundredths are rounded to whole degrees. For example, 2350 becomes
                            // 23.5 and rounds to 24.
                            airTemp = Math.round(currentTemperature / 100f);
                        }

                        // The temperature display is refreshed only on a code 0 reply. Switch,
                        // mode and fan are redrawn in the finally block.
                        tv_in_value.setText(airTemp + "");
                        progressBar.setCurrentValues(airTemp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    //状态更改显示
                    setOpenStatusView();

                }
            }
        });
    }

    /**
     * The extra keys here must match the ones initView reads. The bean is passed as a Parcelable
     * extra.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbTemperatureControllerActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
        );

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping queued runnables keeps posted event work from touching views after the
            // activity is destroyed. The null check matters because the handler is nulled right
            // after.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

}

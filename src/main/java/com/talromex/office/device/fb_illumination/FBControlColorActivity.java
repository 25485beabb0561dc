/*
 * Controls a colour light through a gateway. It reads the device bean and home id from the
 * launching intent, parses the device config into a DeviceHelpInfo, and queries brightness, hue,
 * saturation and on/off state. The user then changes these with the colour picker, the brightness
 * slider and two toggles. Commands go out through GatewayManage, while the auto-colour flag and
 * its period are saved to and read from the server as an extra_config JSON string. Shared fields
 * and "0"/"1" tags on the two toggle images hold the state, setUpdateView redraws labels from
 * them, and gateway events for this device are replayed on the main thread.
 */
package com.talromex.office.device.fb_illumination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceRBGBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.timer.DeviceTimerActivity;
import com.talromex.office.socket.event.FBDevbrightnessReceiveEvent;
import com.talromex.office.socket.event.FBDevdevhueReceiveEvent;
import com.talromex.office.socket.event.FBDevdevstateReceiveEvent;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 彩灯
 */

public class FBControlColorActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_color)
    ColorPicker iv_color;
    @InjectView(R.id.iv_point_color)
    ImageView iv_point_color;
    @InjectView(R.id.sb_level)
    SeekBar sb_level;
    @InjectView(R.id.sb_timer)
    SeekBar sb_timer;
    @InjectView(R.id.tv_timer)
    TextView tv_timer;
    @InjectView(R.id.tv_lumin)
    TextView tv_lumin;
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.tv_open_status)
    TextView tv_open_status;
    @InjectView(R.id.iv_auto_open)
    ImageView iv_auto_open;
    @InjectView(R.id.tv_auto_status)
    TextView tv_auto_status;
    @InjectView(R.id.ll_timer)
    LinearLayout ll_timer;

    /**
     * Parsed from the bean's device config in initData. Every gateway command and the uid check in
     * each event subscriber use it, and the subscribers do nothing while it is still null.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Brightness on a 0–255 scale: setUpdateView divides it by 255 for the percentage label, and
     * the status query uses the same divisor for the HSV value.
     */
    private int hightPregress;
    /**
     * On/off state, 1 for on and 0 for off; slider and picker commands are sent only while it is
     * non-zero.
     */
    private int onoff;
    /**
     * Hue on a 0–255 scale as reported by the device, converted back to degrees by multiplying by
     * 360/255.
     */
    private int hue;
    /**
     * Saturation as reported by the device; the status query divides it by 254 to get the HSV
     * fraction.
     */
    private int saturation;
    /**
     * Auto-colour period, shown with a seconds suffix. It starts at 6, the value the auto toggle
     * also resets to, and the timer slider never sets it below 1.
     */
    private int timer = 6;
    /**
     * Set from the bean's online flag and cleared again when the status query fails; the controls
     * check it before sending a command.
     */
    private boolean onLine;
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Auto-colour flag read from the server's extra_config, where 0 means off; getDeviceInfo uses
     * it to set the auto toggle and the timer row.
     */
    private int device_status;
    /**
     * Created along with the activity, so runnables posted to it run on the main thread; onDestroy
     * clears it and drops it.
     */
    private android.os.Handler handler = new android.os.Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_color_light;
    }

    @Override
    public void initView() {
        initTopBarForLeft("彩灯");
    }

    @Override
    protected void initData(Bundle bundle) {
        deviceBean = (DeviceBaseBean.DevicesBean) getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Both extras come from startActivity; a missing bean or an empty home id ends the
        // activity before any control is set up.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        String deviceConfig = deviceBean.getDeviceConfig();
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        // A config that does not parse into DeviceHelpInfo also ends the activity, so the status
        // query and the listeners below run only with a parsed config.
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            getCurtainProgress();
            setListener();
        }
    }

    /**
     * Attaches listeners to the two sliders, the picker and the two toggles. Most of them show a
     * toast instead of sending a command when the device is offline or switched off.
     */
    private void setListener() {
        sb_level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress calls too, since fromUser is not checked, so
                // event-driven brightness changes also refresh the percentage label.
                hightPregress = progress;
                setUpdateView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends the level command once, when the drag ends, using the slider's final value
            // rather than each intermediate step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!onLine) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                } else {
                    if (onoff != 0) {
                        GatewayManage.getInstance().setDeviceLevel(deviceHelpInfo, seekBar.getProgress());
                    } else {
                        showToast("设备未开启,不能操作");
                    }
                }
            }
        });
        sb_timer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores a progress of 0 as 1, so the period label and the saved self_period never
                // get 0 from this slider.
                if(progress==0){
                    timer=1;
                } else {
                    timer = progress;
                }
                setUpdateView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!onLine) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                } else {
                    if (onoff != 0) {
                        // Sends auto-colour mode 1 with the new period, then saves it to the
                        // server with the auto flag taken from the toggle's tag. The period is
                        // therefore saved even while the toggle reads off.
                        GatewayManage.getInstance().SendautocolorZCL(deviceHelpInfo, 1, timer, new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                            }

                            @Override
                            public void failur(int state) {
                            }
                        });

                        if ("1".equals("" + iv_auto_open.getTag())) {
                            setDeviceInfo(1);
                        } else {
                            setDeviceInfo(0);
                        }
                    } else {
                        showToast("设备未开启,不能操作");
                    }

                }
            }
        });
        // Fires with an ARGB colour from the picker; the preview swatch is updated before the
        // on/off check.
        iv_color.setOnSeekColorListener(new OnSeekColorListener() {
            @Override
            public void onSeekColorListener(int color) {

                if (!onLine) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                } else {
                    float[] hsv = new float[3];

                    Logutil.e("huang==========color11========" + color);
                    iv_point_color.setBackgroundColor(color);

                    float red = Color.red(color);
                    float green = Color.green(color);
                    float blue = Color.blue(color);
                    float alpha = Color.alpha(color);

                    Logutil.e("huang===================" + red + "--" + green + "--" + blue + "--" );

                    Color.colorToHSV(color, hsv);

                    // Scales HSV to the device's ranges. For pure cyan, hsv is {180, 1, 1}, giving
                    // hue 180/360*255 = 127.5, truncated to 127, and saturation 1*254 = 254.
                    int hue = (int) (hsv[0] / 360 * 255);
                    int satur = (int) (hsv[1] * 254);
                    Logutil.e("huang=======hue====" + hue);
                    Logutil.e("huang=======sat====" + satur);

                    if (onoff != 0) {
                        GatewayManage.getInstance().setDeviceHueSat(deviceHelpInfo, hue, satur, new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                            }

                            @Override
                            public void failur(int state) {
                            }
                        });
                    } else {
                        showToast("设备未开启,不能操作");
                    }
                    // Picking a colour turns auto-colour off on the server and on the toggle,
                    // whatever the on/off state.
                    setDeviceInfo(0);
                    iv_auto_open.setImageResource(R.drawable.icon_dimming_close);
                    iv_auto_open.setTag("0");


                }
            }
        });

        // Sends the opposite of the state held in the tag. The fields and images change only in
        // the succeed callback, so a failed command leaves the toggle as it was.
        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!onLine) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                } else {
                    if ("0".equals("" + iv_open.getTag())) {
                        GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, 1, new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                                onoff = 1;
                                iv_open.setImageResource(R.drawable.icon_dimming_open);
                                iv_open.setTag("1");
                                // After switching on, reloads the saved auto-colour settings so
                                // the auto toggle and the timer row match the server.
                                getDeviceInfo();
                                setUpdateView();
                            }

                            @Override
                            public void failur(int state) {
                            }
                        });
                    } else {
                        GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, 0, new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                                onoff = 0;
                                iv_open.setTag("0");
                                iv_open.setImageResource(R.drawable.icon_dimming_close);
                                // Switching off hides the timer row and shows auto-colour as off
                                // locally; nothing is saved to the server here.
                                iv_auto_open.setImageResource(R.drawable.icon_dimming_close);
                                iv_auto_open.setTag("0");
                                ll_timer.setVisibility(View.GONE);
                                setUpdateView();
                            }

                            @Override
                            public void failur(int state) {
                            }
                        });
                    }
                }
            }
        });

        iv_auto_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the power toggle's tag rather than onoff, and does so before the online
                // check, so an off light always snaps the auto toggle back to off.
                if ("0".equals("" + iv_open.getTag())) {
                    showToast("设备未开启,不能操作");
                    iv_auto_open.setImageResource(R.drawable.icon_dimming_close);
                    iv_auto_open.setTag("0");
                } else if (!onLine) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                } else {
                    if ("0".equals("" + iv_auto_open.getTag())) {
                        if (onoff != 0) {
                            // Enabling always starts with a 6-second period and moves the timer
                            // slider back to it, discarding the previous period.
                            GatewayManage.getInstance().SendautocolorZCL(deviceHelpInfo, 1, 6, new GatewayManage.OnSucceedListener() {
                                @Override
                                public void succeed(int state) {
                                }

                                @Override
                                public void failur(int state) {

                                }
                            });
                            timer = 6;
                            iv_auto_open.setImageResource(R.drawable.icon_dimming_open);
                            iv_auto_open.setTag("1");
                            sb_timer.setProgress(timer);
                            setDeviceInfo(1);
                            ll_timer.setVisibility(View.VISIBLE);

                        }
                    } else if (onoff != 0) {
                        // Disabling saves flag 0 to the server before the mode-0 command goes out,
                        // and the command carries a period of 6.
                        setDeviceInfo(0);
                        iv_auto_open.setImageResource(R.drawable.icon_dimming_close);
                        iv_auto_open.setTag("0");
                        ll_timer.setVisibility(View.GONE);
                        GatewayManage.getInstance().SendautocolorZCL(deviceHelpInfo, 0, 6, new GatewayManage.OnSucceedListener() {
                            @Override
                            public void succeed(int state) {
                            }

                            @Override
                            public void failur(int state) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Opens the timer screen for the same device and home; the view injector binds it through a
     * debounced click listener.
     */
    @OnClick(R.id.ll_timer_task)
    public void ll_timer_task() {
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);
    }

    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        // Default EventBus delivery runs on the posting thread, so the update is posted to the
        // main-thread handler. Events for other device uids are ignored, and status values other
        // than 0 or 1 change nothing.
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        if (event.getStatus() == 0) {
                            onoff = 0;
                            tv_open_status.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_open_status.setText(getResources().getString(R.string.close));
                            iv_open.setImageResource(R.drawable.icon_dimming_close);
                            iv_open.setTag("0");
                        } else if (event.getStatus() == 1) {
                            iv_open.setImageResource(R.drawable.icon_dimming_open);
                            onoff = 1;
                            iv_open.setTag("1");
                            tv_open_status.setTextColor(getResources().getColor(R.color.main_color));
                            tv_open_status.setText(getResources().getString(R.string.open));
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(final FBDevbrightnessReceiveEvent event) {
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        // Moves the brightness slider, which reruns its change listener. No level
                        // command is sent, because that happens only when a drag ends.
                        hightPregress = event.getValue();
                        sb_level.setProgress(hightPregress);
                        setUpdateView();
                    }
                }
            });
        }

    }

    @Subscribe
    public void onEventMainThread(final FBDevdevhueReceiveEvent event) {
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        // Changes only the stored hue; the preview swatch is not recoloured here.
                        hue = event.getValue();
                        Logutil.e("huang======彩灯=hue==" + hue);
                        setUpdateView();
                    }
                }
            });
        }

    }

    @Subscribe
    public void onEventMainThread(final FBDevdevstateReceiveEvent event) {
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        // Stores the value carried by this event as saturation.
                        saturation = event.getValue();
                        Logutil.e("huang======彩灯=saturation==" + saturation);
                        setUpdateView();
                    }
                }
            });
        }

    }

    /**
     * Reads extra_config for the product and applies its device_status and self_period to the auto
     * toggle, the timer row and the timer slider.
     */
    public void getDeviceInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("field", "extra_config");
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_INFO_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 0) {
                        JSONObject data = object.optJSONObject("data");

                        String extra_config = data.optString("extra_config");
                        // extra_config may be empty or the literal text "null"; in those cases the
                        // fields keep their previous values.
                        if (!TextUtils.isEmpty(extra_config) && !"null".equals(extra_config)) {
                            JSONObject extra_config_json = new JSONObject(extra_config);
                            // optInt returns 0 for a missing key, so a config without self_period
                            // sets timer to 0, and one without device_status reads as auto off.
                            device_status = extra_config_json.optInt("device_status");
                            timer = extra_config_json.optInt("self_period");

                        }

                    }
                } catch (JSONException e) {
                } finally {
                    // The finally block applies the fields even after a non-zero code or a parse
                    // failure, so the toggle then reflects whatever device_status and timer
                    // already held.
                    sb_timer.setProgress(timer);
                    if (device_status == 0) {
                        iv_auto_open.setImageResource(R.drawable.icon_dimming_close);
                        iv_auto_open.setTag("0");
                        ll_timer.setVisibility(View.GONE);
                    } else {
                        iv_auto_open.setTag("1");
                        ll_timer.setVisibility(View.VISIBLE);
                        iv_auto_open.setImageResource(R.drawable.icon_dimming_open);
                    }
                }
            }
        });
    }


    /**
     * Saves the auto flag and the current timer as a JSON string nested inside the param value.
     * For stats 1 and timer 6, param is
     * {"extra_config":"{\"device_status\":1,\"self_period\":6}"}, though the key order may differ.
     */
    public void setDeviceInfo(final int stats) {
        JSONObject jsonOb = new JSONObject();
        JSONObject jsonOb2 = new JSONObject();
        try {
            jsonOb2.put("device_status", stats);
            jsonOb2.put("self_period", timer);
            jsonOb.put("extra_config", jsonOb2.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("param", jsonOb.toString());
        Okhttp.postString(true, ConstantUrl.SET_DEVICE_INFO_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    // Sets the toggle from stats only after a zero code; on an error or a parse
                    // failure the toggle keeps whatever the caller set.
                    if (code == 0) {
                        if (stats == 0) {
                            iv_auto_open.setTag("0");
                            iv_auto_open.setImageResource(R.drawable.icon_dimming_close);
                        } else {
                            iv_auto_open.setTag("1");
                            iv_auto_open.setImageResource(R.drawable.icon_dimming_open);
                        }

                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    /**
     * Sets the online indicator from the bean, then asks the gateway for the light's current state
     * whatever that flag says.
     */
    public void getCurtainProgress() {
        if (deviceBean.getOnline() == 0) {
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_status.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_status.setText(getResources().getString(R.string.device_off_line));
            onLine = false;
        } else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_status.setTextColor(getResources().getColor(R.color.main_color));
            tv_status.setText(getResources().getString(R.string.device_on_line));
            onLine = true;
            // When called from initData, onoff still holds its default 0, so the config reload
            // also runs once the status query below reports the light as on.
            if (onoff == 1) {
                getDeviceInfo();
            }
        }
        GatewayManage.getGetrgbw1Status(deviceHelpInfo, new GatewayManage.OnSucceedRBGListener() {
            @Override
            public void succeed(DeviceRBGBean bean) {
                showProgressBar(false);
                // The values arrive as strings and are parsed to ints. For brightness 255,
                // saturation 127 and hue 127, the swatch gets HSV {179.3, 0.5, 1.0}.
                hightPregress = Integer.parseInt(bean.getBrightness());

                saturation = Integer.parseInt(bean.getSaturation());
                hue = Integer.parseInt(bean.getHue());

                Logutil.e("huang==========color11========" + Color.HSVToColor(new float[]{hue, saturation, hightPregress}));
                Logutil.e("huang ==============hightPregress====" + hightPregress);
                Logutil.e("huang ==============saturation====" + saturation);
                Logutil.e("huang ==============hue====" + hue);
                iv_point_color.setBackgroundColor(Color.HSVToColor(new float[]{hue * 360f / 255, saturation / 254f, hightPregress / 255f}));
                sb_level.setProgress(hightPregress);
                onoff = Integer.parseInt(bean.getOnoff());
                if (onLine && onoff == 1) {
                    getDeviceInfo();
                }
                setUpdateView();
            }

            @Override
            public void failur(int state) {
                // A failed query marks the device offline, so later control actions show the
                // offline toast instead of sending.
                showProgressBar(false);
                iv_net_icon.setImageResource(R.drawable.not_net);
                tv_status.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_status.setText(getResources().getString(R.string.device_off_line));
                onLine = false;
            }
        });
    }


    /**
     * Redraws the brightness percentage, the period label and the power toggle from the fields.
     * For hightPregress 128, 128/255*100 = 50.2 truncates to 50%. An onoff other than 0 or 1
     * leaves the toggle untouched.
     */
    public void setUpdateView() {
        int pointProgress = (int) (((float) hightPregress / (float) 255) * 100);
        int pointProgresssat = (int) (((float) saturation / (float) 255) * 100);
        int pointProgresshue = (int) (((float) hue / (float) 255) * 100);
        tv_lumin.setText(pointProgress + "%");
        tv_timer.setText(timer + "s/次");

        if (onoff == 0) {
            tv_open_status.setTextColor(getResources().getColor(R.color.text_middle_black));
            tv_open_status.setText(getResources().getString(R.string.close));
            iv_open.setImageResource(R.drawable.icon_dimming_close);
            iv_open.setTag("0");
        } else if (onoff == 1) {
            iv_open.setTag("1");
            iv_open.setImageResource(R.drawable.icon_dimming_open);
            tv_open_status.setTextColor(getResources().getColor(R.color.main_color));
            tv_open_status.setText(getResources().getString(R.string.open));
        }
    }

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FBControlColorActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending runnables stops queued event updates from touching views after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Shows outdoor PM2.5, temperature and humidity for the user's location, and opens
 * EnvirOutSettingActivity when the panel is tapped. initData starts location, fills temperature
 * and humidity from values LocationUtils already holds, and tries a PM2.5 request. A WeatherEvent
 * later supplies fresh values, stops location and repeats the PM2.5 request. That request goes out
 * only once LocationUtils knows both city and district. setPM25Status turns the returned number
 * into a graded label and colour.
 */
package com.talromex.office.fragment.deivce;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.EnvirOutSettingActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.WeatherEvent;
import com.talromex.office.utils.LocationUtils;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvirDeviceTabFragment extends BaseFragment {
    @InjectView(R.id.tv_pm_value)
    TextView tv_pm_value;
    @InjectView(R.id.tv_pm_status)
    TextView tv_pm_status;
    @InjectView(R.id.tv_temperature)
    TextView tv_temperature;
    @InjectView(R.id.tv_humidity)
    TextView tv_humidity;
    @InjectView(R.id.tv_ev_name)
    TextView tv_ev_name;
    private String home_id;
    private String device_id;
    private String tag;//记录tab类型
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment;
     * onDestroy clears it and drops it.
     */
    private Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_envir_device_tab;
    }

    @Override
    protected void initView(View view) {
        // Guarded because EventBus throws when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            device_id = bundle.getString("device_id");
            tag = bundle.getString("tag");
        }
        // Location updates start here and are stopped in onEventMainThread once a WeatherEvent
        // arrives.
        LocationUtils.getInstance().startLocation();
        initTempCon();
        // PM2.5 is fetched here if city and district are already known, and again when a
        // WeatherEvent arrives.
        getPM25Data();
    }

    @Subscribe
    public void onEventMainThread(final WeatherEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String temp = event.getTemperature();
                String hum = event.getHumidity();
                // An empty value leaves the current text, so an event that carries only one field
                // updates only that field.
                if (!TextUtils.isEmpty(temp)) {
                    tv_temperature.setText(temp);
                }
                if (!TextUtils.isEmpty(hum)) {
                    tv_humidity.setText(hum);
                }
                LocationUtils.getInstance().stopLocation();
                // Repeats the PM2.5 request now that location may have filled in city and
                // district; getPM25Data still returns early if either is empty.
                getPM25Data();
            }
        });
    }

    @OnClick(R.id.ll_envir)
    public void environment() {
        EnvirOutSettingActivity.startActivity(myActivity);
    }

    /**
     * Shows whatever temperature and humidity LocationUtils already holds, so the tab has values
     * before any WeatherEvent. An empty value keeps the layout's text.
     */
    private void initTempCon() {
        String temp = LocationUtils.getInstance().getTemperature();
        String hum = LocationUtils.getInstance().getHumidity();
        if (!TextUtils.isEmpty(temp)) {
            tv_temperature.setText(temp);
        }
        if (!TextUtils.isEmpty(hum)) {
            tv_humidity.setText(hum);
        }
    }

    private void getPM25Data() {
        // City and district must both be known; they are sent as the city and town parameters.
        if (TextUtils.isEmpty(LocationUtils.getInstance().getCity()) || TextUtils.isEmpty(LocationUtils.getInstance().getDistrict())) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(LocationUtils.getInstance().getCity())) {
            param.put("city", LocationUtils.getInstance().getCity());
        }
        if (!TextUtils.isEmpty(LocationUtils.getInstance().getDistrict())) {
            param.put("town", LocationUtils.getInstance().getDistrict());
        }
        Okhttp.postString(true, ConstantUrl.GET_PM2_5, param, new Okhttp.CallBac() {

            // Errors are ignored, so the previous PM2.5 value and status stay on screen.
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                Logutil.e("tester====pm2.5====" + response);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // Only code 0 updates the view. optJSONObject returns null when data is absent
                    // or not an object, and setPM25Status ignores null.
                    if (response_json.optInt("code") == 0) {
                        JSONObject json_data = response_json.optJSONObject("data");
                        setPM25Status(json_data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the pm2.5 string as an integer, shows it, and picks a band. The bands 0–50, 51–100,
     * 101–200, 201–250 and 251–300 each set their own string and background with white text; above
     * 300 only the text changes. For example "120" falls in the 101–200 band. A negative value
     * matches no band, so only the number is updated. A value such as "35.5" fails parseInt before
     * anything is shown, and the catch drops it.
     */
    private void setPM25Status(JSONObject json_data) {
        try {
            if (json_data != null && !TextUtils.isEmpty(json_data.optString("pm2.5"))) {
                int pmv = Integer.parseInt(json_data.optString("pm2.5"));
                tv_pm_value.setText(json_data.optString("pm2.5"));
                if (pmv >= 0 && pmv <= 50) {
                    tv_pm_status.setText(myActivity.getResources().getString(R.string.you));
                    tv_pm_status.setBackgroundResource(R.drawable.shape_green_pm);
                    tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (pmv > 50 && pmv <= 100) {
                    tv_pm_status.setBackgroundResource(R.drawable.shape_yellow_pm);
                    tv_pm_status.setText(myActivity.getResources().getString(R.string.liang));
                    tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (pmv > 100 && pmv <= 200) {
                    tv_pm_status.setBackgroundResource(R.drawable.shape_orange_pm);
                    tv_pm_status.setText(myActivity.getResources().getString(R.string.qing_du));
                    tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (pmv > 200 && pmv <= 250) {
                    tv_pm_status.setText(myActivity.getResources().getString(R.string.zhong_du));
                    tv_pm_status.setBackgroundResource(R.drawable.shape_violet_pm);
                    tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (pmv > 250 && pmv <= 300) {
                    tv_pm_status.setText(myActivity.getResources().getString(R.string.chong_du));
                    tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_pm_status.setBackgroundResource(R.drawable.shape_brownness_pm);
                } else if (pmv > 300) {
                    tv_pm_status.setText(myActivity.getResources().getString(R.string.yan_chong));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the three strings as arguments for initData to read back.
     */
    public static EnvirDeviceTabFragment newInstance(String home_id, String device_id, String tag) {
        EnvirDeviceTabFragment fragment = new EnvirDeviceTabFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("device_id", device_id);
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Removes pending posts from onEventMainThread so none of them run against the views after
        // the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

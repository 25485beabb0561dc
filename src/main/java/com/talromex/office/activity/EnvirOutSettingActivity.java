/*
 * Shows outdoor temperature, humidity and PM2.5, plus a switch that mirrors whether system
 * location services are on. initData starts location through the LocationUtils singleton and fills
 * temperature and humidity from its cached values. It also requests PM2.5 once, and only if a city
 * and district are already known. Later WeatherEvents overwrite temperature and humidity and stop
 * location. Tapping the switch opens the system location settings, and onResume sets the switch
 * from the real provider state each time the screen returns.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.WeatherEvent;
import com.talromex.office.utils.LocationUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室外环境设置
 */
public class EnvirOutSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_temp)
    TextView tv_temp;
    @InjectView(R.id.tv_hum)
    TextView tv_hum;
    @InjectView(R.id.tv_pm25)
    TextView tv_pm25;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * Created with no Looper argument, so it is bound to the main thread that constructs the
     * activity; event updates are posted through it so views are touched only on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_envir_out_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("室外环境设置");
        LocationUtils.getInstance().startLocation();
        // Shows whatever values LocationUtils already holds; empty values leave the layout's
        // default text.
        initTempCon();
        // This is the only PM2.5 request. If the city or district is still unknown at this moment,
        // PM2.5 is not shown even after location later succeeds.
        getPM25Data();
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the checked state back so the tap itself does not change the switch; its
                // value comes only from the provider state read in onResume.
                tb_setting.setChecked(!tb_setting.isChecked());
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The user's choice takes effect through onResume, which rereads the provider
                // state when this screen comes back into view.
                startActivityForResult(intent, 887);
            }
        });

    }

    @Subscribe
    public void onEventMainThread(final WeatherEvent event) {
        // Posted to the main-thread handler, so the views are updated safely whichever thread
        // delivered the event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String temp = event.getTemperature();
                String hum = event.getHumidity();
                if (!TextUtils.isEmpty(temp)) {
                    tv_temp.setText(temp);
                }
                if (!TextUtils.isEmpty(hum)) {
                    tv_hum.setText(hum);
                }
                // Location is stopped once the first weather update has been applied, so each
                // opening of the screen triggers one location cycle.
                LocationUtils.getInstance().stopLocation();
            }
        });

    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from the location settings screen, so the
        // switch always reflects GPS or network availability.
        tb_setting.setChecked(isLocServiceEnable(this));
        super.onResume();
    }

    private void initTempCon() {
        String temp = LocationUtils.getInstance().getTemperature();
        String hum = LocationUtils.getInstance().getHumidity();
        if (!TextUtils.isEmpty(temp)) {
            tv_temp.setText(temp);
        }
        if (!TextUtils.isEmpty(hum)) {
            tv_hum.setText(hum);
        }
    }

    private void getPM25Data() {
        // Both values are required, so after this guard the city and town parameters below are
        // always added.
        if(TextUtils.isEmpty(LocationUtils.getInstance().getCity()) || TextUtils.isEmpty(LocationUtils.getInstance().getDistrict()) ){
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

            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("tester====pm2.5====" + response);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A code of 0 means success. PM2.5 is read as the "pm2.5" string inside "data"
                    // and shown only if it is non-empty. Malformed JSON is caught and only
                    // printed.
                    if (response_json.optInt("code") == 0) {
                        JSONObject json_data = response_json.optJSONObject("data");
                        if (json_data != null) {
                            if (!TextUtils.isEmpty(json_data.optString("pm2.5"))) {
                                tv_pm25.setText(json_data.optString("pm2.5"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * 判断定位服务（GPS或网络定位）是否可用
     */
    public static boolean isLocServiceEnable(Context context) {
        // Returns true if either the GPS or the network provider is enabled, e.g. network on and
        // GPS off gives true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    /**
     * Plain launcher; no extras are needed because the screen reads everything from LocationUtils.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EnvirOutSettingActivity.class));
    }


}

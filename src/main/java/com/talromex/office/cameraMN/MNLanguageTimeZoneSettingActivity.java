/*
 * Shows a device's current language and time zone and opens the screens that change them. Each
 * onResume sends one system.multicall request (id 24000) through the MNJni tunnel for the Language
 * and NTP configs, so the values refresh after returning from either picker. Replies reach
 * OnEtsTunnel, are posted to a main-thread handler, and are handled only for the matching deviceid
 * and id 24000. The language name and the NTP TimeZone index are kept in fields and passed to the
 * picker activities; the index is turned into a label through the fixed timeZones table.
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
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Registers with the tunnel processor in initData; onDestroy unregisters it and also clears the
 * handler.
 */
public class MNLanguageTimeZoneSettingActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {


    @InjectView(R.id.tv_language)
    TextView tv_language;
    @InjectView(R.id.tv_timezone)
    TextView tv_timezone;

    /**
     * Read from the intent in initData; every request targets it, and replies are matched against
     * it.
     */
    private String deviceid;
    /**
     * Device name from the last successful 24001 result, passed to the language picker; it stays
     * null until that reply arrives.
     */
    private String language;

    private LoginDialog loginDialog;
    /**
     * Created with the activity on the main thread, so posted replies run there; set to null in
     * onDestroy, after which OnEtsTunnel drops replies.
     */
    private Handler handler = new Handler();

    /**
     * TimeZone index from the NTP config, 0 until a reply sets it; it is matched against
     * TimeZoneBean ids and sent to the time zone picker.
     */
    private int timezone;
    private ArrayList<MNTimeZoneSelectActivity.TimeZoneBean> timeZones = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_language_timezone_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.language_timezone_setting));

        // Ids run from 0 to 32 in list order, so each id equals its position; positive offsets
        // come first and negative ones start at id 20. For example, index 13 shows "GMT+08:00".
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(0, "GMT+00:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(1, "GMT+01:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(2, "GMT+02:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(3, "GMT+03:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(4, "GMT+03:30"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(5, "GMT+04:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(6, "GMT+04:30"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(7, "GMT+05:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(8, "GMT+05:30"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(9, "GMT+05:45"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(10, "GMT+06:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(11, "GMT+06:30"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(12, "GMT+07:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(13, "GMT+08:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(14, "GMT+09:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(15, "GMT+09:30"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(16, "GMT+10:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(17, "GMT+11:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(18, "GMT+12:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(19, "GMT+13:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(20, "GMT-01:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(21, "GMT-02:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(22, "GMT-03:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(23, "GMT-03:30"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(24, "GMT-04:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(25, "GMT-05:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(26, "GMT-06:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(27, "GMT-07:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(28, "GMT-08:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(29, "GMT-09:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(30, "GMT-10:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(31, "GMT-11:00"));
        timeZones.add(new MNTimeZoneSelectActivity.TimeZoneBean(32, "GMT-12:00"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        MNEtsTtunelProcessor.getInstance().register(this);
        deviceid = getIntent().getStringExtra("deviceid");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requesting on every resume shows a value changed in a picker as soon as this screen
        // returns.
        initDatas();
    }

    /**
     * Requests the device's "Language" and "NTP" configs in one "system.multicall" (id 24000).
     */
    private void initDatas() {
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_loading), 8);
        loginDialog.show();

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        json.put("id", 24000);
        json.put("method", "system.multicall");

        // Sub-call 24001 reads the Language config; the reply handler expects its result first in
        // the returned array.
        JSONObject item_json1 = new JSONObject();
        JSONObject item_params_json1 = new JSONObject();
        item_json1.put("id", 24001);
        item_json1.put("method", "configManager.getConfig");
        item_params_json1.put("name", "Language");
        item_json1.put("params", item_params_json1);
        jsonArray.add(item_json1);

        // Sub-call 24002 reads the NTP config; the TimeZone index is taken from its table.
        JSONObject item_json2 = new JSONObject();
        JSONObject item_params_json2 = new JSONObject();
        item_json2.put("id", 24002);
        item_json2.put("method", "configManager.getConfig");
        item_params_json2.put("name", "NTP");
        item_json2.put("params", item_params_json2);
        jsonArray.add(item_json2);

        json.put("params", jsonArray);
        Logutil.e("huang=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }

    @OnClick(R.id.rl_timezone)
    public void rl_timezone() {
        // Passes the last known index, which is still 0 if no NTP reply has arrived.
        MNTimeZoneSelectActivity.startActivity(this, deviceid, timezone);
    }

    @OnClick(R.id.rl_language)
    public void rl_language() {
        // Passes the raw device name, such as "SimpChinese", which the picker compares with the
        // names in its list.
        MNLanguageSelectActivity.startActivity(this, deviceid, language);
    }

    public static void startActivity(Context context, String deviceid) {
        context.startActivity(new Intent(context, MNLanguageTimeZoneSettingActivity.class).putExtra("deviceid", deviceid));
    }

    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        // Reading the field once means a null set by onDestroy is seen before posting, so replies
        // that arrive after destruction are dropped.
        final Handler h = handler;
        if (h == null) return;
        h.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("huang ============uuid====" + uuid);
                Logutil.e("huang ============data====" + data);
                Logutil.e("huang ============length====" + length);

                // Replies for other devices, or any reply when deviceid is empty, are ignored.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);

                            int id = data_json.optInt("id");
                            if (id == 24000) {

                                if (loginDialog != null) loginDialog.dismiss();

                                boolean result = data_json.optBoolean("result");
                                // A failed multicall leaves both labels as they were.
                                if (!result) return;

                                org.json.JSONArray params_json = data_json.optJSONArray("params");

                                // Sub-results are read by position, index 0 for Language and index
                                // 1 for NTP, and each is also checked by id and result before use;
                                // if an index is missing, get throws JSONException, which is
                                // caught below.
                                org.json.JSONObject json_item1 = (org.json.JSONObject) params_json.get(0);
                                int id_item1 = json_item1.optInt("id");
                                boolean result_item1 = json_item1.optBoolean("result");
                                if (id_item1 == 24001 && result_item1) {
                                    org.json.JSONObject table_json = json_item1.optJSONObject("params");
                                    language = table_json.optString("table");

                                    // Only the spelling "SimpChinese" gets the localized string;
                                    // other names appear as sent.
                                    if ("SimpChinese".equals(language)) {
                                        tv_language.setText(getResources().getString(R.string.simp_chinese));
                                    } else {
                                        tv_language.setText(language);
                                    }
                                }

                                org.json.JSONObject json_item2 = (org.json.JSONObject) params_json.get(1);
                                int id_item2 = json_item2.optInt("id");
                                boolean result_item2 = json_item2.optBoolean("result");
                                if (id_item2 == 24002 && result_item2) {

                                    org.json.JSONObject params_item2 = json_item2.optJSONObject("params");
                                    org.json.JSONObject timeZone_json = params_item2.optJSONObject("table");
                                    // For example, TimeZone 8 matches the bean with id 8 and shows
                                    // "GMT+05:30"; an index outside 0 to 32 leaves the label
                                    // unchanged.
                                    timezone = timeZone_json.optInt("TimeZone");
                                    for (MNTimeZoneSelectActivity.TimeZoneBean timeZone : timeZones) {
                                        if (timeZone.getId() == timezone) {
                                            tv_timezone.setText(timeZone.getTimezone());
                                            // Returning ends the runnable once the label is set,
                                            // because nothing follows the NTP step.
                                            return;
                                        }
                                    }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Removes runnables still queued so none runs against the destroyed views, then nulls
            // the handler for the check in OnEtsTunnel.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Undoes the register call made in initData.
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }
}

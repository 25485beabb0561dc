/*
 * Shows the languages a device offers and lets the user pick one, talking to the device through
 * MNJni tunnel requests. On start, request 2601 asks for the device's Languages definition.
 * Replies come back through OnEtsTunnel, are posted onto the recyclerview's thread, and are
 * handled only when their uuid equals deviceid. The 2601 reply fills the shared Languages list,
 * checking the entry equal to the language extra. Tapping a row moves the check mark and sends
 * request 2602 to set the Language config, and its reply either adopts the new name or restores
 * the old check mark.
 */
package com.talromex.office.cameraMN;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself with MNEtsTtunelProcessor in initView and unregisters in onDestroy; in between,
 * tunnel replies reach OnEtsTunnel, which filters them by deviceid and request id.
 */
public class MNLanguageSelectActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Rows are drawn from the list passed to setNewData in the 2601 reply; the click handler
     * indexes Languages by adapter position, so the two must stay in the same order.
     */
    private TimeZoneAdapter adapterA;

    /**
     * Appended to by the 2601 reply in the order the device sends names; each bean's isSelect flag
     * is the check mark the adapter draws.
     */
    private ArrayList<LanguageBean> Languages = new ArrayList<>();

    /**
     * Device name of the language in effect: it starts as the "language" extra, becomes the
     * checked name when a 2602 reply succeeds, and is the name a failed reply restores the check
     * mark to.
     */
    private String language;
    /**
     * Target of both requests, and the uuid every reply must equal to be handled.
     */
    private String deviceid;
    private LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_timezone_select;
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy.
        MNEtsTtunelProcessor.getInstance().register(this);
        initTopBarForLeft(getResources().getString(R.string.language));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Both extras are set by startActivity; if deviceid is null or empty, the uuid check in
        // OnEtsTunnel never passes and no reply is handled.
        language = getIntent().getStringExtra("language");
        deviceid = getIntent().getStringExtra("deviceid");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapterA = new TimeZoneAdapter();
        recyclerview.setAdapter(adapterA);

        adapterA.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taken before the loop so this same object can be marked afterwards; clearing
                // every flag and then setting this one leaves exactly one check mark.
                LanguageBean languageBean = Languages.get(position);

                for (int i = 0; i < Languages.size(); i++) {
                    LanguageBean bean = Languages.get(i);
                    bean.setSelect(false);
                    Languages.set(i, bean);
                }

                languageBean.setSelect(true);
                Languages.set(position, languageBean);
                adapterA.notifyDataSetChanged();

                // Sends the device name as reported, such as "SimpChinese", not the display label.
                // The check mark moves back if the 2602 reply is false.
                setLanguage(languageBean.getName());
            }
        });

        getLanguages();
    }

    /**
     * Sends request 2601 for the device's "Languages" product definition; the reply's
     * params.definition array becomes the list.
     */
    private void getLanguages() {
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_loading), 15);
        loginDialog.show();
        JSONObject json = new JSONObject();
        json.put("id", 2601);
        json.put("method", "magicBox.getProductDefinition");
        JSONObject params_json = new JSONObject();
        params_json.put("name", "Languages");
        json.put("params", params_json);
        Logutil.e("huang=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }

    /**
     * The parameter shadows the field language, which this method leaves unchanged; the field only
     * takes the new name when the 2602 reply reports success.
     */
    private void setLanguage(String language) {
        loginDialog = new LoginDialog(this, getResources().getString(R.string.running_setting), 15);
        loginDialog.show();
        JSONObject json = new JSONObject();
        json.put("id", 2602);
        json.put("method", "configManager.setConfig");
        JSONObject params_json = new JSONObject();
        params_json.put("name", "Language");
        params_json.put("table", language);
        json.put("params", params_json);
        Logutil.e("huang=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }

    /**
     * Passes the device id and the current language name as the extras read in initData.
     */
    public static void startActivity(Context context, String deviceid, String language) {
        context.startActivity(new Intent(context, MNLanguageSelectActivity.class).putExtra("deviceid", deviceid).putExtra("language", language));
    }

    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        // Posting onto the recyclerview runs the handling on the UI thread, where the list,
        // adapter and dialog may be touched.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("huang ============uuid====" + uuid);
                Logutil.e("huang ============data====" + data);
                Logutil.e("huang ============length====" + length);

                // Replies for other devices are ignored, and so are all replies when deviceid is
                // null or empty.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);

                            // optInt gives 0 when id is missing, so such a reply matches neither
                            // branch.
                            int id = data_json.optInt("id");
                            if (id == 2601) {

                                if (loginDialog != null)
                                    loginDialog.dismiss();
                                boolean result = data_json.optBoolean("result");
                                if (result) {
                                    // Each definition entry is cast to String and compared with
                                    // language; for example, definition ["English","SimpChinese"]
                                    // with language "English" adds English checked and SimpChinese
                                    // unchecked.
                                    JSONArray jsonArray = data_json.optJSONObject("params").optJSONArray("definition");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String name = (String) jsonArray.get(i);

                                        if (name.equals(language)) {
                                            Languages.add(new LanguageBean(true, name));
                                        } else {
                                            Languages.add(new LanguageBean(false, name));
                                        }
                                    }
                                    adapterA.setNewData(Languages);
                                }
                            }

                            if (2602 == id) {
                                if (loginDialog != null)
                                    loginDialog.dismiss();
                                // On success, the bean still checked gives its name to language;
                                // on failure, each flag is reset to whether its name equals the
                                // old language. For example, with English current and SimpChinese
                                // tapped, a false result unchecks SimpChinese and checks English
                                // again.
                                boolean result = data_json.optBoolean("result");
                                for (int i = 0; i < Languages.size(); i++) {
                                    LanguageBean bean = Languages.get(i);
                                    if (result) {
                                        if (bean.isSelect())
                                            language = bean.getName();
                                    } else {
                                        bean.setSelect(bean.getName().equals(language));
                                    }
                                }
                                // Only a failure needs a redraw, because a success leaves the
                                // flags as the tap already drew them.
                                if (!result) {
                                    adapterA.notifyDataSetChanged();
                                    showToast(getString(R.string.setting_failure));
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
     * Row adapter for language names that uses the time zone row layout; convert fills one row per
     * bean.
     */
    public class TimeZoneAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

        public TimeZoneAdapter() {
            super(R.layout.item_time_zone_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, LanguageBean bean) {


            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_timezone = helper.getView(R.id.iv_timezone);

            // Both device spellings of simplified Chinese get the same fixed label; any other name
            // is shown exactly as the device sent it.
            if ("SimpChinese".equals(bean.getName()) || "SimpleChinese".equals(bean.getName())) {
                tv_name.setText("简体中文");
            } else {
                tv_name.setText(bean.getName());
            }


            if (bean.isSelect()) {
                iv_timezone.setVisibility(View.VISIBLE);
            } else {
                iv_timezone.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holds one device language name and whether it is checked. As a Parcelable it writes isSelect
     * as one byte and then the name.
     */
    public static class LanguageBean implements Parcelable {
        private boolean isSelect;
        private String name;

        public LanguageBean(boolean isSelect, String name) {
            this.isSelect = isSelect;
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static Creator<LanguageBean> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order, byte then string, must match the Parcel constructor below; 1 means
            // checked and 0 means not.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.name);
        }

        public LanguageBean() {
        }

        protected LanguageBean(Parcel in) {
            // Any nonzero byte reads back as checked.
            this.isSelect = in.readByte() != 0;
            this.name = in.readString();
        }

        /**
         * The Parcelable contract uses this to rebuild beans and bean arrays from a Parcel.
         */
        public static final Creator<LanguageBean> CREATOR = new Creator<LanguageBean>() {
            @Override
            public LanguageBean createFromParcel(Parcel source) {
                return new LanguageBean(source);
            }

            @Override
            public LanguageBean[] newArray(int size) {
                return new LanguageBean[size];
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initView.
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }
}

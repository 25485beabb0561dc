/*
 * Lets the user pick one of a fixed set of GMT offsets for a device and sends that choice to the
 * device over a message tunnel. initView builds the list and marks the offset the caller passed
 * in. initData shows the list through TimeZoneAdapter, and a tap rewrites the selection flags and
 * calls setTimezone, which opens a progress dialog and sends a configManager.setConfig request
 * tagged with id 2600. Replies arrive in OnEtsTunnel and are posted onto the handler; only replies
 * for this deviceid with id 2600 close the dialog and show a success or failure toast.
 */
package com.talromex.office.cameraMN;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import org.json.JSONException;

public class MNTimeZoneSelectActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_timezone_select;
    }

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Offset id the caller reported as current; it is 0 when the extra is absent, which preselects
     * GMT+00:00.
     */
    private int timezone_id;
    /**
     * Shared by the adapter and the click listener, so a flag changed in one is seen by the other.
     */
    private ArrayList<TimeZoneBean> timeZones = new ArrayList<>();
    @Override
    protected void initView() {
        // Registered here so the reply to setTimezone reaches OnEtsTunnel; onDestroy unregisters
        // it.
        MNEtsTtunelProcessor.getInstance().register(this);
        initTopBarForLeft(getResources().getString(R.string.timezone));
        timezone_id = getIntent().getIntExtra("timezone_id", 0);
        deviceid = getIntent().getStringExtra("deviceid");
        // Ids run from 0 to 32 in insertion order, so list position equals id; the label is only
        // displayed, and the id is what setTimezone sends.
        timeZones.add(new TimeZoneBean(0, "GMT+00:00"));
        timeZones.add(new TimeZoneBean(1, "GMT+01:00"));
        timeZones.add(new TimeZoneBean(2, "GMT+02:00"));
        timeZones.add(new TimeZoneBean(3, "GMT+03:00"));
        timeZones.add(new TimeZoneBean(4, "GMT+03:30"));
        timeZones.add(new TimeZoneBean(5, "GMT+04:00"));
        timeZones.add(new TimeZoneBean(6, "GMT+04:30"));
        timeZones.add(new TimeZoneBean(7, "GMT+05:00"));
        timeZones.add(new TimeZoneBean(8, "GMT+05:30"));
        timeZones.add(new TimeZoneBean(9, "GMT+05:45"));
        timeZones.add(new TimeZoneBean(10, "GMT+06:00"));
        timeZones.add(new TimeZoneBean(11, "GMT+06:30"));
        timeZones.add(new TimeZoneBean(12, "GMT+07:00"));
        timeZones.add(new TimeZoneBean(13, "GMT+08:00"));
        timeZones.add(new TimeZoneBean(14, "GMT+09:00"));
        timeZones.add(new TimeZoneBean(15, "GMT+09:30"));
        timeZones.add(new TimeZoneBean(16, "GMT+10:00"));
        timeZones.add(new TimeZoneBean(17, "GMT+11:00"));
        timeZones.add(new TimeZoneBean(18, "GMT+12:00"));
        timeZones.add(new TimeZoneBean(19, "GMT+13:00"));
        timeZones.add(new TimeZoneBean(20, "GMT-01:00"));
        timeZones.add(new TimeZoneBean(21, "GMT-02:00"));
        timeZones.add(new TimeZoneBean(22, "GMT-03:00"));
        timeZones.add(new TimeZoneBean(23, "GMT-03:30"));
        timeZones.add(new TimeZoneBean(24, "GMT-04:00"));
        timeZones.add(new TimeZoneBean(25, "GMT-05:00"));
        timeZones.add(new TimeZoneBean(26, "GMT-06:00"));
        timeZones.add(new TimeZoneBean(27, "GMT-07:00"));
        timeZones.add(new TimeZoneBean(28, "GMT-08:00"));
        timeZones.add(new TimeZoneBean(29, "GMT-09:00"));
        timeZones.add(new TimeZoneBean(30, "GMT-10:00"));
        timeZones.add(new TimeZoneBean(31, "GMT-11:00"));
        timeZones.add(new TimeZoneBean(32, "GMT-12:00"));
        // Marks only the first bean whose id matches; an id outside 0 to 32 leaves no row checked.
        for(int i=0;i<timeZones.size();i++){
            TimeZoneBean timeZoneBean = timeZones.get(i);
            if(timeZoneBean.getId()==timezone_id){
                timeZoneBean.setSelect(true);
                timeZones.set(i,timeZoneBean);
                break;
            }
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapterA=new TimeZoneAdapter();
        recyclerview.setAdapter(adapterA);
        adapterA.setNewData(timeZones);
        adapterA.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TimeZoneBean timeZoneBean = timeZones.get(position);
                // Clears every flag before setting the tapped one so at most one row shows the
                // check mark; tapping position 13 leaves only GMT+08:00 marked.
                for (int i = 0; i < timeZones.size(); i++) {
                    TimeZoneBean timeZoneBean1 = timeZones.get(i);
                    timeZoneBean1.setSelect(false);
                    timeZones.set(i, timeZoneBean1);
                }
                timeZoneBean.setSelect(true);
                timeZones.set(position, timeZoneBean);
                // The list is redrawn with the new choice right away, before the device has
                // answered.
                adapter.notifyDataSetChanged();
                setTimezone(timeZoneBean.getId());

            }


        });
    }
    private TimeZoneAdapter adapterA;
    /**
     * The dialog is kept in loginDialog so that OnEtsTunnel can dismiss it when the matching reply
     * arrives.
     */
    private void setTimezone(int timezone_id ){
        loginDialog = new LoginDialog(MNTimeZoneSelectActivity.this, getResources().getString(R.string.running_setting));
        loginDialog.show();
        JSONObject json = new JSONObject();
        // OnEtsTunnel looks for this same id 2600 to pick out the reply, so the two values must
        // change together.
        json.put("id", Integer.valueOf(2600));
        json.put("method", "configManager.setConfig");
        JSONObject config = new JSONObject();
        config.put("name", "NTP.TimeZone");
        // The chosen bean id goes in "table"; choosing GMT+08:00 sends params with name
        // NTP.TimeZone and table 13.
        config.put("table", timezone_id);
        json.put("params", config);
        Logutil.e("huang=================json0===="+json);

        // Addressed by deviceid; the outcome comes back later through OnEtsTunnel, not as a return
        // value.
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }
    private String deviceid;
    /**
     * The extra keys used here must match the ones initView reads.
     */
    public static void startActivity(Context context, String deviceid, int timezone_id){
        context.startActivity(new Intent(context,MNTimeZoneSelectActivity.class).putExtra("deviceid",deviceid).putExtra("timezone_id",timezone_id));
    }

    /**
     * Created with the activity, so posts run on the thread that built it; onDestroy sets it to
     * null.
     */
    private  Handler handler = new Handler();
    private LoginDialog loginDialog;

    @Override
    public void OnEtsTunnel(String uuid, final String data, final int length) {
        // Read once into a local so the null check and the post use the same reference; once
        // onDestroy has run, the message is dropped.
        final Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            public void run() {
                Logutil.e("huang ============uuid===="+uuid);
                Logutil.e("huang ============data===="+data);
                Logutil.e("huang ============length===="+length);
                // Messages for other devices are ignored, as is every message when no deviceid was
                // supplied.
                if(!TextUtils.isEmpty(deviceid)&&deviceid.equals(uuid)){
                    if(!TextUtils.isEmpty(data)){
                        org.json.JSONObject data_json = null;
                        try {
                            data_json = new org.json.JSONObject(data);
                            // optInt returns 0 when "id" is missing, so such replies have no
                            // effect.
                            int id = data_json.optInt("id");
                            if(id==2600){
                                if(loginDialog!=null){
                                    loginDialog.dismiss();
                                }
                                // A missing "result" reads as false and is reported as a failure.
                                boolean result = data_json.optBoolean("result");
                                if (result){
                                    showToast(getString(R.string.setting_succeed));
                                }else{
                                    showToast(getString(R.string.setting_failure));;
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
        // Pending posts are removed and the handler set to null so late tunnel messages no longer
        // reach this activity.
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }

    /**
     * Binds each TimeZoneBean to an item_time_zone_select row that shows its label and a check
     * image.
     */
    public class TimeZoneAdapter extends BaseQuickAdapter<TimeZoneBean, BaseViewHolder> {

        public TimeZoneAdapter() {
            super(R.layout.item_time_zone_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeZoneBean bean) {
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_timezone = helper.getView(R.id.iv_timezone);
            tv_name.setText(bean.getTimezone());

            // Both branches set the visibility because row views are reused; setting only VISIBLE
            // would leave old check marks on recycled rows.
            if (bean.isSelect()) {
                iv_timezone.setVisibility(View.VISIBLE);
            } else {
                iv_timezone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One selectable offset, holding the numeric id sent to the device, its display label and a
     * selection flag.
     */
    public static class TimeZoneBean implements Parcelable{
       private int id;
       private String timezone;
       private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public TimeZoneBean(int id, String timezone) {
            this.id = id;
            this.timezone = timezone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order (id, label, then the flag as one byte) is what the Parcel constructor
         * below must read back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.timezone);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; any byte other than 0 restores
         * the flag as true.
         */
        protected TimeZoneBean(Parcel in) {
            this.id = in.readInt();
            this.timezone = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<TimeZoneBean> CREATOR = new Creator<TimeZoneBean>() {
            @Override
            public TimeZoneBean createFromParcel(Parcel source) {
                return new TimeZoneBean(source);
            }

            @Override
            public TimeZoneBean[] newArray(int size) {
                return new TimeZoneBean[size];
            }
        };
    }
}

/*
 * Screen that scans for music-host devices through the JD SDK, lists them with their online
 * status, and lets the user bind any device the app does not already hold. Intent extras from
 * startActivity are read in initView and forwarded to the binding screen when a row's bind button
 * is tapped. Scan results arrive in onJdDeviceInfoChange, which replaces the adapter data and
 * switches between the scanning animation, the list and the empty view. The restart button puts
 * the screen back into the scanning state and asks JdDeviceManager for devices again. getView
 * works out each row's bound state by matching the device uuid against MyApplication.allDevices.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.sdk.JdDeviceListContract;
import com.judian.support.jdplay.sdk.JdDeviceListPresenter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.BindingNormalAddressActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bgmusic.ui.widget.ScanningView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.List;

/**
 * 设备列表界面
 */
public class JdDeviceListActivity extends BaseSwipeActivity implements JdDeviceListContract.View, ActivityCompat.OnRequestPermissionsResultCallback {
    private JdDeviceListPresenter mPresenter;
    /**
     * Context values from the launching screen; missing extras are read as null and forwarded as
     * null.
     */
    private String home_id, type_id, home_name, type_name, img;
    private ListView mJdDevicesListView;
    private JdDevicesAdapter mJdDevicesAdapter;
    /**
     * Filled by the generated injector; initView dereferences it, so injection must have run
     * before initView.
     */
    @InjectView(R.id.scanning)
    ScanningView scanning;

    @InjectView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @Override
    protected int getLayoutId() {
        return R.layout.jdplay_device_list_view;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("音乐主机");
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");

        mJdDevicesAdapter = new JdDevicesAdapter();
        mJdDevicesListView = (ListView) findViewById(R.id.device_listview);
        mJdDevicesListView.setAdapter(mJdDevicesAdapter);
        // This activity is passed as both the context and the contract view, so device updates
        // come back through onJdDeviceInfoChange.
        mPresenter = new JdDeviceListPresenter(this, this);
        // Starts the scanning animation for the first search.
        scanning.onceClick();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_restart)
    public void tv_restart() {
        // Restores the scanning view and hides the empty view before asking for devices, so the
        // next onJdDeviceInfoChange ends the scan state again.
        scanning.onceClick();
        scanning.setVisibility(View.VISIBLE);
        ll_nodata.setVisibility(View.GONE);
        JdDeviceManager.getInstance(this).getDevices();
    }


    @Override
    public void onJdDeviceInfoChange(final List<JdDeviceInfo> infos) {
        Logutil.e("devlog infos======:" + infos);
        // Posting to the view moves the work to the UI thread. The 2000 ms delay keeps the
        // animation up at least two seconds even for an instant answer. A null or empty list shows
        // the empty view and clears the previous rows from the adapter.
        mJdDevicesListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The animation is stopped in both branches; only the visibility of the empty view
                // differs.
                scanning.stop();
                if (infos != null && infos.size() > 0) {
                    scanning.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.GONE);
                    mJdDevicesAdapter.replaceData(infos);
                } else {
                    scanning.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mJdDevicesAdapter.replaceData(null);

                }
            }
        }, 2000);
    }


    private void startJdPlayResourceView() {
        Intent intent = new Intent();
        intent.setClass(JdDeviceListActivity.this, JdMusicResourceActivity.class);
        startActivity(intent);
    }

    private void jumpToSoundWave() {
        Intent intent = new Intent();
        intent.setClass(JdDeviceListActivity.this, JdSoundWaveActivity.class);
        startActivity(intent);
    }


    private void startSetDevices() {
        Intent intent = new Intent(JdDeviceListActivity.this, JdPlaySetDevicesActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps the list reference it is given. getCount treats null as zero rows, so getItem and
     * getView are only asked for positions inside a non-null list.
     */
    class JdDevicesAdapter extends BaseAdapter {
        List<JdDeviceInfo> mJdDeviceInfoList;

        public void replaceData(List<JdDeviceInfo> info) {
            mJdDeviceInfoList = info;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mJdDeviceInfoList == null ? 0 : mJdDeviceInfoList.size();
        }

        @Override
        public JdDeviceInfo getItem(int position) {
            return mJdDeviceInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the row's root layout parameters from the XML are
                // not applied.
                convertView = LayoutInflater.from(JdDeviceListActivity.this).inflate(R.layout.jdplay_device_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final JdDeviceInfo jdDeviceInfo = mJdDeviceInfoList.get(position);


            holder.deviceName.setText(jdDeviceInfo.getName());
            // Any positive status value counts as online; zero or negative shows offline, and the
            // selected state follows the same split.
            boolean isOnline = jdDeviceInfo.getOnlineStatus() > 0;
            if (isOnline) {
                holder.deviceStatus.setSelected(true);
                holder.deviceStatus.setText(getString(R.string.online));
            } else {
                holder.deviceStatus.setSelected(false);
                holder.deviceStatus.setText(getString(R.string.offline));
            }
            // Linear search per row: 1 if any device in MyApplication.allDevices has an id equal
            // to this uuid, else 0. For example, 3 stored devices and 10 visible rows cost up to
            // 30 comparisons per full redraw.
            int isbing = 0;
            for (DeviceBaseBean.DevicesBean allDevice : MyApplication.allDevices) {
                if (allDevice.getDeviceID().equals(jdDeviceInfo.getUuid())) {
                    isbing = 1;
                    break;
                }
            }
            // Copied to a final local so the click listener below can capture it.
            final int finalIsbing = isbing;
            if (isbing == 1) {
                holder.tv_bing.setText("已绑定");
                holder.tv_bing.setClickable(false);
                holder.tv_bing.setTextColor(getResources().getColor(R.color.text_low_black));
                holder.tv_bing.setBackground(getResources().getDrawable(R.drawable.shape_o35_grary_bg));
            } else {
                holder.tv_bing.setClickable(true);
                holder.tv_bing.setText("绑定");
                holder.tv_bing.setTextColor(getResources().getColor(R.color.white));
                holder.tv_bing.setBackground(getResources().getDrawable(R.drawable.shape_bt_pressed));
            }
            // Setting a listener makes the view clickable again, so the finalIsbing check inside
            // is what stops bound rows from opening the binding screen.
            holder.tv_bing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalIsbing != 1) {
                        // Passes the home, uuid, type and image values, plus the whole device
                        // serialized to JSON, to the binding screen.
                        BindingNormalAddressActivity.startActivity(JdDeviceListActivity.this, home_id, jdDeviceInfo.getUuid(), type_id, type_name, img, JsonUtil.obj2json(jdDeviceInfo));
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Callers must pass home_id, home_name, type_id, type_name and img in this parameter order;
     * extras are keyed by name, so the order of the puts doesn't matter.
     */
    public static void startActivity(Context context, String home_id, String home_name, String type_id, String type_name, String img) {
        context.startActivity(new Intent(context, JdDeviceListActivity.class)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }

    /**
     * Created once per inflated row and stored as its tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private final View contain;
        private final TextView deviceName;
        private final TextView deviceStatus;
        private final TextView tv_bing;

        public ViewHolder(View view) {
            contain = view;
            deviceName = (TextView) contain.findViewById(R.id.device_name);
            deviceStatus = (TextView) contain.findViewById(R.id.device_status);
            tv_bing = (TextView) contain.findViewById(R.id.tv_bing);
        }
    }
}

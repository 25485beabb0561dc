/*
 * Lists the alarms one EZVIZ device raised over the past seven days. initView hooks the adapter to
 * the list through EZSearch.bind. initData builds a window ending now and reaching seven days
 * back, then runs an EZSearch whose search() asks the SDK for the first page of alarms for the
 * serial in the intent. EZSearch shows the progress bar, runs the query off the UI thread, and
 * hands the rows to the adapter, or an empty list when the SDK throws.
 */
package com.talromex.office.cameraEZ;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.Calendar;
import java.util.List;

/**
 * The alarm messages an EZVIZ device raised in the last week, newest first as the cloud lists them.
 */
public class EZMessageActivity2 extends BaseSwipeActivity {
    /**
     * Length of the query window in days, counted back from the moment initData runs.
     */
    private static final int DAYS = 7;
    /**
     * Only page 0 is requested, so at most this many alarms are fetched and anything past the
     * first page is not shown.
     */
    private static final int PAGE_SIZE = 50;
    private AlarmAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_message;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.camera_new_ez_message));
        adapter = new AlarmAdapter();
        EZSearch.bind((RecyclerView) findViewById(R.id.camera_new_list), adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final String serial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        final Calendar end = Calendar.getInstance();
        // start is a clone, so moving it back leaves end alone; end at 10:00 on the 15th gives
        // start at 10:00 on the 8th.
        final Calendar start = (Calendar) end.clone();
        start.add(Calendar.DAY_OF_MONTH, -DAYS);
        new EZSearch<EZAlarmInfo>(this, adapter) {
            @Override
            List<EZAlarmInfo> search() throws BaseException {
                // Runs on EZSearch's worker thread; serial, start and end are final so this
                // anonymous class can capture them.
                return EZOpenSDK.getInstance().getAlarmList(serial, 0, PAGE_SIZE, start, end);
            }
        }.start();
    }

    class AlarmAdapter extends BaseQuickAdapter<EZAlarmInfo, BaseViewHolder> {

        AlarmAdapter() {
            super(R.layout.camera_new_item_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, EZAlarmInfo alarm) {
            helper.setText(R.id.camera_new_item_title, alarm.getAlarmName());
            helper.setText(R.id.camera_new_item_detail, alarm.getAlarmStartTime());
            ImageView pic = helper.getView(R.id.camera_new_item_pic);
            // The shared item layout's picture view is switched on for each alarm row.
            pic.setVisibility(View.VISIBLE);
            ImageLoader.display(EZMessageActivity2.this, alarm.getAlarmPicUrl(), pic);
        }
    }
}

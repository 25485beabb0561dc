package com.talromex.office.devices;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.view.lichat.LineChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab's electricity-fee statistics of a socket that was on for an hour and one that stayed off. */
public class ElectricUseTest extends DevicesTest {
    public ElectricUseTest() {
        super("13900001301");
    }

    @Test
    public void socketThatWasOnShowsItsUseAndFee() throws Exception {
        Devices.add(server, 9, 0, 4, "插座");
        Devices.add(server, 9, 0, 4, "备用插座");
        for (int k = 0; k < 2; k++) {   // rated powers as DeviceAlterPowerActivity sets them
            // Product ids 1 and 2 are taken to be the two sockets in the order they were added, so
            // both get the same 3000 rating.
            Session.post(true, ConstantUrl.SET_DEVICE_INFO_URL, "home_id", Devices.home(), "product_id", "" + (k + 1),
                    "param", "{\"power\":\"3000\"}");
        }
        Session.post(true, ConstantUrl.EDIT_HOME_INFO_URL, "home_id", Devices.home(), "electricity_fees", "2");
        Activity socket = Devices.open(main, "插座", false);
        // Only the first socket is switched on; the spare stays off, so its share should come out
        // as 0%.
        socket.findViewById(R.id.iv_open).performClick();
        Devices.eventually(1, () -> Devices.state().get("onoff").getAsInt());
        int month = LocalDateTime.now().plusMinutes(30).getMonthValue();   // the month most of the hour falls in
        server.later(3600);

        main.findViewById(R.id.navigation_notifications).performClick();
        LaunchScreen.idle();
        main.findViewById(R.id.ll_device).performClick();
        Activity fees = Devices.start(main);
        Devices.eventually(2, () -> Devices.rows(fees));
        View screen = fees.getWindow().getDecorView();
        // Laying out the window and then the list gives the RecyclerView a size, which
        // findViewHolderForAdapterPosition needs to find any holder; the list's AT_MOST height
        // lets both rows be bound.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView list = fees.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        assertEquals("100%", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("0%", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_value)).getText().toString());
        LineChartView chart = fees.findViewById(R.id.lineChartView);
        float dip = fees.getResources().getDisplayMetrics().density;
        // Spreads months 1 to 12 evenly from 40 dp to 16 dp short of the chart's right edge: month
        // 1 sits at 40 dp and month 12 at width minus 16 dp. The ACTION_UP at that point picks the
        // month whose fee tv_price then shows.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40 * dip + (chart.getWidth() - 56 * dip) * (month - 1) / 11, 0, 0));
        String fee = Devices.text(fees, R.id.tv_price);
        assertTrue(fee, fee.matches("￥[1-9][0-9]*"));   // ￥6 for 3 kWh at 2 a unit, less if the hour spans two months
    }

    /** A door contact's battery records: pulling for more adds no copies of the one listed. */
    @Test
    public void loadingMoreBatteryRecordsAddsNoCopies() throws Exception {
        Devices.add(server, 0x0402, 21, 30, "门磁");
        server.sensorReport(Devices.GW, Devices.state().get("deviceuid").getAsInt(), 1, 0x20, "B4");
        Activity door = Devices.open(main, "门磁", false);
        door.findViewById(R.id.rl_ele_record).performClick();
        Activity records = Devices.start(door);
        Devices.eventually(1, () -> Devices.rows(records));
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Two idle turns give the load-more request and its reply time to land before the rows are
        // counted.
        LaunchScreen.idle();
        LaunchScreen.idle();
        assertEquals(1, Devices.rows(records));
    }
}

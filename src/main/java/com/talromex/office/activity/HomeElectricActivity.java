/*
 * Shows a home's yearly electricity charges as a line chart of monthly fees plus a per-device
 * list, both filled from one POST for the year on display. initData sets up the chart's selection
 * callback, the list and its empty view, then requests the current year. tv_year opens a bottom
 * picker whose confirm button relabels the year and repeats the request. chartEntities is shared
 * between the response handler, which refills it, and the chart's selection callback, which
 * indexes into it to show the chosen month's fee.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.liangmutian.mypicker.LoopView;
import com.talromex.office.R;
import com.talromex.office.adapter.ElectricDeviceAdapter;
import com.talromex.office.bean.HomeElectricBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.view.DefaultEmptyView;
import com.talromex.office.view.lichat.ChartEntity;
import com.talromex.office.view.lichat.LineChartView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeElectricActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_price)
    TextView tv_price;
    @InjectView(R.id.tv_year)
    TextView tv_year;
    @InjectView(R.id.lineChartView)
    LineChartView lineChartView;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the launch intent in initView and sent with every request; startActivity below is
     * the caller that puts it there.
     */
    private String home_id;
    /**
     * The same list instance is handed to the chart, so a selected point index maps directly to an
     * entry here.
     */
    private ArrayList <ChartEntity> chartEntities = new ArrayList <>();
    /**
     * Kept as a field so the picker's cancel and confirm listeners can dismiss the dialog, which
     * is only built after they are set.
     */
    private ButtomDialogView buttomDialogView;
    private ElectricDeviceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_electrice;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("电费统计");
        home_id = getIntent().getStringExtra("home_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        lineChartView.setOnSelectClick(new LineChartView.onSelectClick() {
            @Override
            public void onSelect(int select) {
                // select is used as an index into chartEntities, e.g. selecting the third point
                // shows the fee of the third month returned.
                ChartEntity chartEntity = chartEntities.get(select);
                tv_price.setText("￥" + chartEntity.getValue());
            }
        });
        int year = TimeUtil.getYear();
        tv_year.setText(year + "");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));//给RecycleView设置管理器
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 12.0F)));
        adapter = new ElectricDeviceAdapter();
        recyclerview.setAdapter(adapter);
        adapter.openLoadAnimation();
        DefaultEmptyView defaultEmptyView = new DefaultEmptyView(this);
        defaultEmptyView.setMsg("暂无数据");
        adapter.setEmptyView(defaultEmptyView);
        // The first load uses the device's current year, matching the label just set.
        requestHomeDepartment(year + "");
    }

    @OnClick(R.id.tv_year)
    public void tv_year() {
        //可选年份：最近十年到今年
        int year = TimeUtil.getYear();
        final ArrayList <String> loopViewArray = new ArrayList <>();
        // Builds the years from ten years back up to now, inclusive: for current year Y the list
        // holds Y-10 through Y, eleven entries in ascending order.
        for (int i = year - 10; i <= year; i++) {
            loopViewArray.add(i + "");
        }
        View view = LayoutInflater.from(this).inflate(R.layout.visit_year_dialog_view, null);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loop_hour);
        loopView.setCyclic(false);
        loopView.setArrayList(loopViewArray);
        loopView.setCurrentItem(loopViewArray.size());
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) view.findViewById(R.id.tv_complete);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
                // Reads the year string the wheel has stopped on; it becomes both the new label
                // and the time_value for the request.
                String currentItemValue = loopView.getCurrentItemValue();

                tv_year.setText(currentItemValue + "");

                requestHomeDepartment(currentItemValue);
            }
        });

        buttomDialogView = new ButtomDialogView(this, view, true, true);
        buttomDialogView.show();


    }

    /**
     * Asks the server for one year of data (dateType year, time_value the chosen year) and, on
     * success, refreshes the chart and the device list. Network errors are ignored, so the
     * previous data stays on screen.
     */
    private void requestHomeDepartment(String time_value) {
        Map <String, String> params = new HashMap <>();
        params.put("home_id", home_id);
        params.put("dateType", "year");
        params.put("time_value", time_value);
        Okhttp.postString(true, ConstantUrl.GET_ELECTRIC_GRAPHICAL_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {

                    JSONObject response_json = new JSONObject(response);
                    // getString throws if data is absent, and the catch below then drops the whole
                    // response, so nothing on screen changes.
                    String data = response_json.getString("data");
                    // Only code 0 is treated as success; any other code leaves the chart and the
                    // list as they were.
                    if (response_json.optInt("code") == 0) {
                        //1.先获取折线图
                        HomeElectricBean electricBean = JsonUtil.json2pojo(data, HomeElectricBean.class);
                        // The chart is rebuilt only when at least one month came back; an empty
                        // fees_chart leaves chartEntities and the chart showing the earlier data.
                        if (electricBean != null && electricBean.getFees_chart().size() > 0) {
                            chartEntities.clear();
                            for (HomeElectricBean.FeesChartBean feesChartBean : electricBean.getFees_chart()) {
                                ChartEntity entity = new ChartEntity();
                                entity.setValue(feesChartBean.getValue());
                                // Each point's label is its time value with a month suffix, and
                                // its value is the fee.
                                entity.setText(feesChartBean.getTime() + "月");
                                chartEntities.add(entity);
                            }
                            lineChartView.setShadow(true);
                            lineChartView.setUnitText("元");
                            lineChartView.setDataChart(chartEntities);
                        }
                        //2.设置设备列表
                        if (electricBean != null) {
                            // The device list is replaced whenever the bean parsed, even when the
                            // chart was left unchanged.
                            adapter.setNewData(electricBean.getDevice_electric());
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void startActivity(Activity context, String home_id) {
        // Launched for a result with request code 89, carrying the home id that initView reads.
        context.startActivityForResult(new Intent(context, HomeElectricActivity.class)
                .putExtra("home_id", home_id), 89);
    }
}

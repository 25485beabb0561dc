/*
 * Edits one column of a camera's weekly recording schedule. The caller supplies a device id, a
 * column index, an existing "HH:mm-HH:mm" range, per-day flags and a head string. initData
 * registers for tunnel replies and sends a configManager.getConfig request (id 35000) for the
 * Record config, and OnEtsTunnel parses that reply into recordResultBean. The user toggles
 * weekdays and picks start and end times; tv_comple writes every day's entry at the column index
 * into the first table's TimeSection and sends configManager.setConfig (id 36000). A successful
 * reply finishes the activity with RESULT_OK, and saving is refused until the getConfig reply has
 * arrived.
 */
package com.talromex.office.cameraMN;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.liangmutian.mypicker.TimePickerView1;
import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MNCameraRecordTimerActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {

    @InjectView(R.id.gridview)
    GridView gridview;

    @InjectView(R.id.timepickerview1)
    TimePickerView1 timepickerview1;

    @InjectView(R.id.timepickerview2)
    TimePickerView1 timepickerview2;

    @InjectView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Column within each day's TimeSection list that tv_comple overwrites; defaults to 0 when the
     * extra is absent.
     */
    private int index;
    /**
     * Incoming range in the form "08:30-17:45"; read only by initView to preset the two pickers.
     */
    private String time;
    /**
     * Per-day flags from the caller, where a value of 1 marks a selected day; they are honoured
     * only when the list has exactly seven entries.
     */
    private ArrayList<Integer> weeks;
    private WeekAdapter weekAdapter;
    private LoginDialog zhengDialog;
    /**
     * Prefix written before every range; tv_comple replaces it with "393223" whenever its length
     * is not exactly six.
     */
    private String head_str;
    private String deviceid;
    /**
     * Bound to the thread that constructs the activity and used to move tunnel callbacks onto it;
     * onDestroy sets it to null so later callbacks are dropped.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until a getConfig reply with a true result arrives; tv_comple edits this object
     * in place and then sends its TimeSection back.
     */
    private RecordResultBean recordResultBean;
    /**
     * Seven days in a fixed order; position i here is written to TimeSection row i in tv_comple.
     */
    private ArrayList<WeekBean> weekBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_record_timer;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_time));

        deviceid = getIntent().getStringExtra("deviceid");
        index = getIntent().getIntExtra("index", 0);
        weeks = getIntent().getIntegerArrayListExtra("weeks");
        time = getIntent().getStringExtra("time");
        head_str = getIntent().getStringExtra("head_str");

        // Example: "08:30-17:45" splits on "-" into "08:30" and "17:45", then on ":" into start
        // 8:30 and end 17:45. A range without exactly one "-" sets neither picker. A part with no
        // ":" or a non-number throws into the empty catch; if only the end part fails, picker one
        // keeps its new value.
        try {
            if (!TextUtils.isEmpty(time)) {
                String[] split = time.split("-");
                if (split != null && split.length == 2) {
                    String split_start = split[0];
                    String[] split0 = split_start.split(":");
                    String start_h = split0[0];
                    String start_m = split0[1];
                    timepickerview1.setHourMin(Integer.parseInt(start_h), Integer.parseInt(start_m));

                    String split_end = split[1];
                    String[] split1 = split_end.split(":");
                    String end_h = split1[0];
                    String end_m = split1[1];
                    timepickerview2.setHourMin(Integer.parseInt(end_h), Integer.parseInt(end_m));
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration comes before the request so that the reply reaches OnEtsTunnel; onDestroy
        // undoes it.
        MNEtsTtunelProcessor.getInstance().register(this);
        JSONObject json = new JSONObject();
        // OnEtsTunnel recognises the getConfig reply by this id, and the params ask for the Record
        // config of channel 0.
        json.put("id", 35000);
        json.put("method", "configManager.getConfig");
        JSONObject requestParams = new JSONObject();
        requestParams.put("channel", 0);
        requestParams.put("name", "Record");
        json.put("params", requestParams);
        Logutil.e("huang=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());

        // With seven flags each day is selected when its flag equals 1, so [1,0,0,0,0,0,1] selects
        // only the first and last days; a list of any other size selects all seven.
        if (weeks.size() == 7) {
            WeekBean dayBean = new WeekBean(getResources().getString(R.string.week_day), 0, weeks.get(0) == 1);
            WeekBean oneBean = new WeekBean(getResources().getString(R.string.week_one), 0, weeks.get(1) == 1);
            WeekBean twoBean = new WeekBean(getResources().getString(R.string.week_two), 0, weeks.get(2) == 1);
            WeekBean threeBean = new WeekBean(getResources().getString(R.string.week_three), 0, weeks.get(3) == 1);
            WeekBean fourBean = new WeekBean(getResources().getString(R.string.week_four), 0, weeks.get(4) == 1);
            WeekBean fiveBean = new WeekBean(getResources().getString(R.string.week_five), 0, weeks.get(5) == 1);
            WeekBean sixBean = new WeekBean(getResources().getString(R.string.week_six), 0, weeks.get(6) == 1);
            weekBeans.add(dayBean);
            weekBeans.add(oneBean);
            weekBeans.add(twoBean);
            weekBeans.add(threeBean);
            weekBeans.add(fourBean);
            weekBeans.add(fiveBean);
            weekBeans.add(sixBean);
        } else {
            WeekBean dayBean = new WeekBean(getResources().getString(R.string.week_day), 0, true);
            WeekBean oneBean = new WeekBean(getResources().getString(R.string.week_one), 0, true);
            WeekBean twoBean = new WeekBean(getResources().getString(R.string.week_two), 0, true);
            WeekBean threeBean = new WeekBean(getResources().getString(R.string.week_three), 0, true);
            WeekBean fourBean = new WeekBean(getResources().getString(R.string.week_four), 0, true);
            WeekBean fiveBean = new WeekBean(getResources().getString(R.string.week_five), 0, true);
            WeekBean sixBean = new WeekBean(getResources().getString(R.string.week_six), 0, true);
            weekBeans.add(dayBean);
            weekBeans.add(oneBean);
            weekBeans.add(twoBean);
            weekBeans.add(threeBean);
            weekBeans.add(fourBean);
            weekBeans.add(fiveBean);
            weekBeans.add(sixBean);
        }
        weekAdapter = new WeekAdapter(this, weekBeans);
        gridview.setAdapter(weekAdapter);

        // A tap flips that day's selection and redraws the grid; the select-all checkbox is left
        // unchanged.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeekBean weekBean = weekBeans.get(position);
                boolean isSelect = weekBean.isSelect();
                weekBean.setSelect(!isSelect);
                weekBeans.set(position, weekBean);
                weekAdapter.notifyDataSetChanged();
            }
        });


        // Unchecks the select-all box if any day starts unselected; when every day is selected,
        // the box keeps the checked state it already has.
        for (WeekBean weekBean : weekBeans) {
            boolean isSelect = weekBean.isSelect();
            if (!isSelect) checkbox.setChecked(false);
        }
        // The checkbox acts as select-all: after each click, its checked state is copied to all
        // seven days.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    for (WeekBean weekBean : weekBeans) {
                        weekBean.setSelect(true);
                    }
                    weekAdapter.notifyDataSetChanged();
                } else {
                    for (WeekBean weekBean : weekBeans) {
                        weekBean.setSelect(false);
                    }
                    weekAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Checks run in this order: at least one day selected, config loaded, and start strictly
     * before end. Only when all three pass is the table edited and sent.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // 选中的日期写入所选的开始结束时间，未选中的日期开始时间跟结束时间为 00:00:00

        boolean isWeek = false;
        for (WeekBean weekBean : weekBeans) {
            boolean select = weekBean.isSelect();
            if (select) {
                isWeek = true;
                break;
            }
        }
        if (!isWeek) {
            showToast("请选择重复次数");
            return;
        }

        // The written table is built by editing the fetched one, so the other columns and fields
        // are sent back as they came from the device.
        if (recordResultBean == null) {
            showToast(getResources().getString(R.string.netword_error_agair_trial));
            return;
        }


        // Index 0 is read as the hour and index 1 as the minute. Hours are compared first and
        // minutes only on a tie: 9:15 to 9:10 fails the minute check, 9:15 to 9:15 fails as equal,
        // and 22:00 to 06:00 fails the hour check.
        int[] currDateValues1 = timepickerview1.getCurrDateValues();
        int[] currDateValues2 = timepickerview2.getCurrDateValues();

        if (currDateValues1[0] > currDateValues2[0]) {
            showToast("结束时间不能大于开始时间");
            return;
        }
        if (currDateValues1[0] == currDateValues2[0]) {
            if (currDateValues1[1] > currDateValues2[1]) {
                showToast("结束时间不能大于开始时间");
                return;
            }
        }

        if (currDateValues1[0] == currDateValues2[0]) {
            if (currDateValues1[1] == currDateValues2[1]) {
                showToast("开始时间跟结束时间不能一样");
                return;
            }
        }


        // TimeSection must hold at least seven rows, each with an existing entry at index, because
        // List.set only replaces and does not append.
        for (int i = 0; i < weekBeans.size(); i++) {
            WeekBean weekBean = weekBeans.get(i);
            if (weekBean.isSelect()) {
                String newtime;
                int hour_end = currDateValues2[0];
                int min_end = currDateValues2[1];

                String hour_str_end;
                String min_str_end;
                // Pads single digits to two, so 7 becomes "07" and 12 stays "12".
                if (hour_end < 10) {
                    hour_str_end = "" + 0 + hour_end;
                } else {
                    hour_str_end = hour_end + "";
                }

                if (min_end < 10) {
                    min_str_end = "" + 0 + min_end;
                } else {
                    min_str_end = min_end + "";
                }


                int hour = currDateValues1[0];
                int min = currDateValues1[1];

                String hour_str;
                String min_str;
                if (hour < 10) {
                    hour_str = "" + 0 + hour;
                } else {
                    hour_str = hour + "";
                }

                if (min < 10) {
                    min_str = "" + 0 + min;
                } else {
                    min_str = min + "";
                }

                if (head_str.length() != 6) {
                    head_str = "393223";
                }
                // Example: head "393223", start 8:05 and end 17:30 give "393223
                // 08:05:00-17:30:00"; the seconds are always 00.
                newtime = head_str + " " + hour_str + ":" + min_str + ":" + "00" + "-" + hour_str_end + ":" + min_str_end + ":" + "00";
                recordResultBean.getTable().get(0).getTimeSection().get(i).set(index, newtime);


            } else {
                if (head_str.length() != 6) {
                    head_str = "393223";
                }
                // An unselected day gets the all-zero range at the same column.
                String notime = head_str + " " + "00:00:00-00:00:00";
                recordResultBean.getTable().get(0).getTimeSection().get(i).set(index, notime);
            }
        }

        Logutil.e("huang==================" + JsonUtil.obj2json(recordResultBean.getTable()));

        // The progress dialog is dismissed in OnEtsTunnel when the 36000 reply reports success.
        zhengDialog = new LoginDialog(this, getString(R.string.runing_save));
        zhengDialog.show();

        // OnEtsTunnel matches the setConfig reply by id 36000, and only Record[0].TimeSection of
        // channel 0 is written.
        JSONObject json = new JSONObject();
        json.put("id", 36000);
        json.put("method", "configManager.setConfig");
        JSONObject requestParams = new JSONObject();
        requestParams.put("channel", 0);
        requestParams.put("name", "Record[0].TimeSection");
        requestParams.put("options", "");


        //拼装json
        JSONArray json_array = new JSONArray();
        // Sends every row of the first table's TimeSection, not just the edited column, copying
        // each row's strings into a nested JSONArray.
        List<List<String>> list_list = recordResultBean.getTable().get(0).getTimeSection();
        for (List<String> strings : list_list) {
            JSONArray json_array0 = new JSONArray();
            for (String string : strings) {
                json_array0.add(string);
            }
            json_array.add(json_array0);
        }

        requestParams.put("table", json_array);
        json.put("params", requestParams);
        Logutil.e("huang=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }


    /**
     * Holds a day's label and its selection flag. The same instances are changed in place by the
     * grid, the checkbox and tv_comple, and then read by WeekAdapter.
     */
    private class WeekBean {
        private String week;
        private int data;
        private boolean isSelect;


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public WeekBean(String week, int data, boolean isSelect) {
            this.week = week;
            this.data = data;
            this.isSelect = isSelect;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }


    /**
     * Draws one grid cell per day from the same list the activity mutates, so notifyDataSetChanged
     * alone shows the new selection state.
     */
    public class WeekAdapter extends BaseArrayListAdapter {

        private ArrayList<WeekBean> beans;

        public WeekAdapter(Context context, ArrayList<WeekBean> beans) {
            super(context, beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_week_griview;
        }

        @Override
        public void onInitView(View convertView, int position) {
            WeekBean weekBean = beans.get(position);
            TextView tv_name = (TextView) get(convertView, R.id.tv_name);
            tv_name.setText(weekBean.getWeek());

            // Selected days show white text on the pressed theme background; unselected days show
            // theme-coloured text on the empty background.
            if (weekBean.isSelect()) {
                tv_name.setTextColor(context.getResources().getColor(R.color.white));
                tv_name.setBackgroundResource(R.drawable.shape_o5_theme_bg_pressed);
            } else {
                tv_name.setTextColor(context.getResources().getColor(R.color.theme_color_main));
                tv_name.setBackgroundResource(R.drawable.shape_o5_theme_empty_bg);
            }
        }
    }


    /**
     * Launches for a result with request code 45; the caller receives RESULT_OK only after the
     * device confirms a save.
     */
    public static void startActivity(Activity context, String deviceid, int index, String time, ArrayList<Integer> weeks, String head_str) {
        context.startActivityForResult(new Intent(context, MNCameraRecordTimerActivity.class)
                .putExtra("index", index)
                .putExtra("time", time)
                .putExtra("weeks", weeks)
                .putExtra("head_str", head_str)
                .putExtra("deviceid", deviceid), 45);

    }


    /**
     * Pending posts are removed and the handler is set to null before unregistering, so a callback
     * arriving between these steps is dropped by the null check in OnEtsTunnel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }

    /**
     * Copies handler into a local so that onDestroy setting the field to null cannot take effect
     * between the check and the post. The runnable then ignores replies for other devices and
     * replies with empty data.
     */
    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        final Handler h = handler;
        if (h == null) return;
        h.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("huang ============uuid====" + uuid);
                Logutil.e("huang ============data====" + data);
                Logutil.e("huang ============length====" + length);
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {
                    if (TextUtils.isEmpty(data)) return;
                    try {

                        // optInt yields 0 when "id" is missing, so a reply without a known id
                        // matches neither branch and is ignored.
                        org.json.JSONObject data_json = new org.json.JSONObject(data);
                        int id = data_json.optInt("id");
                        boolean result = data_json.optBoolean("result");
                        if (id == 35000) {
                            if (result) {
                                String params_record = data_json.optString("params");
                                // A reply whose result is false leaves recordResultBean unchanged,
                                // so while it is still null tv_comple keeps showing the
                                // network-error toast.
                                recordResultBean = JsonUtil.json2pojo(params_record, RecordResultBean.class);
                            }

                        } else if (id == 36000) {
                            if (result) {
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                // On success the dialog is dismissed, an empty result intent is
                                // set with RESULT_OK, and the activity finishes; a failed save
                                // only shows a toast.
                                showToast(getResources().getString(R.string.save_succeed));
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                showToast(getResources().getString(R.string.save_failure));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Mirrors the params of the Record getConfig reply as filled by JsonUtil.json2pojo; tv_comple
     * reads and writes only table[0].TimeSection.
     */
    public static class RecordResultBean {

        private List<TableBean> table;

        public List<TableBean> getTable() {
            return table;
        }

        public void setTable(List<TableBean> table) {
            this.table = table;
        }

        public static class TableBean {

            private boolean HolidayEnable;
            private int PreRecord;
            private boolean Redundancy;
            private boolean SnapShot;
            private int Stream;
            /**
             * The outer list has one row per day, matching weekBeans order. Each inner list holds
             * range strings of the form "head HH:mm:ss-HH:mm:ss", and the index extra selects
             * which one is replaced.
             */
            private List<List<String>> TimeSection;

            public boolean isHolidayEnable() {
                return HolidayEnable;
            }

            public void setHolidayEnable(boolean HolidayEnable) {
                this.HolidayEnable = HolidayEnable;
            }

            public int getPreRecord() {
                return PreRecord;
            }

            public void setPreRecord(int PreRecord) {
                this.PreRecord = PreRecord;
            }

            public boolean isRedundancy() {
                return Redundancy;
            }

            public void setRedundancy(boolean Redundancy) {
                this.Redundancy = Redundancy;
            }

            public boolean isSnapShot() {
                return SnapShot;
            }

            public void setSnapShot(boolean SnapShot) {
                this.SnapShot = SnapShot;
            }

            public int getStream() {
                return Stream;
            }

            public void setStream(int Stream) {
                this.Stream = Stream;
            }

            public List<List<String>> getTimeSection() {
                return TimeSection;
            }

            public void setTimeSection(List<List<String>> TimeSection) {
                this.TimeSection = TimeSection;
            }
        }
    }
}

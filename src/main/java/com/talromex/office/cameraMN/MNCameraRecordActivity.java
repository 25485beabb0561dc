/*
 * Shows and edits a camera's recording setup through a message tunnel: three switches (timed,
 * alarm, motion), each with a panel that shows one schedule slot's time range and repeat days. On
 * start it registers for tunnel replies and sends two getConfig requests, and OnEtsTunnel routes
 * each reply on the main thread by its JSON id. Reply 31001 fills the panels through setData,
 * reply 31002 sets the switches, and a switch tap sends a multicall through commonSetting. When
 * the device confirms, initRecordSwith writes the switch states into the cached schedule and sends
 * it back.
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
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talromex.office.R;
import com.talromex.office.view.LoginDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 录像配置
 */
public class MNCameraRecordActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {
    /**
     * Created when the activity is built on the main thread, so runnables posted to it run there.
     * OnEtsTunnel uses it to move reply handling onto that thread, and onDestroy sets it to null
     * so that late replies are dropped.
     */
    private Handler handler = new Handler();
    /**
     * Fields numbered 1 belong to schedule slot 0 and tb_common, fields numbered 2 to slot 1 and
     * tb_move_sense, and fields numbered 3 to slot 2 and tb_alarm_record. The time, repetition and
     * weeks fields below use the same numbering.
     */
    @InjectView(R.id.tv_repetition1)
    TextView tv_repetition1;
    @InjectView(R.id.tv_time1)
    TextView tv_time1;
    @InjectView(R.id.tv_repetition2)
    TextView tv_repetition2;
    @InjectView(R.id.tv_time2)
    TextView tv_time2;
    @InjectView(R.id.tv_repetition3)
    TextView tv_repetition3;
    @InjectView(R.id.tv_time3)
    TextView tv_time3;
    /**
     * Controls slot 0 of every day row: a tap calls commonSetting with source 1, and its checked
     * state shows or hides rl_common_record.
     */
    @InjectView(R.id.tb_common)
    SwitchButton tb_common;
    /**
     * Tapping this panel opens the timer editor for slot 0. Its visibility follows tb_common
     * through the checked-change listener in initData.
     */
    @InjectView(R.id.rl_common_record)
    RelativeLayout rl_common_record;
    /**
     * Controls slot 2: a tap calls commonSetting with source 2, and its checked state shows or
     * hides rl_ablum_record.
     */
    @InjectView(R.id.tb_alarm_record)
    SwitchButton tb_alarm_record;
    /**
     * Tapping this panel opens the timer editor for slot 2.
     */
    @InjectView(R.id.rl_ablum_record)
    RelativeLayout rl_ablum_record;
    /**
     * Controls slot 1: a tap calls commonSetting with source 3, and its checked state shows or
     * hides rl_move_record.
     */
    @InjectView(R.id.tb_move_sense)
    SwitchButton tb_move_sense;
    /**
     * Tapping this panel opens the timer editor for slot 1.
     */
    @InjectView(R.id.rl_move_record)
    RelativeLayout rl_move_record;
    /**
     * Device id taken from the launching intent. Every request goes to this id, and OnEtsTunnel
     * ignores replies whose uuid differs. If the extra is missing the value is null and no reply
     * is accepted.
     */
    private String deviceid;
    /**
     * The last parsed reply to request 31001, null until that reply arrives; initRecordSwith does
     * nothing while it is null. initRecordSwith rewrites its TimeSection rows in place before
     * sending them.
     */
    private RecordResultBean recordResultBean;
    /**
     * The repetition strings hold comma-joined day labels and the time strings hold the range of
     * the last active day for each slot. setData rebuilds them; when one stays empty, the panels
     * show all seven days or the zero range instead.
     */
    private String repetition1 = "";
    private String time1 = "";
    private String repetition2 = "";
    private String time2 = "";
    private String repetition3 = "";
    private String time3 = "";
    /**
     * Progress dialog opened by commonSetting. A reply with id 30002 to 30007 dismisses it, and so
     * does onDestroy.
     */
    private LoginDialog zhengDialog;
    /**
     * Seven 0/1 flags per slot, Sunday first, which setData builds and the panel taps pass to the
     * timer editor. A 1 marks a day whose entry has a range other than zero.
     */
    private ArrayList<Integer> weeks1 = new ArrayList<>();
    private ArrayList<Integer> weeks2 = new ArrayList<>();
    private ArrayList<Integer> weeks3 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_sd_config;
    }

    /**
     * Sets the title bar and reads deviceid from the "deviceid" extra that the static
     * startActivity puts on the intent.
     */
    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.record_setting));
        deviceid = getIntent().getStringExtra("deviceid");
    }

    /**
     * Registers for tunnel replies before getDatas sends its requests, so the replies can reach
     * OnEtsTunnel. Each switch gets two listeners: the click listener sends the change to the
     * device, and the checked-change listener shows or hides the matching panel. setChecked calls
     * made from replies fire only the checked-change listener, so updating a switch from the
     * device moves its panel but sends nothing back.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        MNEtsTtunelProcessor.getInstance().register(this);
        getDatas();
        tb_common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is treated as the state the user asked for: commonSetting sets the
                // switch back to its previous state and sends a request for this one.
                commonSetting(tb_common.isChecked(), "RecordStoragePoint[0].TimingRecord.Local", 1);
            }
        });
        tb_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE rather than INVISIBLE, so a hidden panel takes no space in the layout.
                if (isChecked) {
                    rl_common_record.setVisibility(View.VISIBLE);
                } else {
                    rl_common_record.setVisibility(View.GONE);
                }
            }
        });
        tb_alarm_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alarm switch uses source 2 and the AlarmRecord storage key.
                commonSetting(tb_alarm_record.isChecked(), "RecordStoragePoint[0].AlarmRecord.Local", 2);

            }
        });
        tb_alarm_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_ablum_record.setVisibility(View.VISIBLE);
                } else {
                    rl_ablum_record.setVisibility(View.GONE);
                }
            }
        });
        tb_move_sense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Source 3 belongs to schedule slot 1 in setData and initRecordSwith; it is not a
                // slot index.
                commonSetting(tb_move_sense.isChecked(), "RecordStoragePoint[0].VideoDetectRecord.Local", 3);
            }
        });
        tb_move_sense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_move_record.setVisibility(View.VISIBLE);
                } else {
                    rl_move_record.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sends two getConfig requests without waiting between them. Id 31001 asks for the Record
     * config of channel 0, whose reply carries the weekly TimeSection table. Id 31002 asks for
     * RecordStoragePoint, whose reply carries the Local flags that set the three switches. Replies
     * are matched only by id, so these ids must stay distinct from the ones commonSetting and
     * initRecordSwith use. Replies are handled in whatever order they arrive.
     */
    private void getDatas() {
        JSONObject json0 = new JSONObject();
        json0.put("id", 31001);
        json0.put("method", "configManager.getConfig");
        JSONObject params0 = new JSONObject();
        params0.put("channel", 0);
        params0.put("name", "Record");
        json0.put("params", params0);

        JSONObject json1 = new JSONObject();
        json1.put("id", 31002);
        json1.put("method", "configManager.getConfig");
        JSONObject params1 = new JSONObject();
        params1.put("name", "RecordStoragePoint");
        json1.put("params", params1);

        Logutil.e("dev=================json0====" + json0);
        Logutil.e("dev=================json1====" + json1);
        // Nothing comes back from this call; any answer arrives later through OnEtsTunnel.
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json1.toString());
    }

    /**
     * Sends the same 31001 request as the first half of getDatas but no storage-point query. Only
     * setData runs on the reply, so the switches change only when the reply has fewer than seven
     * rows.
     */
    public void reDatas() {
        JSONObject json0 = new JSONObject();
        json0.put("id", 31001);
        json0.put("method", "configManager.getConfig");
        JSONObject params0 = new JSONObject();
        params0.put("channel", 0);
        params0.put("name", "Record");
        json0.put("params", params0);
        Logutil.e("dev=================json1====" + json0);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
    }

    /**
     * Builds and sends one system.multicall for a switch tap. sourse picks the switch (1 timed, 2
     * alarm, 3 motion), and together with isChecked it picks the outer id: 30002/30003 for timed
     * on/off, 30004/30005 for alarm and 30006/30007 for motion. OnEtsTunnel reads that id back to
     * know which switch to set. Any other sourse value leaves the id unset and sets no switch
     * back.
     */
    private void commonSetting(boolean isChecked, String cmd, int sourse) {
        // The dialog stays up until a reply with one of the 3000x ids arrives or the activity is
        // destroyed.
        zhengDialog = new LoginDialog(MNCameraRecordActivity.this, getResources().getString(R.string.runing_setting));
        zhengDialog.show();
        JSONObject json = new JSONObject();
        if (sourse == 1) {
            // Puts the switch back to the state the device still has; the reply handler sets it to
            // the requested value only when the device reports success. Example: tapping an
            // unchecked tb_common gives isChecked true, so the switch is set back to false and id
            // 30002 is sent; a successful 30002 reply then checks it.
            tb_common.setChecked(!isChecked);
            if (isChecked) {
                json.put("id", 30002);
            } else {
                json.put("id", 30003);
            }
        } else if (sourse == 2) {
            tb_alarm_record.setChecked(!isChecked);
            if (isChecked) {
                json.put("id", 30004);
            } else {
                json.put("id", 30005);
            }
        } else if (sourse == 3) {
            tb_move_sense.setChecked(!isChecked);
            if (isChecked) {
                json.put("id", 30006);
            } else {
                json.put("id", 30007);
            }
        }
        // The three calls go out in this order, and the reply handler reads the third result
        // (index 2) as the answer for the chosen key. Adding or reordering calls means changing
        // that index as well.
        json.put("method", "system.multicall");
        JSONArray params_array = new JSONArray();

        // The first two calls set EventRecord and ManualRecord local storage to true on every tap,
        // whatever the switch state, with a fixed session value.
        JSONObject json1 = new JSONObject();
        JSONObject params1 = new JSONObject();
        json1.put("id", 31003);
        json1.put("method", "configManager.setConfig");
        params1.put("channel", 0);
        params1.put("name", "RecordStoragePoint[0].EventRecord.Local");
        params1.put("table", true);
        params1.put("result", true);
        params1.put("session", 905142025);
        json1.put("params", params1);
        params_array.add(json1);

        JSONObject json2 = new JSONObject();
        JSONObject params2 = new JSONObject();
        json2.put("id", 31004);
        json2.put("method", "configManager.setConfig");
        params2.put("channel", 0);
        params2.put("name", "RecordStoragePoint[0].ManualRecord.Local");
        params2.put("table", true);
        params2.put("result", true);
        params2.put("session", 905142025);
        json2.put("params", params2);
        params_array.add(json2);

        // The third call has id 31005, uses the key passed in cmd and writes isChecked as its
        // table value; the reply handler looks for this id.
        JSONObject json3 = new JSONObject();
        JSONObject params3 = new JSONObject();
        json3.put("id", 31005);
        json3.put("method", "configManager.setConfig");
        params3.put("channel", 0);
        params3.put("name", cmd);
        params3.put("table", isChecked);
        json3.put("params", params3);
        params_array.add(json3);

        json.put("params", params_array);
        Logutil.e("dev=================json0====" + json);
        MNJni.RequestWithMsgTunnel(deviceid, json.toString());
    }

    /**
     * On RESULT_OK with request code 45, clears the time and repetition strings and reloads both
     * configs. Clearing them first means a panel tap made before the reply arrives passes empty
     * times rather than old ones; the weeks lists are left as they are. Other codes and cancelled
     * results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                time1 = "";
                time2 = "";
                time3 = "";
                repetition1 = "";
                repetition2 = "";
                repetition3 = "";
                getDatas();
            }
        }
    }

    /**
     * Rebuilds the three slot summaries from a table whose row r is a day (0 is Sunday, 6 is
     * Saturday) and whose column c is slot c; each entry is a head, a space and a time range. The
     * head is not read here, so a day counts as active from its range alone. An active entry
     * appends that day's label to repetition(c+1), stores its range in time(c+1) and adds 1 to
     * weeks(c+1); any other entry adds 0. Rows 0 to 6 must hold at least three entries.
     */
    private void setData(RecordResultBean.TableBean tableBean) {
        Logutil.e("dev===========getTimeSection().size()===" + tableBean.getTimeSection().size());
        weeks1.clear();
        repetition1 = "";
        time1 = "";
        weeks2.clear();
        repetition2 = "";
        time2 = "";
        weeks3.clear();
        repetition3 = "";
        time3 = "";
        // Seven or more rows: only rows 0 to 6 are read, one block per day and slot, so each weeks
        // list ends with exactly seven flags.
        if (tableBean.getTimeSection().size() > 6) {
            //S0-1
            String[] week_day_split_1 = tableBean.getTimeSection().get(0).get(0).split(" ");
            // split never returns null, so the length test is the real filter. An entry with no
            // space, or with a second space inside it, counts as inactive.
            if (week_day_split_1 != null && week_day_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_day_split_1[1]))) {
                    // Sunday comes first, so its label never needs a leading comma; the later days
                    // check whether the string is empty to decide.
                    repetition1 = repetition1 + "周日";
                    time1 = week_day_split_1[1];
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S0-2
            String[] week_day_split_2 = tableBean.getTimeSection().get(0).get(1).split(" ");
            if (week_day_split_2 != null && week_day_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_day_split_2[1]))) {
                    repetition2 = repetition2 + "周日";
                    time2 = week_day_split_2[1];
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S0-3
            String[] week_day_split_3 = tableBean.getTimeSection().get(0).get(2).split(" ");
            if (week_day_split_3 != null && week_day_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_day_split_3[1]))) {
                    repetition3 = repetition3 + "周日";
                    time3 = week_day_split_3[1];
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
            //S1-1
            String[] week_one_split_1 = tableBean.getTimeSection().get(1).get(0).split(" ");
            if (week_one_split_1 != null && week_one_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_one_split_1[1]))) {
                    // Overwrites time1, so after Saturday it holds the range of the last active
                    // day. Different ranges on different days collapse into one, both in the panel
                    // and in what the timer editor receives.
                    time1 = week_one_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "周一";
                    } else {
                        repetition1 = repetition1 + ",周一";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S1-3
            String[] week_one_split_3 = tableBean.getTimeSection().get(1).get(1).split(" ");
            if (week_one_split_3 != null && week_one_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_one_split_3[1]))) {
                    time2 = week_one_split_3[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "周一";
                    } else {
                        repetition2 = repetition2 + ",周一";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S1-2
            String[] week_one_split_2 = tableBean.getTimeSection().get(1).get(2).split(" ");
            if (week_one_split_2 != null && week_one_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_one_split_2[1]))) {
                    time3 = week_one_split_2[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "周一";
                    } else {
                        repetition3 = repetition3 + ",周一";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
            //S2-1
            String[] week_two_split_1 = tableBean.getTimeSection().get(2).get(0).split(" ");
            if (week_two_split_1 != null && week_two_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_two_split_1[1]))) {
                    time1 = week_two_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "周二";
                    } else {
                        repetition1 = repetition1 + ",周二";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S2-2
            String[] week_two_split_2 = tableBean.getTimeSection().get(2).get(1).split(" ");
            if (week_two_split_2 != null && week_two_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_two_split_2[1]))) {
                    time2 = week_two_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "周二";
                    } else {
                        repetition2 = repetition2 + ",周二";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S2-3
            String[] week_two_split_3 = tableBean.getTimeSection().get(2).get(2).split(" ");
            if (week_two_split_3 != null && week_two_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_two_split_3[1]))) {
                    time3 = week_two_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "周二";
                    } else {
                        repetition3 = repetition3 + ",周二";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
            //S3-1
            String[] week_three_split_1 = tableBean.getTimeSection().get(3).get(0).split(" ");
            if (week_three_split_1 != null && week_three_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_three_split_1[1]))) {
                    time1 = week_three_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "周三";
                    } else {
                        repetition1 = repetition1 + ",周三";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S3-2
            String[] week_three_split_2 = tableBean.getTimeSection().get(3).get(1).split(" ");
            if (week_three_split_2 != null && week_three_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_three_split_2[1]))) {
                    time2 = week_three_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "周三";
                    } else {
                        repetition2 = repetition2 + ",周三";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S3-3
            String[] week_three_split_3 = tableBean.getTimeSection().get(3).get(2).split(" ");
            if (week_three_split_3 != null && week_three_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_three_split_3[1]))) {
                    time3 = week_three_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "周三";
                    } else {
                        repetition3 = repetition3 + ",周三";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
            //S4-1
            String[] week_four_split_1 = tableBean.getTimeSection().get(4).get(0).split(" ");
            if (week_four_split_1 != null && week_four_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_four_split_1[1]))) {
                    time1 = week_four_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "周四";
                    } else {
                        repetition1 = repetition1 + ",周四";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S4-2
            String[] week_four_split_2 = tableBean.getTimeSection().get(4).get(1).split(" ");
            if (week_four_split_2 != null && week_four_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_four_split_2[1]))) {
                    time2 = week_four_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "周四";
                    } else {
                        repetition2 = repetition2 + ",周四";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S4-3
            String[] week_four_split_3 = tableBean.getTimeSection().get(4).get(2).split(" ");
            if (week_four_split_3 != null && week_four_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_four_split_3[1]))) {
                    time3 = week_four_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "周四";
                    } else {
                        repetition3 = repetition3 + ",周四";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
            //S5-1
            String[] week_five_split_1 = tableBean.getTimeSection().get(5).get(0).split(" ");
            if (week_five_split_1 != null && week_five_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_five_split_1[1]))) {
                    time1 = week_five_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "周五";
                    } else {
                        repetition1 = repetition1 + ",周五";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S5-2
            String[] week_five_split_2 = tableBean.getTimeSection().get(5).get(1).split(" ");
            if (week_five_split_2 != null && week_five_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_five_split_2[1]))) {
                    time2 = week_five_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "周五";
                    } else {
                        repetition2 = repetition2 + ",周五";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S5-3
            String[] week_five_split_3 = tableBean.getTimeSection().get(5).get(2).split(" ");
            if (week_five_split_3 != null && week_five_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_five_split_3[1]))) {
                    time3 = week_five_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "周五";
                    } else {
                        repetition3 = repetition3 + ",周五";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
            //S6-1
            String[] week_six_split_1 = tableBean.getTimeSection().get(6).get(0).split(" ");
            if (week_six_split_1 != null && week_six_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_six_split_1[1]))) {
                    time1 = week_six_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "周六";
                    } else {
                        repetition1 = repetition1 + ",周六";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            //S6-2
            String[] week_six_split_2 = tableBean.getTimeSection().get(6).get(1).split(" ");
            if (week_six_split_2 != null && week_six_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_six_split_2[1]))) {
                    time2 = week_six_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "周六";
                    } else {
                        repetition2 = repetition2 + ",周六";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            //S6-3
            String[] week_six_split_3 = tableBean.getTimeSection().get(6).get(2).split(" ");
            if (week_six_split_3 != null && week_six_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_six_split_3[1]))) {
                    time3 = week_six_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "周六";
                    } else {
                        repetition3 = repetition3 + ",周六";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }

        } else {
            // Fewer than seven rows: each weeks list gets seven zeros so the timer editor still
            // receives one flag per day. All three switches are unchecked, which through their
            // listeners hides any panel that was shown; the strings stay empty.
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            tb_common.setChecked(false);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            tb_move_sense.setChecked(false);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            tb_alarm_record.setChecked(false);
        }

        // An empty time means the slot had no active day, and the panel then shows the zero range.
        if (TextUtils.isEmpty(time1)) {
            tv_time1.setText("时间: 00:00:00-00:00:00");
        } else {
            tv_time1.setText("时间: " + time1);
        }
        if (TextUtils.isEmpty(time2)) {
            tv_time2.setText("时间: 00:00:00-00:00:00");
        } else {
            tv_time2.setText("时间: " + time2);
        }
        if (TextUtils.isEmpty(time3)) {
            tv_time3.setText("时间: 00:00:00-00:00:00");
        } else {
            tv_time3.setText("时间: " + time3);
        }

        // An empty repetition is shown as all seven days, which is the same text that a slot with
        // every day active would produce.
        if (TextUtils.isEmpty(repetition1)) {
            tv_repetition1.setText("重复: 周日,周一,周二,周三,周四,周五,周六");
        } else {
            tv_repetition1.setText("重复: " + repetition1);
        }
        if (TextUtils.isEmpty(repetition2)) {
            tv_repetition2.setText("重复: 周日,周一,周二,周三,周四,周五,周六");
        } else {
            tv_repetition2.setText("重复: " + repetition2);
        }
        if (TextUtils.isEmpty(repetition3)) {
            tv_repetition3.setText("重复: 周日,周一,周二,周三,周四,周五,周六");
        } else {
            tv_repetition3.setText("重复: " + repetition3);
        }

    }

    /**
     * Opens the timer editor for slot 0 with time1 and weeks1. head_str is the head that
     * initRecordSwith writes into slot 0 while tb_common is on, or "0" when it is off, so the
     * editor receives the head the schedule would carry. The view injector also calls this through
     * its debounced listener.
     */
    @OnClick(R.id.rl_common_record)
    public void rl_common_record() {
        String head_str;
        if (tb_common.isChecked()) {
            head_str = "393217";
        } else {
            head_str = "0";
        }
        MNCameraRecordTimerActivity.startActivity(this, deviceid, 0, time1, weeks1, head_str);
    }

    /**
     * Opens the timer editor for slot index 2 with time3 and weeks3. The head passed matches the
     * one initRecordSwith writes into slot 2 while tb_alarm_record is on.
     */
    @OnClick(R.id.rl_ablum_record)
    public void rl_ablum_record() {
        String head_str;
        if (tb_alarm_record.isChecked()) {
            head_str = "393220";
        } else {
            head_str = "0";
        }
        MNCameraRecordTimerActivity.startActivity(this, deviceid, 2, time3, weeks3, head_str);
    }

    /**
     * Opens the timer editor for slot index 1 with time2 and weeks2. The head passed matches slot
     * 1 in initRecordSwith.
     */
    @OnClick(R.id.rl_move_record)
    public void rl_move_record() {
        String head_str;
        if (tb_move_sense.isChecked()) {
            head_str = "393218";
        } else {
            head_str = "0";
        }
        MNCameraRecordTimerActivity.startActivity(this, deviceid, 1, time2, weeks2, head_str);
    }

    /**
     * Entry point for other screens; the "deviceid" extra set here is the one initView reads.
     */
    public static void startActivity(Context context, String deviceid) {
        context.startActivity(
                new Intent(context, MNCameraRecordActivity.class)
                        .putExtra("deviceid", deviceid));
    }

    /**
     * Reply callback for tunnel messages, registered in initData. All work is posted to handler,
     * so views and shared fields are touched only on that handler's thread. The local copy h keeps
     * a single reference for both the null check and the post, so nulling the field in onDestroy
     * cannot cause a crash between the two; once the field is null, replies are dropped.
     */
    @Override
    public void OnEtsTunnel(String uuid, final String data, final int length) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("dev ============uuid====" + uuid);
                Logutil.e("dev ============data====" + data);
                Logutil.e("dev ============length====" + length);
                // Replies for other devices arrive through the same callback and are ignored; an
                // empty deviceid means every reply is ignored.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);
                            // optInt and optBoolean return 0 and false for a missing key, so a
                            // reply with no id matches no branch and a reply with no result counts
                            // as failed.
                            int id = data_json.optInt("id");
                            boolean result = data_json.optBoolean("result");
                            // Schedule reply: parses params, takes the first table entry and
                            // redraws the panels. recordResultBean is kept so that initRecordSwith
                            // can rewrite it later.
                            if (id == 31001 && result) {
                                String params_record = data_json.optString("params");
                                recordResultBean = JsonUtil.json2pojo(params_record, RecordResultBean.class);
                                RecordResultBean.TableBean tableBean = recordResultBean.getTable().get(0);
                                setData(tableBean);
                            }
                            // The 30002 to 30007 checks below are else branches of this if, so
                            // they are tested only when id is not 31002. A 31001 reply reaches
                            // them too, but matches none of them.
                            if (id == 31002) {
                                if (result) {
                                    String params_record = data_json.optString("params");
                                    // Storage-point reply: the Local flags of TimingRecord,
                                    // AlarmRecord and VideoDetectRecord set tb_common,
                                    // tb_alarm_record and tb_move_sense, which also shows or hides
                                    // their panels. initRecordSwith then writes the matching
                                    // heads, but it does nothing if the 31001 reply has not
                                    // arrived yet.
                                    RecordResultBean1 resultBean1 = JsonUtil.json2pojo(params_record, RecordResultBean1.class);
                                    RecordResultBean1.TableBean.AlarmRecordBean alarmRecord = resultBean1.getTable().get(0).getAlarmRecord();
                                    RecordResultBean1.TableBean.TimingRecordBean timingRecord = resultBean1.getTable().get(0).getTimingRecord();
                                    RecordResultBean1.TableBean.VideoDetectRecordBean videoDetectRecord = resultBean1.getTable().get(0).getVideoDetectRecord();
                                    tb_common.setChecked(timingRecord.isLocal());
                                    tb_alarm_record.setChecked(alarmRecord.isLocal());
                                    tb_move_sense.setChecked(videoDetectRecord.isLocal());
                                    initRecordSwith();
                                }

                            } else if (id == 30002) {
                                // Timed switch turned on: the dialog is closed first, whatever the
                                // result. A false outer result closes it with no message.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONArray array = data_json.optJSONArray("params");
                                    // get(2) throws JSONException when the array holds fewer than
                                    // three items. The catch below then ends handling and the
                                    // switch keeps its reset state.
                                    org.json.JSONObject json_record = (org.json.JSONObject) array.get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        // Success requires the third result to be call 31005 with
                                        // result true. Anything else shows the failure message and
                                        // leaves the switch reset.
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                // Sets the switch to the requested state;
                                                // initRecordSwith then writes the matching head into
                                                // slot 0 of every day row and sends the schedule.
                                                tb_common.setChecked(true);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            } else if (id == 30003) {
                                // Timed switch turned off: handled the same way as 30002, except
                                // that success unchecks tb_common and initRecordSwith sets slot 0
                                // heads to 0.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONArray array = data_json.optJSONArray("params");
                                    org.json.JSONObject json_record = (org.json.JSONObject) array.get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                tb_common.setChecked(false);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            } else if (id == 30004) {
                                // Alarm switch on (30004) and off (30005) use the same steps to
                                // update tb_alarm_record and schedule slot 2.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONArray array = data_json.optJSONArray("params");
                                    org.json.JSONObject json_record = (org.json.JSONObject) array.get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                tb_alarm_record.setChecked(true);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            } else if (id == 30005) {
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONArray array = data_json.optJSONArray("params");
                                    org.json.JSONObject json_record = (org.json.JSONObject) array.get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                tb_alarm_record.setChecked(false);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            } else if (id == 30006) {
                                // Motion switch on (30006) and off (30007) use the same steps to
                                // update tb_move_sense and schedule slot 1.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONArray array = data_json.optJSONArray("params");
                                    org.json.JSONObject json_record = (org.json.JSONObject) array.get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                tb_move_sense.setChecked(true);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            } else if (id == 30007) {
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONArray array = data_json.optJSONArray("params");
                                    org.json.JSONObject json_record = (org.json.JSONObject) array.get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                tb_move_sense.setChecked(false);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a short params array ends handling here. When
                            // parsing fails, the dialog is not dismissed.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes the switch states into the cached schedule and sends the whole table to the device.
     * For each of the first seven day rows, slot 0 gets head 393217 when tb_common is on, slot 1
     * gets 393218 when tb_move_sense is on and slot 2 gets 393220 when tb_alarm_record is on; a
     * switch that is off gives head 0. The existing range is kept. Example: with tb_common on, "0
     * 08:00:00-18:00:00" becomes "393217 08:00:00-18:00:00".
     */
    private void initRecordSwith() {
        if (recordResultBean != null) {
            // Handles up to seven day rows, each assumed to hold at least three slots.
            for (int i = 0; i < 7 && i < recordResultBean.getTable().get(0).getTimeSection().size(); i++) {
                // An entry that does not split into two parts is replaced by the full-day range
                // 00:00:00-23:59:00 with the switch's head, so afterwards every slot in these rows
                // has both a head and a range.
                String[] split0 = recordResultBean.getTable().get(0).getTimeSection().get(i).get(0).split(" ");
                if (split0 != null && split0.length == 2) {
                    if (tb_common.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "393217" + " " + split0[1]);
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "0" + " " + split0[1]);
                    }
                } else {
                    if (tb_common.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "393217" + " " + "00:00:00-23:59:00");
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "0" + " " + "00:00:00-23:59:00");
                    }
                }

                // Slot 1 follows tb_move_sense, the same pairing that rl_move_record uses.
                String[] split1 = recordResultBean.getTable().get(0).getTimeSection().get(i).get(1).split(" ");
                if (split1 != null && split1.length == 2) {
                    if (tb_move_sense.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "393218" + " " + split1[1]);
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "0" + " " + split1[1]);
                    }
                } else {
                    if (tb_move_sense.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "393218" + " " + "00:00:00-23:59:00");
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "0" + " " + "00:00:00-23:59:00");
                    }
                }

                // Slot 2 follows tb_alarm_record, the same pairing that rl_ablum_record uses.
                String[] split2 = recordResultBean.getTable().get(0).getTimeSection().get(i).get(2).split(" ");
                if (split2 != null && split2.length == 2) {
                    if (tb_alarm_record.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "393220" + " " + split2[1]);
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "0" + " " + split2[1]);
                    }
                } else {
                    if (tb_alarm_record.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "393220" + " " + "00:00:00-23:59:00");
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "0" + " " + "00:00:00-23:59:00");
                    }
                }

            }
            // Logs the rewritten table before it is sent.
            Logutil.e("dev==================" + JsonUtil.obj2json(recordResultBean.getTable()));

            // Sent with id 36666 under the name Record[0].TimeSection. OnEtsTunnel has no branch
            // for this id, so its reply changes nothing on screen.
            JSONObject json_record = new JSONObject();
            json_record.put("id", 36666);
            json_record.put("method", "configManager.setConfig");
            JSONObject params_record = new JSONObject();
            params_record.put("channel", 0);
            params_record.put("name", "Record[0].TimeSection");
            params_record.put("options", "");

            JSONArray json_array = new JSONArray();
            RecordResultBean.TableBean tableBean = recordResultBean.getTable().get(0);
            // Copies every row, including any rows past the seventh that the loop above left
            // unchanged, into fastjson arrays while keeping row and slot order.
            for (List<String> strings : tableBean.getTimeSection()) {
                JSONArray json_array0 = new JSONArray();
                for (String string : strings) {
                    json_array0.add(string);
                }
                json_array.add(json_array0);
            }

            params_record.put("table", json_array);
            json_record.put("params", params_record);
            Logutil.e("dev=================json0====" + json_record);
            MNJni.RequestWithMsgTunnel(deviceid, json_record.toString());
        }

    }

    /**
     * Dismisses any open progress dialog, removes queued reply work and sets handler to null so
     * later tunnel callbacks return early, then unregisters from the tunnel processor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zhengDialog != null) {
            zhengDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }

    /**
     * Filled by JsonUtil.json2pojo from the params of reply 31001. OnEtsTunnel and initRecordSwith
     * use only the first table entry.
     */
    public static class RecordResultBean {

        private List<TableBean> table;

        public List<TableBean> getTable() {
            return table;
        }

        public void setTable(List<TableBean> table) {
            this.table = table;
        }

        /**
         * One Record config entry. HolidayEnable, PreRecord, Redundancy, SnapShot and Stream are
         * parsed along with it, but this activity does not read them.
         */
        public static class TableBean {

            private boolean HolidayEnable;
            private int PreRecord;
            private boolean Redundancy;
            private boolean SnapShot;
            private int Stream;
            /**
             * Rows are days, Sunday first, and each row's entries are slots 0, 1 and 2 written as
             * a head, a space and a range. setData reads rows only when there are at least seven,
             * and it expects each of those rows to have at least three entries.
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

            /**
             * Returns the field itself, so initRecordSwith changes the rows of the cached bean
             * directly.
             */
            public List<List<String>> getTimeSection() {
                return TimeSection;
            }

            public void setTimeSection(List<List<String>> TimeSection) {
                this.TimeSection = TimeSection;
            }
        }
    }

    /**
     * Filled by JsonUtil.json2pojo from the params of reply 31002. Only the first table entry is
     * used, and from it only the Local flags of TimingRecord, AlarmRecord and VideoDetectRecord.
     */
    public static class RecordResultBean1 {

        private List<TableBean> table;

        public List<TableBean> getTable() {
            return table;
        }

        public void setTable(List<TableBean> table) {
            this.table = table;
        }

        /**
         * One storage-point entry with a record bean and a snapshot bean for each of five
         * recording kinds; all ten beans have the same seven fields.
         */
        public static class TableBean {

            /**
             * Its Local flag sets tb_alarm_record.
             */
            private AlarmRecordBean AlarmRecord;
            private AlarmSnapShotBean AlarmSnapShot;
            private EventRecordBean EventRecord;
            private EventSnapShotBean EventSnapShot;
            private ManualRecordBean ManualRecord;
            private ManualSnapShotBean ManualSnapShot;
            /**
             * Its Local flag sets tb_common.
             */
            private TimingRecordBean TimingRecord;
            private TimingSnapShotBean TimingSnapShot;
            /**
             * Its Local flag sets tb_move_sense.
             */
            private VideoDetectRecordBean VideoDetectRecord;
            private VideoDetectSnapShotBean VideoDetectSnapShot;

            public AlarmRecordBean getAlarmRecord() {
                return AlarmRecord;
            }

            public void setAlarmRecord(AlarmRecordBean alarmRecord) {
                AlarmRecord = alarmRecord;
            }

            public AlarmSnapShotBean getAlarmSnapShot() {
                return AlarmSnapShot;
            }

            public void setAlarmSnapShot(AlarmSnapShotBean alarmSnapShot) {
                AlarmSnapShot = alarmSnapShot;
            }

            public EventRecordBean getEventRecord() {
                return EventRecord;
            }

            public void setEventRecord(EventRecordBean eventRecord) {
                EventRecord = eventRecord;
            }

            public EventSnapShotBean getEventSnapShot() {
                return EventSnapShot;
            }

            public void setEventSnapShot(EventSnapShotBean eventSnapShot) {
                EventSnapShot = eventSnapShot;
            }

            public ManualRecordBean getManualRecord() {
                return ManualRecord;
            }

            public void setManualRecord(ManualRecordBean manualRecord) {
                ManualRecord = manualRecord;
            }

            public ManualSnapShotBean getManualSnapShot() {
                return ManualSnapShot;
            }

            public void setManualSnapShot(ManualSnapShotBean manualSnapShot) {
                ManualSnapShot = manualSnapShot;
            }

            public TimingRecordBean getTimingRecord() {
                return TimingRecord;
            }

            public void setTimingRecord(TimingRecordBean timingRecord) {
                TimingRecord = timingRecord;
            }

            public TimingSnapShotBean getTimingSnapShot() {
                return TimingSnapShot;
            }

            public void setTimingSnapShot(TimingSnapShotBean timingSnapShot) {
                TimingSnapShot = timingSnapShot;
            }

            public VideoDetectRecordBean getVideoDetectRecord() {
                return VideoDetectRecord;
            }

            public void setVideoDetectRecord(VideoDetectRecordBean videoDetectRecord) {
                VideoDetectRecord = videoDetectRecord;
            }

            public VideoDetectSnapShotBean getVideoDetectSnapShot() {
                return VideoDetectSnapShot;
            }

            public void setVideoDetectSnapShot(VideoDetectSnapShotBean videoDetectSnapShot) {
                VideoDetectSnapShot = videoDetectSnapShot;
            }

            /**
             * Only isLocal is read here, and it matches the
             * RecordStoragePoint[0].AlarmRecord.Local key that commonSetting writes for source 2.
             */
            public static class AlarmRecordBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                /**
                 * Read when reply 31002 arrives to set tb_alarm_record.
                 */
                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Parsed along with the rest, but this activity does not read it.
             */
            public static class AlarmSnapShotBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Not read here, although every commonSetting multicall sets EventRecord.Local to
             * true.
             */
            public static class EventRecordBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Parsed along with the rest, but this activity does not read it.
             */
            public static class EventSnapShotBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Not read here, although every commonSetting multicall sets ManualRecord.Local to
             * true.
             */
            public static class ManualRecordBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Parsed along with the rest, but this activity does not read it.
             */
            public static class ManualSnapShotBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Its Local flag is the state of tb_common, and it is the key that commonSetting
             * writes for source 1.
             */
            public static class TimingRecordBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                /**
                 * Read when reply 31002 arrives to set tb_common.
                 */
                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Parsed along with the rest, but this activity does not read it.
             */
            public static class TimingSnapShotBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Its Local flag is the state of tb_move_sense, and it is the key that commonSetting
             * writes for source 3.
             */
            public static class VideoDetectRecordBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                /**
                 * Read when reply 31002 arrives to set tb_move_sense.
                 */
                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }

            /**
             * Parsed along with the rest, but this activity does not read it.
             */
            public static class VideoDetectSnapShotBean {

                private boolean AutoSync;
                private int AutoSyncRange;
                private boolean Custom;
                private boolean Local;
                private boolean LocalForEmergency;
                private boolean Redundant;
                private boolean Remote;

                public boolean isAutoSync() {
                    return AutoSync;
                }

                public void setAutoSync(boolean AutoSync) {
                    this.AutoSync = AutoSync;
                }

                public int getAutoSyncRange() {
                    return AutoSyncRange;
                }

                public void setAutoSyncRange(int AutoSyncRange) {
                    this.AutoSyncRange = AutoSyncRange;
                }

                public boolean isCustom() {
                    return Custom;
                }

                public void setCustom(boolean Custom) {
                    this.Custom = Custom;
                }

                public boolean isLocal() {
                    return Local;
                }

                public void setLocal(boolean Local) {
                    this.Local = Local;
                }

                public boolean isLocalForEmergency() {
                    return LocalForEmergency;
                }

                public void setLocalForEmergency(boolean LocalForEmergency) {
                    this.LocalForEmergency = LocalForEmergency;
                }

                public boolean isRedundant() {
                    return Redundant;
                }

                public void setRedundant(boolean Redundant) {
                    this.Redundant = Redundant;
                }

                public boolean isRemote() {
                    return Remote;
                }

                public void setRemote(boolean Remote) {
                    this.Remote = Remote;
                }
            }
        }
    }
}

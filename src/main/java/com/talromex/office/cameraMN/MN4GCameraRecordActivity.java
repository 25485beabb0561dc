/*
 * Shows and edits a camera's recording switches and weekly recording times, exchanging JSON
 * requests and replies with the device through a message tunnel. initData registers the activity
 * as the tunnel listener and sends two getConfig requests. OnEtsTunnel posts each reply to the
 * main thread, matches it by numeric id, fills labels and weekday flags through setData, sets the
 * three switches, and then pushes a rewritten time-section table through initRecordSwith. Toggling
 * a switch sends a multicall through commonSetting behind a progress dialog that the matching
 * reply dismisses. Tapping a row opens MNCameraRecordTimerActivity, and a RESULT_OK return with
 * request code 45 reloads everything.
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
 * The activity is both the screen and the tunnel callback target. Every device reply for this
 * screen enters through OnEtsTunnel, and every request leaves through MNJni.RequestWithMsgTunnel
 * with deviceid as the target.
 */
public class MN4GCameraRecordActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {

    /**
     * There are three display slots, and each has a pair of labels: a repetition label with the
     * joined day labels and a time label with one time range. Only setData writes their text after
     * binding.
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
     * Built with the no-argument constructor when the activity object is created, so it posts to
     * the looper of that thread. It is not final because onDestroy replaces it with null, and
     * OnEtsTunnel reads it through a local copy.
     */
    private Handler handler = new Handler();
    /**
     * These six strings are the per-slot text that setData builds. time1 to time3 are also what
     * the row click handlers pass to the timer screen. onActivityResult empties them before a
     * reload, and setData empties them again at its start.
     */
    private String repetition1 = "";
    private String time1 = "";
    private String repetition2 = "";
    private String time2 = "";
    private String repetition3 = "";
    private String time3 = "";

    /**
     * The switch-to-slot pairing used throughout is: tb_common goes with slot 0, the TimingRecord
     * key and rl_common_record; tb_move_sense goes with slot 1, the VideoDetectRecord key and
     * rl_move_record; tb_alarm_record goes with slot 2, the AlarmRecord key and rl_ablum_record.
     */
    @InjectView(R.id.tb_common)
    SwitchButton tb_common;
    @InjectView(R.id.rl_common_record)
    RelativeLayout rl_common_record;
    @InjectView(R.id.tb_alarm_record)
    SwitchButton tb_alarm_record;
    @InjectView(R.id.rl_ablum_record)
    RelativeLayout rl_ablum_record;
    @InjectView(R.id.tb_move_sense)
    SwitchButton tb_move_sense;
    @InjectView(R.id.rl_move_record)
    RelativeLayout rl_move_record;
    /**
     * Read from the launch intent in initView. It is the target of every request and the filter
     * for incoming replies. While it is null or empty, OnEtsTunnel ignores every reply.
     */
    private String deviceid;
    /**
     * Holds the most recent successful 31001 reply. initRecordSwith edits its TimeSection lists in
     * place and sends them back. It stays null until the first such reply, and until then
     * initRecordSwith does nothing.
     */
    private RecordResultBean recordResultBean;
    /**
     * Seven 0/1 flags per slot, one per day index 0 to 6, in that order, built by setData. weeks1
     * feeds slot 0, weeks2 feeds slot 1 and weeks3 feeds slot 2. The lists are handed to the timer
     * screen by the row handlers.
     */
    private ArrayList<Integer> weeks1 = new ArrayList<>();
    private ArrayList<Integer> weeks2 = new ArrayList<>();
    private ArrayList<Integer> weeks3 = new ArrayList<>();
    /**
     * A new dialog is created on every commonSetting call, so this field refers only to the latest
     * one. It is dismissed by a reply with one of the ids 30002 to 30007, or in onDestroy.
     */
    private LoginDialog zhengDialog;
    private String head_str = "393223";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_camera_record_4g_config;
    }

    /**
     * deviceid must be set before any request is built, because getDatas and every later request
     * send to it.
     */
    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.record_setting));
        deviceid = getIntent().getStringExtra("deviceid");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering before getDatas means the replies to the two requests sent next have a
        // listener to reach. onDestroy removes the registration.
        MNEtsTtunelProcessor.getInstance().register(this);
        getDatas();


        // The click listener, not the checked-change listener, is what sends requests. Calls to
        // setChecked made by code fire only the checked-change listener, so restoring a switch
        // from a reply never sends a new request. isChecked() is read at click time and passed as
        // the requested state.
        tb_common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonSetting(tb_common.isChecked(), "RecordStoragePoint[0].TimingRecord.Local",1);
            }
        });

        // Shows the schedule row only while the switch is checked. Because this fires on every
        // change of checked state, the rollback in commonSetting and the updates from replies also
        // show or hide the row.
        tb_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    rl_common_record.setVisibility(View.VISIBLE);
                }else {
                    rl_common_record.setVisibility(View.GONE);
                }
            }
        });

        // Same pattern as tb_common, for the alarm switch: source 2 with the AlarmRecord storage
        // key.
        tb_alarm_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonSetting(tb_alarm_record.isChecked(), "RecordStoragePoint[0].AlarmRecord.Local",2);
            }
        });

        // The alarm row rl_ablum_record follows tb_alarm_record in the same way.
        tb_alarm_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    rl_ablum_record.setVisibility(View.VISIBLE);
                }else {
                    rl_ablum_record.setVisibility(View.GONE);
                }
            }
        });

        // Same pattern again for the motion switch: source 3 with the VideoDetectRecord storage
        // key.
        tb_move_sense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonSetting(tb_move_sense.isChecked(), "RecordStoragePoint[0].VideoDetectRecord.Local",3);
            }
        });

        // rl_move_record follows tb_move_sense, so its row appears once the device confirms or a
        // load sets the switch.
        tb_move_sense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    rl_move_record.setVisibility(View.VISIBLE);
                }else {
                    rl_move_record.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends two read requests on one call. Id 31001 asks for "Record" on channel 0, and its reply
     * carries the TimeSection table handled by setData. Id 31002 asks for "RecordStoragePoint",
     * and its reply sets the three switches. OnEtsTunnel matches on exactly these ids, so changing
     * one here needs the same change there.
     */
    private void getDatas() {
        JSONObject json0 = new JSONObject();
        json0.put("id", 31001);
        json0.put("method", "configManager.getConfig");
        JSONObject jsonObject0 = new JSONObject();
        jsonObject0.put("channel", 0);
        jsonObject0.put("name", "Record");
        json0.put("params", jsonObject0);

        JSONObject json1 = new JSONObject();
        json1.put("id", 31002);
        json1.put("method", "configManager.getConfig");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("name", "RecordStoragePoint");
        json1.put("params", jsonObject1);

        Logutil.e("huang=================json0====" + json0);
        Logutil.e("huang=================json1====" + json1);
        // The two requests go out back to back without waiting. If the 31002 reply is handled
        // before any 31001 reply has been stored, recordResultBean is still null and the
        // initRecordSwith call from that branch returns without sending.
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
        MNJni.RequestWithMsgTunnel(deviceid, json1.toString());
    }

    /**
     * Sends only the 31001 read. Its reply refreshes the labels and weekday flags through setData
     * and leaves the switch states from 31002 unchanged.
     */
    public void reDatas() {
        JSONObject json0 = new JSONObject();
        json0.put("id", 31001);
        json0.put("method", "configManager.getConfig");
        JSONObject jsonObject0 = new JSONObject();
        jsonObject0.put("channel", 0);
        jsonObject0.put("name", "Record");
        json0.put("params", jsonObject0);

        Logutil.e("huang=================json1====" + json0);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());

    }


    /**
     * 整体设置
     *
     * @param checked
     * @param cmd
     * @param sourse 1：定时录像，2：报警录像，3：移动侦测录像
     */
    private void commonSetting(boolean checked, String cmd, int sourse) {
        // The dialog is shown before the request goes out and stays up until a reply with the
        // matching outer id arrives or the activity is destroyed. The outer id encodes slot and
        // direction: 30002 or 30003 for source 1 on or off, 30004 or 30005 for source 2, 30006 or
        // 30007 for source 3. For example, turning the alarm switch on gives checked true and
        // source 2, so the id is 30004.
        zhengDialog = new LoginDialog(this, getResources().getString(R.string.runing_setting));
        zhengDialog.show();

        JSONObject json0 = new JSONObject();
        // Callers pass only 1, 2 or 3. For any other value no "id" is put and no switch is
        // touched. OnEtsTunnel reads a missing id as 0 through optInt, and 0 matches none of its
        // branches.
        if (sourse == 1){
            // Rolls the switch back to its state before the tap. The success branch for the
            // matching id sets it to the requested value once the device confirms, so a failed or
            // lost reply leaves it where it was. The rollback also fires the checked-change
            // listener for the row.
            tb_common.setChecked(!checked);
            if (checked) {
                json0.put("id", 30002);
            } else {
                json0.put("id", 30003);
            }
        }else if (sourse == 2){
            tb_alarm_record.setChecked(!checked);
            if (checked) {
                json0.put("id", 30004);
            } else {
                json0.put("id", 30005);
            }
        }else if (sourse == 3){
            tb_move_sense.setChecked(!checked);
            if (checked) {
                json0.put("id", 30006);
            } else {
                json0.put("id", 30007);
            }
        }
        // params is an array of three sub-calls, and their order matters. The reply handler reads
        // the sub-reply at array index 2 and expects it to carry id 31005, which is the third
        // sub-call added below.
        json0.put("method", "system.multicall");
        JSONArray params_array = new JSONArray();
        {
            // The first two sub-calls always set EventRecord.Local and ManualRecord.Local to true,
            // whatever checked is. They carry fixed result and session fields that the third
            // sub-call does not.
            JSONObject jsonObject0 = new JSONObject();
            JSONObject jsonObject00 = new JSONObject();
            jsonObject0.put("id", 31003);
            jsonObject0.put("method", "configManager.setConfig");
            jsonObject00.put("channel", 0);
            jsonObject00.put("name", "RecordStoragePoint[0].EventRecord.Local");
            jsonObject00.put("table", true);
            jsonObject00.put("result", true);
            jsonObject00.put("session", 905142025);
            jsonObject0.put("params", jsonObject00);
            params_array.add(jsonObject0);
        }
        {
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject11 = new JSONObject();
            jsonObject1.put("id", 31004);
            jsonObject1.put("method", "configManager.setConfig");
            jsonObject11.put("channel", 0);
            jsonObject11.put("name", "RecordStoragePoint[0].ManualRecord.Local");
            jsonObject11.put("table", true);
            jsonObject11.put("result", true);
            jsonObject11.put("session", 905142025);
            jsonObject1.put("params", jsonObject11);
            params_array.add(jsonObject1);
        }
        {
            // The third sub-call writes the toggled storage key, cmd, with table equal to the
            // requested state. Its sub-reply alone decides the success or failure toast.
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject22 = new JSONObject();
            jsonObject2.put("id", 31005);
            jsonObject2.put("method", "configManager.setConfig");
            jsonObject22.put("channel", 0);
            jsonObject22.put("name", cmd);
            jsonObject22.put("table", checked);
            jsonObject2.put("params", jsonObject22);
            params_array.add(jsonObject2);
        }
        json0.put("params", params_array);
        Logutil.e("huang=================json0====" + json0);
        MNJni.RequestWithMsgTunnel(deviceid, json0.toString());
    }

    /**
     * Only RESULT_OK with request code 45 does anything. The six strings are emptied before the
     * reload, so tapping a row before the new 31001 reply arrives passes an empty time to the
     * timer screen.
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
     * Rebuilds the three slots' labels and flags from a table whose TimeSection must hold at least
     * seven day entries, each with at least three "prefix range" strings. For day i from 0 to 6
     * and slot j from 0 to 2, an entry with exactly one space and a range other than the all-zero
     * one adds day i's label to slot j's repetition string, overwrites slot j's time and appends
     * flag 1. Any other entry appends flag 0.
     */
    private void setData(RecordResultBean.TableBean tableBean) {
        // TimeSection must not be null, because this log line already calls size() on it.
        Logutil.e("hunag===========getTimeSection().size()===" + tableBean.getTimeSection().size());
        // Everything is reset first so that a second reply neither adds to the previous labels nor
        // grows the weeks lists past seven entries.
        head_str = "";
        weeks1.clear();
        repetition1 = "";
        time1 = "";
        weeks2.clear();
        repetition2 = "";
        time2 = "";
        weeks3.clear();
        repetition3 = "";
        time3 = "";
        // More than six means at least seven, and only indices 0 to 6 are read, so any extra
        // entries are ignored here. With six or fewer, the else branch turns every switch off and
        // fills zeros.
        if (tableBean.getTimeSection().size() > 6) {
            // Example: "393217 08:00:00-18:00:00" splits into two tokens. The range is not all
            // zeros, so index 0's label starts repetition1, time1 becomes "08:00:00-18:00:00" and
            // weeks1 gets 1. "0 00:00:00-00:00:00" only adds flag 0, and "abc" (one token) or a
            // string with two spaces also gives flag 0.
            String[] week_day_split_1 = tableBean.getTimeSection().get(0).get(0).split(" ");
            // Index 0 always exists because split returns at least one element, so this read
            // happens before the length check. A null entry in the table would already throw at
            // the split.
            head_str = week_day_split_1[0];
            if (week_day_split_1 != null && week_day_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_day_split_1[1]))) {
                    // No comma is needed here because repetition1 was emptied just above. The
                    // following day indices check isEmpty to decide whether to insert one.
                    repetition1 = repetition1 + "\u5468\u65e5";
                    time1 = week_day_split_1[1];
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            // The entry at position 1 of each day feeds the second set of outputs (weeks2, time2,
            // repetition2), and position 2 feeds the third set.
            String[] week_day_split_2 = tableBean.getTimeSection().get(0).get(1).split(" ");
            if (week_day_split_2 != null && week_day_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_day_split_2[1]))) {
                    repetition2 = repetition2 + "\u5468\u65e5";
                    time2 = week_day_split_2[1];
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            String[] week_day_split_3 = tableBean.getTimeSection().get(0).get(2).split(" ");
            if (week_day_split_3 != null && week_day_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_day_split_3[1]))) {
                    repetition3 = repetition3 + "\u5468\u65e5";
                    time3 = week_day_split_3[1];
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }

            //第二组（周一）
            String[] week_one_split_1 = tableBean.getTimeSection().get(1).get(0).split(" ");
            // Each day index appends exactly one flag to each weeks list, active or not. So after
            // index 6 every list has seven elements, and its position equals the day index the
            // timer screen receives.
            if (week_one_split_1 != null && week_one_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_one_split_1[1]))) {
                    // time1 is overwritten on every active day, so it ends up holding the range of
                    // the last active day in index order. If index 1 has 08:00:00-12:00:00 and
                    // index 3 has 14:00:00-18:00:00, the label shows only the second.
                    time1 = week_one_split_1[1];
                    // Comma join example: if only index 0 and index 1 are active, repetition1
                    // becomes label0 followed by "," and label1. If index 0 is inactive, label1
                    // starts the string with no comma.
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "\u5468\u4e00";
                    } else {
                        repetition1 = repetition1 + ",\u5468\u4e00";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            // Despite this variable's trailing digit, get(1) here feeds the second set (time2,
            // repetition2, weeks2), matching position 1 in the other days.
            String[] week_one_split_3 = tableBean.getTimeSection().get(1).get(1).split(" ");
            if (week_one_split_3 != null && week_one_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_one_split_3[1]))) {
                    time2 = week_one_split_3[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "\u5468\u4e00";
                    } else {
                        repetition2 = repetition2 + ",\u5468\u4e00";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            // Likewise get(2) feeds the third set even though this variable ends in 2, so slot
            // position, not variable name, decides the target.
            String[] week_one_split_2 = tableBean.getTimeSection().get(1).get(2).split(" ");
            if (week_one_split_2 != null && week_one_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_one_split_2[1]))) {
                    time3 = week_one_split_2[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "\u5468\u4e00";
                    } else {
                        repetition3 = repetition3 + ",\u5468\u4e00";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }


            //第三组（周二）
            String[] week_two_split_1 = tableBean.getTimeSection().get(2).get(0).split(" ");
            // Index 2 repeats the same three checks. Each active entry appends the day-2 label,
            // with a comma when the string already holds a label, and overwrites that slot's time.
            if (week_two_split_1 != null && week_two_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_two_split_1[1]))) {
                    time1 = week_two_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "\u5468\u4e8c";
                    } else {
                        repetition1 = repetition1 + ",\u5468\u4e8c";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            String[] week_two_split_2 = tableBean.getTimeSection().get(2).get(1).split(" ");
            if (week_two_split_2 != null && week_two_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_two_split_2[1]))) {
                    time2 = week_two_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "\u5468\u4e8c";
                    } else {
                        repetition2 = repetition2 + ",\u5468\u4e8c";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            String[] week_two_split_3 = tableBean.getTimeSection().get(2).get(2).split(" ");
            if (week_two_split_3 != null && week_two_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_two_split_3[1]))) {
                    time3 = week_two_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "\u5468\u4e8c";
                    } else {
                        repetition3 = repetition3 + ",\u5468\u4e8c";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }

            //第四组（周三）
            String[] week_three_split_1 = tableBean.getTimeSection().get(3).get(0).split(" ");
            // Index 3, same rule. The labels accumulate in ascending day order, because the blocks
            // run in index order and only ever append.
            if (week_three_split_1 != null && week_three_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_three_split_1[1]))) {
                    time1 = week_three_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "\u5468\u4e09";
                    } else {
                        repetition1 = repetition1 + ",\u5468\u4e09";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            String[] week_three_split_2 = tableBean.getTimeSection().get(3).get(1).split(" ");
            if (week_three_split_2 != null && week_three_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_three_split_2[1]))) {
                    time2 = week_three_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "\u5468\u4e09";
                    } else {
                        repetition2 = repetition2 + ",\u5468\u4e09";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            String[] week_three_split_3 = tableBean.getTimeSection().get(3).get(2).split(" ");
            if (week_three_split_3 != null && week_three_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_three_split_3[1]))) {
                    time3 = week_three_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "\u5468\u4e09";
                    } else {
                        repetition3 = repetition3 + ",\u5468\u4e09";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }

            //第五组（周四）
            String[] week_four_split_1 = tableBean.getTimeSection().get(4).get(0).split(" ");
            // Index 4, same rule. An inactive entry here leaves the slot's time and repetition
            // text as the earlier indices set them, and only adds a 0 flag.
            if (week_four_split_1 != null && week_four_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_four_split_1[1]))) {
                    time1 = week_four_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "\u5468\u56db";
                    } else {
                        repetition1 = repetition1 + ",\u5468\u56db";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            String[] week_four_split_2 = tableBean.getTimeSection().get(4).get(1).split(" ");
            if (week_four_split_2 != null && week_four_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_four_split_2[1]))) {
                    time2 = week_four_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "\u5468\u56db";
                    } else {
                        repetition2 = repetition2 + ",\u5468\u56db";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            String[] week_four_split_3 = tableBean.getTimeSection().get(4).get(2).split(" ");
            if (week_four_split_3 != null && week_four_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_four_split_3[1]))) {
                    time3 = week_four_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "\u5468\u56db";
                    } else {
                        repetition3 = repetition3 + ",\u5468\u56db";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }

            //第六组（周五）
            String[] week_five_split_1 = tableBean.getTimeSection().get(5).get(0).split(" ");
            // Index 5, same rule. A range that differs only in its prefix token still counts as
            // active, because only the second token is compared with the all-zero range.
            if (week_five_split_1 != null && week_five_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_five_split_1[1]))) {
                    time1 = week_five_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "\u5468\u4e94";
                    } else {
                        repetition1 = repetition1 + ",\u5468\u4e94";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            String[] week_five_split_2 = tableBean.getTimeSection().get(5).get(1).split(" ");
            if (week_five_split_2 != null && week_five_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_five_split_2[1]))) {
                    time2 = week_five_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "\u5468\u4e94";
                    } else {
                        repetition2 = repetition2 + ",\u5468\u4e94";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            String[] week_five_split_3 = tableBean.getTimeSection().get(5).get(2).split(" ");
            if (week_five_split_3 != null && week_five_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_five_split_3[1]))) {
                    time3 = week_five_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "\u5468\u4e94";
                    } else {
                        repetition3 = repetition3 + ",\u5468\u4e94";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }

            //第七组（周六）
            String[] week_six_split_1 = tableBean.getTimeSection().get(6).get(0).split(" ");

            // Index 6 is the last day read, and any range it sets becomes the final displayed time
            // for its slot.
            if (week_six_split_1 != null && week_six_split_1.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_six_split_1[1]))) {
                    time1 = week_six_split_1[1];
                    if (TextUtils.isEmpty(repetition1)) {
                        repetition1 = repetition1 + "\u5468\u516d";
                    } else {
                        repetition1 = repetition1 + ",\u5468\u516d";
                    }
                    weeks1.add(1);
                } else {
                    weeks1.add(0);
                }
            } else {
                weeks1.add(0);
            }
            String[] week_six_split_2 = tableBean.getTimeSection().get(6).get(1).split(" ");
            if (week_six_split_2 != null && week_six_split_2.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_six_split_2[1]))) {
                    time2 = week_six_split_2[1];
                    if (TextUtils.isEmpty(repetition2)) {
                        repetition2 = repetition2 + "\u5468\u516d";
                    } else {
                        repetition2 = repetition2 + ",\u5468\u516d";
                    }
                    weeks2.add(1);
                } else {
                    weeks2.add(0);
                }
            } else {
                weeks2.add(0);
            }
            String[] week_six_split_3 = tableBean.getTimeSection().get(6).get(2).split(" ");
            if (week_six_split_3 != null && week_six_split_3.length == 2) {
                if (!("00:00:00-00:00:00".equals(week_six_split_3[1]))) {
                    time3 = week_six_split_3[1];
                    if (TextUtils.isEmpty(repetition3)) {
                        repetition3 = repetition3 + "\u5468\u516d";
                    } else {
                        repetition3 = repetition3 + ",\u5468\u516d";
                    }
                    weeks3.add(1);
                } else {
                    weeks3.add(0);
                }
            } else {
                weeks3.add(0);
            }
        } else {
            // With fewer than seven day entries, all three switches are turned off. These
            // setChecked calls hide the rows but send nothing, since only clicks send. The labels
            // stay empty, so the fallback texts below are shown.
            tb_common.setChecked(false);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);
            weeks1.add(0);

            // weeks2 goes with tb_move_sense and weeks3 with tb_alarm_record, matching slot
            // positions 1 and 2 in initRecordSwith and the lists each row handler passes on.
            tb_move_sense.setChecked(false);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);
            weeks2.add(0);

            tb_alarm_record.setChecked(false);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
            weeks3.add(0);
        }

        // An empty time means no active day was found for that slot, and the label then shows the
        // fixed all-zero range after the prefix. Otherwise it shows the last active range.
        if (TextUtils.isEmpty(time1)) {
            tv_time1.setText("\u65f6\u95f4: 00:00:00-00:00:00");
        } else {
            tv_time1.setText("\u65f6\u95f4: " + time1);
        }

        if (TextUtils.isEmpty(time2)) {
            tv_time2.setText("\u65f6\u95f4: 00:00:00-00:00:00");
        } else {
            tv_time2.setText("\u65f6\u95f4: " + time2);
        }

        if (TextUtils.isEmpty(time3)) {
            tv_time3.setText("\u65f6\u95f4: 00:00:00-00:00:00");
        } else {
            tv_time3.setText("\u65f6\u95f4: " + time3);
        }

        // With no active day, the label falls back to a fixed text made of the same seven day
        // labels used above, comma-joined in index order. So an empty schedule and a schedule
        // active on every day look alike here.
        if (TextUtils.isEmpty(repetition1)) {
            tv_repetition1.setText("\u91cd\u590d: \u5468\u65e5,\u5468\u4e00,\u5468\u4e8c,\u5468\u4e09,\u5468\u56db,\u5468\u4e94,\u5468\u516d");
        } else {
            tv_repetition1.setText("\u91cd\u590d: " + repetition1);
        }

        if (TextUtils.isEmpty(repetition2)) {
            tv_repetition2.setText("\u91cd\u590d: \u5468\u65e5,\u5468\u4e00,\u5468\u4e8c,\u5468\u4e09,\u5468\u56db,\u5468\u4e94,\u5468\u516d");
        } else {
            tv_repetition2.setText("\u91cd\u590d: " + repetition2);
        }

        if (TextUtils.isEmpty(repetition3)) {
            tv_repetition3.setText("\u91cd\u590d: \u5468\u65e5,\u5468\u4e00,\u5468\u4e8c,\u5468\u4e09,\u5468\u56db,\u5468\u4e94,\u5468\u516d");
        } else {
            tv_repetition3.setText("\u91cd\u590d: " + repetition3);
        }
    }


    /**
     * Opens the timer editor for slot 0 with time1 and weeks1. The passed head_str is "393217"
     * while tb_common is checked and "0" otherwise, the same prefix initRecordSwith writes into
     * slot 0. The local head_str hides the field of the same name, and the field plays no part
     * here.
     */
    @OnClick(R.id.rl_common_record)
    public void rl_common_record() {
        String head_str;
        if (tb_common.isChecked()){
            head_str = "393217";
        }else {
            head_str = "0";
        }
        MNCameraRecordTimerActivity.startActivity(this, deviceid, 0, time1, weeks1, head_str);
    }

    /**
     * Alarm row: slot 2, with time3, weeks3 and prefix "393220" when tb_alarm_record is checked,
     * matching initRecordSwith's slot 2 prefix.
     */
    @OnClick(R.id.rl_ablum_record)
    public void rl_ablum_record() {
        String head_str;
        if (tb_alarm_record.isChecked()){
            head_str = "393220";
        }else {
            head_str = "0";
        }
        MNCameraRecordTimerActivity.startActivity(this, deviceid, 2, time3, weeks3, head_str);
    }

    /**
     * Motion row: slot 1, with time2, weeks2 and prefix "393218" when tb_move_sense is checked,
     * matching initRecordSwith's slot 1 prefix.
     */
    @OnClick(R.id.rl_move_record)
    public void rl_move_record() {
        String head_str;
        if (tb_move_sense.isChecked()){
            head_str = "393218";
        }else {
            head_str = "0";
        }
        MNCameraRecordTimerActivity.startActivity(this, deviceid, 1, time2, weeks2, head_str);
    }

    /**
     * The extra key "deviceid" must equal the key initView reads, or the screen opens with a null
     * device id and ignores every reply.
     */
    public static void startActivity(Context context, String deviceid) {
        context.startActivity(new Intent(context, MN4GCameraRecordActivity.class)
                .putExtra("deviceid", deviceid));
    }

    /**
     * The uuid, data and length values are final so the posted Runnable can capture them. length
     * is only logged, and parsing works on data alone.
     */
    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        // The SDK callback is moved onto the handler's thread. The handler was created with the
        // activity, so views are only touched from the main thread. After destroy it is null and
        // the reply is dropped.
        final Handler mainHandler = handler;
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("huang ============uuid====" + uuid);
                Logutil.e("huang ============data====" + data);
                Logutil.e("huang ============length====" + length);

                // Only replies whose uuid equals this screen's deviceid, and which have non-empty
                // data, are handled. Anything else, including every reply while deviceid is null,
                // is dropped silently.
                if (!TextUtils.isEmpty(deviceid) && deviceid.equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // Replies are parsed with org.json while requests are built with
                            // fastjson. Malformed text throws JSONException, which the catch at
                            // the end only prints, leaving any open dialog as it is.
                            org.json.JSONObject data_json = new org.json.JSONObject(data);
                            // optInt gives 0 for a missing id, which matches no branch. optBoolean
                            // gives false for a missing or non-boolean result, which each branch
                            // treats as failure.
                            int id = data_json.optInt("id");
                            boolean result = data_json.optBoolean("result");
                            //1,时间设置
                            if (id == 31001 && result) {
                                // params is taken as JSON text and turned into the bean. The
                                // stored bean is what initRecordSwith edits later. A reply whose
                                // table list is empty throws at get(0) before setData runs.
                                String params_record = data_json.optString("params");
                                recordResultBean = JsonUtil.json2pojo(params_record, RecordResultBean.class);
                                RecordResultBean.TableBean tableBean = recordResultBean.getTable()
                                        .get(0);
                                setData(tableBean);
                            }
                            // This if starts its own chain, separate from the 31001 check above.
                            // Since a reply has one id, at most one branch of either chain runs.
                            // The branches for 30002 to 30007 hang off this chain's else.
                            if (id == 31002) {
                                if (result) {
                                    String params_record = data_json.optString("params");
                                    RecordResultBean1 resultBean1 = JsonUtil.json2pojo(params_record, RecordResultBean1.class);
                                    // Table entry 0 must hold the AlarmRecord, TimingRecord and
                                    // VideoDetectRecord objects, because isLocal() is called on
                                    // each of them below.
                                    RecordResultBean1.TableBean.AlarmRecordBean alarmRecord =
                                            resultBean1.getTable().get(0).getAlarmRecord();
                                    RecordResultBean1.TableBean.TimingRecordBean timingRecord =
                                            resultBean1.getTable().get(0).getTimingRecord();
                                    RecordResultBean1.TableBean.VideoDetectRecordBean videoDetectRecord =
                                            resultBean1.getTable().get(0).getVideoDetectRecord();
                                    // Each switch takes the Local flag of its record, which also
                                    // shows or hides its row. initRecordSwith then rewrites the
                                    // prefixes to match. Example: TimingRecord.Local true and the
                                    // others false turns only tb_common on, so slot 0 entries get
                                    // "393217 " and slots 1 and 2 get "0 ".
                                    tb_common.setChecked(timingRecord.isLocal());
                                    tb_alarm_record.setChecked(alarmRecord.isLocal());
                                    tb_move_sense.setChecked(videoDetectRecord.isLocal());
                                    initRecordSwith();

                                }
                            } else if (id == 30002) {//定时录像开
                                // The dialog is dismissed first, whatever the result. When result
                                // is false nothing else happens: no toast, and the switch stays at
                                // the rolled-back value.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    // params is the array of sub-replies in the order the
                                    // multicall sent them, so index 2 answers the third sub-call.
                                    // get(2) throws JSONException when fewer than three exist, and
                                    // the outer catch absorbs it.
                                    org.json.JSONObject json_record = (org.json.JSONObject) data_json.optJSONArray("params").get(2);
                                    if (json_record != null) {
                                        int id_record = json_record.optInt("id");
                                        boolean result_record = json_record.optBoolean("result");
                                        // The switch moves only when result_record is true. The
                                        // success toast is shown only when the sub-call id matches
                                        // and result_record is true.
                                        if (id_record == 31005 && result_record) {
                                            if (result_record) {
                                                // Restores the requested "on" state that
                                                // commonSetting rolled back. initRecordSwith then
                                                // writes "393217 " in front of slot 0 of every day
                                                // and sends the table to the device.
                                                tb_common.setChecked(true);
                                            }
                                            showToast(getResources().getString(R.string.setting_succeed));
                                            initRecordSwith();
                                        } else {
                                            // Reached when the sub-reply's id is not 31005 or its
                                            // result is not true. The switch keeps the rolled-back
                                            // value, so it still shows the state before the tap.
                                            showToast(getResources().getString(R.string.setting_failure));
                                        }
                                    }
                                }
                            } else if (id == 30003) {//定时录像关
                                // Timing-off reply, handled like 30002 except that a confirmed
                                // change sets tb_common to false, so initRecordSwith writes "0 "
                                // into slot 0.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONObject json_record = (org.json.JSONObject) data_json.optJSONArray("params").get(2);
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
                            } else if (id == 30004) {//报警录像开
                                // Alarm-on reply. Confirmation checks tb_alarm_record, so slot 2
                                // entries get the "393220 " prefix.
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONObject json_record = (org.json.JSONObject) data_json.optJSONArray("params").get(2);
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
                            } else if (id == 30005) {//报警录像关
                                // Alarm-off reply. Confirmation clears tb_alarm_record, so slot 2
                                // entries get "0 ".
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONObject json_record = (org.json.JSONObject) data_json.optJSONArray("params").get(2);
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
                            } else if (id == 30006) {//移动侦测录像开
                                // Motion-on reply. Confirmation checks tb_move_sense, so slot 1
                                // entries get "393218 ".
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONObject json_record = (org.json.JSONObject) data_json.optJSONArray("params").get(2);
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
                            } else if (id == 30007) {//移动侦测录像关
                                // Motion-off reply. Confirmation clears tb_move_sense, so slot 1
                                // entries get "0 ".
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                if (result) {
                                    org.json.JSONObject json_record = (org.json.JSONObject) data_json.optJSONArray("params").get(2);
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
                            // Only JSONException is caught. Other runtime exceptions thrown while
                            // handling the reply are not caught in this Runnable.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据录像开关更新每天各时间段的类型标识，并下发到设备
     */
    private void initRecordSwith() {
        // Rewrites the prefix of every day's three entries from the current switch states and
        // sends the whole table as one setConfig call. An entry of the form "prefix range" keeps
        // its range, and any other entry gets the range 00:00:00-23:59:00. Example: "0
        // 08:00:00-18:00:00" with tb_common on becomes "393217 08:00:00-18:00:00", and "abc" with
        // tb_common off becomes "0 00:00:00-23:59:00".
        if (recordResultBean != null) {
            // The getters return the stored lists themselves, so set() changes recordResultBean in
            // place, and the serialisation below sees the new strings. Only the first seven day
            // entries are rewritten, or fewer if the table is shorter.
            for (int i = 0; i < 7 && i < recordResultBean.getTable().get(0).getTimeSection().size(); i++) {
                // Up to seven days are rewritten. Each must hold at least three entries, otherwise
                // get throws IndexOutOfBoundsException.
                String[] split0 = recordResultBean.getTable().get(0).getTimeSection().get(i).get(0).split(" ");
                if (split0 != null && split0.length == 2) {
                    // Slot 0 follows tb_common and gets the same prefix rl_common_record hands to
                    // the timer screen.
                    if (tb_common.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "393217 " + split0[1]);
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "0 " + split0[1]);
                    }
                } else {
                    if (tb_common.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "393217 00:00:00-23:59:00");
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(0, "0 00:00:00-23:59:00");
                    }
                }

                // Slot 1 follows tb_move_sense, with prefix "393218" when checked and "0"
                // otherwise.
                String[] split1 = recordResultBean.getTable().get(0).getTimeSection().get(i).get(1).split(" ");
                if (split1 != null && split1.length == 2) {
                    if (tb_move_sense.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "393218 " + split1[1]);
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "0 " + split1[1]);
                    }
                } else {
                    if (tb_move_sense.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "393218 00:00:00-23:59:00");
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(1, "0 00:00:00-23:59:00");
                    }
                }

                // Slot 2 follows tb_alarm_record, with prefix "393220" when checked and "0"
                // otherwise.
                String[] split2 = recordResultBean.getTable().get(0).getTimeSection().get(i).get(2).split(" ");
                if (split2 != null && split2.length == 2) {
                    if (tb_alarm_record.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "393220 " + split2[1]);
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "0 " + split2[1]);
                    }
                } else {
                    if (tb_alarm_record.isChecked()) {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "393220 00:00:00-23:59:00");
                    } else {
                        recordResultBean.getTable().get(0).getTimeSection().get(i).set(2, "0 00:00:00-23:59:00");
                    }
                }
            }

            Logutil.e("huang==================" + JsonUtil.obj2json(recordResultBean.getTable()));
            // Id 36666 matches no branch in OnEtsTunnel, so the reply to this write is not
            // examined and produces no toast.
            JSONObject json0 = new JSONObject();
            json0.put("id", 36666);
            json0.put("method", "configManager.setConfig");
            JSONObject jsonObject0 = new JSONObject();
            jsonObject0.put("channel", 0);
            // Writes the whole TimeSection of record entry 0 on channel 0, including any day
            // entries past index 6, which are sent unchanged.
            jsonObject0.put("name", "Record[0].TimeSection");
            jsonObject0.put("options", "");
            JSONArray json_array = new JSONArray();
            RecordResultBean.TableBean tableBean = recordResultBean.getTable().get(0);
            // Copies the table into fastjson arrays in order: the outer position is the day index
            // and the inner position is the slot, so the device gets the same layout setData
            // reads.
            for (List<String> strings : tableBean.getTimeSection()) {
                JSONArray json_array0 = new JSONArray();
                for (String string : strings) {
                    json_array0.add(string);
                }
                json_array.add(json_array0);
            }
            jsonObject0.put("table", json_array);
            json0.put("params", jsonObject0);
            Logutil.e("huang=================json0====" + json0);
            MNJni.RequestWithMsgTunnel(deviceid, json0.toString());

        }
    }

    /**
     * unregister stops new callbacks. removeCallbacksAndMessages(null) drops replies already
     * posted but not yet run, so none of them touches views after destroy. The dialog is dismissed
     * so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MNEtsTtunelProcessor.getInstance().unregister(this);
        if (zhengDialog != null) {
            zhengDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Target type for the params of the 31001 reply. Only table element 0 is read, by both setData
     * and initRecordSwith.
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
         * One record configuration. TimeSection is the only field the activity reads or writes,
         * and only TimeSection is sent back by initRecordSwith.
         */
        public static class TableBean {

            private boolean HolidayEnable;
            private int PreRecord;
            private boolean Redundancy;
            private boolean SnapShot;
            private int Stream;
            /**
             * The outer list is indexed by day, and setData reads positions 0 to 6. Each inner
             * list is indexed by slot 0 to 2, and each string is a prefix token, a space, then an
             * HH:MM:SS-HH:MM:SS range.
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
             * Returns the stored list itself, not a copy, which is what lets initRecordSwith edit
             * entries with set().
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
     * Target type for the params of the 31002 reply. Only table element 0 and the Local flag of
     * three of its records are read.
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
         * Holds ten sub-objects that share the same seven fields. OnEtsTunnel reads only
         * TimingRecord, AlarmRecord and VideoDetectRecord.
         */
        public static class TableBean {

            private AlarmRecordBean AlarmRecord;
            private AlarmSnapShotBean AlarmSnapShot;
            private EventRecordBean EventRecord;
            private EventSnapShotBean EventSnapShot;
            private ManualRecordBean ManualRecord;
            private ManualSnapShotBean ManualSnapShot;
            private TimingRecordBean TimingRecord;
            private TimingSnapShotBean TimingSnapShot;
            private VideoDetectRecordBean VideoDetectRecord;
            private VideoDetectSnapShotBean VideoDetectSnapShot;

            public AlarmRecordBean getAlarmRecord() {
                return AlarmRecord;
            }

            public void setAlarmRecord(AlarmRecordBean AlarmRecord) {
                this.AlarmRecord = AlarmRecord;
            }

            public AlarmSnapShotBean getAlarmSnapShot() {
                return AlarmSnapShot;
            }

            public void setAlarmSnapShot(AlarmSnapShotBean AlarmSnapShot) {
                this.AlarmSnapShot = AlarmSnapShot;
            }

            public EventRecordBean getEventRecord() {
                return EventRecord;
            }

            public void setEventRecord(EventRecordBean EventRecord) {
                this.EventRecord = EventRecord;
            }

            public EventSnapShotBean getEventSnapShot() {
                return EventSnapShot;
            }

            public void setEventSnapShot(EventSnapShotBean EventSnapShot) {
                this.EventSnapShot = EventSnapShot;
            }

            public ManualRecordBean getManualRecord() {
                return ManualRecord;
            }

            public void setManualRecord(ManualRecordBean ManualRecord) {
                this.ManualRecord = ManualRecord;
            }

            public ManualSnapShotBean getManualSnapShot() {
                return ManualSnapShot;
            }

            public void setManualSnapShot(ManualSnapShotBean ManualSnapShot) {
                this.ManualSnapShot = ManualSnapShot;
            }

            /**
             * Source of tb_common's state. A reply without this key leaves it null, and the
             * isLocal() call in OnEtsTunnel then throws.
             */
            public TimingRecordBean getTimingRecord() {
                return TimingRecord;
            }

            public void setTimingRecord(TimingRecordBean TimingRecord) {
                this.TimingRecord = TimingRecord;
            }

            public TimingSnapShotBean getTimingSnapShot() {
                return TimingSnapShot;
            }

            public void setTimingSnapShot(TimingSnapShotBean TimingSnapShot) {
                this.TimingSnapShot = TimingSnapShot;
            }

            /**
             * Source of tb_move_sense's state, read in the 31002 branch together with the other
             * two record getters.
             */
            public VideoDetectRecordBean getVideoDetectRecord() {
                return VideoDetectRecord;
            }

            public void setVideoDetectRecord(VideoDetectRecordBean VideoDetectRecord) {
                this.VideoDetectRecord = VideoDetectRecord;
            }

            public VideoDetectSnapShotBean getVideoDetectSnapShot() {
                return VideoDetectSnapShot;
            }

            public void setVideoDetectSnapShot(VideoDetectSnapShotBean VideoDetectSnapShot) {
                this.VideoDetectSnapShot = VideoDetectSnapShot;
            }

            /**
             * Storage flags for the alarm record. Local drives tb_alarm_record, and
             * commonSetting's source 2 writes this key.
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
                 * The only accessor of this bean the activity calls, turning the device value into
                 * the alarm switch state.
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
             * Storage flags for timed recording. Local drives tb_common, and commonSetting's
             * source 1 writes this key.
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
                 * Read once per 31002 reply to set tb_common before initRecordSwith runs.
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
             * Storage flags for motion-detection recording. Local drives tb_move_sense, and
             * commonSetting's source 3 writes this key.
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
                 * Read once per 31002 reply to set tb_move_sense before initRecordSwith runs.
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
             * Same seven fields as the other nine sub-beans, so one reply shape maps onto every
             * entry of TableBean.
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

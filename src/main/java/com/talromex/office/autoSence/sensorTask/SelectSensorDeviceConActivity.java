/*
 * Lets the user pick one trigger condition for a sensor and returns it to the caller. initView
 * reads the MyTaskDeviceAction wrapper and a type code from the intent, fills the option list for
 * that type with its first option preselected, and sets up the confirm button. Taps in the list
 * keep exactly one option selected. On confirm, the selected option's value becomes data1 of the
 * wrapped TaskDeviceAction and a status label for that type and value is stored as cmd. The
 * wrapper, name, tag and label are then returned as the result, and the screen closes.
 */
package com.talromex.office.autoSence.sensorTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.TaskDeviceAction;
import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;

public class SelectSensorDeviceConActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Adapter over attres. The list is shared, so flags changed in place appear after
     * notifyDataSetChanged.
     */
    private com.talromex.office.autoSence.sensorTask.SelectSensorDeviceConActivity.deviceAdapter adapter;
    /**
     * Type code from the intent, 0 when absent. It picks both the option list and the label
     * mapping, and the two must stay in step.
     */
    private int type;
    private ArrayList<AttreBean> attres = new ArrayList<>();
    private MyTaskDeviceAction myTaskDeviceAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_device_condition;
    }

    @Override
    protected void initView() {
        initTopBarForRightText("请选择触发条件", "确定", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // -1 means nothing is selected. Option values run from 0 to 3, so the sentinel
                // never matches one. If several options were selected, the last one would win.
                int remark = -1;
                for (AttreBean attre : attres) {
                    if (attre.isSelect)
                        remark = attre.data;
                }
                if (remark == -1)
                    showToast("请选择触发条件");
                else {
                    // Changes the action object held by the wrapper in place, so the returned
                    // wrapper carries the new data1.
                    TaskDeviceAction taskDeviceAction = myTaskDeviceAction.getTaskDeviceAction();
                    String cmd = "";
                    // Maps the value to a status label for each type. For example, type 0x0A with
                    // value 2 gives "关门" (close door). The labels come from this switch, not from
                    // the option names, so type 0x0d stores "无人" where the list shows "感应不到人".
                    switch (type) {
                        case 0x0A:
                            if (remark == 0x01)
                                cmd = "开门";
                            else if (remark == 0x02)
                                cmd = "关门";
                            else if (remark == 3)
                                cmd = "非法开门";
                            taskDeviceAction.setData1(remark);
                            myTaskDeviceAction.setCmd(cmd);
                            break;
                        case 0x2C:
                            if (remark == 0)
                                cmd = "无紧急报警";
                            else
                                cmd = "有紧急报警";
                            taskDeviceAction.setData1(remark);
                            myTaskDeviceAction.setCmd(cmd);
                            break;
                        case 0x0d:
                            if (remark == 0)
                                cmd = "无人";
                            else
                                cmd = "有人";
                            taskDeviceAction.setData1(remark);
                            myTaskDeviceAction.setCmd(cmd);
                            break;
                        case 0x15:
                            if (remark == 0)
                                cmd = "关门";
                            else
                                cmd = "开门";
                            taskDeviceAction.setData1(remark);
                            myTaskDeviceAction.setCmd(cmd);
                            break;
                        // Any type without its own case, including 0, treats 0 as normal and every
                        // other value as abnormal.
                        default:
                            if (remark == 0)
                                cmd = "正常";
                            else
                                cmd = "异常";
                            taskDeviceAction.setData1(remark);
                            myTaskDeviceAction.setCmd(cmd);
                            break;
                    }
                    // The wrapper goes under the key "taskDeviceAction".
                    // SelectSensorDeviceActivity forwards these four extras to its own caller.
                    getIntent().putExtra("taskDeviceAction", myTaskDeviceAction);
                    getIntent().putExtra("name", myTaskDeviceAction.getName());
                    getIntent().putExtra("tag", myTaskDeviceAction.getTag());
                    getIntent().putExtra("status", cmd);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        // Read after the button listener is built, but the listener only uses it at click time,
        // after this assignment.
        myTaskDeviceAction = (MyTaskDeviceAction) getIntent().getSerializableExtra("myTaskDeviceAction");

        type = getIntent().getIntExtra("type", 0);
        // Each list starts with its first option selected, so confirming without any tap still
        // yields a value. The values here must match the label switch above.
        switch (type) {
            case 0x0A:
                attres.add(new AttreBean("开门", 1, true));
                attres.add(new AttreBean("关门", 2, false));
                attres.add(new AttreBean("非法开门", 3, false));
                break;
            case 0x2C:
                attres.add(new AttreBean("无紧急报警", 0, true));
                attres.add(new AttreBean("有紧急报警", 1, false));
                break;
            case 0x0d:
                attres.add(new AttreBean("感应不到人", 0, true));
                attres.add(new AttreBean("感应到人", 1, false));
                break;
            case 0x15:
                attres.add(new AttreBean("关门", 0, true));
                attres.add(new AttreBean("开门", 1, false));
                break;
            default:
                attres.add(new AttreBean("正常", 0, true));
                attres.add(new AttreBean("异常", 1, false));
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new deviceAdapter(attres);
        recyclerview.setLayoutManager(new LinearLayoutManager(SelectSensorDeviceConActivity.this));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears every flag first and then sets the tapped one, so exactly one option
                // stays selected.
                for (int i = 0; i < attres.size(); i++) {
                    AttreBean attreBean = attres.get(i);
                    attreBean.isSelect = false;
                    attres.set(i, attres.get(i));
                }
                AttreBean attreBean = attres.get(position);
                attreBean.isSelect = true;
                attres.set(position, attreBean);
                // Uses the outer field because the listener's adapter parameter shadows it.
                SelectSensorDeviceConActivity.this.adapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Binds each option's name and shows a checked or unchecked icon according to its flag.
     */
    public class deviceAdapter extends BaseQuickAdapter<AttreBean, BaseViewHolder> {

        public deviceAdapter(ArrayList<AttreBean> datas) {
            super(R.layout.sense_select_normal_device_attre, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttreBean item) {
            helper.setText(R.id.tv_name, item.name);
            ImageView iv_switch = (ImageView) helper.getView(R.id.iv_switch);
            if (item.isSelect)
                iv_switch.setImageResource(R.drawable.home_check);
            else
                iv_switch.setImageResource(R.drawable.home_nocheck);
        }
    }

    /**
     * Request code 1 is the code that SelectSensorDeviceActivity.onActivityResult checks. The
     * extra keys match the ones initView reads.
     */
    public static void startActivity(Activity context, MyTaskDeviceAction myTaskDeviceAction, int type) {
        context.startActivityForResult(new Intent(context, SelectSensorDeviceConActivity.class).putExtra("type", type).putExtra("myTaskDeviceAction", myTaskDeviceAction), 1);
    }

    /**
     * One option row: its label, the value written to data1, and whether it is the current choice.
     */
    public static class AttreBean {
        public AttreBean(String name, int data, boolean isSelect) {
            this.name = name;
            this.data = data;
            this.isSelect = isSelect;
        }

        public String name;
        public int data;
        public boolean isSelect;
    }
}

/*
 * Offers trigger conditions for one camera device and returns the completed CameraTaskBean.
 * initView reads the bean and the device type from the intent. For MN_CAMERA_4G_TYPE it builds one
 * option with code 0; for any other type it builds three options with codes 1 to 3, the first
 * preselected. initData lists the options, and a tap makes the tapped row the only selected one.
 * The confirm button maps the selected code to two condition values and a cmd label, stores them
 * in the bean, and returns it as taskDeviceAction with RESULT_OK.
 */
package com.talromex.office.autoSence.cameraTask;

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
import com.talromex.office.R;
import com.talromex.office.constant.DevType;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;

public class SelectCameraDeviceConActivity extends BaseSwipeActivity {
    private deviceAdapter adapter;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private int type;
    private ArrayList<AttreBean> attres = new ArrayList<>();
    private CameraTaskBean cameraTaskBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_device_condition;
    }

    @Override
    protected void initView() {
        initTopBarForRightText("请选择触发条件","确定", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // -1 means no option is selected; the loop keeps the code of the last selected
                // option.
                int value=-1;
                for (AttreBean attre : attres) {
                    if (attre.isSelect){
                        value=attre.data;
                    }
                }
                if (value==-1){
                    showToast("请选择触发条件");
                }else {
                    String cmd="";
                    // A 4G camera's only option has code 0, which matches none of the checks
                    // below, so the values 8/0 and this label are what get stored.
                    switch (type) {
                        case DevType.MN_CAMERA_4G_TYPE:

                            cmd="移动侦测报警";
                            cameraTaskBean.setConditionValue1(8);
                            cameraTaskBean.setConditionValue2(0);

                            break;
                        default:
                            break;
                    }
                    // For other device types the code picks the values, for example code 2 gives
                    // 3/3 with the label 发现陌生人 and code 3 gives 3/4.
                    if (value==1){
                        cameraTaskBean.setConditionValue1(8);
                        cameraTaskBean.setConditionValue2(0);
                        cmd="移动侦测报警";
                    }else if (value==2){
                        cameraTaskBean.setConditionValue1(3);
                        cameraTaskBean.setConditionValue2(3);
                        cmd="发现陌生人";
                    }else if (value==3){
                        cameraTaskBean.setConditionValue1(3);
                        cameraTaskBean.setConditionValue2(4);
                        cmd="家人动态";
                    }
                    cameraTaskBean.setCmd(cmd);
                    // The bean goes back on this screen's own intent, and
                    // SelectCameraDeviceActivity forwards the same extra to its caller.
                    getIntent().putExtra("taskDeviceAction", cameraTaskBean);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        // The confirm listener reads cameraTaskBean only when clicked, so assigning it after the
        // listener is registered still works.
        cameraTaskBean = getIntent().getParcelableExtra("cameraTaskBean");
        // A missing type extra reads as 0.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case DevType.MN_CAMERA_4G_TYPE:
                // The single option starts selected, so confirming works without tapping it first.
                attres.add(new AttreBean("移动侦测", 0, true));

                break;
            default:
                attres.add(new AttreBean("移动侦测报警", 1, true));
                attres.add(new AttreBean("陌生人报警", 2, false));
                attres.add(new AttreBean("家人通知", 3, false));
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new deviceAdapter(attres);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before marking the tapped row keeps exactly one option
                // selected.
                for (int i = 0; i < attres.size(); i++) {
                    attres.get(i).isSelect = false;
                    attres.set(i, attres.get(i));
                }
                AttreBean attreBean = attres.get(position);
                attreBean.isSelect = true;
                attres.set(position, attreBean);
                // The outer adapter field is named explicitly because the listener's adapter
                // parameter shadows it; the full refresh redraws every row's check icon.
                SelectCameraDeviceConActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Supplies the type and cameraTaskBean extras that initView reads; the result comes back under
     * request code RESULT_FIRST_USER.
     */
    public static void startActivity(Activity context, CameraTaskBean cameraTaskBean, int type) {
        context.startActivityForResult(new Intent(context, SelectCameraDeviceConActivity.class).
                        putExtra("type", type).putExtra("cameraTaskBean", cameraTaskBean),
                Activity.RESULT_FIRST_USER);
    }
    /**
     * Draws each option's name and shows the checked or unchecked icon according to its isSelect
     * flag.
     */
    public class deviceAdapter extends BaseQuickAdapter<AttreBean, BaseViewHolder> {
        public deviceAdapter(ArrayList<AttreBean> datas) {
            super(R.layout.sense_select_normal_device_attre, datas);
        }
        @Override
        protected void convert(BaseViewHolder helper, AttreBean item) {
            helper.setText(R.id.tv_name, item.name);
            ImageView iv_switch=helper.getView(R.id.iv_switch);
            if (item.isSelect){
                iv_switch.setImageResource(R.drawable.home_check);
            }else {
                iv_switch.setImageResource(R.drawable.home_nocheck);
            }
        }
    }
    /**
     * One trigger option: name is the shown label, data is the code that confirm maps to condition
     * values, and isSelect is changed in place by row taps.
     */
    public static class AttreBean{
        public String name="";
        public int data=-1;
        public boolean isSelect=false;

        public AttreBean(String name, int data, boolean isSelect) {
            this.name = name;
            this.data = data;
            this.isSelect = isSelect;
        }
    }

}

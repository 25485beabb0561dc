/*
 * Lets the user pick one thermostat command for a scene device and returns it through EventBus.
 * The screen has three tabs: mode, fan speed and temperature. Each tab swaps a different option
 * list into the same adapter and records the control type as 1, 2 or 3. A tap marks one option in
 * the shown list. tv_complete reads the marked option of the shown list, writes it into the scene
 * device's scene info, posts OPSADDDeviceAttreEvent and closes. SelectSceneRebDeviceActivity
 * finishes when it receives that event.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.utils.MyLinManager;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择悟空设备的属性指令
 */
public class SelectWuKongDeviceAttreActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_produte)
    ImageView iv_produte;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_mode)
    TextView tv_mode;
    @InjectView(R.id.tv_fengsu)
    TextView tv_fengsu;
    @InjectView(R.id.tv_wudu)
    TextView tv_wudu;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the "sceneDeviceBean" extra, and must not be null; initView closes the screen
     * otherwise.
     */
    private SceneDeviceBean sceneDeviceBean;
    private deviceAdapter adapter;
    private int thermostatControlType=1;//1模式，2风速模式，3温度模式
    /**
     * Always points to one of the three option lists, not a copy. Selection flags set through it
     * stay in that list, even after switching tabs.
     */
    private ArrayList<AttreBean> currentDatas=new ArrayList<>();
    private ArrayList<AttreBean> thermostatMode=new ArrayList<>();//control_type=1 模式：0关，3制冷，4制热，5开
    private ArrayList<AttreBean> thermostatWindMode=new ArrayList<>();//control_type=2 风速：1低，2中，3高，5自动
    private ArrayList<AttreBean> temperature=new ArrayList<>();//control_type=3 温度，100映射；比如 100，代表 1摄氏度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wukong_device_attri;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_cmd_oper));
        // The extra key must match the one startActivity writes.
        sceneDeviceBean = (SceneDeviceBean) getIntent().getParcelableExtra("sceneDeviceBean");
        // A missing bean ends the screen before any view is filled.
        if(sceneDeviceBean==null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this,sceneDeviceBean.getImg(),iv_produte);
        String name;
        // With a name the label reads tag->name->type name, and without one tag->type name. For
        // example, tag "Room" and type name "AC" with no name give "Room->AC".
        if(!TextUtils.isEmpty(sceneDeviceBean.getName())) {
            name = sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getName() + "->" + sceneDeviceBean.getType_name();
        }else{
            name = sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getType_name();

        }
        tv_name.setText(name);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Open carries 5 and close carries 0. The order added here is the order shown.
        thermostatMode.add(new AttreBean(getResources().getString(R.string.open),5,false));
        thermostatMode.add(new AttreBean(getResources().getString(R.string.close),0,false));
        thermostatMode.add(new AttreBean("制冷",3,false));
        thermostatMode.add(new AttreBean("制热",4,false));

        thermostatWindMode.add(new AttreBean("低",1,false));
        thermostatWindMode.add(new AttreBean("中",2,false));
        thermostatWindMode.add(new AttreBean("高",3,false));
        thermostatWindMode.add(new AttreBean("自动",5,false));

        // The label is the command value divided by 100. For example, 2600 shows as "26℃". The
        // list has 25 entries, from 16 to 40 degrees.
        temperature.add(new AttreBean("16℃",1600,false));
        temperature.add(new AttreBean("17℃",1700,false));
        temperature.add(new AttreBean("18℃",1800,false));
        temperature.add(new AttreBean("19℃",1900,false));
        temperature.add(new AttreBean("20℃",2000,false));
        temperature.add(new AttreBean("21℃",2100,false));
        temperature.add(new AttreBean("22℃",2200,false));
        temperature.add(new AttreBean("23℃",2300,false));
        temperature.add(new AttreBean("24℃",2400,false));
        temperature.add(new AttreBean("25℃",2500,false));
        temperature.add(new AttreBean("26℃",2600,false));
        temperature.add(new AttreBean("27℃",2700,false));
        temperature.add(new AttreBean("28℃",2800,false));
        temperature.add(new AttreBean("29℃",2900,false));
        temperature.add(new AttreBean("30℃",3000,false));
        temperature.add(new AttreBean("31℃",3100,false));
        temperature.add(new AttreBean("32℃",3200,false));
        temperature.add(new AttreBean("33℃",3300,false));
        temperature.add(new AttreBean("34℃",3400,false));
        temperature.add(new AttreBean("35℃",3500,false));
        temperature.add(new AttreBean("36℃",3600,false));
        temperature.add(new AttreBean("37℃",3700,false));
        temperature.add(new AttreBean("38℃",3800,false));
        temperature.add(new AttreBean("39℃",3900,false));
        temperature.add(new AttreBean("40℃",4000,false));


        // Mode is the starting tab, matching the default thermostatControlType of 1.
        currentDatas=thermostatMode;
        adapter = new deviceAdapter(currentDatas);
        MyLinManager linManager = new MyLinManager(this);
        // Scrolling is turned off on the list's layout manager.
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // Clears every flag in the shown list and then sets the tapped one, so at most one option
        // per list is marked. Lists not on screen keep their own marks.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < currentDatas.size(); i++) {
                    AttreBean deviceBean = currentDatas.get(i);
                    deviceBean.isSelect=false;
                    currentDatas.set(i,currentDatas.get(i));

                }
                AttreBean attreBean=currentDatas.get(position);
                attreBean.isSelect=true;
                currentDatas.set(position,attreBean);
                adapter.notifyDataSetChanged();

            }
        });
    }
    /**
     * Each tab handler sets the control type, swaps the shown list and highlights its own text and
     * background while greying the other two. The type and list must change together, because
     * tv_complete reads both.
     */
    @OnClick(R.id.tv_mode)
    public void tv_mode(){
        thermostatControlType=1;
        currentDatas=thermostatMode;
        adapter.setNewData(currentDatas);
        tv_mode.setTextColor(getResources().getColor(R.color.main_color));
        tv_fengsu.setTextColor(getResources().getColor(R.color.text_middle_black));
        tv_wudu.setTextColor(getResources().getColor(R.color.text_middle_black));
        tv_mode.setBackground(getResources().getDrawable(R.drawable.shape_o5_theme_empty_bg));
        tv_fengsu.setBackground(getResources().getDrawable(R.drawable.shape_o5_grary_empty_bg));
        tv_wudu.setBackground(getResources().getDrawable(R.drawable.shape_o5_grary_empty_bg));


    }
    @OnClick(R.id.tv_fengsu)
    public void tv_fengsu(){
        thermostatControlType=2;
        currentDatas=thermostatWindMode;
        adapter.setNewData(currentDatas);

        tv_mode.setTextColor(getResources().getColor(R.color.text_middle_black));
        tv_fengsu.setTextColor(getResources().getColor(R.color.main_color));
        tv_wudu.setTextColor(getResources().getColor(R.color.text_middle_black));
        tv_mode.setBackground(getResources().getDrawable(R.drawable.shape_o5_grary_empty_bg));
        tv_fengsu.setBackground(getResources().getDrawable(R.drawable.shape_o5_theme_empty_bg));
        tv_wudu.setBackground(getResources().getDrawable(R.drawable.shape_o5_grary_empty_bg));

    }
    @OnClick(R.id.tv_wudu)
    public void tv_wudu(){
        thermostatControlType=3;
        currentDatas=temperature;
        adapter.setNewData(currentDatas);

        tv_mode.setTextColor(getResources().getColor(R.color.text_middle_black));
        tv_fengsu.setTextColor(getResources().getColor(R.color.text_middle_black));
        tv_wudu.setTextColor(getResources().getColor(R.color.main_color));
        tv_mode.setBackground(getResources().getDrawable(R.drawable.shape_o5_grary_empty_bg));
        tv_fengsu.setBackground(getResources().getDrawable(R.drawable.shape_o5_grary_empty_bg));
        tv_wudu.setBackground(getResources().getDrawable(R.drawable.shape_o5_theme_empty_bg));

    }

    /**
     * Takes the first marked option in the shown list only, so marks left in other tabs are
     * ignored.
     */
    @OnClick(R.id.tv_complete)
    public void tv_complete(){
        boolean isSelect=false;
        int data=0;
        for (AttreBean currentData : currentDatas) {
            if(currentData.isSelect){//选中
                isSelect=true;
                data=currentData.data;
                break;
            }
        }
        // With nothing marked, a toast asks for a choice and the screen stays open.
        if(!isSelect){
            showToast(getResources().getString(R.string.please_select_cmd_oper));
            return;
        }
        // Mode writes its value straight into the mode field. Fan speed and temperature also force
        // the mode to 5. For example, 26℃ on the temperature tab gives mode 5, temperature 2600
        // and control type 3.
        if(thermostatControlType==1){
            sceneDeviceBean.getSceneInfo().setThermostatMode(data);
        }else if(thermostatControlType==2){
            sceneDeviceBean.getSceneInfo().setThermostatMode(5);
            sceneDeviceBean.getSceneInfo().setThermostatWindMode(data);
        }else if(thermostatControlType==3){
            sceneDeviceBean.getSceneInfo().setThermostatMode(5);
            sceneDeviceBean.getSceneInfo().setTemperature(data);
        }
        sceneDeviceBean.getSceneInfo().setThermostatControlType(thermostatControlType);
        // The same SceneDeviceBean object, with its changed scene info, is carried in the event.
        EventBus.getDefault().post(new OPSADDDeviceAttreEvent(sceneDeviceBean));
        finish();


    }

    public static void startActivity(Context context, SceneDeviceBean deviceBean) {
        context.startActivity(new Intent(context, SelectWuKongDeviceAttreActivity.class)
            .putExtra("sceneDeviceBean", deviceBean));

    }

    /**
     * Shows each option's label with a checked or unchecked icon, based on its isSelect flag.
     */
    public class deviceAdapter extends BaseQuickAdapter<AttreBean, BaseViewHolder> {
        public deviceAdapter(ArrayList<AttreBean> datas) {
            super(R.layout.sense_select_normal_device_attre, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttreBean item) {
            helper.setText(R.id.tv_name, item.name);
            ImageView iv_switch = helper.getView(R.id.iv_switch);
            if (item.isSelect) {
                iv_switch.setImageResource(R.drawable.home_check);
            } else {
                iv_switch.setImageResource(R.drawable.home_nocheck);
            }
        }
    }
    /**
     * One selectable command: name is the label shown, data is the value written into the scene
     * info, and isSelect is changed in place by the click handler.
     */
    public static class AttreBean {
        public AttreBean(String name,int data,boolean isSelect) {
            this.name = name;
            this.data = data;
            this.isSelect = isSelect;
        }

        public String name;
        public int data;
        public boolean isSelect;
    }
}

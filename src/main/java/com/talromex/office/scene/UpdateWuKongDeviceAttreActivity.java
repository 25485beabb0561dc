/*
 * Lets the user pick one thermostat setting for a scene device passed in through startActivity,
 * then hands the edited device back on the default EventBus. Three tabs (tv_mode, tv_fengsu,
 * tv_wudu) each set thermostatControlType, point currentDatas at one fixed option list and give
 * that list to deviceAdapter. A row click leaves exactly one entry of the shown list selected.
 * tv_complete reads that entry, writes its value and the tab type into the bean's scene info,
 * posts the bean and closes the screen. The type, currentDatas and the adapter's data must be
 * switched together, as each tab handler does.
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

public class UpdateWuKongDeviceAttreActivity extends BaseSwipeActivity {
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
     * Read from the intent in initView; tv_complete writes the chosen values into its scene info
     * before posting it.
     */
    private SceneDeviceBean sceneDeviceBean;
    private deviceAdapter adapter;
    private int thermostatControlType=1;//1是模式，2是风速，3是温度
    /**
     * Each option list is built once in initData, and currentDatas is assigned the list itself,
     * not a copy, so isSelect flags set while a tab is shown stay in that tab's list after
     * switching away.
     */
    private ArrayList<AttreBean>thermostatMode =new ArrayList<>();
    private ArrayList<AttreBean>currentDatas =new ArrayList<>();
    private ArrayList<AttreBean>thermostatWindMode =new ArrayList<>();
    private ArrayList<AttreBean>temperature =new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wukong_device_attri;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_cmd_oper));
        // The key must match the one startActivity uses; a missing extra gives null, which shows a
        // toast and closes the screen.
        sceneDeviceBean = getIntent().getParcelableExtra("sceneDeviceBean");
        if (sceneDeviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            ImageLoader.display(this, sceneDeviceBean.getImg(), iv_produte);
            String name;
            // Example: tag A, name B, type name T gives "A->B->T"; with a null or empty name the
            // result is "A->T".
            if (!TextUtils.isEmpty(sceneDeviceBean.getName())) {
                name = sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getName() + "->" + sceneDeviceBean.getType_name();
            } else {
                name = sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getType_name();
            }

            tv_name.setText(name);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each entry's data is the number stored in scene info when it is picked; the mode values
        // are 5, 0, 3 and 4, so the 5 that tv_complete forces for fan and temperature choices
        // equals the first mode entry.
        thermostatMode.add(new AttreBean(getResources().getString(R.string.open),5,false));
        thermostatMode.add(new AttreBean(getResources().getString(R.string.close),0,false));
        thermostatMode.add(new AttreBean("制冷",3,false));
        thermostatMode.add(new AttreBean("制热",4,false));

        thermostatWindMode.add(new AttreBean("低",1,false));
        thermostatWindMode.add(new AttreBean("中",2,false));
        thermostatWindMode.add(new AttreBean("高",3,false));
        thermostatWindMode.add(new AttreBean("自动",5,false));

        // Twenty-one entries from 16 to 36 in steps of one, each with data equal to the number in
        // its label.
        temperature.add(new AttreBean("16℃",16,false));
        temperature.add(new AttreBean("17℃",17,false));
        temperature.add(new AttreBean("18℃",18,false));
        temperature.add(new AttreBean("19℃",19,false));
        temperature.add(new AttreBean("20℃",20,false));
        temperature.add(new AttreBean("21℃",21,false));
        temperature.add(new AttreBean("22℃",22,false));
        temperature.add(new AttreBean("23℃",23,false));
        temperature.add(new AttreBean("24℃",24,false));
        temperature.add(new AttreBean("25℃",25,false));
        temperature.add(new AttreBean("26℃",26,false));
        temperature.add(new AttreBean("27℃",27,false));
        temperature.add(new AttreBean("28℃",28,false));
        temperature.add(new AttreBean("29℃",29,false));
        temperature.add(new AttreBean("30℃",30,false));
        temperature.add(new AttreBean("31℃",31,false));
        temperature.add(new AttreBean("32℃",32,false));
        temperature.add(new AttreBean("33℃",33,false));
        temperature.add(new AttreBean("34℃",34,false));
        temperature.add(new AttreBean("35℃",35,false));
        temperature.add(new AttreBean("36℃",36,false));

        // The mode list is shown first, in line with thermostatControlType starting at 1.
        currentDatas=thermostatMode;
        //初始化列表数据数据
        adapter = new deviceAdapter(currentDatas);
        MyLinManager manager = new MyLinManager(this);
        manager.setScrollEnabled(false);
        recyclerview.setLayoutManager(manager);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // Clearing every flag before setting the clicked one keeps at most one entry selected, so
        // tv_complete can stop at the first selected entry; the flags change in currentDatas, the
        // list last given to the adapter, and notifyDataSetChanged redraws the check icons.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < currentDatas.size(); i++) {
                    currentDatas.get(i).isSelect = false;
                    currentDatas.set(i, currentDatas.get(i));
                }
                AttreBean b = currentDatas.get(position);
                b.isSelect = true;
                currentDatas.set(position, b);
                UpdateWuKongDeviceAttreActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts the bean under the key initView reads, so the two must stay in step.
     */
    public static void startActivity(Context context, SceneDeviceBean sceneDeviceBean) {
        Intent intent = new Intent(context, UpdateWuKongDeviceAttreActivity.class);
        intent.putExtra("sceneDeviceBean", sceneDeviceBean);
        context.startActivity(intent);
    }


    /**
     * Each tab handler sets the type, points currentDatas at its list and passes that same list to
     * setNewData, so clicks and display work on one list; choices made earlier in that list show
     * as checked again.
     */
    @OnClick(R.id.tv_mode)
    public void tv_mode() {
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

    /**
     * Fan tab with type 2; colours and backgrounds follow tv_mode with the highlight moved to this
     * view.
     */
    @OnClick(R.id.tv_fengsu)
    public void tv_fengsu() {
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
    /**
     * Temperature tab with type 3; only the highlighted view differs from the other two handlers.
     */
    @OnClick(R.id.tv_wudu)
    public void tv_wudu() {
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
     * Inner adapter that binds each AttreBean to one row: the label goes to tv_name and isSelect
     * chooses the checked or unchecked icon.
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

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        boolean isOk=false;
        int data=0;
        // Only the shown tab's list is scanned, so a choice left in another tab is ignored;
        // example: pick 24℃, switch to the mode tab with nothing picked there, and completing
        // shows the toast.
        for (AttreBean b:currentDatas){
            if (b.isSelect){
                isOk=true;
                data=b.data;
                break;
            }
        }
        if (!isOk) {
            showToast(getResources().getString(R.string.please_select_cmd_oper));
        } else {
            // Example: in the temperature tab with 24℃ picked, mode becomes 5, temperature 24 and
            // control type 3; in the mode tab the picked value alone becomes the mode.
            if (thermostatControlType==1){
                sceneDeviceBean.getSceneInfo().setThermostatMode(data);
            }else if (thermostatControlType==2){
                sceneDeviceBean.getSceneInfo().setThermostatMode(5);
                sceneDeviceBean.getSceneInfo().setThermostatWindMode(data);
            }else if (thermostatControlType==3){
                sceneDeviceBean.getSceneInfo().setThermostatMode(5);
                sceneDeviceBean.getSceneInfo().setTemperature(data);
            }
            sceneDeviceBean.getSceneInfo().setThermostatControlType(thermostatControlType);
            // The event carries the same bean whose scene info was just changed, and the screen
            // closes only after posting.
            EventBus.getDefault().post(new OPSADDDeviceAttreEvent(sceneDeviceBean));
            finish();
        }
    }

    /**
     * One option row: name is the label, data the value written into scene info, and isSelect the
     * flag the click handler sets in place inside the shared lists.
     */
    public static class AttreBean{
        public String name;
        public int data;
        public boolean isSelect;
        public AttreBean(String name,int data,boolean isSelect){
            this.name=name;
            this.data=data;
            this.isSelect=isSelect;
        }
    }
}

/*
 * Lets the user pick one infrared command for a scene device and hands the choice back through
 * EventBus. The launching screen passes the scene device, the infrared device info, a type id and
 * a study flag as intent extras. initView reads these before filling the shared deviceAttras list
 * through handlerData. initData wraps that same list in AttreAdapter, and the item click listener
 * keeps at most one entry selected. The header's right button runs tv_complete, which stores the
 * selected code and a type value on the device's scene info, posts the event and closes the
 * screen.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.gateway.bean.InfraredDeviceKey;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.constant.DevType;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateRecDeviceAttreActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_produte)
    ImageView iv_produte;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Adapter over deviceAttras; item clicks change selection flags in that list and then refresh
     * this adapter.
     */
    private AttreAdapter adapter;
    /**
     * Options shown in the list, filled by handlerData; the adapter, the click listener and
     * tv_complete all work on this one instance, so it must not be swapped for a new list.
     */
    private ArrayList<AttreBean> deviceAttras = new ArrayList<>();
    /**
     * Scene device from the launching intent; when it is missing, initView closes the screen, and
     * tv_complete writes the chosen code into its scene info.
     */
    private SceneDeviceBean sceneDeviceBean;
    /**
     * Infrared device info; when it is null, handlerData adds nothing and the list shows the empty
     * view.
     */
    private InfraredDeviceInfo info;
    /**
     * Device type id compared against DevType constants both to choose the option list and to
     * derive the type value in tv_complete; it is 0 when the extra is absent.
     */
    private int type_id;
    /**
     * Study flag from the intent, read only in tv_complete; handlerData checks the study flag on
     * info's infrared device instead.
     */
    private boolean isStudy;


    /**
     * One selectable command: a display name, the command code string that tv_complete sends back,
     * and whether the entry is currently ticked.
     */
    public static class AttreBean {
        public AttreBean(String name, String command, boolean isSelect) {
            this.name = name;
            this.code = command;
            this.isSelect = isSelect;
        }

        public String name;
        public String code;
        public boolean isSelect;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_update_rec_device_attre;

    }

    /**
     * Reads the four extras that startActivity writes, under the same keys, then shows the device
     * image and title and builds the option list. A null scene device shows an error toast and
     * finishes, so the list is never filled.
     */
    @Override
    protected void initView() {
        // The header's right text button confirms the selection through tv_complete.
        initTopBarForRightText(getResources().getString(R.string.select_cmd_oper), "确定", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                tv_complete();
            }
        });
        sceneDeviceBean = getIntent().getParcelableExtra("sceneDeviceBean");
        info = getIntent().getParcelableExtra("info");
        type_id = getIntent().getIntExtra("type_id", 0);
        isStudy = getIntent().getBooleanExtra("isStudy", false);
        if (sceneDeviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            ImageLoader.display(this, sceneDeviceBean.getImg(), iv_produte);
            // Example: tag A, name B and type name C show as A->B->C.
            String name = sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getName()
                    + "->" + sceneDeviceBean.getType_name();
            tv_name.setText(name);
            handlerData();
        }
    }

    /**
     * Sets up the list over deviceAttras with its layout manager's scrolling turned off, a click
     * handler for single selection, and an empty view shown when the list has no entries.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new AttreAdapter(deviceAttras);
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Marks the tapped entry selected and clears every other one, comparing by reference,
            // so at most one entry is ticked. For example, tapping position 2 after position 0
            // leaves only index 2 true. notifyDataSetChanged then redraws every row's check icon.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttreBean deviceAttraBean = deviceAttras.get(position);
                for (int i = 0; i < deviceAttras.size(); i++) {
                    if (deviceAttraBean == deviceAttras.get(i)) {
                        deviceAttraBean.isSelect = true;
                        // set stores the same object back at index i, so only the flag changes.
                        deviceAttras.set(i, deviceAttraBean);
                    } else {
                        deviceAttras.get(i).isSelect = false;
                        deviceAttras.set(i, deviceAttras.get(i));
                    }
                }
                UpdateRecDeviceAttreActivity.this.adapter.notifyDataSetChanged();
            }
        });

        View commonEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_device_attra_empty_view, null);
        adapter.setEmptyView(commonEmptyView);
    }

    /**
     * Takes the code of the first selected entry. With nothing selected the code stays empty and
     * only a toast is shown. Otherwise it writes a type value and the code into the scene info,
     * posts OPSADDDeviceAttreEvent carrying the updated bean and finishes.
     */
    public void tv_complete() {
        String code = "";
        for (AttreBean attreBean : deviceAttras) {
            if (attreBean.isSelect) {
                code = attreBean.code;
                break;
            }
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.please_select_cmd_oper));
        } else {

            // Map the device type id to the infrared device type
            int InfraredDeviceType = 5;
            // Only the TV, SBT and DVD types with the isStudy extra false get 2, 3 or 4. Every
            // other case ends with 5, including those three types with isStudy true, the projector
            // and the custom type. Example: the DVD type with isStudy false gives 4, and the same
            // type with isStudy true gives 5.
            if (type_id == DevType.FB_REB_BAO_TV_TYPE && !isStudy) {
                InfraredDeviceType = 2;
            } else if (type_id == DevType.FB_REB_BAO_SBT_TYPE && !isStudy) {
                InfraredDeviceType = 3;
            } else if (type_id == DevType.FB_REB_BAO_DVD_TYPE && !isStudy) {
                InfraredDeviceType = 4;
            } else if (type_id == DevType.FB_REB_BAO_PROJECTOR_TYPE) {
                InfraredDeviceType = 5;
            }else if(type_id ==DevType.FB_REB_BAO_CUSTOM_TYPE){
                InfraredDeviceType = 5;
            }else{
                InfraredDeviceType = 5;
            }
            // The posted event carries this same bean, so its receiver sees both values just set
            // on the scene info.
            sceneDeviceBean.getSceneInfo().setInfraredDeviceType(InfraredDeviceType);
            sceneDeviceBean.getSceneInfo().setFunctionKey(code);
            EventBus.getDefault().post(new OPSADDDeviceAttreEvent(sceneDeviceBean));
            finish();
        }
    }


    /**
     * Appends options to deviceAttras according to type_id and the study flag of info's infrared
     * device. For the TV, projector, DVD and SBT types, a learned device lists its stored keys;
     * otherwise a fixed table of labels with three-digit codes is used. The custom type always
     * lists stored keys. When info is null nothing is added.
     */
    private void handlerData() {
        if (info != null) {
            if (type_id == DevType.FB_REB_BAO_TV_TYPE && info.getInfraresDevice().isStudy()) {
                // Each stored key becomes an entry named by its key name, with its key value
                // turned into a string as the code; a null key list adds nothing.
                List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                if (airDeviceKeys != null) {
                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                        deviceAttras.add(new AttreBean(airDeviceKey.getKeyName(), airDeviceKey.getKeyValue() + "", false));
                    }
                }
            } else if (type_id == DevType.FB_REB_BAO_TV_TYPE && info.getInfraresDevice().isStudy() == false) {
                // Fixed TV table: codes 001 to 031 in order, 31 entries, each label paired with
                // its own code.
                deviceAttras.add(new AttreBean("开机/关机", "001", false));
                deviceAttras.add(new AttreBean("AV", "002", false));
                deviceAttras.add(new AttreBean("频道1", "003", false));
                deviceAttras.add(new AttreBean("频道2", "004", false));
                deviceAttras.add(new AttreBean("频道3", "005", false));
                deviceAttras.add(new AttreBean("频道4", "006", false));
                deviceAttras.add(new AttreBean("频道5", "007", false));
                deviceAttras.add(new AttreBean("频道6", "008", false));
                deviceAttras.add(new AttreBean("频道7", "009", false));
                deviceAttras.add(new AttreBean("频道8", "010", false));
                deviceAttras.add(new AttreBean("频道9", "011", false));
                deviceAttras.add(new AttreBean("频道0", "012", false));
                deviceAttras.add(new AttreBean("返回", "013", false));
                deviceAttras.add(new AttreBean("退出", "014", false));
                deviceAttras.add(new AttreBean("静音", "015", false));
                deviceAttras.add(new AttreBean("菜单", "016", false));
                deviceAttras.add(new AttreBean("音量+", "017", false));
                deviceAttras.add(new AttreBean("音量-", "018", false));
                deviceAttras.add(new AttreBean("上", "019", false));
                deviceAttras.add(new AttreBean("下", "020", false));
                deviceAttras.add(new AttreBean("左", "021", false));
                deviceAttras.add(new AttreBean("右", "022", false));
                deviceAttras.add(new AttreBean("OK/确定", "023", false));
                deviceAttras.add(new AttreBean("CH+/►►▏", "024", false));
                deviceAttras.add(new AttreBean("CH-/▕◄◄", "025", false));
                deviceAttras.add(new AttreBean("快退", "026", false));
                deviceAttras.add(new AttreBean("播放", "027", false));
                deviceAttras.add(new AttreBean("快进", "028", false));
                deviceAttras.add(new AttreBean("录像", "029", false));
                deviceAttras.add(new AttreBean("暂停", "030", false));
                deviceAttras.add(new AttreBean("停止", "031", false));
            }


            // The type checks are separate if statements rather than else-if, so each block makes
            // its own type test and only blocks whose type matches type_id add entries.
            if (type_id == DevType.FB_REB_BAO_PROJECTOR_TYPE && info.getInfraresDevice().isStudy()) {
                List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                if (airDeviceKeys != null) {
                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                        deviceAttras.add(new AttreBean(airDeviceKey.getKeyName(), airDeviceKey.getKeyValue() + "", false));
                    }
                }
            } else if (type_id == DevType.FB_REB_BAO_PROJECTOR_TYPE && info.getInfraresDevice().isStudy() == false) {
                // Fixed projector table with codes 001 to 038. It differs from the TV table in
                // several labels; for example, 001 and 002 are separate entries here.
                deviceAttras.add(new AttreBean("开机", "001", false));
                deviceAttras.add(new AttreBean("关机", "002", false));
                deviceAttras.add(new AttreBean("频道1", "003", false));
                deviceAttras.add(new AttreBean("频道2", "004", false));
                deviceAttras.add(new AttreBean("频道3", "005", false));
                deviceAttras.add(new AttreBean("频道4", "006", false));
                deviceAttras.add(new AttreBean("频道5", "007", false));
                deviceAttras.add(new AttreBean("频道6", "008", false));
                deviceAttras.add(new AttreBean("频道7", "009", false));
                deviceAttras.add(new AttreBean("频道8", "010", false));
                deviceAttras.add(new AttreBean("频道9", "011", false));
                deviceAttras.add(new AttreBean("频道0", "012", false));
                deviceAttras.add(new AttreBean("CLEAR", "013", false));
                deviceAttras.add(new AttreBean("退出", "014", false));
                deviceAttras.add(new AttreBean("静音", "015", false));
                deviceAttras.add(new AttreBean("菜单", "016", false));
                deviceAttras.add(new AttreBean("音量+", "017", false));
                deviceAttras.add(new AttreBean("音量-", "018", false));
                deviceAttras.add(new AttreBean("上", "019", false));
                deviceAttras.add(new AttreBean("下", "020", false));
                deviceAttras.add(new AttreBean("左", "021", false));
                deviceAttras.add(new AttreBean("右", "022", false));
                deviceAttras.add(new AttreBean("Enter/决定", "023", false));
                deviceAttras.add(new AttreBean("页+", "024", false));
                deviceAttras.add(new AttreBean("页-", "025", false));
                deviceAttras.add(new AttreBean("鼠标L", "026", false));
                deviceAttras.add(new AttreBean("节能", "027", false));
                deviceAttras.add(new AttreBean("鼠标R", "028", false));
                deviceAttras.add(new AttreBean("局部放大+", "029", false));
                deviceAttras.add(new AttreBean("局部放大-", "030", false));
                deviceAttras.add(new AttreBean("冻结", "031", false));
                deviceAttras.add(new AttreBean("梯形修正", "032", false));
                deviceAttras.add(new AttreBean("图像", "033", false));
                deviceAttras.add(new AttreBean("ID SET", "034", false));
                deviceAttras.add(new AttreBean("自动调整", "035", false));
                deviceAttras.add(new AttreBean("聚焦/变焦", "036", false));
                deviceAttras.add(new AttreBean("显示宽高", "037", false));
                deviceAttras.add(new AttreBean("帮助", "038", false));
            }


            if (type_id == DevType.FB_REB_BAO_DVD_TYPE && info.getInfraresDevice().isStudy()) {
                List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                if (airDeviceKeys != null) {
                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                        deviceAttras.add(new AttreBean(airDeviceKey.getKeyName(), airDeviceKey.getKeyValue() + "", false));
                    }
                }
            } else if (type_id == DevType.FB_REB_BAO_DVD_TYPE && info.getInfraresDevice().isStudy() == false) {
                // The DVD table leaves out code 002, running 001 and then 003 to 031, so it has 30
                // entries.
                deviceAttras.add(new AttreBean("开机/关机", "001", false));
                deviceAttras.add(new AttreBean("频道1", "003", false));
                deviceAttras.add(new AttreBean("频道2", "004", false));
                deviceAttras.add(new AttreBean("频道3", "005", false));
                deviceAttras.add(new AttreBean("频道4", "006", false));
                deviceAttras.add(new AttreBean("频道5", "007", false));
                deviceAttras.add(new AttreBean("频道6", "008", false));
                deviceAttras.add(new AttreBean("频道7", "009", false));
                deviceAttras.add(new AttreBean("频道8", "010", false));
                deviceAttras.add(new AttreBean("频道9", "011", false));
                deviceAttras.add(new AttreBean("频道0", "012", false));
                deviceAttras.add(new AttreBean("返回", "013", false));
                deviceAttras.add(new AttreBean("退出", "014", false));
                deviceAttras.add(new AttreBean("静音", "015", false));
                deviceAttras.add(new AttreBean("菜单", "016", false));
                deviceAttras.add(new AttreBean("音量+", "017", false));
                deviceAttras.add(new AttreBean("音量-", "018", false));
                deviceAttras.add(new AttreBean("上", "019", false));
                deviceAttras.add(new AttreBean("下", "020", false));
                deviceAttras.add(new AttreBean("左", "021", false));
                deviceAttras.add(new AttreBean("右", "022", false));
                deviceAttras.add(new AttreBean("OK/确定", "023", false));
                deviceAttras.add(new AttreBean("CH+/►►▏", "024", false));
                deviceAttras.add(new AttreBean("CH-/▕◄◄", "025", false));
                deviceAttras.add(new AttreBean("快退", "026", false));
                deviceAttras.add(new AttreBean("播放", "027", false));
                deviceAttras.add(new AttreBean("快进", "028", false));
                deviceAttras.add(new AttreBean("录像", "029", false));
                deviceAttras.add(new AttreBean("暂停", "030", false));
                deviceAttras.add(new AttreBean("停止", "031", false));
            }


            if (type_id == DevType.FB_REB_BAO_SBT_TYPE && info.getInfraresDevice().isStudy()) {
                List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                if (airDeviceKeys != null) {
                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                        deviceAttras.add(new AttreBean(airDeviceKey.getKeyName(), airDeviceKey.getKeyValue() + "", false));
                    }
                }
            } else if (type_id == DevType.FB_REB_BAO_SBT_TYPE && info.getInfraresDevice().isStudy() == false) {
                // The SBT table has the same labels and codes as the DVD table.
                deviceAttras.add(new AttreBean("开机/关机", "001", false));
                deviceAttras.add(new AttreBean("频道1", "003", false));
                deviceAttras.add(new AttreBean("频道2", "004", false));
                deviceAttras.add(new AttreBean("频道3", "005", false));
                deviceAttras.add(new AttreBean("频道4", "006", false));
                deviceAttras.add(new AttreBean("频道5", "007", false));
                deviceAttras.add(new AttreBean("频道6", "008", false));
                deviceAttras.add(new AttreBean("频道7", "009", false));
                deviceAttras.add(new AttreBean("频道8", "010", false));
                deviceAttras.add(new AttreBean("频道9", "011", false));
                deviceAttras.add(new AttreBean("频道0", "012", false));
                deviceAttras.add(new AttreBean("返回", "013", false));
                deviceAttras.add(new AttreBean("退出", "014", false));
                deviceAttras.add(new AttreBean("静音", "015", false));
                deviceAttras.add(new AttreBean("菜单", "016", false));
                deviceAttras.add(new AttreBean("音量+", "017", false));
                deviceAttras.add(new AttreBean("音量-", "018", false));
                deviceAttras.add(new AttreBean("上", "019", false));
                deviceAttras.add(new AttreBean("下", "020", false));
                deviceAttras.add(new AttreBean("左", "021", false));
                deviceAttras.add(new AttreBean("右", "022", false));
                deviceAttras.add(new AttreBean("OK/确定", "023", false));
                deviceAttras.add(new AttreBean("CH+/►►▏", "024", false));
                deviceAttras.add(new AttreBean("CH-/▕◄◄", "025", false));
                deviceAttras.add(new AttreBean("快退", "026", false));
                deviceAttras.add(new AttreBean("播放", "027", false));
                deviceAttras.add(new AttreBean("快进", "028", false));
                deviceAttras.add(new AttreBean("录像", "029", false));
                deviceAttras.add(new AttreBean("暂停", "030", false));
                deviceAttras.add(new AttreBean("停止", "031", false));
            }

            // The custom type has no fixed table and no study check, so without stored keys its
            // list stays empty and shows the empty view.
            if (type_id == DevType.FB_REB_BAO_CUSTOM_TYPE) {
                List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                if (airDeviceKeys != null) {
                    for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                        deviceAttras.add(new AttreBean(airDeviceKey.getKeyName(), airDeviceKey.getKeyValue() + "", false));
                    }
                }
            }

        }
    }

    /**
     * Launches this screen with the extras that initView reads; these key strings must match those
     * getExtra calls. The is_study argument is stored under the key isStudy.
     */
    public static void startActivity(Context context, SceneDeviceBean sceneDeviceBean, InfraredDeviceInfo info, boolean is_study, int type_id) {
        context.startActivity(new Intent(context, UpdateRecDeviceAttreActivity.class).
                putExtra("info", info)
                .putExtra("type_id", type_id)
                .putExtra("isStudy", is_study)
                .putExtra("sceneDeviceBean", sceneDeviceBean));
    }

    /**
     * Inner adapter that draws each AttreBean as its name and a checked or unchecked icon. A row's
     * icon depends only on isSelect, so a selection change shows after notifyDataSetChanged.
     */
    public class AttreAdapter extends BaseQuickAdapter<AttreBean, BaseViewHolder> {
        public AttreAdapter(ArrayList<AttreBean> datas) {
            super(R.layout.sense_update_select_device_attre, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttreBean item) {

            // This tv_name is the row layout's view, not the activity's title field with the same
            // id name.
            helper.setText(R.id.tv_name, item.name);
            ImageView iv_switch = helper.getView(R.id.iv_switch);
            if (item.isSelect) {
                iv_switch.setImageResource(R.drawable.home_check);
            } else {
                iv_switch.setImageResource(R.drawable.home_nocheck);
            }
        }
    }


}

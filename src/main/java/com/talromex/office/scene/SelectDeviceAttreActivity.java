/*
 * Lets the user choose one command for a scene device and, for light types, set its brightness,
 * saturation and hue, then hands the edited device back through EventBus. initView reads the
 * SceneDeviceBean extra, shows its image and name, wires the three sliders and loads their
 * starting values from the bean's scene info. initData relies on that bean to build the list of
 * command rows. The attres list is shared by the adapter, its single-choice click handler and
 * tv_complete, while the bri, saturation and hue fields hold the slider values the colour preview
 * is drawn from. tv_complete writes the chosen values into the same bean and posts an
 * OPSADDDeviceAttreEvent before finishing.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.constant.DevType;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectDeviceAttreActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_produte)
    ImageView iv_produte;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @InjectView(R.id.ll_light_view)
    LinearLayout ll_light_view;
    @InjectView(R.id.tv_light)
    TextView tv_light;
    @InjectView(R.id.sb_bri)
    SeekBar sb_bri;
    @InjectView(R.id.ll_saturation_view)
    LinearLayout ll_saturation_view;
    @InjectView(R.id.tv_saturation)
    TextView tv_saturation;
    @InjectView(R.id.sb_saturation)
    SeekBar sb_saturation;
    @InjectView(R.id.ll_hue_view)
    LinearLayout ll_hue_view;
    @InjectView(R.id.tv_hue)
    TextView tv_hue;
    @InjectView(R.id.sb_hue)
    SeekBar sb_hue;
    @InjectView(R.id.ll_poit_view)
    LinearLayout ll_poit_view;
    @InjectView(R.id.iv_poit)
    ImageView iv_poit;

    private deviceAdapter adapter;
    /**
     * Command rows for this device. At most one row has isSelect set, and tv_complete takes its
     * data value.
     */
    private ArrayList<AttreBean> attres = new ArrayList<AttreBean>();
    private SceneDeviceBean sceneDeviceBean;
    /**
     * Current slider values, kept in step by the listeners in initView and read together by the
     * colour preview methods.
     */
    private int bri;
    private int saturation;
    private int hue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_device_attri;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_cmd_oper));
        // The key matches the one used by startActivity below.
        sceneDeviceBean = getIntent().getParcelableExtra("sceneDeviceBean");

        // Without the bean nothing on this screen can be filled, so it toasts and closes; the
        // return skips the rest of the setup.
        if (sceneDeviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, sceneDeviceBean.getImg(), iv_produte);
        // Joins tag, name and type name with "->", dropping the name when it is empty; for tag
        // "A", an empty name and type name "Lamp", the label is "A->Lamp".
        String name = !TextUtils.isEmpty(sceneDeviceBean.getName()) ?
                sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getName() + "->" + sceneDeviceBean.getType_name() : sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getType_name();
        tv_name.setText(name);

        // 亮度调节
        sb_bri.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            // fromUser is not checked, so progress set in code, as at the end of initView, also
            // updates the field, the label and the preview.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bri = progress;
                setbri(bri);
            }
        });

        // 色度调节
        sb_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hue = progress;
                sethue(hue);
            }
        });

        // 饱和度
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturation = progress;
                setsaturation(saturation);
            }
        });

        // A dimming switch shows only the brightness row and leaves the other rows as the layout
        // declares them. A fancy lantern shows brightness, saturation, hue and the colour preview,
        // and every other type hides all four.
        if (sceneDeviceBean != null) {
            if (sceneDeviceBean.getType_id() == DevType.FB_DIMMING_SWITCH_TYPE) {
                ll_light_view.setVisibility(View.VISIBLE);
            } else if (sceneDeviceBean.getType_id() == DevType.FB_FANCY_LANTERN_TYPE) {
                ll_light_view.setVisibility(View.VISIBLE);
                ll_saturation_view.setVisibility(View.VISIBLE);
                ll_hue_view.setVisibility(View.VISIBLE);
                ll_poit_view.setVisibility(View.VISIBLE);
            } else {
                ll_light_view.setVisibility(View.GONE);
                ll_poit_view.setVisibility(View.GONE);
                ll_saturation_view.setVisibility(View.GONE);
                ll_hue_view.setVisibility(View.GONE);
            }
        }

        // Each value is copied into its field before its slider moves, since the slider listeners
        // redraw the preview from these fields.
        hue = sceneDeviceBean.getSceneInfo().getHue();
        sb_hue.setProgress(hue);
        bri = sceneDeviceBean.getSceneInfo().getBrightness();
        sb_bri.setProgress(bri);
        saturation = sceneDeviceBean.getSceneInfo().getSaturation();
        sb_saturation.setProgress(saturation);

    }

    /**
     * One command row; data is what tv_complete stores as the device status when this row is
     * chosen.
     */
    public static class AttreBean {
        public String name; //显示的name
        public int data; // 操作的数值 0 关，1 开，2 停
        public boolean isSelect;  // 是否是选中的状态


        public AttreBean(String name, int data, boolean isSelect) {
            this.name = name;
            this.data = data;
            this.isSelect = isSelect;
        }
    }

    /**
     * Switch-like types get open (1) and close (0) rows, and curtains also get pause (2). The row
     * whose data equals the stored status starts checked, so a curtain with status 2 starts with
     * pause checked. Any other type gets no rows, so tv_complete can only show the
     * select-a-command toast.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        // 类型 4、18、24、36、5: 0是关  1是开
        // 类型 15、26: 0是关  1是开  2停
        if (sceneDeviceBean.getType_id() == DevType.FB_SOCKET_TYPE ||
                sceneDeviceBean.getType_id() == DevType.FB_REB_BAO_AIR_TYPE ||
                sceneDeviceBean.getType_id() == DevType.FB_DIMMING_SWITCH_TYPE ||
                sceneDeviceBean.getType_id() == DevType.FB_FANCY_LANTERN_TYPE ||
                sceneDeviceBean.getType_id() == DevType.FB_SWITCH_TYPE
                ) {
            int status = sceneDeviceBean.getSceneInfo().getStatus();
            attres.add(new AttreBean(getResources().getString(R.string.open), 1, status == 1 ? true : false));
            attres.add(new AttreBean(getResources().getString(R.string.close), 0, status == 0 ? true : false));
        } else if (sceneDeviceBean.getType_id() == DevType.FB_CURTAIN_TYPE ||
                sceneDeviceBean.getType_id() == DevType.FB_CURTAIN_SWITCH_TYPE) {
            int status = sceneDeviceBean.getSceneInfo().getStatus();
            attres.add(new AttreBean(getResources().getString(R.string.open), 1, status == 1 ? true : false));
            attres.add(new AttreBean(getResources().getString(R.string.close), 0, status == 0 ? true : false));

            attres.add(new AttreBean(getResources().getString(R.string.pause), 2, status == 2 ? true : false));
        }

        adapter = new deviceAdapter(attres);
        MyLinManager linearLayoutManager1 = new MyLinManager(SelectDeviceAttreActivity.this);
        linearLayoutManager1.setScrollEnabled(false);
        recyclerview.setLayoutManager(linearLayoutManager1);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // Single choice: every row is unchecked, then the tapped row is checked and the whole list
        // is redrawn.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 单选操作
                for (int i = 0; i < attres.size(); i++) {
                    attres.get(i).isSelect = false;
                    attres.set(i, attres.get(i));
                }
                AttreBean nowBean = attres.get(position);
                nowBean.isSelect = true;
                attres.set(position, nowBean);
                SelectDeviceAttreActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Draws each AttreBean as its name plus a checked or unchecked icon, chosen by isSelect.
     */
    public class deviceAdapter extends BaseQuickAdapter<SelectDeviceAttreActivity.AttreBean, BaseViewHolder> {

        public deviceAdapter(ArrayList<SelectDeviceAttreActivity.AttreBean> datas) {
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
     * The first checked row gives the command value; with no row checked it shows a toast and the
     * screen stays open.
     */
    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        boolean isOk = false;
        int data = 0;
        for (AttreBean attreBean : attres) {
            if (attreBean.isSelect) {
                isOk = true;
                data = attreBean.data;
                break;
            }
        }

        if (!isOk) {
            showToast(getResources().getString(R.string.please_select_cmd_oper));
            return;
        }

        // Slider progress is read straight from the SeekBars, which the listeners keep equal to
        // bri, saturation and hue.
        int bright = sb_bri.getProgress();
        int Saturation = sb_saturation.getProgress();
        int Hue = sb_hue.getProgress();

        // The infrared type encodes the choice only as infrared type 1 plus a function key and
        // leaves status as it was. Curtains and other types fall to the last branch and store only
        // status, so a chosen pause stores 2.
        if (sceneDeviceBean.getType_id() == DevType.FB_REB_BAO_AIR_TYPE) {
            // 红外设备: data 1 用功能键 003，否则用 001
            if (data == 1) {
                sceneDeviceBean.getSceneInfo().setInfraredDeviceType(1);
                sceneDeviceBean.getSceneInfo().setFunctionKey("003");
            } else {
                sceneDeviceBean.getSceneInfo().setInfraredDeviceType(1);
                sceneDeviceBean.getSceneInfo().setFunctionKey("001");
            }
        } else if (sceneDeviceBean.getType_id() == DevType.FB_DIMMING_SWITCH_TYPE) {
            // 灯光显示
            sceneDeviceBean.getSceneInfo().setStatus(data);
            sceneDeviceBean.getSceneInfo().setBrightness(bright);
        } else if (sceneDeviceBean.getType_id() == DevType.FB_FANCY_LANTERN_TYPE) {
            // 色温灯 色调 ， 色彩 ， 亮度,
            sceneDeviceBean.getSceneInfo().setStatus(data);
            sceneDeviceBean.getSceneInfo().setBrightness(bright);
            sceneDeviceBean.getSceneInfo().setSaturation(Saturation);
            sceneDeviceBean.getSceneInfo().setHue(Hue);
        } else {
            sceneDeviceBean.getSceneInfo().setStatus(data);
        }
        // The event carries this same bean object, now holding the chosen values, so the receiver
        // sees the edits.
        EventBus.getDefault().post(new OPSADDDeviceAttreEvent(sceneDeviceBean));
        finish();
    }








    /**
     * Starts the screen without a request code; the choice comes back only through the EventBus
     * event posted by tv_complete.
     */
    public static void startActivity(Context context, SceneDeviceBean sceneDeviceBean) {
        context.startActivity(new Intent(context, SelectDeviceAttreActivity.class)
                .putExtra("sceneDeviceBean", sceneDeviceBean)
        );
    }


    /**
     * Colours the preview using the current hue as degrees, with saturation and bri each divided
     * by 255. It labels brightness as a percent of 255: progress 128 gives (int)(128 / 255f * 100)
     * = 50, shown as "50%".
     */
    public void setbri(int last_bri) {
        iv_poit.setBackgroundColor(Color.HSVToColor(new float[]{hue, saturation / 255f, bri / 255f}));
        int h = (int) (last_bri / 255f * 100);
        // This is called from the slider's own listener, so it sets the value the slider already
        // holds.
        sb_bri.setProgress(last_bri);
        tv_light.setText(h + "%");
    }

    /**
     * Uses the new saturation value directly for the preview, with hue and bri taken from the
     * fields.
     */
    public void setsaturation(int last_saturation) {
        iv_poit.setBackgroundColor(Color.HSVToColor(new float[]{hue, last_saturation / 255f, bri / 255f}));
        int h = (int) (last_saturation / 255f * 100);
        sb_saturation.setProgress(last_saturation);
        tv_saturation.setText(h + "%");
    }

    /**
     * The preview takes hue progress as degrees, while the label scales it by 255 like the other
     * sliders, so progress 128 draws a 128-degree hue labelled "50%".
     */
    public void sethue(int last_hue) {
        iv_poit.setBackgroundColor(Color.HSVToColor(new float[]{hue, saturation / 255f, bri / 255f}));
        int h = (int) (last_hue / 255f * 100);
        sb_hue.setProgress(last_hue);
        tv_hue.setText(h + "%");
    }
}

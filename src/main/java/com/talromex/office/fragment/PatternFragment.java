/*
 * Shows a list of scene device entries, one row per SceneDeviceBean, each naming the device and
 * listing the command it will run. The fragment registers itself with the default EventBus in
 * initView. In initData it attaches a SceneDeviceAdapter with a vertical LinearLayoutManager and
 * an empty-state view, so recyclerview must already be bound by then. newInstance is the factory,
 * storing the home id under the "home_id" argument key.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.constant.DevType;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class PatternFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SceneDeviceAdapter adapterDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pattern;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check keeps a repeated initView call from registering the same instance
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //布置的设备列表
        adapterDevice = new SceneDeviceAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        // Inflated without a parent; the adapter shows it in place of rows while its data list is
        // empty.
        View view = LayoutInflater.from(myActivity).inflate(R.layout.layout_pattern_emmpty_view, null);
        adapterDevice.setEmptyView(view);
    }

    public static PatternFragment newInstance(String home_id) {
        PatternFragment fragment = new PatternFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_id", home_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Renders each SceneDeviceBean with the row layout item_scene_device_list, and rebuilds the
     * command area from scratch on every bind.
     */
    public static class SceneDeviceAdapter extends BaseQuickAdapter<SceneDeviceBean, BaseViewHolder> {

        public SceneDeviceAdapter() {
            super(R.layout.item_scene_device_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SceneDeviceBean bean) {

            ImageView iv_produte = helper.getView(R.id.iv_produte);
            TextView tv_name = helper.getView(R.id.tv_name);
            LinearLayout ll_cmd = helper.getView(R.id.ll_cmd);

            ImageLoader.display(mContext, bean.getImg(), iv_produte);
            String name;
            // TextUtils.isEmpty treats both null and "" as empty: tag "A", name "Lamp" and type
            // name "Switch" give "A -> Lamp -> Switch", and with no name the row shows "A ->
            // Switch".
            if (!TextUtils.isEmpty(bean.getName())) {
                name = bean.getTag() + " -> " + bean.getName() + " -> " + bean.getType_name();
            } else {
                name = bean.getTag() + " -> " + bean.getType_name();
            }
            tv_name.setText(name);

            // Rows are recycled, so views added by an earlier bind must be removed first or the
            // command lines would pile up.
            ll_cmd.removeAllViews();
            TextView tv_cmd = new TextView(mContext);
            tv_cmd.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
            tv_cmd.setTextSize(14);
            // Status 1, 0 and 2 map to open, close and pause; any other status leaves the text
            // empty, but the TextView is still added.
            if (bean.getSceneInfo().getStatus() == 1) {
                tv_cmd.setText(mContext.getResources().getString(R.string.execute_operate) + ": " + mContext.getResources().getString(R.string.open));
            } else if (bean.getSceneInfo().getStatus() == 0) {
                tv_cmd.setText(mContext.getResources().getString(R.string.execute_operate) + ": " + mContext.getResources().getString(R.string.close));
            } else if (bean.getSceneInfo().getStatus() == 2) {
                tv_cmd.setText(mContext.getResources().getString(R.string.execute_operate) + ": " + mContext.getResources().getString(R.string.pause));
            }
            LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_cmd.setLayoutParams(LP_WW);
            ll_cmd.addView(tv_cmd);

            // Only dimming switches get a second line, showing brightness.
            if (bean.getType_id() == DevType.FB_DIMMING_SWITCH_TYPE) {
                TextView tv_ligth = new TextView(mContext);
                tv_ligth.setTextColor(mContext.getResources().getColor(R.color.text_low_black));
                tv_ligth.setTextSize(14);
                // Brightness on a 0-255 scale becomes a whole percent, truncated by the int cast:
                // 128 gives 128/255*100 = 50.19, shown as 50%, and 255 gives 100%.
                int progress = (int) (bean.getSceneInfo().getBrightness() / 255f * 100f);
                tv_ligth.setText("调节亮度: " + progress + "%");
                LinearLayout.LayoutParams LP_WW2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv_ligth.setLayoutParams(LP_WW2);
                ll_cmd.addView(tv_ligth);
            }
        }
    }



}

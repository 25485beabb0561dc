/*
 * Lets the user pick one infrared command for a device being added to a scene, then hands that
 * choice back over EventBus. initView reads the scene device and home id from the intent and shows
 * the header. initData wires the outer list and asks the server for the home's infrared devices
 * that match the product id. Each returned device becomes a DeviceAttraBean whose keys come either
 * from its stored config or from a fixed code table. The outer adapter opens one device at a time
 * and the nested adapter keeps one key per device. tv_complete reads that pair, writes it into the
 * scene info, posts it and closes.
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
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SenceCraeteRecDeviceAttreActivity extends BaseSwipeActivity {


    @InjectView(R.id.iv_produte)
    ImageView iv_produte;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Arrives through the intent. Its product id selects the devices to query, and tv_complete
     * writes the chosen key code and type into its scene info before posting it.
     */
    private SceneDeviceBean sceneDeviceBean;
    /**
     * Holds the parsed server list. If a response carries no usable data it keeps its previous
     * contents, which at first is the empty list, and handlerData then adds nothing.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();
    /**
     * Shared by reference with the outer adapter. handlerData appends to it and both click
     * handlers change its beans in place, so every change has to be followed by
     * notifyDataSetChanged to show.
     */
    private ArrayList<DeviceAttraBean> deviceAttras = new ArrayList<>();
    private ReDeviceAdapter adapter;
    /**
     * Read from the intent and sent as the home_id request parameter. It is null if the caller
     * passed no extra.
     */
    private String home_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_device_attri_2;
    }

    @Override
    protected void initView() {

        // The title bar's right text button confirms the selection by running tv_complete.
        initTopBarForRightText(getResources().getString(R.string.select_cmd_oper), "确定", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                tv_complete();
            }
        });

        // These extra keys must match the ones startActivity puts on the intent.
        sceneDeviceBean = getIntent().getParcelableExtra("sceneDeviceBean");
        home_id = getIntent().getStringExtra("home_id");

        // A missing parcel shows a toast and finishes the page. The header image and name are
        // filled only when the bean is present.
        if (sceneDeviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            ImageLoader.display(this, sceneDeviceBean.getImg(), iv_produte);
            // Header text joins tag, name and type name with "->". For example, tag "Office", name
            // "Remote" and type "TV" become "Office->Remote->TV".
            String name = sceneDeviceBean.getTag() + "->" + sceneDeviceBean.getName() + "->" + sceneDeviceBean.getType_name();
            tv_name.setText(name);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The adapter wraps the deviceAttras list itself, which stays empty until the server
        // response is handled.
        adapter = new ReDeviceAdapter(deviceAttras);
        MyLinManager linManager = new MyLinManager(this);
        // Scrolling is turned off on this list's layout manager. The nested key lists in convert
        // are set up the same way.
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DeviceAttraBean deviceAttraBean = deviceAttras.get(position);

                // Air-conditioner rows do not expand here. They open AirSelectAtterActivity with
                // the same scene device, and every row's isSelect flag is left as it was.
                if (deviceAttraBean.type_id == DevType.FB_REB_BAO_AIR_TYPE) {//空调
                    AirSelectAtterActivity.startActivity(SenceCraeteRecDeviceAttreActivity.this, sceneDeviceBean);
                } else {

                    // Works as an accordion: the tapped row toggles and every other row is
                    // cleared, so at most one device is open. Example: with A open and B closed,
                    // tapping B closes A and opens B; tapping B again leaves none open.
                    for (int i = 0; i < deviceAttras.size(); i++) {
                        if (deviceAttraBean == deviceAttras.get(i)) {
                            if (deviceAttraBean.isSelect) {
                                deviceAttraBean.isSelect = false;
                            } else {
                                deviceAttraBean.isSelect = true;
                            }

                            // Storing the same reference back changes nothing in the list. The
                            // flag was already flipped on the shared bean.
                            deviceAttras.set(i, deviceAttraBean);
                        } else {
                            deviceAttras.get(i).isSelect = false;
                            deviceAttras.set(i, deviceAttras.get(i));
                        }
                    }

                }

                // Rebinds every row so convert redraws each arrow and shows or hides each nested
                // key list from isSelect.
                SenceCraeteRecDeviceAttreActivity.this.adapter.notifyDataSetChanged();
            }
        });

        // The adapter shows this view while deviceAttras is empty, which includes after a failed
        // or empty response.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_device_attra_empty_view, null);
        adapter.setEmptyView(inflate);
        // The devices are requested by the scene device's product id. The outer list fills only
        // when handlerData runs from the response.
        requestRebDevices(sceneDeviceBean.getProduct_id());


    }

    /**
     * Any OPSADDDeviceAttreEvent delivered to this subscriber closes the page, whichever screen
     * posted it.
     */
    @Subscribe
    public void onEventMainThread(OPSADDDeviceAttreEvent event) {
        finish();
    }


    /**
     * Walks the rows in list order and takes the first open row that has a selected key, using its
     * code, type_id and isStudy. Keys ticked inside a closed row are ignored because only rows
     * with isSelect are checked.
     */
    public void tv_complete() {

        String code = "";
        // These defaults are never used: they stay only when code is still empty, and then the
        // method only shows a toast.
        int type_id = 2;
        boolean isStudy = false;

        for (DeviceAttraBean deviceAttraBean : deviceAttras) {
            if (deviceAttraBean.isSelect) {
                for (DeviceAttraBean.AttreBean attreBean : deviceAttraBean.attreBeen) {
                    if (attreBean.isSelect) {
                        code = attreBean.code;
                        // Stops at the first selected key. The nested click handler allows at most
                        // one selected key per row anyway.
                        break;
                    }
                }

                // An open row with no selected key leaves code empty, so the scan moves on to
                // later rows.
                if (!TextUtils.isEmpty(code)) {
                    isStudy = deviceAttraBean.isStudy;
                    type_id = deviceAttraBean.type_id;
                    break;
                }
            }
        }


        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.please_select_cmd_oper));
        } else {
            // TV, SBT and DVD rows that use the fixed tables map to 2, 3 and 4. Every other case
            // maps to 5, including learned keys for those three types, projector, custom and any
            // other type. Example: a TV row with isStudy true fails the first test and falls
            // through to 5.
            int InfraredDeviceType;

            if (type_id == DevType.FB_REB_BAO_TV_TYPE && !isStudy) {
                InfraredDeviceType = 2;
            } else if (type_id == DevType.FB_REB_BAO_SBT_TYPE && !isStudy) {
                InfraredDeviceType = 3;
            } else if (type_id == DevType.FB_REB_BAO_DVD_TYPE && !isStudy) {
                InfraredDeviceType = 4;
            } else if (type_id == DevType.FB_REB_BAO_PROJECTOR_TYPE) {//投影仪
                InfraredDeviceType = 5;
            } else if (type_id == DevType.FB_REB_BAO_CUSTOM_TYPE) {
                InfraredDeviceType = 5;
            } else {
                InfraredDeviceType = 5;
            }

            // The function key is the chosen item's code, either a fixed-table code such as "017"
            // or a learned key value turned into a string.
            sceneDeviceBean.getSceneInfo().setInfraredDeviceType(InfraredDeviceType);
            sceneDeviceBean.getSceneInfo().setFunctionKey(code);
            // The updated scene device goes out in the event, and the page closes right after
            // posting.
            EventBus.getDefault().post(new OPSADDDeviceAttreEvent(sceneDeviceBean));
            finish();
        }


    }


    //按房间和红外设备查询设备列表
    private void requestRebDevices(String infrared) {

        // Sends home_id and the product id, under the key "infrared", as string form parameters.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("infrared", infrared);


        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int ID) {
                // The error path hides the progress bar but never calls handlerData. The outer
                // list then stays empty and the empty view shows.
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int ID) {
                showProgressBar(false);
                JSONObject response_json = null;
                try {
                    response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    // Code 0 with "[]", empty or missing data leaves devices as the empty list it
                    // started with, and only a non-zero code shows the server message.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data)&&!TextUtils.isEmpty(data)) {

                        // Replaces the list only when the code is 0 and data is neither empty nor
                        // "[]".
                        devices = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                    } else {
                        // A code of 0 with empty data shows no toast. Only a non-zero code shows
                        // the server's msg.
                        if (response_json.optInt("code") != 0)
                            showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that is not valid JSON, or data that fails to parse into the
                    // beans, lands here and shows the generic data error.
                    showToast(getResources().getString(R.string.data_error));
                } finally {
                    // Runs after every outcome of the try block, using whatever devices holds at
                    // that point: the new list on success, the previous one otherwise.
                    handlerData(devices);
                }

            }
        });
    }


    /**
     * Turns each device into one row. It parses the device's config; when the result is null, the
     * device gets no row. Otherwise it builds the key list by type and learned flag and appends
     * the row to deviceAttras. It never clears existing rows.
     */
    private void handlerData(ArrayList<DeviceBaseBean.DevicesBean> devices) {

        for (DeviceBaseBean.DevicesBean device : devices) {
            ArrayList<DeviceAttraBean.AttreBean> attres = new ArrayList<>();

            // The stored config string is parsed into InfraredDeviceInfo. A null result skips this
            // device entirely.
            InfraredDeviceInfo info = JsonUtil.json2pojo(device.getDeviceConfig(), InfraredDeviceInfo.class);

            if (info != null) {
                // For a learned TV, each stored key becomes an unselected item showing the key
                // name. The key value is turned into its code with "" + value, so a value of 17
                // becomes "17".
                if (device.getType_id() == DevType.FB_REB_BAO_TV_TYPE && info.getInfraresDevice().isStudy()) {
                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                    if (airDeviceKeys != null) {
                        for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                            attres.add(new DeviceAttraBean.AttreBean(airDeviceKey.getKeyName(), "" + airDeviceKey.getKeyValue(), false));
                        }
                    }
                } else if (device.getType_id() == DevType.FB_REB_BAO_TV_TYPE && !info.getInfraresDevice().isStudy()) {

                    // The fixed TV table uses consecutive codes "001" to "031", with one combined
                    // power key at "001".
                    attres.add(new DeviceAttraBean.AttreBean("开机/关机", "001", false));
                    attres.add(new DeviceAttraBean.AttreBean("AV", "002", false));

                    attres.add(new DeviceAttraBean.AttreBean("频道1", "003", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道2", "004", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道3", "005", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道4", "006", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道5", "007", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道6", "008", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道7", "009", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道8", "010", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道9", "011", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道0", "012", false));

                    attres.add(new DeviceAttraBean.AttreBean("返回", "013", false));
                    attres.add(new DeviceAttraBean.AttreBean("退出", "014", false));
                    attres.add(new DeviceAttraBean.AttreBean("静音", "015", false));
                    attres.add(new DeviceAttraBean.AttreBean("菜单", "016", false));

                    attres.add(new DeviceAttraBean.AttreBean("音量+", "017", false));
                    attres.add(new DeviceAttraBean.AttreBean("音量-", "018", false));
                    attres.add(new DeviceAttraBean.AttreBean("上", "019", false));
                    attres.add(new DeviceAttraBean.AttreBean("下", "020", false));
                    attres.add(new DeviceAttraBean.AttreBean("左", "021", false));
                    attres.add(new DeviceAttraBean.AttreBean("右", "022", false));
                    attres.add(new DeviceAttraBean.AttreBean("OK/确定", "023", false));

                    attres.add(new DeviceAttraBean.AttreBean("CH+/►►▏", "024", false));
                    attres.add(new DeviceAttraBean.AttreBean("CH-/▕◄◄", "025", false));
                    attres.add(new DeviceAttraBean.AttreBean("快退", "026", false));
                    attres.add(new DeviceAttraBean.AttreBean("播放", "027", false));
                    attres.add(new DeviceAttraBean.AttreBean("快进", "028", false));
                    attres.add(new DeviceAttraBean.AttreBean("录像", "029", false));
                    attres.add(new DeviceAttraBean.AttreBean("暂停", "030", false));
                    attres.add(new DeviceAttraBean.AttreBean("停止", "031", false));

                }

                // Learned projector keys are read from the config the same way as learned TV keys.
                if (device.getType_id() == DevType.FB_REB_BAO_PROJECTOR_TYPE && info.getInfraresDevice().isStudy()) {
                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                    if (airDeviceKeys != null) {
                        for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                            attres.add(new DeviceAttraBean.AttreBean(airDeviceKey.getKeyName(), "" + airDeviceKey.getKeyValue(), false));
                        }
                    }
                } else if (device.getType_id() == DevType.FB_REB_BAO_PROJECTOR_TYPE && !info.getInfraresDevice().isStudy()) {
                    // The fixed projector table runs from "001" to "038", with separate on and off
                    // keys at "001" and "002".
                    attres.add(new DeviceAttraBean.AttreBean("开机", "001", false));
                    attres.add(new DeviceAttraBean.AttreBean("关机", "002", false));

                    attres.add(new DeviceAttraBean.AttreBean("频道1", "003", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道2", "004", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道3", "005", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道4", "006", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道5", "007", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道6", "008", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道7", "009", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道8", "010", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道9", "011", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道0", "012", false));

                    attres.add(new DeviceAttraBean.AttreBean("CLEAR", "013", false));
                    attres.add(new DeviceAttraBean.AttreBean("退出", "014", false));
                    attres.add(new DeviceAttraBean.AttreBean("静音", "015", false));
                    attres.add(new DeviceAttraBean.AttreBean("菜单", "016", false));

                    attres.add(new DeviceAttraBean.AttreBean("音量+", "017", false));
                    attres.add(new DeviceAttraBean.AttreBean("音量-", "018", false));
                    attres.add(new DeviceAttraBean.AttreBean("上", "019", false));
                    attres.add(new DeviceAttraBean.AttreBean("下", "020", false));
                    attres.add(new DeviceAttraBean.AttreBean("左", "021", false));
                    attres.add(new DeviceAttraBean.AttreBean("右", "022", false));
                    attres.add(new DeviceAttraBean.AttreBean("Enter/决定", "023", false));

                    attres.add(new DeviceAttraBean.AttreBean("页+", "024", false));
                    attres.add(new DeviceAttraBean.AttreBean("页-", "025", false));
                    attres.add(new DeviceAttraBean.AttreBean("鼠标L", "026", false));

                    attres.add(new DeviceAttraBean.AttreBean("节能", "027", false));
                    attres.add(new DeviceAttraBean.AttreBean("鼠标R", "028", false));

                    attres.add(new DeviceAttraBean.AttreBean("局部放大+", "029", false));
                    attres.add(new DeviceAttraBean.AttreBean("局部放大-", "030", false));

                    attres.add(new DeviceAttraBean.AttreBean("冻结", "031", false));
                    attres.add(new DeviceAttraBean.AttreBean("梯形修正", "032", false));
                    attres.add(new DeviceAttraBean.AttreBean("图像", "033", false));

                    attres.add(new DeviceAttraBean.AttreBean("ID SET", "034", false));
                    attres.add(new DeviceAttraBean.AttreBean("自动调整", "035", false));
                    attres.add(new DeviceAttraBean.AttreBean("聚焦/变焦", "036", false));

                    attres.add(new DeviceAttraBean.AttreBean("显示宽高", "037", false));
                    attres.add(new DeviceAttraBean.AttreBean("帮助", "038", false));

                }


                // Learned DVD keys are read from the config the same way as learned TV keys.
                if (device.getType_id() == DevType.FB_REB_BAO_DVD_TYPE && info.getInfraresDevice().isStudy()) {
                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                    if (airDeviceKeys != null) {
                        for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                            attres.add(new DeviceAttraBean.AttreBean(airDeviceKey.getKeyName(), "" + airDeviceKey.getKeyValue(), false));
                        }
                    }
                } else if (device.getType_id() == DevType.FB_REB_BAO_DVD_TYPE && !info.getInfraresDevice().isStudy()) {

                    // The fixed DVD table goes straight from "001" to "003", so code "002" is
                    // absent and the list holds 30 items.
                    attres.add(new DeviceAttraBean.AttreBean("开机/关机", "001", false));

                    attres.add(new DeviceAttraBean.AttreBean("频道1", "003", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道2", "004", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道3", "005", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道4", "006", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道5", "007", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道6", "008", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道7", "009", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道8", "010", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道9", "011", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道0", "012", false));

                    attres.add(new DeviceAttraBean.AttreBean("返回", "013", false));
                    attres.add(new DeviceAttraBean.AttreBean("退出", "014", false));
                    attres.add(new DeviceAttraBean.AttreBean("静音", "015", false));
                    attres.add(new DeviceAttraBean.AttreBean("菜单", "016", false));

                    attres.add(new DeviceAttraBean.AttreBean("音量+", "017", false));
                    attres.add(new DeviceAttraBean.AttreBean("音量-", "018", false));
                    attres.add(new DeviceAttraBean.AttreBean("上", "019", false));
                    attres.add(new DeviceAttraBean.AttreBean("下", "020", false));
                    attres.add(new DeviceAttraBean.AttreBean("左", "021", false));
                    attres.add(new DeviceAttraBean.AttreBean("右", "022", false));
                    attres.add(new DeviceAttraBean.AttreBean("OK/确定", "023", false));

                    attres.add(new DeviceAttraBean.AttreBean("CH+/►►▏", "024", false));
                    attres.add(new DeviceAttraBean.AttreBean("CH-/▕◄◄", "025", false));
                    attres.add(new DeviceAttraBean.AttreBean("快退", "026", false));
                    attres.add(new DeviceAttraBean.AttreBean("播放", "027", false));
                    attres.add(new DeviceAttraBean.AttreBean("快进", "028", false));
                    attres.add(new DeviceAttraBean.AttreBean("录像", "029", false));
                    attres.add(new DeviceAttraBean.AttreBean("暂停", "030", false));
                    attres.add(new DeviceAttraBean.AttreBean("停止", "031", false));

                }


                // Learned SBT keys are read from the config the same way as learned TV keys.
                if (device.getType_id() == DevType.FB_REB_BAO_SBT_TYPE && info.getInfraresDevice().isStudy()) {


                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                    if (airDeviceKeys != null) {
                        for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                            attres.add(new DeviceAttraBean.AttreBean(airDeviceKey.getKeyName(), "" + airDeviceKey.getKeyValue(), false));
                        }
                    }
                } else if (device.getType_id() == DevType.FB_REB_BAO_SBT_TYPE && !info.getInfraresDevice().isStudy()) {

                    // The fixed SBT table matches the DVD table, also without "002".
                    attres.add(new DeviceAttraBean.AttreBean("开机/关机", "001", false));

                    attres.add(new DeviceAttraBean.AttreBean("频道1", "003", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道2", "004", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道3", "005", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道4", "006", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道5", "007", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道6", "008", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道7", "009", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道8", "010", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道9", "011", false));
                    attres.add(new DeviceAttraBean.AttreBean("频道0", "012", false));

                    attres.add(new DeviceAttraBean.AttreBean("返回", "013", false));
                    attres.add(new DeviceAttraBean.AttreBean("退出", "014", false));
                    attres.add(new DeviceAttraBean.AttreBean("静音", "015", false));
                    attres.add(new DeviceAttraBean.AttreBean("菜单", "016", false));

                    attres.add(new DeviceAttraBean.AttreBean("音量+", "017", false));
                    attres.add(new DeviceAttraBean.AttreBean("音量-", "018", false));
                    attres.add(new DeviceAttraBean.AttreBean("上", "019", false));
                    attres.add(new DeviceAttraBean.AttreBean("下", "020", false));
                    attres.add(new DeviceAttraBean.AttreBean("左", "021", false));
                    attres.add(new DeviceAttraBean.AttreBean("右", "022", false));
                    attres.add(new DeviceAttraBean.AttreBean("OK/确定", "023", false));

                    attres.add(new DeviceAttraBean.AttreBean("CH+/►►▏", "024", false));
                    attres.add(new DeviceAttraBean.AttreBean("CH-/▕◄◄", "025", false));
                    attres.add(new DeviceAttraBean.AttreBean("快退", "026", false));
                    attres.add(new DeviceAttraBean.AttreBean("播放", "027", false));
                    attres.add(new DeviceAttraBean.AttreBean("快进", "028", false));
                    attres.add(new DeviceAttraBean.AttreBean("录像", "029", false));
                    attres.add(new DeviceAttraBean.AttreBean("暂停", "030", false));
                    attres.add(new DeviceAttraBean.AttreBean("停止", "031", false));

                }


                // Custom devices always take their keys from the config, whatever the learned flag
                // says.
                if (device.getType_id() == DevType.FB_REB_BAO_CUSTOM_TYPE) {

                    List<InfraredDeviceKey> airDeviceKeys = info.getInfraresDevice().getAirDeviceKeys();
                    if (airDeviceKeys != null) {
                        for (InfraredDeviceKey airDeviceKey : airDeviceKeys) {
                            attres.add(new DeviceAttraBean.AttreBean(airDeviceKey.getKeyName(), "" + airDeviceKey.getKeyValue(), false));
                        }
                    }
                }
                // The row title joins tag, name and type name with "->", the same format as the
                // header.
                String name = device.getTag() + "->" + device.getName() + "->" + device.getType_name();

                // A type with no branch above still gets a row, with an empty key list. The row
                // stores the learned flag that tv_complete later uses to map the type.
                deviceAttras.add(new DeviceAttraBean(name, device.getType_id(), info.getInfraresDevice().isStudy(), attres));
            }


        }


        // One refresh after the whole loop draws all the new rows at once.
        adapter.notifyDataSetChanged();
    }


    /**
     * Puts home_id and the scene device under the extra keys that initView reads back.
     */
    public static void startActivity(Context mcontext, SceneDeviceBean deviceBean, String home_id) {

        mcontext.startActivity(new Intent(mcontext, SenceCraeteRecDeviceAttreActivity.class).putExtra("home_id", home_id).putExtra("sceneDeviceBean", deviceBean));
    }

    //外面集合
    public static class DeviceAttraBean {

        /**
         * Row caption, built in handlerData as tag->name->type name.
         */
        public String title;
        public int type_id;
        /**
         * Whether the keys came from the stored config instead of a fixed table. It decides the
         * numeric type in tv_complete.
         */
        public boolean isStudy = false;
        /**
         * Open state of the row. The outer click handler keeps at most one row true.
         */
        public boolean isSelect = false;
        /**
         * The row's command keys. The nested adapter wraps this same list and changes its flags in
         * place.
         */
        public ArrayList<AttreBean> attreBeen;

        public DeviceAttraBean(String title, int type_id, boolean isStudy, ArrayList<AttreBean> attreBeen) {
            this.title = title;
            this.type_id = type_id;
            this.isStudy = isStudy;
            this.attreBeen = attreBeen;
        }

        //item
        public static class AttreBean {
            public String name;
            /**
             * The code written as the scene's function key when this item is chosen.
             */
            public String code;
            /**
             * Selection mark. The nested click handler keeps at most one item true per row.
             */
            public boolean isSelect;

            public AttreBean(String name, String code, boolean isSelect) {
                this.name = name;
                this.code = code;
                this.isSelect = isSelect;
            }
        }
    }



    /********************
     *
     *
     * 适配器
     *
     *
     ****************/
    public class ReDeviceAdapter extends BaseQuickAdapter<DeviceAttraBean, BaseViewHolder> {

        /**
         * Each outer row uses the sense_select_reb_device_attre layout, which holds the title,
         * arrow and nested list.
         */
        public ReDeviceAdapter(ArrayList<DeviceAttraBean> datas) {
            super(R.layout.sense_select_reb_device_attre, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DeviceAttraBean item) {
            // Every bind builds a new layout manager and adapter for the nested list. Selection is
            // therefore kept in the beans, not in any adapter.
            RecyclerView recyclerview = helper.getView(R.id.recyclerview);
            ImageView iv_aarow = helper.getView(R.id.iv_aarow);

            helper.setText(R.id.tv_title, item.title);

            // An open row shows the down arrow and its key list. A closed row shows the right
            // arrow and hides the list.
            if (item.isSelect) {
                iv_aarow.setImageResource(R.drawable.select_gateway_down);
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                iv_aarow.setImageResource(R.drawable.a_right);
                recyclerview.setVisibility(View.GONE);
            }


            final MyLinManager linManager = new MyLinManager(mContext);
            linManager.setScrollEnabled(false);
            recyclerview.setLayoutManager(linManager);
            AttreAdapter attreAdapter = new AttreAdapter(item.attreBeen);
            attreAdapter.openLoadAnimation();
            recyclerview.setAdapter(attreAdapter);

            // Clears every key in this row, then marks the tapped one, so exactly one key per row
            // stays selected. Example: with "002" ticked, tapping the item at position 0 unticks
            // "002" and ticks "001".
            attreAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                    for (int i = 0; i < item.attreBeen.size(); i++) {
                        item.attreBeen.get(i).isSelect = false;
                        item.attreBeen.set(i, item.attreBeen.get(i));
                    }


                    DeviceAttraBean.AttreBean attreBean = item.attreBeen.get(position);
                    attreBean.isSelect = true;
                    item.attreBeen.set(position, attreBean);
                    // The adapter here is the nested one passed to the callback, so only this
                    // row's key list redraws.
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }




    /**
     * Draws one command key per item with its name and a check icon that shows isSelect.
     */
    public class AttreAdapter extends BaseQuickAdapter<DeviceAttraBean.AttreBean, BaseViewHolder> {

        public AttreAdapter(ArrayList<DeviceAttraBean.AttreBean> datas) {
            super(R.layout.sense_switch_select_device_attre, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DeviceAttraBean.AttreBean item) {


            helper.setText(R.id.tv_name, item.name);
            ImageView iv_switch = helper.getView(R.id.iv_switch);

            // The check icon follows isSelect, so it stays correct across the refresh after each
            // tap.
            if (item.isSelect) {
                iv_switch.setImageResource(R.drawable.home_check);
            } else {
                iv_switch.setImageResource(R.drawable.home_nocheck);
            }

        }
    }

}

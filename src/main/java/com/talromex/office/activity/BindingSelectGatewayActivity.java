/*
 * Lets the user pick the gateway of a home that a new device will be bound through, then opens the
 * binding screen for that device type. startActivity packs the home id, type id and name, home
 * name and image into the Intent. initData reads them back into fields, fills a list with that
 * home's gateways from MyApplication and installs a click listener. A click combines the tapped
 * gateway's account, password and id with those fields and passes them all to the per-type binding
 * screen chosen by type_id. The screen finishes when an AddDeviceEevent reaches its subscriber
 * method.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.BindingGatewayListAdapter;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.fb_carbon.BindingSenseCarbonPreActivity;
import com.talromex.office.device.fb_curtain.BindingCurtainPreActivity;
import com.talromex.office.device.fb_curtain_control.BindingCurtainControlPreActivity;
import com.talromex.office.device.fb_dimming_switch.BindingDimmingSwitchPreActivity;
import com.talromex.office.device.fb_door_sense.BindingDoorSensePreActivity;
import com.talromex.office.device.fb_human_sense.BindingHumanSensePreActivity;
import com.talromex.office.device.fb_illumination.BindingLedLightPreActivity;
import com.talromex.office.device.fb_lel_sense.BindingLELSensePreActivity;
import com.talromex.office.device.fb_lock.BindingLockPreActivity;
import com.talromex.office.device.fb_pm25_sensor.BindingPM25SensePreActivity;
import com.talromex.office.device.fb_sense_humiture.BindingHumitureSensePreActivity;
import com.talromex.office.device.fb_sense_light.BindingLightSensePreActivity;
import com.talromex.office.device.fb_sense_switch.BindingSenseSwitchPreActivity;
import com.talromex.office.device.fb_sense_switch_2.BindingSenseSwitch2PreActivity;
import com.talromex.office.device.fb_smoke.BindingSenseSmokePreActivity;
import com.talromex.office.device.fb_socket.BindingSocketPreActivity;
import com.talromex.office.device.fb_switch.BindingSwitchPreActivity;
import com.talromex.office.device.fb_temperatureontroller.BindingThemControllerPreActivity;
import com.talromex.office.device.fb_urgency.BindingUrgencyPreActivity;
import com.talromex.office.device.fb_water.BindingWaterSensePreActivity;
import com.talromex.office.device.red_bao.BindingRedBaoPreActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.MyDecoration;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The private fields are written once in initData and read later by the item click listener, so
 * they hold the values of the Intent that started this screen.
 */
public class BindingSelectGatewayActivity extends BaseSwipeActivity {

    /**
     * Filled by the generated ViewInjector, which looks up R.id.recyclerview. It is null until
     * inject has run and again after reset, and initData dereferences it directly.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Serves two purposes: it is the key for the gateway lookup in MyApplication, and it is
     * forwarded unchanged to whichever binding screen is opened.
     */
    private String home_id;
    private String type_name;
    /**
     * Holds -1 when the Intent has no type_id extra. It is compared against the DevType constants
     * to choose the next screen.
     */
    private int type_id;
    private String home_name;
    private String img;

    /**
     * The extra keys must match the ones initData reads. type_id is stored as an int and read back
     * with getIntExtra; the other four are strings. For example, startActivity(ctx, "h1", 3,
     * "Switch", "Home", url) puts home_id="h1" and type_id=3 into the Intent, plus the three
     * remaining strings.
     */
    public static void startActivity(Context context, String home_id, int type_id, String type_name, String home_name, String img) {
        context.startActivity
                (new Intent(context, BindingSelectGatewayActivity.class)
                        .putExtra("home_id", home_id)
                        .putExtra("type_id", type_id)
                        .putExtra("home_name", home_name)
                        .putExtra("img", img)
                        .putExtra("type_name", type_name)
                );
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a view with id recyclerview, because the ViewInjector requires
        // it.
        return R.layout.activity_binding_device_select_gateway;
    }

    @Override
    protected void initView() {
        // Only the top bar is set up here. The list is built in initData because it depends on
        // home_id from the Intent.
        initTopBarForLeft(getResources().getString(R.string.title_select_gateway));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        // Falls back to -1 if the caller did not supply type_id.
        type_id = getIntent().getIntExtra("type_id", -1);
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Item spacing is 8 dp, converted to pixels by PublicUtil.dip2px and then handed to
        // MyDecoration.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        BindingGatewayListAdapter adapter = new BindingGatewayListAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // Gateways are looked up in memory by home_id; no network request is made in this class.
        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
        // With no stored list for home_id, setNewData is never called. The adapter then keeps
        // whatever data it was constructed with, so the list shows no gateways from this home and
        // offers nothing to tap.
        if (gatewayInfos != null) {
            adapter.setNewData(gatewayInfos);
        }
        // The listener reads type_id and the other fields at click time, not at registration. This
        // works because they were already assigned earlier in this method.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the gatewayInfos list set
                // above, so the cast to GatewayBean matches what was stored.
                GatewayBean gatewaybean = (GatewayBean) adapter.getData().get(position);
                // open the binding screen that matches the device type
                if (type_id == DevType.FB_SWITCH_TYPE) {//智能开关
                    // The branches are tested from top to bottom and only the first match runs.
                    // Every branch passes the same nine arguments in the same order: context, home
                    // id, gateway account, gateway password, gateway id, type id, type name, home
                    // name and image. The gateway id and type id are turned into strings by
                    // concatenating with "". For example, gateway id 12 and type_id 5 are sent as
                    // "12" and "5".
                    BindingSwitchPreActivity.startActivity
                            (BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_REB_BAO_TYPE == type_id) {//智能小红包
                    // Same argument list as above, sent to the red-bao binding screen.
                    BindingRedBaoPreActivity.startActivity
                            (BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_LOCK_TYPE == type_id) {//智能门锁
                    BindingLockPreActivity.startActivity
                            (BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_SOCKET_TYPE == type_id) {
                    BindingSocketPreActivity.startActivity
                            (BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_LIGHT_SENSE_TYPE == type_id) {
                    BindingLightSensePreActivity.startActivity
                            (BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_HUMITURE_SENSE_TYPE == type_id) {
                    BindingHumitureSensePreActivity.startActivity
                            (BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_CURTAIN_TYPE == type_id) {
                    // From this branch on, the calls differ only in which Pre activity's
                    // startActivity they invoke; the arguments are identical.
                    BindingCurtainPreActivity.startActivity(
                            BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                                    gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_SMOKE_SENSE_TYPE == type_id) {
                    BindingSenseSmokePreActivity.startActivity(
                            BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                            gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_WATER_SENSE_TYPE == type_id) {
                    BindingWaterSensePreActivity.startActivity(
                            BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                            gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_CARBON_SENSE_TYPE == type_id) {
                    BindingSenseCarbonPreActivity.startActivity(
                            BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                            gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_SENSE_SWITCH_TYPE == type_id) {
                    BindingSenseSwitchPreActivity.startActivity(
                            BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                            gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_DIMMING_SWITCH_TYPE == type_id) {
                    BindingDimmingSwitchPreActivity.startActivity(
                            BindingSelectGatewayActivity.this, home_id, gatewaybean.getAccount(), gatewaybean.getPassword(),
                            gatewaybean.getGateway_id() + "", type_id + "", type_name, home_name, img);
                } else if (DevType.FB_CURTAIN_SWITCH_TYPE == type_id) {
                    BindingCurtainControlPreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (27 == type_id) {
                    // This branch matches type_id by the numeric value 27 instead of a DevType
                    // constant, and opens BindingSenseSwitch2PreActivity.
                    BindingSenseSwitch2PreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (DevType.FB_PM25_TYPE == type_id) {
                    BindingPM25SensePreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (DevType.FB_LEL_SENSE_TYPE == type_id) {
                    BindingLELSensePreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (DevType.FB_DOOR_SENSE_TYPE == type_id) {
                    BindingDoorSensePreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (DevType.FB_HUMAN_SENSE_TYPE == type_id) {
                    BindingHumanSensePreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (DevType.FB_FANCY_LANTERN_TYPE == type_id) {
                    // FB_FANCY_LANTERN_TYPE is routed to BindingLedLightPreActivity, which lives
                    // in the fb_illumination package.
                    BindingLedLightPreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                }else if (DevType.FB_THEM_CONTROLLER_TYPE == type_id) {
                    BindingThemControllerPreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                } else if (DevType.FB_THEM_UPGENCY_TYPE == type_id) {
                    // This is the last type that is handled. It compares against
                    // FB_THEM_UPGENCY_TYPE and opens BindingUrgencyPreActivity.
                    BindingUrgencyPreActivity.startActivity(BindingSelectGatewayActivity.this,
                            home_id, gatewaybean.getAccount(), gatewaybean.getPassword(), gatewaybean.getGateway_id() + "",
                            type_id + "", type_name, home_name, img);
                } else {
                    // Any type_id not matched above only shows a toast from the runing_update
                    // string. No screen is opened, and this activity stays in front.
                    showToast(getResources().getString(R.string.runing_update));
                }
            }
        });

    }

    /**
     * When EventBus delivers an AddDeviceEevent to this subscriber, the activity calls finish.
     * That removes gateway selection from the back stack once a device has been added.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }


}

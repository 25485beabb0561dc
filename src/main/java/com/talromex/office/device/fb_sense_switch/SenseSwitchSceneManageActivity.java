/*
 * Lets the user pick a gateway scene to link to a scene switch device, or trigger a scene
 * directly. The launching intent must carry a home id and a DeviceHelpInfo; without either, the
 * screen toasts and finishes, and initData skips setup. initRecyclerview wires the adapter and
 * empty view, then requestScene posts the gateway account to the scene-list URL and fills the
 * shared scenes list. Tapping a row's trigger icon calls openSences behind a status dialog, while
 * tapping the row itself calls bindDevice, which on success broadcasts BindDeviceSucceedEvent and
 * closes. The handler field doubles as a liveness flag, because onDestroy clears its queue and
 * nulls it.
 */
package com.talromex.office.device.fb_sense_switch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.SceneManageAdapter;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.BindDeviceSucceedEvent;
import com.talromex.office.scene.CreateSceneActivity;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.SceneTouchDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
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

public class SenseSwitchSceneManageActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Home id read from the "home_ID" extra; it is passed to CreateSceneActivity when the user
     * adds a scene.
     */
    private String home_id;
    /**
     * The switch device from the "deviceHelpInfo" extra; its gateway user name keys the scene
     * request, and bindDevice links scenes to it.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private SceneManageAdapter mAdapter;
    /**
     * Backing list for the adapter. requestScene replaces its contents only on a successful
     * non-empty response, so errors redisplay the scenes already loaded.
     */
    private List<SceneBean> scenes = new ArrayList<>();//所有场景
    private SceneTouchDialog touchDialog;
    private LoginDialog loginDialog;
    /**
     * Used for delayed dialog dismissal, closing and reloads. It is set to null in onDestroy, so
     * late gateway callbacks can tell the screen is gone and skip UI work.
     */
    private Handler handler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_scene_maange;
    }

    @Override
    protected void initView() {
        // The right header button opens scene creation for this home; a newly created scene comes
        // back through ADDSceneSucceedEvent.
        initTopBarForRightText(getResources().getString(R.string.select_scene), getResources().getString(R.string.add_scene), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                CreateSceneActivity.startActivity(SenseSwitchSceneManageActivity.this, home_id);
            }
        });
        home_id = getIntent().getStringExtra("home_ID");
        deviceHelpInfo = getIntent().getParcelableExtra("deviceHelpInfo");
        // finish() only schedules the close, so initView returns normally and initData must repeat
        // this check.
        if (deviceHelpInfo == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Same guard as initView: requestScene dereferences deviceHelpInfo, so setup is skipped
        // when the screen is already finishing.
        if (deviceHelpInfo == null || TextUtils.isEmpty(home_id)) {
            return;
        }
        initRecyclerview();
    }

    private void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SceneManageAdapter();
        mAdapter.openLoadAnimation();
        recyclerView.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data at the clicked position; after
                // setNewData that data is the scenes list.
                final SceneBean sceneBean = (SceneBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_touch) {
                    //点击场景触发
                    touchDialog = new SceneTouchDialog(SenseSwitchSceneManageActivity.this, "正在触发...");
                    touchDialog.show();
                    // The scene id is turned into a string by concatenation, and the gateway
                    // account and password come from the scene record itself.
                    GatewayManage.getInstance().openSences(sceneBean.getAccount(), sceneBean.getPassword(), sceneBean.getScene_id() + "", new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {
                            // The callback can arrive after onDestroy; a null handler means the
                            // activity is gone, so the dialog is left alone.
                            if (handler == null) return;
                            touchDialog.setTv_desc("触发成功");
                            touchDialog.succeed();
                            // The success or failure text stays visible for 500 ms, then the
                            // dialog is dismissed if it is still showing.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (touchDialog != null && touchDialog.isShowing()) {
                                        touchDialog.dismiss();
                                    }
                                }
                            },500);
                        }

                        @Override
                        public void failur(int state) {
                            if (handler == null) return;
                            touchDialog.setTv_desc("触发失败");
                            touchDialog.failed();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (touchDialog != null && touchDialog.isShowing()) {
                                        touchDialog.dismiss();
                                    }
                                }
                            },500);
                        }
                    });

                } else if (view.getId() == R.id.rl_base) {
                    //点击场景绑定
                    try {
                        if (deviceHelpInfo != null) {//开关
                           // The scene id is converted to text and parsed back to int. A
                           // non-numeric id throws NumberFormatException, which the catch reports
                           // as a relevance failure instead of crashing.
                           bindDevice(deviceHelpInfo, Integer.parseInt(sceneBean.getScene_id() + ""));
                        }
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.relevance_succeed_failure));
                    }

                }
            }
        });
        // Empty view the adapter shows while scenes is empty. Its add button goes to the same
        // creation screen as the header button.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_scene_manage_view, null);
        inflate.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateSceneActivity.startActivity(SenseSwitchSceneManageActivity.this, home_id);
            }
        });
        mAdapter.setEmptyView(inflate);
        // Loads only after the adapter and empty view exist, since both request callbacks call
        // mAdapter.setNewData.
        requestScene();
    }
    /**
     * Links the given scene id to the source switch through ModifySceneSwitchZCL while a progress
     * dialog shows. On success it waits 1500 ms so the toast is seen, then notifies subscribers
     * and finishes. On failure it only toasts and leaves the list open for another try.
     */
    public void bindDevice(DeviceHelpInfo sourceInfo, int senceId) {
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_relevane));
        loginDialog.show();
        GatewayManage.getInstance().ModifySceneSwitchZCL(sourceInfo, senceId, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                showToast(getResources().getString(R.string.relevance_succeed));
                if (handler == null) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BindDeviceSucceedEvent());
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void failur(int state) {
                showToast(getResources().getString(R.string.relevance_succeed_failure));
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }
        });
    }
    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScene();
            }
        },1000);
    }

    /**
     * Posts gateway_account and a fixed seller value to the scene-list URL. Code 0 with non-empty
     * data replaces scenes; code 0 with "[]" or empty data keeps the old list; a non-zero code
     * shows msg. The finally block refreshes the adapter even when parsing throws.
     */
    private void requestScene() {//请求
        Map<String, String> params = new HashMap<>();
        params.put("gateway_account", deviceHelpInfo.getGateway_uname());
        params.put("seller", "Feibi");
        showProgressBar(true);
        Okhttp.postString(true,ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                // Hides the progress bar and redisplays whatever scenes already holds, which is
                // empty on the first load.
                showToast(e.getDisplayMessage());
                showProgressBar(false);
                mAdapter.setNewData(scenes);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);

                        // Clearing and then adding keeps the same list object the adapter already
                        // holds.
                        scenes.clear();
                        scenes.addAll(deviceBeen);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mAdapter.setNewData(scenes);
                }

            }
        });
    }


    /**
     * Both extras must be supplied; initView finishes the screen when the device is missing or the
     * home id is empty.
     */
    public static void startActivity(Context context, String home_ID,DeviceHelpInfo deviceHelpInfo) {
        context.startActivity(new Intent(context, SenseSwitchSceneManageActivity.class).putExtra("deviceHelpInfo",deviceHelpInfo).putExtra("home_ID", home_ID));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending dismiss, finish and reload runnables so none of them run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

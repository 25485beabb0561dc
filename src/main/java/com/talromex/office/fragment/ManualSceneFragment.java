/*
 * Shows the current home's manual scenes in a two-column grid; a tap on a scene triggers it
 * through the gateway, while a tap on its move icon or a long press opens its details.
 * requestScene posts the home id to the scene list endpoint, and on success it fills the shared
 * sceneBeens list and caches the raw JSON together with the home id in shared preferences. When
 * the request fails, the reply code is not zero or the reply cannot be parsed, loadSenceCache
 * restores the list from that cache, but only if it was saved for the same home. sceneNewData
 * pushes the list to the adapter and the count label, and scene add, remove and rename events all
 * trigger a fresh request.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.ManualSceneSortActivity;
import com.talromex.office.adapter.ManualSceneAdapter;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.RemoveSceneEvent;
import com.talromex.office.event.SceneUPdateNameEvent;
import com.talromex.office.scene.CreateSceneActivity;
import com.talromex.office.scene.details.SceneDetailsActivity;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.SceneTouchDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ManualSceneFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview_head;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the refresh and load-more listeners but not sent with the request.
     */
    private int page;
    private SceneTouchDialog touchDialog;

    private String home_id;
    private String home_name;
    private ManualSceneAdapter manualSceneAdapter;
    @InjectView(R.id.tv_scene_sum)
    TextView tv_scene_sum;
    /**
     * Holds the scenes the adapter shows, so adapter positions index straight into it.
     */
    private ArrayList<SceneBean> sceneBeens=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manual_scene;
    }


    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(android.os.Bundle savedInstanceState) {
        // The first home comes from the application's current home; setRefreshData can switch it
        // later.
        home_id = MyApplication.getInstance().getCurrentHomeId();

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(myActivity, 2);
        recyclerview_head.setLayoutManager(layoutManager);
        manualSceneAdapter=new ManualSceneAdapter();
        recyclerview_head.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(myActivity, 10), 0));
        //如果有动画需求 可以很方便的自己实现

        manualSceneAdapter.openLoadAnimation();

        recyclerview_head.setAdapter(manualSceneAdapter);
        manualSceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the scene by position in sceneBeens, the same list handed to the
                // adapter in sceneNewData.
                SceneBean sceneBean=sceneBeens.get(position);
                // Only the move icon opens the details screen; a click on any other child view
                // triggers the scene at once.
                if(view.getId()==R.id.iv_move){
                    // The scene id is turned into an int through its string form, so a value that
                    // is not numeric throws NumberFormatException here.
                    SceneDetailsActivity.startActivity(myActivity,home_id,"" +sceneBean.getId(),Integer.parseInt(""+sceneBean.getScene_id()),sceneBean.getScene_name(),""+sceneBean.getGateway_id(),sceneBean.getAccount(),sceneBean.getPassword());

                }else{
                    touchScene(sceneBean);
                }
            }
        });
        manualSceneAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                SceneBean sceneBean=sceneBeens.get(position);
                SceneDetailsActivity.startActivity(myActivity,home_id,"" +sceneBean.getId(),Integer.parseInt(""+sceneBean.getScene_id()),sceneBean.getScene_name(),""+sceneBean.getGateway_id(),sceneBean.getAccount(),sceneBean.getPassword());
                return true;
            }
        });


        // Shown by the adapter while the list is empty; its add button needs a home id before it
        // opens scene creation.
        View inflate = LayoutInflater.from(myActivity).inflate(R.layout.layout_manual_scene_emmpty_view, null);
        inflate.findViewById(R.id.tv_add_ops).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(home_id)) {
                    showToast("无办公室,不能添加场景!");
                } else {
                    CreateSceneActivity.startActivity(myActivity, home_id);
                }
            }
        });

        manualSceneAdapter.setEmptyView(inflate);

        // Load-more is disabled, so in practice only pull-to-refresh starts a request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The refresh spinner closes right away instead of waiting for the request, which
                // finishes later.
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
                requestScene();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestScene();
                refreshLayout.finishRefresh();

                refreshLayout.finishLoadMore();
            }
        });
        // The cached list is shown first so scenes appear before the network replies, and the
        // request then replaces it.
        loadSenceCache();
        requestScene();
    }

    /**
     * Switches to another home and refetches; sceneBeens keeps the old scenes until the reply or
     * the cache replaces them.
     */
    public void setRefreshData(String home_id, String home_name) {
        this.home_id =home_id;
        this.home_name=home_name;
        requestScene();
    }
    /**
     * Each subscribed event refetches the whole list rather than editing sceneBeens in place.
     */
    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        requestScene();

    }

    @Subscribe
    public void onEventMainThread(RemoveSceneEvent event) {
        requestScene();
    }

    @Subscribe
    public void onEventMainThread(SceneUPdateNameEvent event) {
        requestScene();
    }

    /**
     * onDestroy sets this to null, and the trigger callbacks check it so they stop touching the
     * dialog once the fragment is gone.
     */
    private Handler handler=new Handler();

    private void touchScene(SceneBean sceneBean) {
        // A new dialog is created for each trigger and replaces the one held in touchDialog.
        touchDialog = new SceneTouchDialog(myActivity, "正在触发...");
        touchDialog.show();
        GatewayManage.getInstance().openSences(sceneBean.getAccount(), sceneBean.getPassword(), sceneBean.getScene_id() + "", new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int value) {
                if (handler == null) return;
                touchDialog.setTv_desc("触发成功");
                touchDialog.succeed();
                // The success state stays visible for 500 ms, then the dialog is dismissed if it
                // is still showing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (touchDialog != null && touchDialog.isShowing()) {
                            touchDialog.dismiss();
                        }
                    }
                }, 500);
            }

            @Override
            public void failur(int value) {
                if (handler == null) return;
                touchDialog.setTv_desc("触发失败");
                touchDialog.failed();
                // Same 500 ms delay as on success, so a failure is also shown briefly before the
                // dialog closes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (touchDialog != null && touchDialog.isShowing()) {
                            touchDialog.dismiss();
                        }
                    }
                }, 500);
            }
        });
    }
    /**
     * Stores the home id and name in the arguments bundle under the keys home_id and home_name.
     */
    public static ManualSceneFragment newInstance(String home_id, String home_name) {

        Bundle args = new Bundle();
        ManualSceneFragment fragment = new ManualSceneFragment();
        args.putString("home_id", home_id);
        args.putString("home_name", home_name);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Every reply ends in sceneNewData through the finally block, while a transport error only
     * refreshes the screen when the cache matches the current home.
     */
    private void requestScene() {
        Map<String, String> map = new HashMap<>();
        map.put("home_id", home_id);
        map.put("seller", "Feibi");
        //场景
        Okhttp.postString(true, ConstantUrl.GET_HOME_SCENE_LIST_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                loadSenceCache();
            }

            @Override
            public void onResponse(String response, int id) {
                // Cleared before parsing, so if parsing fails and no cache matches this home, the
                // list and the label both show zero scenes.
                sceneBeens.clear();
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when data is missing, and the catch block below then falls
                    // back to the cache.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        sceneBeens.clear();
                        sceneBeens.addAll(deviceBeen);
                        // An empty result is shown but never overwrites the cache, so the last
                        // non-empty list stays stored for that home.
                        if (deviceBeen != null && deviceBeen.size() > 0) {
                            //缓存场景
                            MyApplication.getInstance().sp.edit().putString("requestScene_steward", data)
                                    .putString("requestScene_stewardHome", home_id).commit();
                        }

                    } else {
                        loadSenceCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadSenceCache();
                } finally {
                    sceneNewData();
                }
            }
        });
    }
    /**
     * Uses the cache only when it is non-empty and was saved for the current home;
     * TextUtils.equals also accepts a null stored id, and on a mismatch nothing changes and the
     * screen is not refreshed.
     */
    private void loadSenceCache() {
        String requestScene_steward = MyApplication.getInstance().sp.getString("requestScene_steward", "");
        // Only the size is logged: the cache holds gateway accounts and passwords
        Logutil.e("debug============场景缓存"+requestScene_steward.length());
        if (!TextUtils.isEmpty(requestScene_steward)
                && TextUtils.equals(home_id, MyApplication.getInstance().sp.getString("requestScene_stewardHome", null))) {
            // This replaces sceneBeens only on the cache path; the caller's own sceneNewData call
            // then shows the same list again.
            ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(requestScene_steward, SceneBean.class);
            sceneBeens.clear();
            sceneBeens.addAll(deviceBeen);
            sceneNewData();
        }
    }

    @OnClick(R.id.iv_sort)
    public void iv_sort() {

        // Opens the sort screen for the current home; a later list refresh comes from the events
        // handled above or from a pull.
        ManualSceneSortActivity.startActivity(myActivity,home_id);
    }

    public void sceneNewData(){

        // The label counts sceneBeens, for example three scenes give 共3个手动场景.
        tv_scene_sum.setText("共"+sceneBeens.size()+"个手动场景");
        manualSceneAdapter.setNewData(sceneBeens);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes any pending dialog dismiss runnables before the handler is dropped, so none
            // run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();

    }
}

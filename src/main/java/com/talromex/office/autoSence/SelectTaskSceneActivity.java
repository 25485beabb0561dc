/*
 * Shows a list of scenes fetched from the server so that one can be picked. Tapping a row posts
 * OPSSelectSceneEvent with that scene and closes the screen. Tapping the touch icon triggers the
 * scene through GatewayManage and shows the result in a dialog. initView reads the extras that
 * startActivity packs, initData builds the list and makes the first request, and
 * ADDSceneSucceedEvent fetches the list again. The handler is shared with the gateway callbacks,
 * and onDestroy sets it to null so that callbacks arriving late return early.
 */
package com.talromex.office.autoSence;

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
import com.talromex.office.R;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.autoSence.event.OPSSelectSceneEvent;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.scene.CreateSceneActivity;
import com.talromex.office.utils.Okhttp;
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

public class SelectTaskSceneActivity extends BaseSwipeActivity {
    /**
     * Filled by the generated ViewInjector and null before injection.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;

    private String home_id;
    private String gateway_name;
    private String gateway_password;
    /**
     * Posts the delayed dialog dismissal. A null value marks the screen as destroyed for the
     * gateway callbacks.
     */
    private Handler handler = new Handler();
    private SceneTouchDialog touchDialog;
    private String url;
    /**
     * 1 selects the home_id query; any other value, including the default 0 when the extra is
     * missing, queries by gateway account.
     */
    private int source;
    private SceneManageAdapter adapter;


    /**
     * The one list given to the adapter on every response. It is cleared and refilled only on a
     * non-empty success, so other outcomes show what it already held.
     */
    private List<SceneBean> scenes = new ArrayList<SceneBean>();

    /**
     * The extra keys here must match the ones initView reads, including the capitalized home_ID.
     */
    public static void startActivity(Context context, String home_ID, String gateway_name, String gateway_password, String url, int source) {
        context.startActivity(new Intent(context, SelectTaskSceneActivity.class).putExtra("gateway_name", gateway_name).putExtra("url", url).putExtra("source", source).putExtra("gateway_password", gateway_password).putExtra("home_ID", home_ID));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_scene_maange;
    }


    @Override
    protected void initView() {
        // The click runs later, after home_id below has been assigned, so the listener sees the
        // value from the intent.
        initTopBarForRightText(getResources().getString(R.string.title_scene_manage), getResources().getString(R.string.add_scene), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                CreateSceneActivity.startActivity(SelectTaskSceneActivity.this, home_id);
            }
        });
        home_id = getIntent().getStringExtra("home_ID");
        gateway_name = getIntent().getStringExtra("gateway_name");
        gateway_password = getIntent().getStringExtra("gateway_password");
        url = getIntent().getStringExtra("url");
        source = getIntent().getIntExtra("source", 0);
        // A missing home_id ends the screen, because both the request and the create-scene buttons
        // depend on it.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initRecyclerview();

    }

    private void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SceneManageAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the scenes list passed by
                // setNewData.
                SceneBean item = (SceneBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_touch) {
                    // Each tap makes a new dialog and replaces the field, so the delayed dismissal
                    // acts on the most recent one.
                    touchDialog = new SceneTouchDialog(SelectTaskSceneActivity.this, "正在触发...");
                    touchDialog.show();

                    // 开启场景
                    GatewayManage.getInstance().openSences(item.getAccount(), item
                            .getPassword(), item.getScene_id() + "", new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int status) {
                            // A null handler means onDestroy has already run, so the dialog is not
                            // touched.
                            if (handler == null) return;
                            touchDialog.setTv_desc("触发成功");
                            touchDialog.succeed();
                            // Keeps the result visible for 500 ms. The isShowing check covers a
                            // dialog the user has already closed.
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
                        public void failur(int status) {
                            // Same guard as the success path, for a result that arrives after the
                            // screen is gone.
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
                            }, 500);
                        }
                    });

                } else if (view.getId() == R.id.rl_base) {
                    SceneBean sceneBean = (SceneBean) adapter.getData().get(position);
                    // Delivers the chosen scene to subscribers before the screen closes.
                    EventBus.getDefault().post(new OPSSelectSceneEvent(sceneBean));
                    finish();
                }
            }
        });
        // Inflated without a parent; the adapter shows it only while its data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scene_manage_view, null);
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateSceneActivity.startActivity(SelectTaskSceneActivity.this, home_id);

            }
        });
        adapter.setEmptyView(view);

        // First load. Later loads come only from ADDSceneSucceedEvent.
        requestScene();
    }


    //添加场景
    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        //刷新场景数据
        requestScene();
    }

    /**
     * Builds the query from source; for example, source 1 with home_id "h1" sends home_id=h1 and
     * seller=Feibi, and otherwise gateway_account replaces home_id.
     */
    private void requestScene() {
        Map<String, String> params = new HashMap<>();
        if (source == 1) {
            params.put("home_id", home_id);
            params.put("seller", "Feibi");
        } else {
            params.put("gateway_account", gateway_name);
            params.put("seller", "Feibi");
        }
        showProgressBar(true);
        Okhttp.postString(true, url, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int i) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                // Refreshes with the current scenes, so after an error the list shows the earlier
                // result, or the empty view if there is none.
                adapter.setNewData(scenes);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    final String data = response_json.optString("data");
                    // A reply with code 0 and data "[]" takes neither branch, so the earlier
                    // scenes stay and no toast appears.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        // Clears and refills the list in place, so the adapter keeps the same list
                        // object.
                        scenes.clear();
                        scenes.addAll(deviceBeen);
                    } else if (response_json.optInt("code") != 0) {
                        // A non-zero code shows the server's msg and leaves the list unchanged.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the progress bar is gone and the list is
                    // always redrawn.
                    adapter.setNewData(scenes);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending dismiss runnable. Setting the field to null
            // afterward tells late gateway callbacks to return.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();

    }
}

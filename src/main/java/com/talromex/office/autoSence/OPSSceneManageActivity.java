/*
 * Shows the scenes of one home in a list loaded from the server. Each load posts the home id and
 * shows a progress bar. It then replaces the adapter's whole list with the parsed scenes, or with
 * an empty list on an error, which brings up an empty view with an add button. Tapping a scene's
 * touch icon triggers it through the gateway with the scene's account and password, while tapping
 * the row opens its details. The header's right text and the empty view both open scene creation,
 * and the add, rename and remove events each reload the list.
 */
package com.talromex.office.autoSence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.RemoveSceneEvent;
import com.talromex.office.event.SceneUPdateNameEvent;
import com.talromex.office.scene.CreateSceneActivity;
import com.talromex.office.scene.details.SceneDetailsActivity;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.ToastUtils;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class OPSSceneManageActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerview; every load hands it a new list.
     */
    private SceneManageAdapter mAdapter;
    /**
     * Read from the "home_ID" extra; an empty or absent value closes the screen.
     */
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_scene_maange;
    }

    @Override
    protected void initView() {
        // The click reads home_id only when it happens, so assigning it after this call still
        // reaches the listener.
        initTopBarForRightText(getResources().getString(R.string.title_scene_manage), "添加场景", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                CreateSceneActivity.startActivity(OPSSceneManageActivity.this, home_id);
            }
        });
        home_id = getIntent().getStringExtra("home_ID");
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
        mAdapter = new SceneManageAdapter();
        mAdapter.openLoadAnimation();
        recyclerView.setAdapter(mAdapter);
        // Child clicks are told apart by the clicked view's id; other child ids do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which requestScene replaces on
                // every load.
                SceneBean sceneBean = (SceneBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_touch) {
                    // The scene id is sent as text, so 3 becomes "3".
                    GatewayManage.getInstance().openSences(sceneBean.getAccount(), sceneBean.getPassword(), "" + sceneBean.getScene_id(), new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {
                            // Both results show a timed toast lasting 1500 ms.
                            ToastUtils.showMyTimerToast(OPSSceneManageActivity.this, getResources().getString(R.string.touth_succeed), 1500);
                        }

                        @Override
                        public void failur(int state) {
                            ToastUtils.showMyTimerToast(OPSSceneManageActivity.this, getResources().getString(R.string.touch_failure), 1500);
                        }
                    });
                } else if (view.getId() == R.id.rl_base) {
                    // The scene id is turned into text and parsed back to an int, so it must be
                    // numeric; the gateway id is passed as text.
                    SceneDetailsActivity.startActivity(OPSSceneManageActivity.this, "" + sceneBean.getId(), home_id,
                            Integer.parseInt("" + sceneBean.getScene_id()), sceneBean.getScene_name(), sceneBean.getGateway_id() + "", sceneBean.getAccount(), sceneBean.getPassword());
                }
            }
        });
        // Inflated without a parent, since the adapter places it as its empty view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_scene_manage_view, null);
        inflate.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateSceneActivity.startActivity(OPSSceneManageActivity.this, home_id);
            }
        });
        // Shown whenever the list is empty, such as after a failed load or for a home with no
        // scenes.
        mAdapter.setEmptyView(inflate);
        // The first load runs once the adapter and empty view are in place, so an empty result
        // finds the empty view ready.
        requestScene();
    }

    /**
     * After a scene is added elsewhere, the whole list is reloaded rather than patched.
     */
    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        //添加场景成功
        requestScene();
    }

    /**
     * A rename reloads the list so the new name shows.
     */
    @Subscribe
    public void onEventMainThread(SceneUPdateNameEvent event) {
        //修改场景名称
        requestScene();
    }

    /**
     * A removed scene disappears when the list is reloaded.
     */
    @Subscribe
    public void onEventMainThread(RemoveSceneEvent event) {
        //移除场景
        requestScene();
    }

    /**
     * Loads the home's scenes and replaces the adapter's list; the progress bar is shown for the
     * request and hidden in both callbacks.
     */
    private void requestScene() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // A fixed seller value goes with every request.
        params.put("seller", "Feibi");
        showProgressBar(true);
        // Each request fills its own list so that a reload replaces the old scenes instead of
        // appending to them.
        final List<SceneBean> scenes = new ArrayList<>();
        Okhttp.postString(true, ConstantUrl.GET_HOME_SCENE_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call e, ApiException exception, int id) {
                // The error's display message is shown before the list is cleared.
                showToast(exception.getDisplayMessage());
                showProgressBar(false);
                // On a network or API error this request's empty list is shown, which brings up
                // the empty view.
                mAdapter.setNewData(scenes);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    // Scenes are parsed only when code is 0 and data is neither "[]" nor empty.
                    // For example, code 0 with "[]" gives an empty list and no toast, while code 1
                    // shows the server's msg.
                    if (response_json.optInt("code") == 0 && !("[]".equals(data)) && !TextUtils.isEmpty(data)) {
                        // The data text is parsed into SceneBean objects, and all are added in one
                        // step, so a parse failure leaves the list empty.
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        scenes.addAll(deviceBeen);
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    // A bad reply is only printed; the finally block still shows whatever list was
                    // built.
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a rejected reply and on a parse failure, so the old
                    // scenes are replaced in every case.
                    mAdapter.setNewData(scenes);
                }
            }
        });
    }

    /**
     * Opens this screen for the given home; an empty id closes it again.
     */
    public static void startActivity(Context context, String home_ID) {
        context.startActivity(new Intent(context, OPSSceneManageActivity.class)
                .putExtra("home_ID", home_ID));
    }
}

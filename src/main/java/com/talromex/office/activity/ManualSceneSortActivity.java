/*
 * Shows a home's scenes in a list whose rows can be dragged, and deletes a scene after a
 * confirmation dialog. initData reads home_id, wires the adapter and drag helper to sceneBeens,
 * then calls requestScene to fill the list from the server. A delete runs deleteScene2 against the
 * scene API. Only when that answers code 0 does it call deleteScene for a second request, post two
 * EventBus events and drop the row locally.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.InjectView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.talromex.office.R;
import com.talromex.office.adapter.ManualSceneSortAdapter;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.RemoveSceneEvent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualSceneSortActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * This is the list instance passed to the adapter. It is only changed in place (clear, addAll,
     * remove) and never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<SceneBean> sceneBeens = new ArrayList<>();
    private String home_id;
    private ManualSceneSortAdapter adapter;
    private LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_scene_sort;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("自动排序");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This reads the extra written by startActivity. getStringExtra yields null when the extra
        // is absent, and requestScene sends whatever value is here.
        home_id = getIntent().getStringExtra("home_id");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.screan_bg_color)));
        adapter = new ManualSceneSortAdapter(sceneBeens);
        //开启动画
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        // The drag callback is built from the adapter and attached to the recyclerview before
        // enableDragItem, which gets the same ItemTouchHelper and the id of the row's drag handle
        // view.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        adapter.enableDragItem(itemTouchHelper, R.id.iv_sort, true);

        //设置删除按钮
        adapter.setOnDeleteListener(new ManualSceneSortAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                // The bean is captured at click time, so the confirm callback deletes this scene
                // even if positions shift while the dialog is open.
                final SceneBean sceneBeen = sceneBeens.get(position);
                DialogUtil.showAndTitlePublicDialogs(ManualSceneSortActivity.this, getResources().getString(R.string.hint), getResources().getString(R.string.delete_sence_desc), new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        deleteScene2(sceneBeen);
                    }

                    @Override
                    public void clickNO() {
                    }
                });
            }
        });

        requestScene();

    }


    /**
     * Fetches the scene list for home_id with a fixed seller value. On code 0 the data array
     * replaces the list contents. On another code or a parse failure the old rows stay; a missing
     * data key counts as a failure because getString throws. The finally block refreshes the
     * adapter on every onResponse path, while onError only hides the progress bar.
     */
    private void requestScene() {

        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("seller", "Feibi");

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_HOME_SCENE_LIST_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);

            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);

                try {
                    JSONObject response_json = new JSONObject(response);

                    String data = response_json.getString("data");
                    int code = response_json.optInt("code");
                    if (code == 0) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);

                        // Clearing before addAll replaces rather than appends, so a second fetch
                        // does not duplicate rows. json2beans runs first, so a throw there leaves
                        // the old rows untouched.
                        sceneBeens.clear();
                        sceneBeens.addAll(deviceBeen);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * First step of a delete: posts scene_id and gateway_id to the scene API behind a progress
     * dialog. Both callbacks dismiss the dialog. An error, a non-zero code or any exception while
     * handling the answer shows the retry toast and leaves the list as it was.
     */
    private void deleteScene2(final SceneBean scenebean) {

        Map<String, String > params = new HashMap<>();
        params.put("scene_id",scenebean.getScene_id()+"");
        params.put("gateway_id",scenebean.getGateway_id()+"");

        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_delete));
        loginDialog.show();

        Okhttp.postString(true, ConstantUrl.DELETE_SCENE_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(getResources().getString(R.string.delete_failure_please_again));
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);

                    int code = response_json.optInt("code");
                    if (code == 0) {
                        // This runs only after the scene API confirms with code 0, and it fires a
                        // second request whose answer is ignored. An exception thrown here is
                        // caught below, so the events and the local removal that follow are
                        // skipped and the failure toast shows instead.
                        deleteScene(scenebean);

                        EventBus.getDefault().post(new AddTaskEvent());
                        EventBus.getDefault().post(new RemoveSceneEvent());

                        //删除列表
                        sceneBeens.remove(scenebean);
                        // remove(Object) above drops the first element equal to the captured bean,
                        // so the right row goes even if positions moved since the click. If none
                        // matches, nothing is removed and the refresh still runs.
                        adapter.notifyDataSetChanged();

                    } else {
                        showToast(getResources().getString(R.string.delete_failure_please_again));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.delete_failure_please_again));
                }
            }
        });
    }

    /**
     * Second delete request, sent to a separate URL. It carries a fixed seller value, the act and
     * ver fields, the bean's account and password as bindid and bindstr, and a scenes field
     * holding a one-element JSON array with the scene's name and id as text. Both callbacks are
     * empty, so its result changes nothing here.
     */
    private void deleteScene(SceneBean scenebean) throws JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("act", "deleteScenemembers");
        params.put("ver", "2");
        params.put("bindid", scenebean.getAccount());
        params.put("bindstr", scenebean.getPassword());

        JSONArray json_arra = new JSONArray();
        JSONObject json_obj = new JSONObject();
        json_obj.put("sceneName", scenebean.getScene_name());
        json_obj.put("sceneID", scenebean.getScene_id() + "");
        json_arra.put(json_obj);
        params.put("scenes", json_arra.toString());

        Okhttp.postString(true, ConstantUrl.FEIBI_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Entry point for callers; the home_id extra set here is the one initData reads.
     */
    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, ManualSceneSortActivity.class).putExtra("home_id", home_id));
    }

}

/*
 * Shows scene icons in a three-column grid and returns the one the user taps to the activity that
 * started this screen. initData builds the grid around the sceneIcons list. getSceneIcons then
 * posts a request, and a successful non-empty reply replaces that list's contents and makes the
 * adapter redraw. A tap puts the bean at the tapped position under the extra "sceneIconBean", sets
 * RESULT_OK and finishes.
 */
package com.talromex.office.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.SceneIconAdapter;
import com.talromex.office.bean.SceneIconBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 各种图标列表
 */

public class SceneIconActivity extends BaseSwipeActivity {
    private SceneIconAdapter adapter;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds the icons the grid shows. It is handed to the adapter once and afterwards changed only
     * in place, and the tap handler indexes it by grid position.
     */
    private ArrayList<SceneIconBean> sceneIcons = new ArrayList<SceneIconBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_icon;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("场景图标");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SceneIconAdapter();
        MyGridLayoutManager linearLayoutManager1 = new MyGridLayoutManager(SceneIconActivity.this,3);
        linearLayoutManager1.setScrollEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager1);
        // Passes 25 and 10 dp, converted to pixels for this display, to MyDecoration.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,25),PublicUtil.dip2px(this,10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneIconBean nowBean = sceneIcons.get(position);
                Intent intent = new Intent();
                intent.putExtra("sceneIconBean", nowBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The list is still empty here; the grid fills when the reply to getSceneIcons arrives.
        adapter.setNewData(sceneIcons);
        getSceneIcons();
    }


    private void getSceneIcons() {
        Map<String, String> params = new HashMap<String, String>();

        String app_name_type = MyApplication.getInstance().getString(R.string.app_name_type);
        // The ascription parameter is "2" when the app_name_type string resource equals "SmartH",
        // and "1" for any other value.
        params.put("ascription", app_name_type.equals("SmartH") ? "2" : "1");

        Okhttp.postString(true, ConstantUrl.GET_SCENE_ICON_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    // Only code 0 with a non-empty array replaces the icons. Code 0 with "[]" or
                    // no data leaves the grid unchanged and shows nothing, while any non-zero code
                    // shows the server's msg.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<SceneIconBean> sceneIconBeen = (ArrayList<SceneIconBean>) JsonUtil.json2beans(data, SceneIconBean.class);
                        // Clearing first means a repeated reply replaces the shown icons instead
                        // of appending to them.
                        sceneIcons.clear();
                        sceneIcons.addAll(sceneIconBeen);
                        adapter.notifyDataSetChanged();
                    } else {
                        if(response_json.optInt("code")!=0){
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    // Parse or cast failures are only logged, and the previous icons stay on
                    // screen.
                    e.printStackTrace();
                }
            }
        });
    }


    public static void startActivity(Activity context) {
        // A caller picks out this screen's result by request code 13 and reads the chosen icon
        // from the "sceneIconBean" extra.
        context.startActivityForResult(new Intent(context,SceneIconActivity.class),13);
    }

}

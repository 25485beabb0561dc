/*
 * Lets the user change a home's wallpaper, either by tapping one from a grid the server supplies
 * or by choosing an image in the image picker, and then saves that choice. initData loads the grid
 * through getWallpapers. A grid tap sets wallpaper_id and clears file, and a picked image sets
 * file and clears wallpaper_id, so after any choice only one of the two is set. saveHomeName sends
 * whichever is set to the same edit endpoint. On success it posts two EventBus events and
 * finishes. Callers open the screen through startActivity, passing the home id and the current
 * wallpaper url.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.WallpaperListAdapter;
import com.talromex.office.bean.WallPaperBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
import com.talromex.office.event.HomeInfoEditEvent;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReHomeWallActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_wallpaper)
    ImageView iv_wallpaper;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private WallpaperListAdapter mAdapter;
    private String wallpaper_url;
    /**
     * Holds the grid items. The adapter is handed this same list, so a click position indexes
     * straight into it.
     */
    private List<WallPaperBean> datas = new ArrayList<>();
    private String home_id;
    /**
     * Id of the last tapped grid wallpaper, kept as text. Null or empty means there is no grid
     * choice, and picking an image clears it.
     */
    private String wallpaper_id;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths returned by the picker; only the last one becomes the upload file.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Local image picked for upload. When it is non-null, the save sends this file instead of an
     * id.
     */
    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_home_wall;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getResources().getString(R.string.re_home_wall), getResources().getString(R.string.save), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // Save is blocked until a choice exists. With neither a picked file nor a grid id,
                // only a toast is shown and no request is sent.
                if (file == null && TextUtils.isEmpty(wallpaper_id)) {
                    showToast("请选择壁纸");
                } else {
                    saveHomeName();
                }
            }
        });
        // Both extras are read under the keys that startActivity writes. A missing or empty
        // wallpaper_url falls back to the bundled main_bg drawable.
        home_id = getIntent().getStringExtra("home_id");
        wallpaper_url = getIntent().getStringExtra("wallpaper_url");
        if(TextUtils.isEmpty(wallpaper_url)){
            ImageLoader.display(this, R.drawable.main_bg, iv_wallpaper);
        }else{
            ImageLoader.display(this, wallpaper_url , iv_wallpaper);
        }
    }

    /**
     * Builds the request around home_id and dispatches on whichever choice is set, checking the id
     * branch first. A grid tap and a picker result each clear the other's value, so after any
     * choice one request goes out.
     */
    private void saveHomeName() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        if(!TextUtils.isEmpty(wallpaper_id)){
            params.put("wallpaper_id", wallpaper_id);
            wallIDGengxin(params);
        }
        if(file!=null){
            fileGengxin(params);
        }
    }

    /**
     * Sends home_id and wallpaper_id as a string post. Both callbacks turn the progress bar off,
     * so it does not stay up after an error.
     */
    private void wallIDGengxin(Map<String, String> params) {
            showProgressBar(true);
            Okhttp.postString(true, ConstantUrl.EDIT_HOME_INFO_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showToast(e.getDisplayMessage());
                    showProgressBar(false);
                }
                @Override
                public void onResponse(String response, int id) {
                    showProgressBar(false);
                    try {
                        JSONObject response_json = new JSONObject(response);
                        // A missing "data" reads as "", so an error without it still shows its msg.
                        String data = response_json.optString("data");
                        // Success needs code 0 and a data value that is neither empty nor an empty
                        // JSON array. Code 0 with empty data leaves the screen open and shows no
                        // message.
                        if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                            showToast(getResources().getString(R.string.update_succeed));
                            file = null;
                            // Both events are posted before finish, so EventBus subscribers hear
                            // about the edit while this screen closes.
                            EventBus.getDefault().post(new HomeInfoEditEvent());
                            EventBus.getDefault().post(new HomeChangeEvent(1));
                            finish();
                        } else if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }


    /**
     * Uploads the picked image under the name wallpaper, together with home_id, to the same
     * endpoint the id path uses. The response is judged exactly as in wallIDGengxin.
     */
    private void fileGengxin(Map<String, String> params) {
        showProgressBar(true);
        Okhttp.postFileParams(ConstantUrl.EDIT_HOME_INFO_URL, "wallpaper", file, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }
            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        showToast(getResources().getString(R.string.update_succeed));
                        file = null;
                        EventBus.getDefault().post(new HomeInfoEditEvent());
                        EventBus.getDefault().post(new HomeChangeEvent(1));
                        finish();
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Three-column grid, with scrolling switched off through MyGridLayoutManager's setter.
        // Item spacing is 5 dp converted to pixels.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager((gridLayoutManager));
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 5), 0));
        mAdapter = new WallpaperListAdapter(R.layout.item_wallpaper_list);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the tapped wallpaper at once and records its id. It also drops any picked
                // file, so the save sends the id.
                WallPaperBean wallPaperBean = datas.get(position);
                ImageLoader.display(ReHomeWallActivity.this, wallPaperBean.getUrl(), iv_wallpaper);
                // Concatenating with an empty string turns the bean's id into text for the request
                // map.
                wallpaper_id = wallPaperBean.getWallpaper_id() + "";
                file = null;
                // Re-tapping the item that is already selected skips the redraw. Otherwise every
                // item is deselected first, so only the tapped one stays marked, and then the
                // whole grid refreshes.
                if (!wallPaperBean.isSelect()) {
                    for (WallPaperBean bean : datas) {
                        bean.setSelect(false);
                    }
                    wallPaperBean.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Loading starts only after the adapter and its click listener are in place, because the
        // response hands datas to mAdapter.
        getWallpapers();
    }

    @OnClick(R.id.rl_camera)
    public void rl_camera() {
        // Storage read, storage write and camera permissions must all be held before the picker
        // opens. If any is missing, the permissions are requested instead and the picker is not
        // started here.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (!PermissionUtils.hasPermissions(this, perms)) {
            // Request code 10 matches the @AfterPermissionGranted value on startPickPicActivity,
            // so the two must change together.
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_cemera_auto), 10, perms);
        } else {
            startPickPicActivity();
        }
    }

    /**
     * Fetches the wallpaper list. Results are appended to datas without clearing it first.
     */
    public void getWallpapers() {
        showProgressBar(true);
        Okhttp.get(true, ConstantUrl.GET_WALLPAPER_URL, null, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<WallPaperBean> wallPaperBeens = JsonUtil.json2beans(data, WallPaperBean.class);
                        // A null or empty parse result adds nothing, but setNewData still runs, so
                        // the grid shows whatever datas already holds.
                        if (wallPaperBeens != null && wallPaperBeens.size() != 0) {
                            datas.addAll(wallPaperBeens);
                        }
                        mAdapter.setNewData(datas);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Any failure while parsing the response is only logged, and the grid is left
                    // as it was.
                    e.printStackTrace();
                }
            }
        });

    }

    @AfterPermissionGranted(10)
    public void startPickPicActivity() {
        // Asks the picker for one image in single-select mode, with the camera option shown.
        boolean showCamera = true;
        int maxNum = 1;
        int selectedMode = 1;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", showCamera);
        // 最大图片选择数量
        intent.putExtra("max_select_count", maxNum);
        // 设置模式 (单选)
        intent.putExtra("select_count_mode", selectedMode);

        mSelectPath.clear();
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        // REQUEST_IMAGE, which is 2, ties the picker's result to the matching branch in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // Only an OK result changes the selection. A cancel leaves file and wallpaper_id as
            // they were.
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                // Each path overwrites file, so if several come back the last one wins. Clearing
                // wallpaper_id makes the save upload the file.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    file = new File(mSelectPath.get(i));
                    wallpaper_id = null;
                    ImageLoader.displayFilePath(this, file.getPath(), iv_wallpaper);
                }
            }
        }

    }

    /**
     * Puts home_id and wallpaper_url under the keys initView reads. A null wallpaper_url shows the
     * default background.
     */
    public static void startActivity(Context mContext, String home_id, String wallpaper_url) {
        mContext.startActivity(new Intent(mContext, ReHomeWallActivity.class)
                .putExtra("wallpaper_url", wallpaper_url)
                .putExtra("home_id", home_id));
    }
}

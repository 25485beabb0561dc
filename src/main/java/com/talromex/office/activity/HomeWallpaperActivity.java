/*
 * Lets the user pick one wallpaper from a three-column grid and hands it back to the launching
 * activity. initData builds the grid, wires selection taps and fetches the server list through
 * getWallpapers, which preselects the first entry. The camera button checks storage and camera
 * permissions, then opens an image picker; its result is appended to datas as a type-100 entry and
 * selected. datas is the list that item taps, the picker result and the header's confirm action
 * all read and flag. Confirm returns either the chosen wallpaper_id or, for a type-100 entry, its
 * file path.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.WallpaperListAdapter;
import com.talromex.office.bean.WallPaperBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeWallpaperActivity extends BaseSwipeActivity {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Backing list for the grid, handed to the adapter through setNewData once the server list
     * arrives.
     */
    private List<WallPaperBean> datas = new ArrayList<>();
    private WallpaperListAdapter mAdapter;
    /**
     * Request code that links the picker launched in startPickPicActivity to the matching branch
     * in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Paths returned by the image picker, replaced as a whole on each successful result.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_wallpaper;
    }

    @Override
    protected void initView() {

        // Confirm action: takes the first selected entry and returns it in a RESULT_OK intent that
        // carries both extras, one of them empty, or shows a toast when nothing is selected.
        initTopBarForRightText("壁纸设置", "确定", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {

                WallPaperBean wallPaperBean = null;
                for (WallPaperBean bean : datas) {
                    if (bean.isSelect()) {
                        wallPaperBean = bean;
                        break;
                    }
                }
                if (wallPaperBean == null) {
                    showToast("请选择壁纸");
                } else {
                    Intent intent = new Intent();
                    // Type 100 marks an entry built from a locally picked image, whose url is a
                    // file path. The caller then gets filePath and an empty wallpaper_id; for
                    // server wallpapers it gets the reverse.
                    if (wallPaperBean.getType() == 100) {

                        intent.putExtra("filePath", wallPaperBean.getUrl());
                        intent.putExtra("wallpaper_id", "");
                    } else {
                        intent.putExtra("wallpaper_id", wallPaperBean.getWallpaper_id());
                        intent.putExtra("filePath", "");
                    }
                    Logutil.e("tester================" + wallPaperBean.toString());
                    Logutil.e("tester================" + wallPaperBean.getWallpaper_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutManager);
        // Five dp converted to pixels sets the gap between grid cells.
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(HomeWallpaperActivity.this, 5.0F), 0));
        mAdapter = new WallpaperListAdapter(R.layout.item_wallpaper_list);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WallPaperBean wallPaperBean = datas.get(position);
                // Tapping a cell that is already selected does nothing. Otherwise every flag is
                // cleared first, so exactly one entry stays selected, and then the whole grid is
                // redrawn.
                if (!wallPaperBean.isSelect()) {
                    for (WallPaperBean bean : datas) {
                        bean.setSelect(false);
                    }
                    wallPaperBean.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Runs after mAdapter is created, because the response handler calls it.
        getWallpapers();

    }

    @OnClick(R.id.tv_camera)
    public void tv_camera() {

        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // With all three permissions held, the picker opens at once. Otherwise they are requested
        // under code 10, the same code given in the @AfterPermissionGranted(10) annotation on
        // startPickPicActivity.
        if (PermissionUtils.hasPermissions(this, perms)) {
            startPickPicActivity();
        } else {
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_cemera_auto), 10, perms);
        }
    }

    /**
     * Shows the progress bar, fetches the wallpaper list and hides the bar on both the error and
     * the response path.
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
                    // A code of 0 means success: the data field is parsed into beans and appended
                    // to datas. Any other code shows the server's msg text.
                    if (response_json.optInt("code") == 0) {

                        ArrayList<WallPaperBean> wallPaperBeens = JsonUtil.json2beans(data, WallPaperBean.class);
                        datas.addAll(wallPaperBeens);
                        if (datas.size() != 0) {
                            // Preselects the first entry, so confirming without a tap still
                            // returns a wallpaper; an empty list leaves nothing selected.
                            datas.get(0).setSelect(true);
                        }
                        mAdapter.setNewData(datas);

                    } else if (response_json.optInt("code") != 0) {

                        showToast(response_json.optString("msg"));
                    }

                } catch (Exception e) {
                    // A malformed body is only logged, because the progress bar was already hidden
                    // before parsing began.
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Configures the picker with camera capture enabled and a limit of one image, then starts it
     * for a result under REQUEST_IMAGE.
     */
    @AfterPermissionGranted(10)
    public void startPickPicActivity() {
        boolean showCamera = true;
        int maxNum = 1;
        int selectedMode = 1;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        // 是否显示调用相机拍照
        intent.putExtra("show_camera", showCamera);
        // 最大图片选择数量
        intent.putExtra("max_select_count", maxNum);
        // 设置模式 (支持 单选 或者 多选)
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled; a cancelled picker leaves datas
        // unchanged.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取选择的图片
                mSelectPath = data.getStringArrayListExtra("select_result");
                // Clears every existing selection so that the newly picked image becomes the
                // selected entry.
                for (WallPaperBean wallPaperBean : datas) {
                    wallPaperBean.setSelect(false);
                }

                // Each picked path becomes a type-100 entry holding its absolute path, appended at
                // the end. The grid is then redrawn and scrolled to that last position so the new
                // cell is visible.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    File m_out = new File(mSelectPath.get(i));
                    WallPaperBean wallPaperBean = new WallPaperBean();
                    wallPaperBean.setType(100);
                    wallPaperBean.setUrl(m_out.getAbsolutePath());
                    wallPaperBean.setSelect(true);
                    datas.add(wallPaperBean);
                    mAdapter.notifyDataSetChanged();
                    recyclerview.scrollToPosition(datas.size() - 1);
                }
            }
        }
    }

    /**
     * Launches this screen with request code 15; the caller reads filePath or wallpaper_id from
     * the RESULT_OK intent.
     */
    public static void startActivity(Activity activity) {

        activity.startActivityForResult(new Intent(activity, HomeWallpaperActivity.class), 15);
    }

}

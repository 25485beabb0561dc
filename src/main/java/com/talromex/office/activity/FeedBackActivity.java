/*
 * Collects written feedback with up to eight attached pictures and submits it. Pictures are
 * compressed and uploaded, one request each, as soon as the image selector returns. Each
 * successful upload adds a PicInfoBean to picBeans, the list that the grid adapter shows and
 * deletes from, and commit then sends the text together with the ids of those beans joined by
 * commas. errorImage and finishedImage are shared by all upload callbacks of a batch and are reset
 * before the batch starts. A successful submit clears the form and closes the screen half a second
 * later.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.PicInfoBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.BitmapZip;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.ScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseSwipeActivity {

    @InjectView(R.id.gv_pic)
    ScrollGridView gv_pic;
    @InjectView(R.id.et_content)
    EditText et_content;
    /**
     * Shared by reference with PicAdapter, so uploads added here and deletions made in the grid
     * act on one list.
     */
    private ArrayList<PicInfoBean> picBeans = new ArrayList<>();
    private PicAdapter adapter;

    /**
     * Paths returned by the selector for the current batch; its size is the count that
     * finishedImage must reach.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Uploads in the current batch that failed on the network, returned a nonzero code or sent a
     * reply that could not be parsed.
     */
    private int errorImage = 0;
    /**
     * Counts finished uploads in the current batch. It is reset each time a new selection comes
     * back.
     */
    private int finishedImage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_feebback));
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        adapter = new PicAdapter(picBeans);
        gv_pic.setAdapter(adapter);
        // With the list empty, the grid shows just the add tile.
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交反馈
     */
    @OnClick(R.id.bt_commit)
    public void commit() {
        // The text is not trimmed, so spaces count toward the ten-character minimum.
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(getResources().getString(R.string.feedback_content_unable_empty));
            return;
        } else if (content.length() < 10) {
            showToast(getResources().getString(R.string.feedback_content_unable_unber_ten_str));
            return;
        }
        requestCommit(content);
    }

    private void requestCommit(String content) {
        Map<String, String> params = new HashMap<>();
        // Ids are joined with a trailing comma, which is cut only when the string is longer than
        // five characters: ids 12 and 34 build "12,34," and send "12,34", while a single id 7
        // sends "7," unchanged; with no pictures, pic is empty.
        String array = "";
        for (int i = 0; i < picBeans.size(); i++) {
            array += picBeans.get(i).getPic_id() + ",";
        }
        if (array.length() > 5) {
            array = array.substring(0, array.length() - 1);
        }
        params.put("pic", array);
        params.put("content", content);
        showProgressBar(true);
        Okhttp.postString( true ,ConstantUrl.FEEDBACK_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a network error the form keeps its text and pictures, so the user can submit
                // again.
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing code reads as 0 through optInt and is treated as success.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        // Clearing picBeans empties the grid back to the add tile.
                        picBeans.clear();
                        adapter.notifyDataSetChanged();
                        showToast(getResources().getString(R.string.thanks_you_feedback));
                        // finish runs 500 ms later, after the thanks toast has been shown.
                        HandlerUtil.getInstance(FeedBackActivity.this).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @AfterPermissionGranted(11)
    public void startPickPicActivity() {
        boolean showCamera = true;

        // The selector may return at most eight minus the pictures already attached: with three
        // attached, up to five more.
        int maxNum = 8;

        // 1: multi, 0: single
        int selectedMode = 1;

        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Whether show camera
        intent.putExtra("show_camera", showCamera);
        // Max image number
        intent.putExtra("max_select_count", maxNum - picBeans.size());
        // select mode
        intent.putExtra("select_count_mode", selectedMode);

        // Default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // The previous batch's paths are cleared before they are passed, so the selector opens
            // with nothing preselected.
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 2 is the one onActivityResult checks.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // A cancelled selection returns a code other than RESULT_OK and changes nothing.
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");

                if (mSelectPath != null && mSelectPath.size() != 0) {
                    showProgressBar(true);
                    errorImage = 0;
                    finishedImage = 0;
                    // All selected files upload at once. Each callback counts itself as finished
                    // so the last one to finish reports the batch.
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        postFile(new File(mSelectPath.get(i)), i);
                    }
                }
            }
        }
    }

    private void postFile(File file, final int poistion) {
        String pic_path = file.getPath();
        // The compressed copy is written at quality 90 to the path from FileUtils.getSDCardPath
        // joined with the original name; if no file exists at the returned path, the original is
        // uploaded instead.
        String targetPath = FileUtils.getSDCardPath() + file.getName();
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);
        File compressedPic = new File(compressImage);

        if (!compressedPic.exists()) {
            compressedPic = file;
        }

        // picBeans grows in the order the replies arrive.
        Okhttp.postFile(ConstantUrl.FEECBACK_FILE_URL, compressedPic, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                // A network failure counts both as an error and as finished, so the batch still
                // completes when some uploads fail.
                errorImage++;
                // Only the last callback to finish hides the progress bar and reports the
                // failure count collected so far.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    // The toast reports failures only; a batch with no failures just hides the
                    // progress bar.
                    if (errorImage > 0) {

                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 0) {

                        // data is itself a JSON string that holds the uploaded picture URL under
                        // pic, and that URL fills both constructor arguments.
                        JSONObject jsonObject1 = new JSONObject(content);
                        String pictureUrl = jsonObject1.optString("pic");
                        PicInfoBean bean = new PicInfoBean(pictureUrl, pictureUrl);
                        picBeans.add(bean);
                        adapter.notifyDataSetChanged();
                    } else {
                        errorImage++;
                    }

                } catch (JSONException e) {
                    errorImage++;
                    e.printStackTrace();
                }
                // Both branches above fall through to here, so an answered upload counts once
                // whatever its outcome.
                if (++finishedImage == mSelectPath.size()) {
                    showProgressBar(false);
                    if (errorImage > 0) {
                        showToast(getResources().getString(R.string.update_pic_failure) + errorImage + getResources().getString(R.string.update_failure_pic_num));
                    }
                }

            }
        });

    }

    /**
     * Grid adapter over the activity's picture list that adds an add tile while fewer than eight
     * pictures are attached.
     */
    class PicAdapter extends BaseAdapter {
        private ArrayList<PicInfoBean> beans;

        public PicAdapter(ArrayList<PicInfoBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Three pictures give four cells, the last being the add tile; eight pictures give
            // eight cells and no add tile.
            return beans.size() < 8 ? beans.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each cell is inflated fresh and convertView is not reused, so the listeners are
            // bound again on every call.
            View myview = getLayoutInflater().inflate(R.layout.item_add_pic_grid_delete, parent, false);
            ImageView pic_iv = (ImageView) myview.findViewById(R.id.pic_iv);
            ImageView delete_iv = (ImageView) myview.findViewById(R.id.delete_iv);
            // The last cell is a picture only when eight are attached, in which case position 7
            // shows the eighth picture; otherwise it is the add tile.
            if (position == (getCount() - 1)) {
                if (beans.size() == 8) {
                    final PicInfoBean bean = beans.get(position);
                    ImageLoader.display(FeedBackActivity.this, bean.getPic_url(), pic_iv);
                    delete_iv.setVisibility(View.VISIBLE);
                    delete_iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.showPublicDialogs(FeedBackActivity.this, getResources().getString(R.string.comfirm_delete_pic),
                                    new DialogUtil.DialogBack() {

                                        @Override
                                        public void clickOK() {
                                            // Removes by the position captured when this cell was
                                            // bound, then redraws so that the add tile can come
                                            // back.
                                            beans.remove(position);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void clickNO() {
                                        }
                                    });
                        }
                    });
                } else {
                    pic_iv.setImageResource(R.drawable.icon_add_pic);
                    delete_iv.setVisibility(View.GONE);
                    if (getCount() == 10) {
                        myview.setVisibility(View.GONE);
                    }
                    // The add tile asks for storage and camera permissions; code 11 matches the
                    // @AfterPermissionGranted(11) on startPickPicActivity.
                    myview.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            if (PermissionUtils.hasPermissions(FeedBackActivity.this, perms)) {
                                startPickPicActivity();
                            } else {
                                PermissionUtils.requestPermissions(FeedBackActivity.this, getResources().getString(R.string.need_cemera_auto), 11, perms);
                            }
                        }
                    });
                }
            } else {
                final PicInfoBean bean = beans.get(position);
                ImageLoader.display(FeedBackActivity.this, bean.getPic_url(), pic_iv);
                delete_iv.setVisibility(View.VISIBLE);
                delete_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.showPublicDialogs(FeedBackActivity.this, getResources().getString(R.string.comfirm_delete_pic),
                                new DialogUtil.DialogBack() {

                                    @Override
                                    public void clickOK() {
                                        // Same removal as above, for the cells before the last.
                                        beans.remove(position);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void clickNO() {
                                    }
                                });
                    }
                });
            }
            return myview;
        }

    }


    /**
     * Accepts any Context and passes no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

}

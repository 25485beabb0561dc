/*
 * Collects a visitor booking (face photo, time range, visitor name and phone, and the person being
 * visited) and submits it with the photo as a file part. Each row opens another screen, and
 * onActivityResult stores what comes back under request codes REQUEST_IMAGE, 89, 46, 45 and 99.
 * Entering a phone clears any earlier face record and asks the server for one; if the server
 * returns one, its image is shown and the local file path is dropped. tv_comple checks the fields
 * in a fixed order before requestAddUserFace posts them.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.FaceInfoBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客预约
 */
public class ApplyVisitInfoActivity extends BaseSwipeActivity {
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    @InjectView(R.id.iv_face)
    ImageView iv_face;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.tv_by_name)
    TextView tv_by_name;


    private String home_id;
    /**
     * Local path of the picked photo; set to null when a server face record for the phone is
     * found.
     */
    private String filePath;
    private String startTime;
    private String endTime;
    /**
     * Sent as "be_interviewed"; by_name, the name shown to the user, is only checked for
     * emptiness.
     */
    private String userid;
    private String name;
    private String phone;
    private String by_name;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Non-null means the server already holds a face for the current phone, which satisfies the
     * face check without a picked photo.
     */
    private FaceInfoBean faceInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applay_visit_info;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("访客预约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
    }

    @OnClick(R.id.rl_face)
    public void rl_face() {
        // If any permission is missing it is requested with code 10, which matches
        // @AfterPermissionGranted(10) on startPickPicActivity.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionUtils.hasPermissions(this, perms)) {
            startPickPicActivity();
        } else {
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_cemera_auto), 10, perms);
        }
    }

    @OnClick(R.id.rl_time)
    public void rl_time() {
        //预约时间
        VisitSelectTimeActivity.startActivity(this);

    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        // The current text is handed to the name screen; 46 is the request code under which
        // onActivityResult reads the entered name back.
        String name = tv_name.getText().toString();
        //访问姓名
        VisitInputNameActivity.startActivity(this, name,46);
    }

    @OnClick(R.id.rl_phone)
    public void rl_phone() {
        //访问电话
        VisitInputPhoneActivity.startActivity(this,45);


    }

    @OnClick(R.id.rl_by_name)
    public void rl_by_name() {
        //被访人
        VisitSelectByNameActivity.startActivity(this,home_id);

    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        //完成
        if (TextUtils.isEmpty(filePath) && faceInfoBean == null) {
            showToast("请选择人脸");
        } else if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            showToast("请选预约时间");
        } else if (TextUtils.isEmpty(name)) {
            showToast("访问姓名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("访问电话不能为空");
        } else if (TextUtils.isEmpty(by_name)) {
            showToast("被访人不能为空");
        } else {
            //提交内容
            requestAddUserFace();
        }
    }
    public void requestAddUserFace() {
        Map<String, String> param = new HashMap<>();
        param.put("home_id", home_id);
        // Start and end are joined with " - ", so 10:00 and 11:00 are sent as "10:00 - 11:00".
        param.put("time", startTime + " - " + endTime);
        param.put("name", name);
        param.put("mobile", phone);
        param.put("be_interviewed", userid);
        // file stays null when no photo was picked, which is the case after a server face record
        // cleared filePath.
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }

        showProgressBar(true);
        Okhttp.postFileParams(ConstantUrl.ADD_VISITOR_URL, "face_img", file, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);

                    // Code 0 means the visitor was added, and the screen closes; any other code
                    // shows the server's "msg" instead.
                    if (json_response.optInt("code") == 0) {
                        showToast("添加人脸成功");
                        finish();
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Looks up a stored face for home_id and the current phone. It shows no progress bar, and its
     * onError does nothing.
     */
    public void getFaceRecord() {
        Map<String, String> param = new HashMap<>();
        param.put("home_id", home_id);
        param.put("mobile",phone);
        Okhttp.postString(true, ConstantUrl.GET_MOBILE_FACE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);

                    // getString throws when "data" is absent; the catch below then skips applying
                    // any record.
                    String data = response_json.getString("data");

                    if (response_json.optInt("code") == 0) {
                        faceInfoBean = JsonUtil.json2pojo(data, FaceInfoBean.class);
                        if (faceInfoBean != null) {
                            // The stored face path is relative, so BASE_URL is put in front of it
                            // to load the image.
                            ImageLoader.display(ApplyVisitInfoActivity.this, ConstantUrl.BASE_URL + faceInfoBean.getFace_img(), iv_face);
                            // Clearing filePath makes submit send no file, so the face check then
                            // rests on faceInfoBean alone.
                            filePath = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, ApplyVisitInfoActivity.class)
                .putExtra("home_id", home_id)
        );
    }

    @AfterPermissionGranted(10)
    public void startPickPicActivity() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
// 是否显示调用相机拍照
        boolean showCamera = true;
// 最大图片选择数量
        int maxNum = 1;
// 设置模式
        int selectedMode = 1;
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", selectedMode);
        mSelectPath.clear();
// 默认选择图片,回填选项(支持String ArrayList)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }

        // The picker returns its selection to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first path is used, in line with max_select_count 1. While filePath is
                // set, requestAddUserFace attaches that file.
                filePath = mSelectPath.get(0);
                ImageLoader.displayFilePath(this, filePath, iv_face);
            }
        }
        if (requestCode == 89 && resultCode == RESULT_OK) {
            // dateStr is only displayed; startTime and endTime are kept apart so they can be
            // joined at submit.
            String dateStr = data.getStringExtra("dateStr");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            tv_time.setText(dateStr);
        }
        if (requestCode == 46 && resultCode == RESULT_OK) {
            name = data.getStringExtra("name");
            tv_name.setText(name);
        }
        if(requestCode == 45 && resultCode == RESULT_OK){
            // The phone screen returns its value under the "name" key.
            phone = data.getStringExtra("name");
            // Cleared before the lookup so a record found for an earlier phone cannot satisfy the
            // face check for the new one.
            faceInfoBean = null;
            getFaceRecord();
            tv_phone.setText(phone);
        }
        if(requestCode == 99 && resultCode == RESULT_OK){
            // The selected person's id is what gets submitted; the name only fills the row and the
            // empty check.
            userid= data.getStringExtra("userid");
            by_name= data.getStringExtra("name");
            tv_by_name.setText(by_name);
        }
    }
}

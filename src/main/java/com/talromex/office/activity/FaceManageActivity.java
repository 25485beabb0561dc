/*
 * Shows and edits the face record of the current home. On start it fetches any existing record and
 * fills in the image, the name and the button label. On submit it posts the name, plus any picked
 * picture, to the add or the update endpoint, chosen by whether that record was found.
 * faceInfoBean is the shared state that decides both the button text and the endpoint, and
 * filePath holds the picture chosen through SelectPictureManager, whose result comes back through
 * onActivityResult. Tapping the image checks storage and camera permissions before the picker
 * opens.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.FaceInfoBean;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.SelectPictureManager;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:人脸管理
 */
public class FaceManageActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_face)
    ImageView iv_face;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.tv_update)
    TextView tv_update;

    /**
     * Read once in initView from the application; its home id keys every request, so a current
     * home must be set before this screen opens.
     */
    private HomeBean currentHomeInfo;
    /**
     * Null until getFaceRecord parses a record; once non-null it switches the screen into update
     * mode.
     */
    private FaceInfoBean faceInfoBean;
    /**
     * Local path of the last picked picture, or null if none has been picked since the screen
     * opened.
     */
    private String filePath;

    private SelectPictureManager selectPictureManager;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_manage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("人脸管理");
        currentHomeInfo = MyApplication.getInstance().getCurrentHomeInfo();
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        getFaceRecord();
    }

    @OnClick(R.id.tv_update)
    public void tv_update() {
        // The name is trimmed, so a name of only spaces counts as empty. A picture is required
        // only when no record exists yet, so an update may be sent with no new picture.
        String name = et_name.getText().toString().trim();

        if ( TextUtils.isEmpty(name) ){
            showToast("名称不能为空");
            return;
        }

        if ( faceInfoBean ==  null ){
            if ( TextUtils.isEmpty(filePath) ){
                showToast("人脸图片不能为空");
                return;
            }
        }

        requestAddUserFace(name);
    }


    /**
     * 添加
     */
    public void requestAddUserFace(String name) {
        Map<String, String> param = new HashMap<>();
        param.put("home_id", "" + currentHomeInfo.getHome_id());
        param.put("type", "1");
        param.put("name", name);
        param.put("mobile", MyApplication.getInstance().getUserInfo().getMobile());
        param.put("data_type", "1");

        // With no picked picture, file stays null and is passed as null to postFileParams for
        // face_img.
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }

        String url;

        if ( faceInfoBean != null){
            url = ConstantUrl.UP_USER_FACE_URL;//修改
        }else{
            url = ConstantUrl.ADD_USER_FACE_URL;//添加
        }

        showProgressBar(true);
        Okhttp.postFileParams(url, "face_img", file, param,
                new Okhttp.CallBac() {

                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        showProgressBar(false);
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showProgressBar(false);
                        try {
                            JSONObject json_response = new JSONObject(response);

                            // optInt returns 0 when code is absent, so such a reply also takes the
                            // success branch.
                            if (json_response.optInt("code") == 0) {//请求成功

                                if ( faceInfoBean != null ){
                                    showToast("修改成功");
                                }else{
                                    // After an add, the record is fetched again so that
                                    // faceInfoBean becomes non-null and the next submit goes to
                                    // the update endpoint.
                                    showToast("添加人脸成功");
                                    getFaceRecord();
                                }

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
     * 获取人脸信息，有则显示人脸信息，没有则显示增加人脸信息
     */
    public void getFaceRecord() {
        Map<String, String> param = new HashMap<>();
        param.put("home_id", "" + currentHomeInfo.getHome_id());
        Okhttp.postString(true, ConstantUrl.GET_USER_FACE_URL, param, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when data is missing, which skips parsing; the finally
                    // block still sets the button label from whatever faceInfoBean holds.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        faceInfoBean = JsonUtil.json2pojo(data, FaceInfoBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A failed or empty fetch leaves faceInfoBean as it was, so the add label
                    // shows on first load.
                    if (faceInfoBean != null) {
                        tv_update.setText("更改人脸信息");

                        ImageLoader.display( FaceManageActivity.this, faceInfoBean.getFace_img(), iv_face );

                        et_name.setText(faceInfoBean.getName());
                    } else {
                        tv_update.setText("增加人脸信息");
                    }

                }
            }
        });
    }

    /**
     * 选择人脸图片
     */
    @OnClick(R.id.iv_face)
    public void iv_face() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Request code 10 matches the @AfterPermissionGranted(10) on startPickPicActivity, which
        // is the path taken once the user grants the missing permissions.
        if (PermissionUtils.hasPermissions(this, perms)) {
            startPickPicActivity();
        } else {
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_cemera_auto), 10, perms);
        }
    }

    @AfterPermissionGranted(10)
    public void startPickPicActivity() {
        // A new manager is built each time the picker opens, and onActivityResult forwards to the
        // latest one.
        selectPictureManager = new SelectPictureManager( this);
        selectPictureManager.setPictureSelectListner(new SelectPictureManager.PictureSelectListner() {
            @Override
            public void onPictureSelect(String imagePath) {
                Logutil.e("选择图片的路径是：" + imagePath);
                // Each pick replaces filePath and the preview, so only the last picked picture is
                // uploaded.
                filePath = imagePath;
                ImageLoader.displayFilePath( FaceManageActivity.this, imagePath, iv_face );
            }

            @Override
            public void throwError(Exception e) {
                e.printStackTrace();
            }
        });

        selectPictureManager.setNeedCrop( true );
        selectPictureManager.setOutPutSize(400, 550);
        selectPictureManager.setContinuous( true );

        selectPictureManager.showSelectPicturePopupWindow( iv_face );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager exists only after the picker has been opened once; results that arrive
        // before that are ignored here.
        if (selectPictureManager != null) {
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * Opens the screen with no extras; the home and user data come from MyApplication.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent( context, FaceManageActivity.class);
        context.startActivity(intent);
    }

}

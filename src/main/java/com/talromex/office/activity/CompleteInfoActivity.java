/*
 * Lets the user set a nickname and upload an avatar. Tapping the head image checks storage and
 * camera permissions, then opens a single-image picker; the picked file is compressed and
 * uploaded, and the returned avatar URL is shown and written into the cached UserBean. The
 * header's right button submits the nickname; on success it updates the cached user, posts a
 * KillEvent and opens WelcomeActivity. Both network paths report server failures as toasts and
 * toggle the progress bar.
 */
package com.talromex.office.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.BitmapZip;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.HeaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfoActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_head)
    ImageView iv_head;
    @InjectView(R.id.et_nickname)
    EditText et_nickname;
    /**
     * Request code shared by startActivityForResult in startPickPicActivity and the check in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths returned by the picker; replaced with the result list on each successful pick.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getResources().getString(R.string.complete_info), getResources().getString(R.string.finish), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String nickname = et_nickname.getText().toString();
                // An empty nickname only shows a toast; no request is sent.
                if (TextUtils.isEmpty(nickname)) {
                    showToast(getResources().getString(R.string.nickname_unable_empty));
                } else {
                    requestNickName(nickname);
                }

            }
        });

        // Overrides the header background set by initTopBarForRightText, so this call must come
        // after it.
        mHeaderLayout.mHeader.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData(Bundle bundle) {
        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        // The current avatar is loaded only when a cached user exists and has a non-empty avatar;
        // otherwise the layout's own image stays.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                ImageLoader.displayNormal(this, userInfo.getAvatar(), iv_head);
            }
        }

    }

    @OnClick(R.id.iv_head)
    public void head() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // With all three permissions granted the picker opens at once; otherwise the request uses
        // code 10, matching the @AfterPermissionGranted(10) on startPickPicActivity.
        if (PermissionUtils.hasPermissions(this, perms)) {
            startPickPicActivity();
        } else {
            // Do not have permissions, request them now
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_cemera_auto), 10, perms);
        }

    }

    /**
     * 完善资料
     *
     * @param nickname
     */
    private void requestNickName(final String nickname) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("username", nickname);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.EDIT_USER_INFO, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                // The progress bar is hidden before parsing, so it disappears whatever the
                // outcome.
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // On code 0 the cached UserBean gets the new username and is stored back; when
                    // no user is cached, setUserInfo is called with null. The KillEvent is posted
                    // before WelcomeActivity starts.
                    if (status == 0) {
                        showToast(getResources().getString(R.string.complete_user_info));
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setUsername(nickname);
                        }
                        MyApplication.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new KillEvent());
                        WelcomeActivity.startActivity(CompleteInfoActivity.this);
                    } else {
                        // For non-zero codes the server text in "msg" is shown.
                        showToast(result_json.optString("msg"));
                    }

                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CompleteInfoActivity.class));
    }

    /**
     * 打开相册
     */
    @AfterPermissionGranted(10)
    public void startPickPicActivity() {

        // 是否显示调用相机拍照
        boolean showCamera = true;
       // 最多选择图片数
        int max_select_count = 1;
        // The picker is set up with the camera shortcut, one image at most and mode 1;
        // MultiImageSelectorActivity reads these extras.
        int seleceMode = 1;

        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", max_select_count);
        intent.putExtra("select_count_mode", seleceMode);

       mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }

        startActivityForResult(intent, REQUEST_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Each returned path is uploaded separately; with max_select_count of 1 this is
            // normally a single upload.
            mSelectPath = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < mSelectPath.size(); i++) {
                File file = new File(mSelectPath.get(i));
                postFile(file);
            }

        }
    }


    /**
     * 执行文件的上传
     *
     * @param file
     */
    private void postFile(File file) {
        final String pic_path = file.getPath();
        // The compressed copy goes to the SD card path under the source file's name; if no file
        // exists at the returned path, the original file is uploaded instead.
        String targetPath = FileUtils.getSDCardPath() + file.getName();
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);
        File file_new = new File(compressImage);
        if (!file_new.exists()) {
            file_new = file;
        }
        showProgressBar(true);
        Map param = new HashMap<>();
        // The image goes in a multipart part named "avatar" with no extra form fields.
        Okhttp.postFileParams(ConstantUrl.UPDATA_FILE, "avatar", file_new, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    // On code 0, "data" holds a JSON object whose "avatar" URL is shown in iv_head
                    // and saved into the cached user; a "data" value that is not an object throws
                    // JSONException, which is only logged.
                    if (code == 0) {
                        String avatar = new JSONObject(content).optString("avatar");
                        ImageLoader.displayNormal(CompleteInfoActivity.this, avatar, iv_head);
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setAvatar(avatar);
                        }
                        MyApplication.getInstance().setUserInfo(userInfo);
                        showToast(getResources().getString(R.string.update_pic_succeed));
                    } else if (code != 0) {
                        showToast(jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }
        });
    }


}

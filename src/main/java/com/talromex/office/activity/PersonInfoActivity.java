/*
 * Shows the signed-in user's profile and routes every edit of it. initData fills the avatar,
 * nickname, email and mobile from the user cached in MyApplication, and each clickable row opens
 * another screen. Nickname edits come back through onActivityResult with request code 12. Avatar
 * changes first pass a storage and camera permission check, then go through the image picker with
 * REQUEST_IMAGE, then postFile uploads the picture and writes the returned avatar URL back into
 * the cached user. After a successful upload an UpdateUserInfoEvent is posted on the default
 * EventBus.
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

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.UpdateUserInfoEvent;
import com.talromex.office.utils.BitmapZip;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 个人信息界面
 */
public class PersonInfoActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_nickname)
    TextView et_nickname;
    @InjectView(R.id.tv_email)
    TextView tv_email;
    @InjectView(R.id.tv_account)
    TextView tv_account;
    @InjectView(R.id.iv_head)
    ImageView iv_head;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.person_info));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUserName();
    }

    /**
     * Does nothing when no user is cached; an empty email or mobile shows a red binding prompt in
     * place of the value, while a present value is shown in the normal text color.
     */
    private void setUserName() {
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        if (userBean != null) {
            ImageLoader.display(this, userBean.getAvatar(), iv_head);
            et_nickname.setText(userBean.getUsername());
            if (TextUtils.isEmpty(userBean.getEmail())) {
                tv_email.setText(getResources().getString(R.string.binding_email));
                tv_email.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_email.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_email.setText(userBean.getEmail());
            }
            if (TextUtils.isEmpty(userBean.getMobile())) {
                tv_account.setText(getResources().getString(R.string.binding_moblie));
                tv_account.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_account.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_account.setText(userBean.getMobile());
            }
        }
    }

    @OnClick(R.id.iv_head)
    public void head() {
        // Request code 10 matches the @AfterPermissionGranted(10) annotation on
        // startPickPicActivity, so the picker is tied to this permission request.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionUtils.hasPermissions(this, perms)) {
            startPickPicActivity();
        } else {
            PermissionUtils.requestPermissions(this, getResources().getString(R.string.need_cemera_auto), 10, perms);
        }
    }

    @OnClick(R.id.rl_nickname)
    public void rl_nickname() {
        // The displayed nickname is passed trimmed so the editor opens prefilled;
        // PersonNameActivity starts for result with code 12, which onActivityResult handles.
        PersonNameActivity.startActivity(this, et_nickname.getText().toString().trim());
    }

    @OnClick(R.id.rl_moblie)
    public void number() {
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        // A mobile counts as bound only when it is non-empty and not the literal string "null";
        // otherwise, including when no user is cached, the binding screen opens instead of the
        // safety screen.
        if (userBean != null && !(TextUtils.isEmpty(userBean.getMobile()) || "null".equals(userBean.getMobile()))) {
            SafeNumberActivity.startActivity(this, userBean.getMobile());
        } else {
            BindingMoblieActivity.startActivity(this);
        }

    }

    @OnClick(R.id.rl_safe_email)
    public void safeEmail() {
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        // Same rule as number, applied to the email: empty or "null" opens the binding screen.
        if (userBean != null && !("null".equals(userBean.getEmail()) || TextUtils.isEmpty(userBean.getEmail()))) {
            SafeEmailActivity.startActivity(this, userBean.getEmail());

        } else {
            BindingEmailActivity.startActivity(this);
        }

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }


    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Holds the picker's result paths; onActivityResult replaces it with the returned list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();


    @AfterPermissionGranted(10)
    public void startPickPicActivity() {
        //挑选图片
        int SELECT_MODE = 1;
        // Asks the picker for at most one image with the camera entry shown, passing SELECT_MODE
        // as the count mode under the picker's own extra keys.
        int maxNum = 1;
        boolean showCamera = true;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", SELECT_MODE);
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes arrive here: REQUEST_IMAGE from startPickPicActivity and 12 from
        // PersonNameActivity.startActivity, which returns the saved name in the nickname extra.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                // Each returned path is uploaded by its own postFile call; the picker was asked
                // for at most one.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    File file = new File(mSelectPath.get(i));
                    postFile(file);
                }
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                String nickname = data.getStringExtra("nickname");
                //设置昵称
                et_nickname.setText(nickname);

            }
        }

    }

    /**
     * Compresses the picked image into the SD card path under the same file name, passing 90 to
     * BitmapZip, then uploads it under the field name avatar with an empty parameter map.
     */
    private void postFile(final File file) {
        //更换头像
        String pic_path = file.getPath();
        String new_savePath = FileUtils.getSDCardPath() + file.getName();
        String savePath = BitmapZip.compressImage(pic_path, new_savePath, 90);
        File _File = new File(savePath);
        // Falling back to the original file keeps the upload going when compression produced
        // nothing.
        if (!_File.exists()) {//压缩失败
            _File = file;
        }
        // The progress bar shown here is hidden again in both the error and the response callback.
        showProgressBar(true);
        Map<String, String> keyValues = new HashMap<>();
        Okhttp.postFileParams(ConstantUrl.UPDATA_FILE, "avatar", _File, keyValues, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {

                showProgressBar(false);
                try {
                    // The body carries code, message and data; data is read as a string and parsed
                    // again to get the avatar URL, and malformed JSON in either step ends in the
                    // data error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject jsonObject1 = new JSONObject(data);
                        String avatar = jsonObject1.optString("avatar");
                        ImageLoader.display(PersonInfoActivity.this, avatar, iv_head);
                        UserBean userBean = MyApplication.getInstance().getUserInfo();
                        // The cached user is updated in place, the event is posted, and then the
                        // user is stored again through setUserInfo.
                        if (userBean != null) {
                            userBean.setAvatar(avatar);
                        }
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        MyApplication.getInstance().setUserInfo(userBean);
                        showToast(getResources().getString(R.string.update_pic_succeed));

                    } else if (code != 0) {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });


    }
}

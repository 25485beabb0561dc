/*
 * Shows the signed-in user's profile and the current office, offers entry points to related
 * screens, and uploads a new avatar. initView registers for EventBus events, hooks MainActivity's
 * office-switch callback and loads office info for home_id. initData fills in the avatar and
 * mobile of the user stored in MyApplication, and onResume refreshes the invite and approval
 * badges. homeInfoBean is shared state: handlers that need an office refuse to act while it is
 * null, and requestHomeInfo, the switch callback and SettingKaoTimeEvent replace or clear it.
 * Changing the avatar runs a permission check, an image picker, compression and an upload whose
 * reply updates the stored user and posts UpdateUserInfoEvent.
 */
package com.talromex.office.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.AboutUsActivity;
import com.talromex.office.activity.ApproveHandlerActivity;
import com.talromex.office.activity.BindingMoblieActivity;
import com.talromex.office.activity.FaceManageActivity;
import com.talromex.office.activity.FeedBackActivity;
import com.talromex.office.activity.HomeDeviceActivity;
import com.talromex.office.activity.HomeEditActivity;
import com.talromex.office.activity.HomeElectricActivity;
import com.talromex.office.activity.HomeMemeberManageActivity;
import com.talromex.office.activity.InvitentRecordActivity;
import com.talromex.office.activity.MeKaoqinActivity;
import com.talromex.office.activity.MeVisitActivity;
import com.talromex.office.activity.PersonInfoActivity;
import com.talromex.office.activity.SafeNumberActivity;
import com.talromex.office.activity.SettingActivity;
import com.talromex.office.bean.ApplyForBean;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.bean.HomeInfoBean;
import com.talromex.office.bean.InviteRecordBean;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.SettingKaoTimeEvent;
import com.talromex.office.event.UpdateUserInfoEvent;
import com.talromex.office.utils.BitmapZip;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.image_selector.MultiImageSelectorActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 个人页面
 */

public class MeFragment extends BaseFragment {
    /**
     * Each view field is assigned by MeFragment$$ViewInjector.inject and set back to null by its
     * reset.
     */
    @InjectView(R.id.iv_head)
    ImageView iv_head;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_moblie)
    TextView tv_moblie;
    @InjectView(R.id.tv_role)
    TextView tv_role;
    @InjectView(R.id.tv_member_num)
    TextView tv_member_num;
    @InjectView(R.id.tv_electrie)
    TextView tv_electrie;
    @InjectView(R.id.tv_kaoqin_num)
    TextView tv_kaoqin_num;
    @InjectView(R.id.iv_invitent_num)
    ImageView iv_invitent_num;
    @InjectView(R.id.iv_approve_num)
    ImageView iv_approve_num;

    /**
     * Cached from MyApplication in setUserInfo. number() reads it to choose between the binding
     * screen and the safe-number screen.
     */
    private UserBean userInfo;
    /**
     * The mobile at the last setUserInfo. number() passes it to SafeNumberActivity.
     */
    private String mobile;
    private String email;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View v) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Starts from the office MyApplication marks as current. An empty id makes requestHomeInfo
        // send nothing.
        home_id = MyApplication.getInstance().getCurrentHomeId();

        ((MainActivity) getActivity()).setOnMeHomeCut(new MainActivity.OnPanelClosed() {
            @Override
            public void onPanelClosed(HomeBean homeBean) {
                // With no home left (the last one deleted or left) the office entries close.
                if (homeBean == null) {
                    homeInfoBean = null;
                    return;
                }
                // String concatenation turns whatever getHome_id returns into the text id sent
                // with requests.
                home_id = homeBean.getHome_id() + "";
                homeInfoBean = null;
                requestHomeInfo();
            }
        });
        // Initial load for the id read above. Each response simply overwrites homeInfoBean.
        requestHomeInfo();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUserInfo();
    }

    private void setUserInfo() {
        // When no user is stored, nothing below runs, and the views and cached fields keep their
        // earlier values.
        userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.displayUserImage(myActivity, userInfo.getAvatar(), iv_head);
            email = userInfo.getEmail();
            mobile = userInfo.getMobile();

            // An empty mobile shows the binding prompt in red. Otherwise the number appears in the
            // normal text color, so a later bind repaints the view correctly.
            if (TextUtils.isEmpty(userInfo.getMobile())){
                tv_moblie.setText(getResources().getString(R.string.binding_moblie));
                tv_moblie.setTextColor(getResources().getColor(R.color.red));
            }else {
                tv_moblie.setTextColor(getResources().getColor(R.color.text_middle_black));
                tv_moblie.setText(userInfo.getMobile());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateUserInfoEvent event) {
        setUserInfo();
    }

    @Subscribe
    public void onEventMainThread(SettingKaoTimeEvent event) {
        requestHomeInfo();
    }


    @Override
    public void onResume() {
        // Both badges are refreshed on every resume, so coming back from the invite or approval
        // screens updates them.
        super.onResume();
        getInvite();
        getAppreve();

    }

    @OnClick({R.id.rl_setting})
    public void setting() {
        SettingActivity.startActivity(myActivity);
    }

    @OnClick({R.id.rl_editext})
    public void rl_editext() {
        PersonInfoActivity.startActivity(myActivity);

    }

    @OnClick({R.id.ll_memeber})
    public void ll_memeber() {
        // A null homeInfoBean means either no office info has loaded yet or there is no office. A
        // toast then replaces the navigation, and the office-dependent handlers below use the same
        // guard.
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        if (homeInfoBean != null) {
            // Passes the role from the loaded office info along with the text home_id.
            HomeMemeberManageActivity.startActivity(myActivity, home_id, homeInfoBean.getRole());
        }
    }

    @OnClick({R.id.ll_device})
    public void ll_device() {
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        if (homeInfoBean != null) {
            // Uses the id inside homeInfoBean rather than the home_id field.
            HomeElectricActivity.startActivity(myActivity, homeInfoBean.getHome_id() + "");
        }
    }

    @OnClick({R.id.rl_face_manage})
    public void rl_face_manage() {
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        FaceManageActivity.startActivity(myActivity);
    }


    @OnClick({R.id.rl_visit_manage})
    public void rl_visit_manage() {
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        // The counts are sent as strings; for example, 3 rooms and 0 visitors become "3" and "0".
        MeVisitActivity.startActivity(myActivity,
                homeInfoBean.getHome_id() + "",
                homeInfoBean.getHome_reservation_room_count() + "",
                homeInfoBean.getHome_visitor_count() + "");
    }

    @OnClick({R.id.ll_location})
    public void ll_location() {
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        // Uses the home_id field, while the visit screen above takes the id from homeInfoBean.
        // Sign count and patch card are also passed as text.
        MeKaoqinActivity.startActivity(myActivity, home_id, homeInfoBean.getSign_count() + "",
                homeInfoBean.getPatch_card() + "", homeInfoBean.getWork_time());
    }

    @OnClick({R.id.iv_head})
    public void infoHead() {
        // All three permissions must be held to go straight to the picker. Otherwise request code
        // 10 asks for them, matching the AfterPermissionGranted(10) annotation on
        // startPickPicActivity.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (PermissionUtils.hasPermissions(myActivity, perms)) {
            startPickPicActivity();
        } else {
            PermissionUtils.requestPermissions(this, "需要拍照和相册权限", 10, perms);
        }
    }

    @OnClick({R.id.tv_query})
    public void tv_query() {
        PersonInfoActivity.startActivity(myActivity);
    }

    @OnClick({R.id.tv_name})
    public void tv_name() {
        PersonInfoActivity.startActivity(myActivity);
    }

    @OnClick({R.id.rl_home_manage})
    public void rl_home_manage() {
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        // isIs_creater is passed through so the edit screen gets the creator flag with the office
        // name.
        HomeEditActivity.startActivity(myActivity, home_id, homeInfoBean.getHome_name(), homeInfoBean.isIs_creater());
    }

    @OnClick({R.id.rl_devece_manage})
    public void rl_devece_manage() {
        if (homeInfoBean == null) {
            showToast("无办公室,不能操作!");
            return;
        }

        HomeDeviceActivity.startActivity(myActivity);
    }

    @OnClick({R.id.rl_safe_moblie})
    public void number() {
        // The literal text "null" also counts as no mobile, so a missing number stored as text
        // still leads to the binding screen.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile()) || "null".equals(userInfo.getMobile()))
            BindingMoblieActivity.startActivity(myActivity);
        else
            SafeNumberActivity.startActivity(myActivity,mobile);

    }

    @OnClick({R.id.rl_about})
    public void about() {
        AboutUsActivity.startActivity(myActivity);
    }

    @OnClick({R.id.rl_approve})
    public void rl_approve() {
        ApproveHandlerActivity.startActivity(myActivity);
    }

    @OnClick({R.id.rl_invitent})
    public void rl_invitent() {
        InvitentRecordActivity.startActivity(myActivity);
    }

    @OnClick({R.id.rl_feeback})
    public void feeback() {
        FeedBackActivity.startActivity(myActivity);
    }


    /**
     * Request code that links startActivityForResult in startPickPicActivity to the matching
     * branch in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    @AfterPermissionGranted(10)
    public void startPickPicActivity() {
        boolean showCamera = true;//是否显示相机
        int selectedMode = 1;//选择图片模式
        int maxNum = 1;//图片的最大选择数量
        Intent intent = new Intent(myActivity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", showCamera);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum);
        // 选择模式
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        mSelectPath.clear();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored. Each returned path is uploaded with
        // its own request.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            //获取选择器返回的数据
            mSelectPath = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < mSelectPath.size(); i++) {
                postFile(new File(mSelectPath.get(i)));
            }
        }
    }

    private void postFile(File file) {
        // The target name is built from getSDCardPath and the source file's name, and compression
        // runs at quality 90.
        String pic_path = file.getPath();
        String targetPath = FileUtils.getSDCardPath() + file.getName();

        //使用BitmapZip
        String compressImage = BitmapZip.compressImage(pic_path, targetPath, 90);

        File compressedPic = new File(compressImage);
        // If no compressed file exists at the returned path, the original file is uploaded
        // instead.
        if (!compressedPic.exists()) {
            compressedPic = file;
        }
        // The progress bar is hidden again on both the error path and the response path.
        showProgressBar(true);
        Map<String, String> param = new HashMap<>();
        Okhttp.postFileParams(ConstantUrl.UPDATA_FILE, "avatar", compressedPic, param, new Okhttp.CallBac() {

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
                    // A code of 0 means success. data is itself a JSON object whose avatar field
                    // holds the new image address, which is shown at once.
                    if (code == 0) {
                        JSONObject jsonObject1 = new JSONObject(content);
                        String avatar = jsonObject1.optString("avatar");
                        ImageLoader.displayUserImage(myActivity, avatar, iv_head);
                        // The avatar is updated on the stored user and the user is saved back. The
                        // event makes subscribers, this fragment included, reload it.
                        UserBean userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setAvatar(avatar);
                        }
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        MyApplication.getInstance().setUserInfo(userInfo);
                        showToast("头像上传成功");
                    } else {
                        // On a non-zero code the server's "message" field is shown, and the avatar
                        // stays as it was.
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }


    //获取所有未处理邀请
    private void getInvite() {
        // Asks for page 1 with up to 20 entries of status 0. The badge only needs to know whether
        // at least one entry exists.
        Map<String, String> param = new HashMap<>();
        param.put("status", "0");
        param.put("page", "1");
        param.put("limit", "20");
        Okhttp.postString(true, ConstantUrl.GET_INVITE_ALL_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                iv_invitent_num.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws JSONException when "data" is absent, and the catch below
                    // turns that into a hidden badge.
                    String data = response_json.getString("data");

                    // "[]" or empty data hides the badge without parsing. A parsed list with at
                    // least one entry shows it.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<InviteRecordBean> applyFors = JsonUtil.json2beans(data, InviteRecordBean.class);
                        if (applyFors != null && applyFors.size() > 0) {
                            iv_invitent_num.setVisibility(View.VISIBLE);
                        } else {
                            iv_invitent_num.setVisibility(View.GONE);
                        }
                    } else {
                        iv_invitent_num.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iv_invitent_num.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取所有未处理审批
    private void getAppreve() {
        // Same request shape and badge rule as getInvite, sent to the approvals address and
        // driving iv_approve_num.
        Map<String, String> param = new HashMap<>();
        param.put("status", "0");
        param.put("page", "1");
        param.put("limit", "20");
        Okhttp.postString(true, ConstantUrl.GET_APPREVE_ALL_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                iv_approve_num.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // As in getInvite, a missing "data" key throws here, and the catch hides the
                    // badge.
                    String data = response_json.getString("data");

                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<ApplyForBean> beens = JsonUtil.json2beans(data, ApplyForBean.class);
                        if (beens != null && beens.size() > 0) {
                            iv_approve_num.setVisibility(View.VISIBLE);
                        } else {
                            iv_approve_num.setVisibility(View.GONE);
                        }
                    } else {
                        iv_approve_num.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    iv_approve_num.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A failed or empty reload keeps the previous value; a home switch clears it first.
     */
    private HomeInfoBean homeInfoBean;
    private String home_id;

    private void requestHomeInfo() {
        // An empty home_id means no office is known, so no request is sent and homeInfoBean stays
        // as it is.
        if (!TextUtils.isEmpty(home_id)) {
            Map<String, String> params = new HashMap<>();
            params.put("home_id", home_id);
            Okhttp.postString(true, ConstantUrl.GET_ALL_MEMBER_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {
                    showToast(e.getDisplayMessage());
                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject response_json = new JSONObject(response);
                        String data = response_json.optString("data");

                        // Only a zero code with non-empty data replaces homeInfoBean. If json2pojo
                        // returns null, the field becomes null and the views are left unchanged.
                        if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                            homeInfoBean = JsonUtil.json2pojo(data, HomeInfoBean.class);
                            if (homeInfoBean != null) {
                                tv_name.setText(homeInfoBean.getHome_name());
                                // The fee is prefixed with the yuan sign; for example, 12.5 shows
                                // as ¥12.5.
                                tv_electrie.setText("¥"+homeInfoBean.getElectricity_fees());
                                tv_kaoqin_num.setText(homeInfoBean.getSign_count()+"");
                                // The member count is the size of the leaguers list. An exception
                                // here is caught below, after the earlier texts have already been
                                // set.
                                tv_member_num.setText(homeInfoBean.getLeaguers().size()+"");
                                int role = homeInfoBean.getRole();
                                // Roles 1 and 2 each get their own label, and every other value, 0
                                // included, shows the member label.
                                if (role == 1) {
                                    tv_role.setText("创建者");
                                } else if (role == 2) {
                                    tv_role.setText("管理员");
                                } else {
                                    tv_role.setText("成员");
                                }

                            }
                        } else {
                            // A zero code with empty data changes nothing and shows nothing. A
                            // non-zero code shows the server's "msg" field.
                            if (response_json.optInt("code") != 0)
                                showToast(response_json.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }


    }
}

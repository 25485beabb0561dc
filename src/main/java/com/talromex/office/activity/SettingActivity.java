/*
 * Settings screen that shows the cache size and app version, switches push notifications on the
 * server, clears the cache, starts an update check and logs out. initData fills the two text views
 * and sets the switch from the stored user's shield_notify flag before it attaches the listener.
 * Switch changes go through settingPush, which posts the new status and moves the switch back when
 * the server refuses or the reply cannot be read. Logout asks for confirmation in a dialog and
 * posts to the logout endpoint. On success it clears the session state and opens LoginActivity
 * after a delay.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.appupdate.UpdateUtils;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.CacheUtil;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.UserInfoUtils;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingActivity extends BaseSwipeActivity {

    @InjectView(R.id.tv_version)
    TextView tv_version;

    @InjectView(R.id.tv_cache)
    TextView tv_cache;

    @InjectView(R.id.switchButton)
    SlideButton switchButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.setting_title));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If measuring the cache fails, tv_cache keeps its layout text and initData carries on.
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(this);
            tv_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //应用版本号
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // versionName and versionCode are kept in fields; only the name is displayed, with a
            // "V" in front.
            versionName = info.versionName;
            tv_version.setText("V" + info.versionName);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        // With no user info, or with a flag other than 0 or 1, the switch keeps its layout state.
        if (userInfo != null) {
            if (userInfo.getShield_notify() == 1) {//无消息推送
                switchButton.setOpen(false);
            } else if (userInfo.getShield_notify() == 0) {//有消息推送
                switchButton.setOpen(true);
            }
        }
        // The listener is attached only after the setOpen calls above, so setting the initial
        // state cannot reach settingPush.
        switchButton.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton slideButton, boolean isOpen) {
                settingPush(isOpen);
            }
        });
    }

    @OnClick(R.id.tv_exit)
    public void exit() {
        // Logout runs only from clickOK; clickNO does nothing and leaves the user logged in.
        DialogUtil.showAndTitlePublicDialogs(this, "退出登录", "退出登录后无法控制设备，\n无法接收消息通知，确定要退出吗", new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                exitLogout();
            }

            @Override
            public void clickNO() {
            }
        });
    }

    @OnClick(R.id.ll_clear)
    public void clear() {
        // The displayed size text is compared with "0K"; when it matches, only a toast is shown
        // and nothing is cleared.
        if ("0K".equals(tv_cache.getText().toString().trim())) {
            showToast(getResources().getString(R.string.cache_empty_no_clean));
        } else {
            CacheUtil.clearAllCache(this);
            try {
                // After clearing, the size is measured again and shown, so the label shows what
                // remains; if this throws, the success toast is skipped.
                String cacheSize = CacheUtil.getTotalCacheSize(this);
                tv_cache.setText(cacheSize);
                showToast(getResources().getString(R.string.clear_cache_succeed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String versionName;
    private int versionCode;

    @OnClick(R.id.ll_update_version)
    public void updateVersion() {
        UpdateUtils.update(this, 12);
    }

    private void exitLogout() {
        // The progress bar shown here is hidden on every path: onError, a nonzero code, a parse
        // failure, and the delayed success task.
        showProgressBar(true);
        // The logout request carries no parameters of its own.
        Map<String, String> parem = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.LOGOUT_URL, parem, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int tag) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int tag) {
                JSONObject result_json;
                try {
                    result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // On code 0 the teardown runs in a runnable posted with a delay of 800. It
                        // posts KillEvent, clears the stored user and token, opens LoginActivity
                        // and calls MyApplication.clearSP.
                        HandlerUtil.getInstance(SettingActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showProgressBar(false);
                                EventBus.getDefault().post(new KillEvent());
                                MyApplication.getInstance().setUserInfo(null);
                                Okhttp.setTokenId("");
                                LoginActivity.startActivity(SettingActivity.this);
                                MyApplication.clearSP();
                            }
                        }, 800);
                    } else {
                        // A nonzero code shows the server's "msg" and keeps the user logged in.
                        showToast(result_json.optString("msg"));
                        showProgressBar(false);
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the switch's new state: status "0" to receive pushes and "1" to block them, the same
     * mapping initData reads from shield_notify. Example: sliding the switch open calls
     * settingPush(true), which posts status "0".
     */
    private void settingPush(final boolean isPush) {
        Map<String, String> parem = new HashMap<>();
        parem.put("status", isPush ? "0" : "1");
        Okhttp.postString(true, ConstantUrl.SETTING_PUSH_URL, parem, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int tag) {
                showToast(e.getDisplayMessage());
                // Setting the switch to !isPush puts it back in the state it had before the slide.
                switchButton.setOpen(!isPush);
            }

            @Override
            public void onResponse(String response, int tag) {
                JSONObject result_json;
                try {
                    result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // Keeps the choice for MainActivity, which reapplies "app_push" at each
                        // start, and fetches user info again after a successful change.
                        MyApplication.sp.edit().putBoolean("app_push", isPush).commit();
                        UserInfoUtils.getUserInfo();
                    } else {
                        showToast(result_json.optString("msg"));
                        // The server refused, so the switch is rolled back the same way as in
                        // onError, and the stored "app_push" value is left untouched.
                        switchButton.setOpen(!isPush);
                    }
                } catch (Exception e) {
                    // Same rollback as the other failure paths, here written as a conditional:
                    // true gives false and false gives true.
                    switchButton.setOpen(isPush ? false : true);
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}

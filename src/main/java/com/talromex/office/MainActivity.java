/*
 * Hosts the app's bottom-navigation screen: it swaps tab fragments in one container, loads the
 * user's list of homes and decides which home is current. initView sets up the status bar, the
 * camera token, the socket, the push state and the navigation bar. initData shows a loading
 * dialog, which the home-list callbacks dismiss, and fires the update, invite, device-token and
 * home-list requests. Home-list results, or the cached copy on failure, go through
 * onRefreshMuenDatas. It picks the selected home, passes it to the registered OnPanelClosed
 * callbacks and the application, and posts RefreshHomeListDatas. A connectivity receiver,
 * registered from onResume to onPause, drives the socket through onNetChange.
 */
package com.talromex.office;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ezvizuikit.open.EZUIKit;
import com.talromex.office.activity.CreateHomeActivity;
import com.talromex.office.activity.EmptyActivity;
import com.talromex.office.appupdate.UpdateUtils;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.bean.InviteBean;
import com.talromex.office.bean.UserBean;
import com.talromex.office.cameraEZ.ConstantCameraEU;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
import com.talromex.office.event.InviteScanEvent;
import com.talromex.office.event.LocationEvent;
import com.talromex.office.event.RefreshHomeListDatas;
import com.talromex.office.fragment.ContactsFragment;
import com.talromex.office.fragment.FragmentFactory;
import com.talromex.office.fragment.HomeFragment;
import com.talromex.office.fragment.MeFragment;
import com.talromex.office.fragment.SecurityFragment;
import com.talromex.office.fragment.StewardFragment;
import com.talromex.office.socket.SocketUtils;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.LocationUtils;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.videogo.openapi.EZOpenSDK;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.broadcast.NetBroadcastReceiver;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.StatusBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements NetBroadcastReceiver.NetEvevt {
    /**
     * Set true at the end of the first onRefreshMuenDatas call, so the location-based home pick
     * runs only once per activity instance.
     */
    private boolean isfirstenter = false;
    @InjectView(R.id.rl_on_home)
    RelativeLayout rl_on_home;
    @InjectView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @InjectView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * One callback slot per tab, filled by the matching setter; onRefreshMuenDatas passes each the
     * selected home and skips any slot that is null.
     */
    private OnPanelClosed OnMeHomeCut;
    private OnPanelClosed OnStewardHomeCut;
    private OnPanelClosed OnDeviceHomeCut;
    private OnPanelClosed OnContactHomeCut;
    /**
     * Shared static list; requestHomeList clears and refills it, and onRefreshMuenDatas marks
     * exactly one entry selected whenever it is non-empty.
     */
    public static ArrayList<HomeBean> homeBeans = new ArrayList<>();
    /**
     * Non-null only between onResume and onPause, because onPause nulls it after unregistering.
     */
    private NetBroadcastReceiver netWorkStateReceiver;
    private LoginDialog loginDialog;
    private FragmentFactory mFragmentFactory;
    /**
     * Every fragment replaceFragment has shown so far, kept so all but the current one can be
     * hidden.
     */
    private ArrayList<Fragment> mList = new ArrayList<Fragment>();

    /**
     * -1 releases the socket and marks the application as disconnected; 1, 2 and 3 all reconnect
     * the socket and differ only in the log line. Any other value does nothing.
     */
    @Override
    public void onNetChange(int netMobile) {
        switch (netMobile) {
            case -1:
                SocketUtils.getInstance().release();
                Logutil.e("huang===NETWORK========没有网络");
                MyApplication.getInstance().isConnect = false;
                break;
            case 1:
                Logutil.e("huang===NETWORK========wifi网络");
                SocketUtils.getInstance().connect();
                break;
            case 2:
                Logutil.e("huang===NETWORK========wifi网络");
                SocketUtils.getInstance().connect();
                break;
            case 3:
                Logutil.e("huang===NETWORK========移动网络");
                SocketUtils.getInstance().connect();
                break;
        }
    }

    private void initSocket() {
        SocketUtils.initSocket();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this, false);

        Logutil.e("huang===============packagename====" + getPackageName());
        evevt = this;
        getYingShiAcc();
        initSocket();
        // Push defaults to on when the app_push preference has never been written.
        boolean app_push = MyApplication.sp.getBoolean("app_push", true);
        if (app_push) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
        initnavigation();
    }

    /**
     * The listener returns false for unknown item ids, so the bar does not mark them as selected.
     */
    private void initnavigation() {
        disableShiftMode(navigation);
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                boolean isSelected = true;
                // Each tab sets the status bar theme flag before its fragment is shown: false for
                // home and me, true for steward and contacts.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this, false);
                        replaceFragment(HomeFragment.class);
                        break;
                    case R.id.navigation_dashboard:
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this, true);
                        replaceFragment(StewardFragment.class);
                        break;
                    case R.id.navigation_contast:
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this, true);
                        replaceFragment(ContactsFragment.class);
                        break;
                    case R.id.navigation_notifications:
                        StatusBarUtil.setStatusBarDarkTheme(MainActivity.this, false);
                        replaceFragment(MeFragment.class);
                        break;
                    default:
                        isSelected = false;
                        break;
                }
                return isSelected;
            }
        });
        if (getIntent() != null) {
            // The index extra picks the first tab: 0 home, 1 steward, 2 me, 3 security. Any other
            // value, including a missing extra, falls back to home.
            switch (getIntent().getIntExtra("index", 0)) {
                case 0:
                    replaceFragment(HomeFragment.class);
                    break;
                case 1:
                    replaceFragment(StewardFragment.class);
                    break;
                case 2:
                    replaceFragment(MeFragment.class);
                    break;
                case 3:
                    replaceFragment(SecurityFragment.class);
                    break;
                default:
                    replaceFragment(HomeFragment.class);
                    break;
            }
        } else {
            replaceFragment(HomeFragment.class);
        }
    }

    /**
     * Turns off the shifting mode by writing the private mShiftingMode field of the menu view
     * through reflection. If the field lookup or write fails, the exception is printed and the bar
     * keeps its default mode.
     */
    public void disableShiftMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item also gets shifting mode turned off, and it re-applies the checked state
            // held in its own menu data.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                item.setChecked(item.getItemData().isChecked());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The receiver is registered on every resume and unregistered in onPause.
        if (netWorkStateReceiver == null) {
            // Created lazily; because onPause nulls the field, the next resume builds a new
            // receiver.
            netWorkStateReceiver = new NetBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        // Opening this screen clears the launcher badge count and the application's unread message
        // count.
        ShortcutBadger.removeCount(this);
        MyApplication.getInstance().setMsgNums(0);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Nulling the field after unregistering makes onDestroy's null check skip a second
        // unregister, which Android would reject with IllegalArgumentException.
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        super.onPause();
    }

    @OnClick(R.id.tv_create_home)
    public void create_home() {
        CreateHomeActivity.startActivity(this);
    }

    /**
     * The loading dialog shown here is dismissed by either requestHomeList callback. The requests
     * go out in this order: update check, pending invites, push token, home list with action 1,
     * then any invite link held in EmptyActivity.inviteUrl.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        loginDialog = new LoginDialog(MainActivity.this, getResources().getString(R.string.runing_loading));
        loginDialog.show();
        UpdateUtils.update(MainActivity.this, 0);
        getInvite();
        sendDeviceToken();
        requestHomeList(1);
        handleInviteCode();
    }

    /**
     * A scan stores a new link in EmptyActivity.inviteUrl; this handler processes it straight
     * away.
     */
    @Subscribe
    public void onEventMainThread(InviteScanEvent inviteScanEvent) {
        handleInviteCode();
    }

    @Subscribe
    public void onEventMainThread(LocationEvent locationEvent) {
    }

    private void handleInviteCode() {
        String dataString = EmptyActivity.inviteUrl;
        Logutil.e("huang=浏览器过来======dataString====" + dataString);
        if (!TextUtils.isEmpty(dataString)) {
            dataString = dataString.replace("xiaoju://xiaoju?", "");
            if (!TextUtils.isEmpty(dataString)) {
                String[] split = dataString.split("&");
                // Only exactly two parts are accepted. Each part must contain "=" followed by a
                // value.
                if (split != null && split.length == 2 && split[0].split("=").length > 1 && split[1].split("=").length > 1) {
                    String inviter_id = split[0].split("=")[1];
                    String home_id = split[1].split("=")[1];
                    // Cleared only after a successful parse, so a link that fails the shape check
                    // stays in place and is parsed again on the next InviteScanEvent.
                    EmptyActivity.inviteUrl = "";
                    Map<String, String> params = new HashMap<>();
                    params.put("home_id", home_id);
                    params.put("inviter_id", inviter_id);
                    // Code 0 shows the pending-approval message, any other code shows the server's
                    // msg, and a network error shows nothing.
                    Okhttp.postString(true, ConstantUrl.INVITATION_CODE_URL, params, new Okhttp.CallBac() {
                        @Override
                        public void onError(Call call, ApiException e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject response_json = new JSONObject(response);
                                int status = response_json.optInt("code");
                                if (status == 0) {
                                    DialogUtil.showPublicDialog(MainActivity.this, "申请成功,等待管理员审核!", null);
                                } else {
                                    DialogUtil.showPublicDialog(MainActivity.this, response_json.optString("msg"), null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Reloads the home list with the event's action; for example, getInvite posts action 2 after
     * an invite is accepted.
     */
    @Subscribe
    public void onEventMainThread(HomeChangeEvent homeChangeEvent) {
        requestHomeList(homeChangeEvent.getAction());
    }

    /**
     * Manual reload, tagged with action 3.
     */
    @OnClick(R.id.tv_refresh)
    public void tv_refresh() {
        requestHomeList(3);
    }

    /**
     * Clears the shared list and hides both the no-network and the create-home panels before
     * posting, so neither shows until a callback decides. The request sends an empty parameter
     * map.
     */
    public void requestHomeList(int action) {
        homeBeans.clear();
        ll_no_net.setVisibility(View.GONE);
        rl_on_home.setVisibility(View.GONE);
        Map<String, String> parem = new HashMap<>();

        Okhttp.postString(true, ConstantUrl.GET_HOMES_URL, parem, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (loginDialog!=null){
                    loginDialog.dismiss();
                }
                try {
                    // 网络失败时使用本地缓存的家列表
                    String homes_str = MyApplication.sp.getString("homes", "");
                    // A cache that parses to a non-empty list is shown with action 1; a cache that
                    // parses to no homes leaves both panels hidden. With no cache and no homes,
                    // the no-network panel shows. Any exception here is swallowed.
                    if (!TextUtils.isEmpty(homes_str)) {
                        ArrayList<HomeBean> homes = JsonUtil.json2beans(homes_str, HomeBean.class);
                        if (homes != null && homes.size() > 0) {
                            homeBeans.addAll(homes);
                            notifyDataSetChanged(1);
                        }
                    } else {
                        if (homeBeans.size() == 0) {
                            ll_no_net.setVisibility(View.VISIBLE);
                            rl_on_home.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e1) {
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (loginDialog!=null){
                    loginDialog.dismiss();
                }
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    int code = response_json.optInt("code");
                    // Only code 0 replaces the list and rewrites the "homes" cache that onError
                    // falls back to.
                    if (code == 0) {
                        ArrayList<HomeBean> homes = JsonUtil.json2beans(data, HomeBean.class);
                        homeBeans.clear();
                        homeBeans.addAll(homes);
                        MyApplication.sp.edit().putString("homes", JsonUtil.obj2json(homeBeans)).commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the code is not 0 or the JSON fails to parse. The list then
                    // stays as cleared at the start of requestHomeList, so onRefreshMuenDatas
                    // selects no home and the create-home panel shows.
                    notifyDataSetChanged(action);
                }
            }
        });
    }

    private void notifyDataSetChanged(int action) {
        onRefreshMuenDatas();
    }

    /**
     * Starts from the index the application saved and may replace it with a nearby home. It then
     * marks one home selected and publishes it to the tabs, the application and EventBus
     * subscribers.
     */
    public void onRefreshMuenDatas() {
        int currentHomeIndex = MyApplication.getInstance().getCurrentHomeIndex();
        UserBean userBean = MyApplication.getInstance().getUserInfo();
        // 首次进入时, 若开启定位则选中 500 米内的家
        if (!isfirstenter && userBean != null && "1".equals(userBean.getLocation_status())) {
            Double latitude = LocationUtils.getInstance().getLatitude();
            Double longitude = LocationUtils.getInstance().getLongitude();
            // Homes are checked in list order, and the first one closer than 500 replaces the
            // saved index. For example, with saved index 2 and home 0 at a distance of 300, index
            // 0 is used. Homes without coordinates are skipped, as are all homes when the device
            // position is null.
            for (int i = 0; i < homeBeans.size(); i++) {
                HomeBean homeBean = homeBeans.get(i);
                Logutil.e("huang=====是否在圆内===latitude====" + latitude);
                Logutil.e("huang=====是否在圆内===longitude====" + longitude);
                Logutil.e("huang=====是否在圆内===homeBean.getLatitude()====" + homeBean.getLatitude());
                Logutil.e("huang=====是否在圆内===homeBean.getLongitude()====" +homeBean.getLongitude());
                if (latitude == null || longitude == null || TextUtils.isEmpty(homeBean.getLatitude()) || TextUtils.isEmpty(homeBean.getLongitude())) {
                    continue;
                }
                Double homeLatitude = Double.parseDouble(homeBean.getLatitude());
                Double homeLongitude = Double.parseDouble(homeBean.getLongitude());
                Logutil.e("huang=====是否在圆内===latitude1====" + homeLatitude);
                Logutil.e("huang=====是否在圆内===longitude1====" + homeLongitude);
                // If getDistance throws, that home is skipped.
                double distance = 100;
                try {
                    distance = LocationUtils.getInstance().getDistance(latitude, longitude, homeLatitude, homeLongitude);
                } catch (Exception e) {
                    continue;
                }
                if (distance < 500) {
                    currentHomeIndex = i;
                    break;
                } else {
                    continue;
                }
            }
        }
        // Set even when location is off or no home matched, so later refreshes keep using the
        // saved index.
        isfirstenter = true;
        HomeBean selectedHome = null;
        // All flags are cleared first, so only the chosen home ends up selected.
        for (HomeBean c : homeBeans) {
            c.setSelect(false);
        }
        // An out-of-range index falls back to home 0. For example, with 3 homes and a saved index
        // of 5, home 0 is selected. With no homes, selectedHome stays null.
        if (homeBeans.size() > 0) {
            if (homeBeans.size() > currentHomeIndex) {
                selectedHome = homeBeans.get(currentHomeIndex);
                selectedHome.setSelect(true);
                homeBeans.set(currentHomeIndex, selectedHome);
            } else {
                selectedHome = homeBeans.get(0);
                selectedHome.setSelect(true);
                homeBeans.set(0, selectedHome);
            }
        }
        // Each registered tab callback gets the chosen home, or null when the list is empty.
        if (OnDeviceHomeCut != null) {
            OnDeviceHomeCut.onPanelClosed(selectedHome);
        }
        if (OnStewardHomeCut != null) {
            OnStewardHomeCut.onPanelClosed(selectedHome);
        }
        if (OnContactHomeCut != null) {
            OnContactHomeCut.onPanelClosed(selectedHome);
        }
        if (OnMeHomeCut != null) {
            OnMeHomeCut.onPanelClosed(selectedHome);
        }
        // The home id is updated only for a real home, while the home info is set even when it is
        // null.
        if (selectedHome != null) {
            MyApplication.getInstance().setCurrentHomeId("" + selectedHome.getHome_id());
        }
        MyApplication.getInstance().setCurrentHomeInfo(selectedHome);
        // Without a home the panel offering to create one shows.
        rl_on_home.setVisibility(selectedHome == null ? View.VISIBLE : View.GONE);
        // Posted after the application state is updated, so subscribers can read the new current
        // home.
        EventBus.getDefault().post(new RefreshHomeListDatas());
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Static, so it can be called without this screen. It does nothing when logged out or when
     * JPush has no registration ID yet, and the server reply is ignored.
     */
    public static void sendDeviceToken() {
        if (MyApplication.getInstance().isLogin()) {
            String jpush_id = JPushInterface.getRegistrationID(MyApplication.getInstance());
            Logutil.e("huang=================jpush_id======" + jpush_id);
            if (!TextUtils.isEmpty(jpush_id)) {
                Map<String, String> param = new HashMap<>();
                param.put("jpush_id", jpush_id);
                Okhttp.postString(true, ConstantUrl.SEND_DEVICE_URL, param, new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
            }
        }
    }

    /**
     * 获取邀请信息
     */
    private void getInvite() {
        // Requests page 1 with up to 20 invites whose status is "0".
        final Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        params.put("page", "1");
        params.put("limit", "20");
        Okhttp.postString(true, ConstantUrl.GET_INVITE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws JSONException when "data" is absent, which the catch below
                    // handles; an empty string or "[]" means there are no invites.
                    String data = response_json.getString("data");
                    int code = response_json.optInt("code");
                    if (code == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        String data_array = response_json.optString("data");
                        ArrayList<InviteBean> inviteBeens = JsonUtil.json2beans(data_array, InviteBean.class);
                        if (inviteBeens == null || inviteBeens.size() == 0) {
                            return;
                        }
                        // One dialog per invite; the text shows the mobile number when present,
                        // otherwise the email. Confirming posts HomeChangeEvent(2), which reloads
                        // the home list; declining does nothing.
                        for (InviteBean inviteBean : inviteBeens) {
                            String messge = "";
                            if (!TextUtils.isEmpty(inviteBean.getMobile())) {
                                messge = inviteBean.getUsername() + " (" + inviteBean.getMobile() + ") " + getResources().getString(R.string.invite_add_enter) + inviteBean.getUsername() + getResources().getString(R.string.de_home);
                            } else {
                                messge = inviteBean.getUsername() + " (" + inviteBean.getEmail() + ") " + getResources().getString(R.string.invite_add_enter) + inviteBean.getUsername() + getResources().getString(R.string.de_home);
                            }
                            DialogUtil.showInvitePublicDialog(MainActivity.this, messge, inviteBean.getInvite_id() + "", new DialogUtil.DialogBack() {
                                @Override
                                public void clickOK() {
                                    EventBus.getDefault().post(new HomeChangeEvent(2));
                                }

                                @Override
                                public void clickNO() {

                                }
                            });
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取萤石云 accessToken
     */
    public static void getYingShiAcc() {
        final Map<String, String> param = new HashMap<>();
        param.put("appKey", "YOUR_EZVIZ_APP_KEY");
        param.put("appSecret", "YOUR_EZVIZ_APP_SECRET");
        Okhttp.postYingShi(ConstantUrl.BASE_URL + ConstantUrl.EZVIZ_TOKEN_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("huang =======萤石摄像头===");
                try {
                    JSONObject response_json = new JSONObject(response);
                    int code = response_json.optInt("code");
                    // Success here is code 200, unlike the code 0 used by the other requests. The
                    // token is set in four places so each camera component receives it. If the
                    // data object is missing, optJSONObject returns null and the resulting
                    // exception is caught and printed.
                    if (code == 200) {
                        JSONObject data = response_json.optJSONObject("data");
                        String accessToken = data.optString("accessToken");
                        ConstantCameraEU.setAccessToekn(accessToken);
                        EZOpenSDK.getInstance().setAccessToken(accessToken);
                        MyApplication.getOpenSDK().setAccessToken(accessToken);
                        EZUIKit.setAccessToken(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each setter replaces the callback in its slot; passing null stops that tab from receiving
     * home changes.
     */
    public void setOnMeHomeCut(OnPanelClosed panelClosed) {
        OnMeHomeCut = panelClosed;
    }

    public void setOnStewardHomeCut(OnPanelClosed panelClosed) {
        OnStewardHomeCut = panelClosed;
    }

    public void setOnDeviceHomeCut(OnPanelClosed panelClosed) {
        OnDeviceHomeCut = panelClosed;
    }

    public void setOnContactHomeCut(OnPanelClosed panelClosed) {
        OnContactHomeCut = panelClosed;
    }

    /**
     * 切换家代码回调
     */
    public interface OnPanelClosed {
        /**
         * Called after every home-list refresh with the selected home, or with null when there are
         * no homes.
         */
        void onPanelClosed(HomeBean homeBean);
    }

    // 判断是否退出应用变量
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // The first press shows a toast and records the time; a second press within 2000 ms exits.
        // For example, presses at 10000 and 11500 ms are 1500 apart, so the app exits. Since
        // exitTime starts at 0, the first press always shows the toast.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) >= 2000) {
            showToast(getResources().getString(R.string.again_click_exit));
            exitTime = currentTime;
        } else {
            MyApplication.getInstance().exit();
            finish();
            SocketUtils.getInstance().release();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if onPause has not already done so, and marks the application as
        // disconnected.
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
        MyApplication.getInstance().isConnect = false;
        super.onDestroy();
    }

    /**
     * Passes a bundle holding an empty "hh" string as the arguments.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("hh", "");
        return replaceFragment(clazz, bundle);
    }

    /**
     * Created on first use and reused afterwards.
     */
    public FragmentFactory getFragmentFactory() {
        if (mFragmentFactory == null) {
            mFragmentFactory = new FragmentFactory();
        }
        return mFragmentFactory;
    }

    /**
     * Fragments are tagged with their class name. A new fragment gets the args and is added to
     * R.id.content. An existing one is only shown and keeps its first arguments, so args take
     * effect only on creation.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fT = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(clazz
                .getName());
        if (fragment == null) {
            fragment = getFragmentFactory().getFragment(clazz, false);
            fragment.setArguments(args);
            fT.add(R.id.content, fragment, clazz.getName());
        } else {
            fT.show(fragment);
        }
        if (!mList.contains(fragment)) {
            mList.add(fragment);
        }
        // Hides every other fragment shown so far, leaving only the requested one visible.
        for (Fragment m : mList) {
            if (!m.equals(fragment)) {
                fT.hide(m);
            }
        }
        // commitAllowingStateLoss lets a tab switch after onSaveInstanceState go through instead
        // of throwing, but that change is not saved with the state.
        fT.commitAllowingStateLoss();
        return fragment;
    }

}

/*
 * Drives the main screen for one selected home: its title and wallpaper, weather and PM2.5
 * figures, a horizontal strip of scenes that can be triggered, and a pager of device tabs with one
 * DeviceTabFragment per tab. initView registers for EventBus and sets up the bars that pin while
 * scrolling. initData fills the static parts and has MainActivity call allDataRefresh whenever a
 * home is chosen. allDataRefresh records the home and fires the gateway, scene and tab requests.
 * Their callbacks rewrite the shared lists tabs and sceneBeens and rebuild the pager or the scene
 * strip. EventBus events re-run these requests, and failed tab and scene requests fall back to
 * SharedPreferences caches tied to the home id.
 */
package com.talromex.office.fragment;

import RENVERA.MNJni;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.AllDevicesActivity;
import com.talromex.office.activity.EnvirOutSettingActivity;
import com.talromex.office.activity.HomeEditActivity;
import com.talromex.office.activity.HomeManageActivity;
import com.talromex.office.activity.HomeRoomManageActivity;
import com.talromex.office.activity.MessageActivity;
import com.talromex.office.activity.ScanVisitorMakeActivity;
import com.talromex.office.activity.YuyueMeetingActivity;
import com.talromex.office.adapter.BaseFragmentPagerAdapter;
import com.talromex.office.adapter.HomeMeunAdapter;
import com.talromex.office.adapter.HomeSceneAdapter;
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.bean.HomeInfoBean;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.cameraMN.sdk.SdkManager;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayInfoAlter1Event;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.ChangeGatewayEvent;
import com.talromex.office.event.GatawayBindingEvent;
import com.talromex.office.event.HomeInfoEditEvent;
import com.talromex.office.event.HomeRefreshEvent;
import com.talromex.office.event.RemoveSceneEvent;
import com.talromex.office.event.SceneUPdateNameEvent;
import com.talromex.office.event.TagAddEvent;
import com.talromex.office.event.TagDeleteEvent;
import com.talromex.office.event.TagUpdateEevent;
import com.talromex.office.event.UpRoomDataEvent;
import com.talromex.office.event.WeatherEvent;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.LocationUtils;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ExpLayout;
import com.talromex.office.view.HomeScrollView;
import com.talromex.office.view.LineBreakLayout;
import com.talromex.office.view.SceneTouchDialog;
import com.talromex.office.view.ViewPagerForScrollView;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.restful.ServerApi;
import com.restful.bean.LoginBean;
import com.restful.presenter.LoginHelper;
import com.restful.presenter.vinterface.LoginView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @InjectView(R.id.ll_no_home)
    View ll_no_home;
    @InjectView(R.id.iv_bg)
    ExpLayout iv_bg;
    @InjectView(R.id.tv_home_name)
    TextView tv_home_name;
    /**
     * The field is filled from R.id.viewpager. Each of its pages is a DeviceTabFragment, built
     * from one entry in tabs by notifyDataSetChanged(int).
     */
    @InjectView(R.id.viewpager)
    ViewPagerForScrollView viewPager_device;
    @InjectView(R.id.ll_tab_view)
    LinearLayout ll_tab_view;
    @InjectView(R.id.ll_tab_view_panter)
    LinearLayout ll_tab_view_panter;
    @InjectView(R.id.scrollview)
    HomeScrollView scrollview;
    /**
     * ll_tabTopView and ll_toptitleview are the pinned slots at the top of the screen. The scroll
     * listener moves ll_tab_view and ll_title_view between these slots and their in-scroll
     * parents, ll_tab_view_panter and ll_title_view_panter.
     */
    @InjectView(R.id.ll_tabTopView)
    LinearLayout ll_tabTopView;
    @InjectView(R.id.ll_title_view_panter)
    LinearLayout ll_title_view_panter;
    @InjectView(R.id.ll_title_view)
    LinearLayout ll_title_view;
    @InjectView(R.id.ll_toptitleview)
    LinearLayout ll_toptitleview;
    /**
     * iv_titleview and iv_tabview repeat the wallpaper behind the pinned title bar and tab bar.
     * Each one is shown only while its bar sits in the pinned slot.
     */
    @InjectView(R.id.iv_titleview)
    ExpLayout iv_titleview;
    @InjectView(R.id.iv_tabview)
    ExpLayout iv_tabview;
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_head)
    FrameLayout rl_head;
    @InjectView(R.id.rl_message)
    RelativeLayout rl_message;
    @InjectView(R.id.recyclerview_scene)
    RecyclerView recyclerview_scene;
    @InjectView(R.id.tv_weather_status)
    TextView tv_weather_status;
    @InjectView(R.id.tv_temp)
    TextView tv_temp;
    @InjectView(R.id.tv_humidity)
    TextView tv_humidity;
    @InjectView(R.id.tv_pm25)
    TextView tv_pm25;
    @InjectView(R.id.v_tab_top_line)
    View v_tab_top_line;
    @InjectView(R.id.v_title)
    View v_title;
    @InjectView(R.id.v_tab_title_top)
    View v_tab_title_top;
    @InjectView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Both stay null until allDataRefresh receives a home. The gateway, home-info, tab and scene
     * requests send home_id as their home_id parameter, and home_id also keys the cached tab list.
     */
    private String home_id, home_name;
    /**
     * Index of the last page selected in the pager. notifyDataSetChanged returns to it only for
     * status 1, and only while it is still below tabs.size().
     */
    private int deviceCurrentIndex;
    private CommonPopupWindow homeAddMenu;

    private HomeSceneAdapter homeSceneAdapter;
    /**
     * Backing list for the scene strip. Item clicks index into it by adapter position, so it must
     * hold exactly the items the adapter shows; sceneNewData hands this same list object to the
     * adapter.
     */
    private ArrayList<SceneBean> sceneBeens = new ArrayList<>();
    /**
     * The same list object is handed to MyPagerAdapter for page titles, so edits here change the
     * titles after a notify. Once requestDeviceTab has answered, its first entry is the synthetic
     * tab with id "all".
     */
    private ArrayList<NormalAdreessBean> tabs = new ArrayList<>();
    /**
     * Passed to the pager adapter's constructor. After that, this class changes pages only through
     * the adapter's removeAllFragment and addFragment.
     */
    private ArrayList<BaseFragment> deviceFragments = new ArrayList<>();

    private MyPagerAdapter adapterDeviceTab;
    /**
     * Stores the home id, the name and the HomeBean as fragment arguments under the keys
     * "home_id", "home_name" and "homeBean".
     */
    public static HomeFragment newInstance(String home_id, String home_name, HomeBean homeBean) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("home_name", home_name);
        args.putParcelable("homeBean", homeBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        // The guard matters because EventBus refuses to register the same subscriber twice, and
        // initView may run again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The home's name drops down the list of homes to switch to; the rest of the title bar
        // opens the home's settings.
        tv_home_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHomeListPop();
            }
        });
        // On each scroll, compares scrollY with two thresholds taken from the current layout
        // positions and moves the tab bar and the title bar between the scroll content and the
        // pinned slots.
        scrollview.setOnScrollListener(new HomeScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The threshold is the panel's top minus its height minus 86 px. Example: a panel
                // with top 600 and bottom 700 gives 600 - 100 - 86 = 414, so the tab bar pins once
                // scrollY reaches 414.
                int mHeight = ll_tab_view_panter.getTop() - (ll_tab_view_panter.getBottom() - ll_tab_view_panter.getTop()) - 86;
                ll_title_view_panter.getMeasuredHeight();
                // scrollY > 0 keeps the bar in place at the very top, even when the threshold
                // works out to zero or below.
                if (scrollY > 0 && scrollY >= mHeight) {
                    // The parent check makes each move happen once per crossing rather than on
                    // every scroll event. The view is removed before addView because Android
                    // rejects adding a child that already has a parent.
                    if (ll_tab_view.getParent() != ll_tabTopView) {
                        ll_tab_view_panter.removeView(ll_tab_view);
                        ll_tabTopView.addView(ll_tab_view);
                        iv_tabview.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ll_tab_view.getParent() != ll_tab_view_panter) {
                        iv_tabview.setVisibility(View.GONE);
                        ll_tabTopView.removeView(ll_tab_view);
                        ll_tab_view_panter.addView(ll_tab_view);
                    }
                }

                // Here the offset is half the title panel's height plus 20 px. Example: top 200
                // and bottom 320 give 200 - 60 - 20 = 120.
                int mHeightTitle = ll_title_view_panter.getTop() - (ll_title_view_panter.getBottom() - ll_title_view_panter.getTop()) / 2 - 20;
                if (scrollY > 0 && scrollY >= mHeightTitle) {
                    if (ll_title_view.getParent() != ll_toptitleview) {
                        ll_title_view_panter.removeView(ll_title_view);
                        ll_toptitleview.addView(ll_title_view);
                        iv_titleview.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ll_title_view.getParent() != ll_title_view_panter) {
                        iv_titleview.setVisibility(View.GONE);
                        ll_toptitleview.removeView(ll_title_view);
                        ll_title_view_panter.addView(ll_title_view);
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The temperature, humidity and weather lines come from LocationUtils' current values.
        // PM2.5 is fetched only when both a city and a district are already known.
        initTempCon();
        getPM25Data();

        initRefresh();

        initScene();
        // The pager adapter has to exist before any tab response arrives, because
        // notifyDataSetChanged(int) works through adapterDeviceTab.
        initDevicePage();
        //首页消息
        rl_message.setVisibility(View.GONE);

        //点击菜单切换的时候
        ((MainActivity) getActivity()).setOnDeviceHomeCut(new MainActivity.OnPanelClosed() {
            @Override
            public void onPanelClosed(HomeBean homeBean) {
                Logutil.e("huang=====123333333333333333");
                // MainActivity calls this with each home picked in its menu. A null home only
                // shows the no-home panel.
                allDataRefresh(homeBean);
            }
        });
    }

    /**
     * The home currently on screen. setHomeNameWall, the camera login and the title click all read
     * this field rather than a parameter.
     */
    private HomeBean homeBean;

    /**
     * A null home only shows ll_no_home and leaves the previous ids, lists and pages in place. Any
     * other home hides the panel and reloads everything. Tab status 12 is not 1, so the pager
     * lands on page 0.
     */
    private void allDataRefresh(HomeBean homeBean) {
        if (homeBean == null) {
            ll_no_home.setVisibility(View.VISIBLE);
        } else {
            ll_no_home.setVisibility(View.GONE);
        }
        if (homeBean != null) {
            LocationUtils.getInstance().startLocation();
            this.homeBean = homeBean;
            home_id = homeBean.getHome_id() + "";
            home_name = homeBean.getHome_name();
            // setHomeNameWall reads this.homeBean, so the field must be assigned before the call.
            setHomeNameWall();
            //登录摄像头
            mn_handler_login();
            // The three requests run in parallel, and each callback updates only its own part of
            // the screen.
            requestGeatewayList();
            requestScene();
            requestDeviceTab(12);
        }
    }

    private void initScene() {
        MyLinManager linearLayoutManager = new MyLinManager(myActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_scene.setLayoutManager(linearLayoutManager);
        homeSceneAdapter = new HomeSceneAdapter();
        // The decoration adds 5 dp of spacing, converted to pixels for this device, between the
        // horizontally laid-out scene items.
        recyclerview_scene.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(myActivity, 5), 0));
        homeSceneAdapter.openLoadAnimation();
        recyclerview_scene.setAdapter(homeSceneAdapter);
        // The strip stays hidden until sceneNewData finds at least one scene.
        recyclerview_scene.setVisibility(View.GONE);
        homeSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes sceneBeens directly. This works because sceneNewData gives
                // the adapter that very list.
                SceneBean sceneBean = sceneBeens.get(position);
                touchScene(sceneBean);
            }
        });
    }

    private void setHomeNameWall() {
        // Does nothing until a home is set and the activity is available.
        if (homeBean != null && myActivity != null) {
            tv_home_name.setText(homeBean.getHome_name());

            //图片大小
            int sWidthPix = MyApplication.sWidthPix;
            int sHeightPix = MyApplication.sHeightPix;
            Logutil.e("huang===屏幕=======sWidthPix=====" + sWidthPix);
            Logutil.e("huang===屏幕=======sHeightPix=====" + sHeightPix);
            //背景图宽高按手机宽高设置
            iv_titleview.setImgBg(sWidthPix, sHeightPix, homeBean.getWallpaper(), 0, 0, 0, 0);
            // The same wallpaper is set on the main background and on the two backdrops used
            // behind the pinned bars. Each call gets the screen width and height from
            // MyApplication, so the three layers receive identical sizes.
            iv_bg.setImgBg(sWidthPix, sHeightPix, homeBean.getWallpaper(), 0, 0, 0, 0);
            iv_tabview.setImgBg(sWidthPix, sHeightPix, homeBean.getWallpaper(), 0, 0, 0, 0);
        }
    }

    private LoginHelper loginHelper;
    private String mn_account, mn_password;

    /**
     * Runs only when the API level is above 19. It builds a LoginHelper, starts a login only if
     * the current home has a non-empty account, and calls MNJni.Init() whether or not a login was
     * started.
     */
    private void mn_handler_login() {
        if (Build.VERSION.SDK_INT > 19) {
            //蛮牛登陆
            loginHelper = new LoginHelper(new LoginView() {
                @Override
                public void onLoginSuc(LoginBean loginBean) {
                    if (loginBean != null) {
                        String access_token = loginBean.getAccess_token();
                        String User_id = loginBean.getUser_id();
                        Logutil.e("huang================蛮牛登陆成功===User_id===============" + User_id);
                        ServerApi.USER_ID = User_id;
                        ServerApi.access_token = access_token;
                        // The callback reads homeBean when it fires, not when login started. If
                        // the user switched homes in between, ServerApi gets the newer home's
                        // account.
                        ServerApi.mn_account = homeBean.getMn_account();
                        SdkManager.login();
                    }
                }

                @Override
                public void onLoginFailed(String msg) {
                    Logutil.e("huang================蛮牛登陆失败==================" + msg);
                }
            });
            Logutil.e("huang================蛮牛登陆 账号==================" + homeBean.getMn_account());
            if (homeBean != null && !TextUtils.isEmpty(homeBean.getMn_account())) {
                Logutil.e("huang================蛮牛登陆 账号==================" + homeBean.getMn_account());
                // The account and password are kept in fields because the add-device screen and
                // every DeviceTabFragment receive them from here.
                mn_account = homeBean.getMn_account();
                mn_password = homeBean.getMn_password();
                loginHelper.login(mn_account, mn_password);
            }
            MNJni.Init();
        }
    }

    private void initRefresh() {
        // Only pull-down refresh is used, and load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Status 1 keeps the current tab selected after the rebuild. Scenes are not
                // re-requested on a pull. finishRefresh runs at once, before any response arrives,
                // and HomeRefreshEvent lets other subscribers refresh too.
                requestDeviceTab(1);
                requestGeatewayList();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
                EventBus.getDefault().post(new HomeRefreshEvent(1));
            }
        });
    }

    private void initDevicePage() {
        // The adapter receives the tabs list itself rather than a copy, so page titles follow
        // later edits to tabs.
        adapterDeviceTab = new MyPagerAdapter(getChildFragmentManager(), tabs, deviceFragments);
        viewPager_device.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_8_dip));
        viewPager_device.setAdapter(adapterDeviceTab);
        // The TabLayout takes its tabs and titles from the pager's adapter, which means from
        // MyPagerAdapter.getPageTitle.
        tab.setupWithViewPager(viewPager_device);

        //tab 点击
        //set page
        viewPager_device.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the position for later rebuilds and marks only the matching entry in
                // tabs as selected. The position must be within tabs, because pages are built one
                // per tab.
                viewPager_device.resetHeight(position);
                deviceCurrentIndex = position;
                for (NormalAdreessBean bean : tabs) {
                    bean.setSelect(false);
                }
                tabs.get(position).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_tab_setting)
    public void iv_tab_setting() {
        showHomeTabMove();
    }

    @OnClick(R.id.iv_msg)
    public void iv_msg() {
        MessageActivity.startActivity(myActivity, home_id, home_name);
    }

    @OnClick(R.id.iv_add)
    public void add() {
        showHomeAddMenu();
    }

    @OnClick(R.id.ll_outdoor_envir)
    public void ll_outdoor_envir() {
        EnvirOutSettingActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_title_view)
    public void ll_title_view() {
        if (homeBean != null) {
            // Ignored until a home is loaded. It passes the home's isIs_creater flag along with
            // the id and the name.
            HomeEditActivity.startActivity(myActivity, home_id, home_name, homeBean.isIs_creater());
        }
    }

    private CommonPopupWindow homeMenu;

    /**
     * Builds a new popup on each call. It lists MainActivity.homeBeans, and the home-management
     * entry opens HomeManageActivity.
     */
    public void showHomeListPop() {
        homeMenu = new CommonPopupWindow.Builder(myActivity)
                .setView(R.layout.popup_home_list_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        RecyclerView recycle_view = view.findViewById(R.id.recyclerview);
                        view.findViewById(R.id.tv_home_manage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HomeManageActivity.startActivity(myActivity);
                                homeMenu.dismiss();
                            }
                        });
                        recycle_view.setLayoutManager(new LinearLayoutManager(myActivity));
                        HomeMeunAdapter adapter = new HomeMeunAdapter();
                        recycle_view.setAdapter(adapter);
                        // A zero change duration makes notifyDataSetChanged swap the selection
                        // marks without the default cross-fade.
                        recycle_view.getItemAnimator().setChangeDuration(0);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the home that is already selected only closes the menu.
                                // Otherwise the index and id go to MyApplication, the tapped home
                                // is marked selected, MainActivity refreshes its menu, and
                                // allDataRefresh reloads the screen for that home.
                                HomeBean home = (HomeBean) adapter.getData().get(position);
                                if (home.isSelect()) {
                                    homeMenu.dismiss();
                                } else {
                                    //保存当前的家庭Index
                                    MyApplication.getInstance().setCurrentHomeIndex(position);
                                    for (HomeBean bean : MainActivity.homeBeans) {
                                        if (!home.isSelect()) {
                                            bean.setSelect(false);
                                        }
                                    }
                                    home.setSelect(true);
                                    adapter.notifyDataSetChanged();
                                    MyApplication.getInstance().setCurrentHomeId(home.getHome_id() + "");
                                    ((MainActivity) myActivity).onRefreshMuenDatas();
                                    allDataRefresh(home);
                                    homeMenu.dismiss();
                                }
                            }
                        });
                        // The data is set after the listener is attached. The list is
                        // MainActivity's static homeBeans, so the selection flags changed above
                        // are shared with it.
                        adapter.setNewData(MainActivity.homeBeans);
                    }
                })
                .create();
        // Drops the menu down from the title bar, at whichever place the bar currently sits.
        homeMenu.showAsDropDown(ll_title_view);
    }

    private CommonPopupWindow homeTabRoom;

    /**
     * Shows the current tab names as labels. Picking one jumps the pager to that tab, and the
     * room-management entry opens HomeRoomManageActivity for this home.
     */
    public void showHomeTabMove() {
        homeTabRoom = new CommonPopupWindow.Builder(myActivity)
                .setView(R.layout.popup_home_tab_move)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.tv_home_room_manage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                homeTabRoom.dismiss();
                                HomeRoomManageActivity.startActivity(myActivity, home_id);
                            }
                        });

                        view.findViewById(R.id.iv_home_tab_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                homeTabRoom.dismiss();
                            }
                        });

                        LineBreakLayout lineBreakLayout = view.findViewById(R.id.lineBreakLayout);
                        lineBreakLayout.setLables(tabs, false);
                        lineBreakLayout.setOnLableListener(new LineBreakLayout.OnLableListener() {
                            @Override
                            public void setOnLableText(String lable) {
                                // Labels are matched by name, not id, so when two tabs share a
                                // name the first one wins. The index found is also the page index,
                                // because pages are built one per tab.
                                for (int i = 0; i < tabs.size(); i++) {
                                    NormalAdreessBean normalAdreessBean = tabs.get(i);
                                    if (lable.equals(normalAdreessBean.getName())) {
                                        viewPager_device.setCurrentItem(i);
                                        homeTabRoom.dismiss();
                                        break;
                                    }
                                }
                            }
                        });
                    }
                })
                .create();
        // Anchored under the spacer v_tab_top_line.
        homeTabRoom.showAsDropDown(v_tab_top_line);
    }

    /**
     * The popup is rebuilt on every call. Its three entries open the visitor scan, the add-device
     * screen and YuyueMeetingActivity, and the last two require a loaded home.
     */
    public void showHomeAddMenu() {
        homeAddMenu = new CommonPopupWindow.Builder(myActivity)
                .setView(R.layout.popup_home_add_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        view.findViewById(R.id.ll_visitor_make).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ScanVisitorMakeActivity.startActivity(myActivity);
                                homeAddMenu.dismiss();
                            }
                        });

                        view.findViewById(R.id.ll_add_device).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                homeAddMenu.dismiss();
                                // An empty home_id (no home loaded yet) shows a toast instead of
                                // opening the add-device screen. The popup is dismissed first
                                // either way.
                                if (TextUtils.isEmpty(home_id)) {
                                    showToast("无办公室,不能添加设备!");
                                } else {
                                    // The camera account and password set during mn_handler_login
                                    // are passed through, and they are null if no login was
                                    // attempted.
                                    AllDevicesActivity.startActivity(myActivity, home_id, home_name, false, mn_account, mn_password);
                                }
                            }
                        });

                        view.findViewById(R.id.ll_add_member).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                homeAddMenu.dismiss();
                                if (TextUtils.isEmpty(home_id)) {
                                    showToast("无办公室,不能预约会议室!");
                                } else {
                                    YuyueMeetingActivity.startActivity(myActivity, home_id);
                                }
                            }
                        });
                    }
                })
                .create();

        // The dismiss listener also fires on outside touches, so the plus icon comes back however
        // the menu closes.
        homeAddMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_add.setImageResource(R.drawable.home_add);
            }
        });

        // The icon switches to its close form while the menu is open.
        iv_add.setImageResource(R.drawable.home_title_add_menu_close);
        homeAddMenu.showAsDropDown(ll_toptitleview);
    }

    /******************************************************************** eventbus *******************************************************************/

    //天气更新
    @Subscribe
    public void onEventMainThread(final WeatherEvent event) {
        // Posting to tv_pm25 queues initTempCon on the UI thread, whatever thread delivered the
        // event.
        tv_pm25.post(new Runnable() {
            @Override
            public void run() {
                initTempCon();
            }
        });
    }

    //网关更新
    @Subscribe
    public void onEventMainThread(final ChangeGatewayEvent event) {
        // With plain @Subscribe, EventBus calls these handlers on the thread that posted the
        // event.
        requestGeatewayList();
    }

    //网关更新
    @Subscribe
    public void onEventMainThread(final GatewayInfoAlter1Event event) {
        requestGeatewayList();
    }

    //设备添加
    @Subscribe
    public void onEventMainThread(final AddDeviceEevent event) {
        // Status 13 is not 1, so after a device is added the pager rebuilds and returns to page 0.
        requestDeviceTab(13);
    }

    //房间数据更新
    @Subscribe
    public void onEventMainThread(final UpRoomDataEvent event) {
        // Tabs reload only when the event names the home on screen.
        if (home_id.equals(event.getHome_id())) {
            requestDeviceTab(13);
        }
    }

    //网关绑定
    @Subscribe
    public void onEventMainThread(final GatawayBindingEvent event) {
        requestGeatewayList();
    }

    //刷新家庭信息
    @Subscribe
    public void onEventMainThread(final HomeInfoEditEvent event) {
        requestHomeInfo();
    }

    //Tab 增加
    @Subscribe
    public void onEventMainThread(final TagAddEvent event) {
        // Only the adapter is notified here, which refreshes titles. Pages are rebuilt from tabs
        // on the next notifyDataSetChanged(int) call.
        if (event.getBean() != null) {
            tabs.add(event.getBean());
            adapterDeviceTab.notifyDataSetChanged();
        }
    }

    //Tab 更新
    @Subscribe
    public void onEventMainThread(final TagUpdateEevent event) {
        NormalAdreessBean normalAdreessBean = event.getTagsBean();
        for (int i = 0; i < tabs.size(); i++) {
            NormalAdreessBean tagsBean = tabs.get(i);
            // Tabs are matched by id, renamed in place, and the loop stops at the first match. An
            // unknown id leaves tabs untouched.
            if (normalAdreessBean.getId().equals(tagsBean.getId())) {
                tagsBean.setName(normalAdreessBean.getName());
                tabs.set(i, tagsBean);
                adapterDeviceTab.notifyDataSetChanged();
                break;
            }
        }
    }

    //Tab 删除
    @Subscribe
    public void onEventMainThread(final TagDeleteEvent event) {
        NormalAdreessBean normalAdreessBean = event.getTagsBean();
        for (int i = 0; i < tabs.size(); i++) {
            NormalAdreessBean tagsBean = tabs.get(i);
            if (normalAdreessBean.getId().equals(tagsBean.getId())) {
                // The first tab with that id is removed, and every page is rebuilt with status 1.
                // The current page is kept only if its index is still below the new tab count.
                tabs.remove(tagsBean);
                notifyDataSetChanged(1);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(final ADDSceneSucceedEvent event) {
        // Adding, removing or renaming a scene all reload the whole scene list from the server.
        requestScene();
    }

    @Subscribe
    public void onEventMainThread(final RemoveSceneEvent event) {
        requestScene();
    }

    @Subscribe
    public void onEventMainThread(final SceneUPdateNameEvent event) {
        requestScene();
    }
    /******************************************************************** eventbus *******************************************************************/

    private ArrayList<GatewayBean> gatewayBeens = new ArrayList<>();

    /**
     * gatewayBeens is cleared before the call, so on error MyApplication receives an empty list
     * for this home. On success the parsed gateways are added, and the finally block hands the
     * list over even if parsing failed.
     */
    private void requestGeatewayList() {
        gatewayBeens.clear();
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_GTEWAY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                MyApplication.getInstance().addGateway(home_id, gatewayBeens);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is absent. The catch then skips the parse, and
                    // finally still passes on the empty list.
                    String data = response_json.getString("data");
                    // A non-zero code, an empty string or a literal "[]" all count as no gateways.
                    if (response_json.optInt("code") == 0
                            && !"[]".equals(data)
                            && !TextUtils.isEmpty(data)) {
                        ArrayList<GatewayBean> gatewayBeen = JsonUtil.json2beans(data, GatewayBean.class);
                        if (gatewayBeen != null && gatewayBeen.size() > 0) {
                            gatewayBeens.addAll(gatewayBeen);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    MyApplication.getInstance().addGateway(home_id, gatewayBeens);
                }
            }
        });
    }

    /**
     * Any error is ignored, and the screen keeps what it shows.
     */
    private void requestHomeInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_ALL_MEMBER_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0
                            && !"[]".equals(data)
                            && !TextUtils.isEmpty(data)) {
                        HomeInfoBean homeInfoBean = JsonUtil.json2pojo(data, HomeInfoBean.class);
                        if (homeInfoBean != null) {
                            // The name comes from the fresh HomeInfoBean. The wallpaper calls
                            // below read the stored homeBean.
                            tv_home_name.setText(homeInfoBean.getHome_name());
                            int sWidthPix = MyApplication.sWidthPix;
                            int sHeightPix = MyApplication.sHeightPix;
                            //背景图宽高按手机宽高设置
                            iv_titleview.setImgBg(sWidthPix, sHeightPix, homeBean.getWallpaper(), 0, 0, 0, 0);
                            iv_bg.setImgBg(sWidthPix, sHeightPix, homeBean.getWallpaper(), 0, 0, 0, 0);
                            iv_tabview.setImgBg(sWidthPix, sHeightPix, homeBean.getWallpaper(), 0, 0, 0, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * status is only compared with 1 in notifyDataSetChanged. A value of 1 (pull-to-refresh, tab
     * delete) keeps the current page, and 12 or 13 (home load, device or room change) reset it to
     * page 0.
     */
    public void requestDeviceTab(int status) {
        Logutil.e("huang================requestDeviceTab=1111===status===" + status);
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // The cache is written after the "all" tab is inserted, so a cached list already
                // starts with it. An empty cache or a parse error leaves tabs and the pages as
                // they were.
                String home_tabs = MyApplication.sp.getString("home_tabs" + home_id, "");
                try {
                    if (!TextUtils.isEmpty(home_tabs)) {
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(home_tabs, NormalAdreessBean.class);
                        tabs.clear();
                        tabs.addAll(normalAdreessBeen);
                        notifyDataSetChanged(status);
                    }
                } catch (Exception w) {
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String tab_data_json = jsonObject.optString("data");
                        // Only a code of 0 replaces tabs. Any other code keeps the old list, which
                        // finally then rebuilds.
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(tab_data_json, NormalAdreessBean.class);
                        tabs.clear();
                        tabs.addAll(normalAdreessBeen);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a bad code or a JSON error. Example: the server returns [A,
                    // B] and tabs becomes [all, A, B]. If the old list was kept and already starts
                    // with "all", that entry is removed first so it is not duplicated.
                    NormalAdreessBean bean = new NormalAdreessBean();
                    bean.setId("all");
                    // getResources() throws when the fragment is not attached, so a detached
                    // fragment uses a fixed name instead.
                    if (isAdded()) {
                        bean.setName(getResources().getString(R.string.all_device));

                    } else {
                        bean.setName("所有设备");
                    }
                    bean.setSelect(true);
                    if (tabs.size() > 0 && "all".equals(tabs.get(0).getId())) {
                        tabs.remove(0);
                    }
                    if (tabs.size() > 0) {
                        tabs.add(0, bean);
                    } else {
                        tabs.add(bean);
                    }
                    // The list is written with commit(), so the cache is on disk before the pages
                    // are rebuilt.
                    MyApplication.sp.edit().putString("home_tabs" + home_id, JsonUtil.obj2json(tabs)).commit();
                    notifyDataSetChanged(status);
                }
            }
        });
    }

    /**
     * Discards every page and creates one DeviceTabFragment per tab, with its index, the home, the
     * tab id and the camera credentials. Example: deviceCurrentIndex is 3 and a delete leaves 3
     * tabs; status is 1, but 3 is not below 3, so page 0 is shown.
     */
    private void notifyDataSetChanged(int status) {
        adapterDeviceTab.removeAllFragment();
        for (int i = 0; i < tabs.size(); i++) {
            NormalAdreessBean bean = tabs.get(i);
            DeviceTabFragment deviceTabFragment = DeviceTabFragment.newInstance(i, home_id, home_name, bean.getId() + "", mn_account, mn_password);
            // Each page receives a reference to the shared pager.
            deviceTabFragment.setViewPager_device(viewPager_device);
            adapterDeviceTab.addFragment(deviceTabFragment);
        }
        Logutil.e("tab_v==============多好个=====" + adapterDeviceTab.getFragments().size());
        Logutil.e("tab_v==============多好个=====" + tabs.size());
        // The off-screen limit equals the tab count, so every page stays alive and switching tabs
        // does not recreate them.
        viewPager_device.setOffscreenPageLimit(tabs.size());

        if (status == 1) {
            if (tabs.size() > deviceCurrentIndex) {
                viewPager_device.setCurrentItem(deviceCurrentIndex);
            } else {
                viewPager_device.setCurrentItem(0);
            }
        } else {
            viewPager_device.setCurrentItem(0);
        }
    }

    /**
     * seller and is_index are fixed request values. On code 0 the list is replaced even by an
     * empty result, but only non-empty data is cached. The cache is stored with its home id, and
     * the error fallback shows it only for that home.
     */
    private void requestScene() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("seller", "Feibi");
        params.put("is_index", "1");
        Okhttp.postString(true, ConstantUrl.GET_HOME_SCENE_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                loadSenceCache();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is missing. The catch then leaves sceneBeens as
                    // it was, and finally still refreshes the strip.
                    String data = response_json.getString("data");

                    if (response_json.optInt("code") == 0) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        sceneBeens.clear();
                        // On code 0 the old scenes are dropped before the new ones are added, even
                        // when the parsed list is empty.
                        sceneBeens.addAll(deviceBeen);
                        if (deviceBeen != null && deviceBeen.size() > 0) {
                            MyApplication.getInstance().sp.edit().putString("requestScene_steward_home", data)
                                    .putString("requestScene_steward_homeHome", home_id).commit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sceneNewData();
                }
            }
        });
    }

    /**
     * Falls back to the last cached scene JSON of this home. An empty or unparsable cache, or one
     * of another home, leaves sceneBeens unchanged, and the strip is still refreshed.
     */
    private void loadSenceCache() {
        try {
            String requestScene_steward = MyApplication.getInstance().sp.getString("requestScene_steward_home", "");
            if (!TextUtils.isEmpty(requestScene_steward)
                    && TextUtils.equals(home_id, MyApplication.getInstance().sp.getString("requestScene_steward_homeHome", null))) {
                ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(requestScene_steward, SceneBean.class);
                sceneBeens.clear();
                sceneBeens.addAll(deviceBeen);
            }
        } catch (Exception r) {
            r.printStackTrace();
        } finally {
            sceneNewData();
        }
    }

    /**
     * Shows the strip only when it holds at least one scene, and gives the adapter this same list
     * object.
     */
    public void sceneNewData() {
        if (sceneBeens.size() > 0) {
            recyclerview_scene.setVisibility(View.VISIBLE);
        } else {
            recyclerview_scene.setVisibility(View.GONE);
        }
        homeSceneAdapter.setNewData(sceneBeens);
    }

    /**
     * Static, so it holds no reference to the fragment. It reads titles from the tabs list it was
     * given.
     */
    static class MyPagerAdapter extends BaseFragmentPagerAdapter {
        private ArrayList<NormalAdreessBean> tabs = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, ArrayList<NormalAdreessBean> tabs, ArrayList<BaseFragment> fragments) {
            super(fm, fragments);
            this.tabs = tabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position at or past tabs.size() gets a fixed fallback title instead of an
            // IndexOutOfBoundsException. This keeps the title lookup from failing if pages ever
            // outnumber tabs.
            return tabs.size() <= position ? "默认位置" : tabs.get(position).getName();
        }
    }

    //初始化温度、湿度、天气
    private void initTempCon() {
        // Each line changes only when its value is non-empty, so missing data keeps the previous
        // text. The temperature line shows the low-high string, and the weather line joins temp
        // and weather.
        String temp = LocationUtils.getInstance().getTemperature();
        String hum = LocationUtils.getInstance().getHumidity();
        String weather = LocationUtils.getInstance().getWeather();
        String getLow_high = LocationUtils.getInstance().getLow_high();

        if (!TextUtils.isEmpty(getLow_high)) {
            tv_temp.setText("温度:  " + getLow_high + "℃");
        }

        if (!TextUtils.isEmpty(hum)) {
            tv_humidity.setText("湿度:  " + hum + "%");
        }

        if (!TextUtils.isEmpty(weather)) {
            tv_weather_status.setText(temp + "℃" + weather);
        }
    }

    private void getPM25Data() {
        // Returns without a request unless both city and district are known. A failed request
        // changes nothing on screen.
        if (TextUtils.isEmpty(LocationUtils.getInstance().getCity()) || TextUtils.isEmpty(LocationUtils.getInstance().getDistrict())) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(LocationUtils.getInstance().getCity()))
            param.put("city", LocationUtils.getInstance().getCity());
        if (!TextUtils.isEmpty(LocationUtils.getInstance().getDistrict()))
            param.put("town", LocationUtils.getInstance().getDistrict());
        Okhttp.postString(true, ConstantUrl.GET_PM2_5, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("huang====pm2.5====" + response);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // Only code 0 is read. setPM25Status then handles a null or partial "data"
                    // object itself.
                    if (response_json.optInt("code") == 0) {
                        JSONObject json_data = response_json.optJSONObject("data");
                        setPM25Status(json_data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * "pm2.5" must parse as an integer; NumberFormatException is swallowed. Example: 75 falls in
     * 51..100 and shows R.string.liang. A negative value leaves the text as it was.
     */
    private void setPM25Status(JSONObject json_data) {
        try {
            if (json_data != null) {
                if (!TextUtils.isEmpty(json_data.optString("pm2.5"))) {
                    int pmv = Integer.parseInt(json_data.optString("pm2.5"));
                    // Upper bounds are inclusive: 100 gives R.string.liang and 101 gives
                    // R.string.qing_du, and 250 is still R.string.zhong_du.
                    if (pmv >= 0 && pmv <= 50) {
                        tv_pm25.setText("空气质量:  " + myActivity.getResources().getString(R.string.you));
                    } else if (pmv > 50 && pmv <= 100) {
                        tv_pm25.setText("空气质量:  " + myActivity.getResources().getString(R.string.liang));
                    } else if (pmv > 100 && pmv <= 200) {
                        tv_pm25.setText("空气质量:  " + myActivity.getResources().getString(R.string.qing_du));
                    } else if (pmv > 200 && pmv <= 250) {
                        tv_pm25.setText("空气质量:  " + myActivity.getResources().getString(R.string.zhong_du));
                    } else if (pmv > 250 && pmv <= 300) {
                        tv_pm25.setText("空气质量:  " + myActivity.getResources().getString(R.string.chong_du));
                    } else if (pmv > 300) {
                        tv_pm25.setText("空气质量:  " + myActivity.getResources().getString(R.string.yan_chong));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private SceneTouchDialog touchDialog;

    /**
     * Shows a progress dialog and asks GatewayManage to run the scene with the scene's own
     * account, password and id. On either outcome it marks the dialog and closes it 500 ms later.
     */
    private void touchScene(SceneBean sceneBean) {
        touchDialog = new SceneTouchDialog(myActivity, "正在触发...");
        touchDialog.show();
        GatewayManage.getInstance().openSences(sceneBean.getAccount(),
                sceneBean.getPassword(),
                sceneBean.getScene_id() + "",
                new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        // handler is nulled in onDestroy, so a callback that arrives after
                        // destruction skips the dialog update.
                        if (handler == null) return;
                        touchDialog.setTv_desc("触发成功");
                        touchDialog.succeed();
                        // The dismiss is delayed 500 ms so the success or failure state stays
                        // visible briefly.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checks that the dialog is still showing, since the user may have
                                // closed it during those 500 ms.
                                if (touchDialog != null && touchDialog.isShowing()) {
                                    touchDialog.dismiss();
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void failur(int state) {
                        if (handler == null) return;
                        touchDialog.setTv_desc("触发失败");
                        touchDialog.failed();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (touchDialog != null && touchDialog.isShowing()) {
                                    touchDialog.dismiss();
                                }
                            }
                        }, 500);
                    }
                });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It also serves as the
     * liveness flag that the scene callbacks check.
     */
    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Pending dismiss runnables are dropped before the field is nulled, so none of them
            // runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}

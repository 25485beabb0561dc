/*
 * Shows a music-resource screen for one device passed in the intent. It parses the device's JSON
 * config into a JdDeviceInfo and waits for that uuid to appear in device discovery. It then
 * registers with the JdPlayControlPresenter instance to drive a small play bar. A Timer counts
 * seconds during the connection attempt; after maxTime ticks it stops the spinner and offers a
 * restart. Two tabs switch between CategoryFragment and LocalMusicFragment, which replaceFragment
 * keeps alive by tag and toggles with show and hide instead of recreating them.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.judian.support.jdplay.api.JdPlay;
import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.sdk.JdDeviceListContract;
import com.judian.support.jdplay.sdk.JdDeviceListPresenter;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bgmusic.ui.fragment.CategoryFragment;
import com.talromex.office.bgmusic.ui.fragment.LocalMusicFragment;
import com.talromex.office.bgmusic.utils.JdPlayImageUtils;
import com.talromex.office.fragment.FragmentFactory;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JdMusicResourceActivity extends BaseSwipeActivity implements JdPlayControlContract.View, View.OnClickListener, JdDeviceListContract.View {
    @InjectView(R.id.tv_line)
    TextView tv_line;

    @InjectView(R.id.v_line)
    View v_line;


    @InjectView(R.id.tv_location)
    TextView tv_location;


    @InjectView(R.id.v_location)
    View v_location;

    @InjectView(R.id.ll_loading)
    View ll_loading;

    @InjectView(R.id.tv_status)
    TextView tv_status;

    @InjectView(R.id.restart)
    TextView restart;


    @InjectView(R.id.dialog_loading_iv)
    ImageView dialog_loading_iv;      //加载动画

    private Animation animation;        //加载动画

    private DeviceBaseBean.DevicesBean deviceBean;
    private JdDeviceInfo jdDeviceInfo;

    /**
     * Bound to the main looper, so stopConnaect and startControlDevice can post view work from the
     * timer thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private JdDeviceListPresenter jdDevice;
    private Timer timer;
    /**
     * Seconds elapsed in the current connection attempt. startAnim resets it to 0, and each timer
     * tick adds one.
     */
    private int time = 1;
    /**
     * The timer first fires after one second and then every second, so time reaches 12 and the
     * attempt fails about 12 seconds after startAnim.
     */
    private int maxTime = 12;

    /**
     * Every fragment that replaceFragment has shown, so that all but the selected one can be
     * hidden.
     */
    private ArrayList<Fragment> mList = new ArrayList<>();
    /**
     * Stays null until the target device is discovered. onJdDeviceInfoChange uses that null check
     * to start control, and play-button taps are ignored while it is null.
     */
    private JdPlayControlPresenter mPresenter;

    private ImageView mSongPic, mPlayBtn;
    private TextView mSongName;
    private View mPlayBarView;
    private FragmentFactory mFragmentFactory;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.jdplay_category_activity;
    }

    @Override
    public void initView() {
        initTopBarForLeft("音乐资源");
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");

        String deviceConfig = deviceBean != null ? deviceBean.getDeviceConfig() : null;
        jdDeviceInfo = deviceConfig != null ? JsonUtil.json2pojo(deviceConfig, JdDeviceInfo.class) : null;
        Logutil.e("devlog=-============deviceconfig====" + deviceConfig);
        Logutil.e("devlog=-============deviceconfig====" + (jdDeviceInfo != null ? jdDeviceInfo.getUuid() : null));
        // Any missing input closes the screen; only the else branch sets up the play bar and
        // device discovery.
        if (deviceBean == null || TextUtils.isEmpty(home_id) || jdDeviceInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            mSongName = (TextView) findViewById(R.id.song_name);
            mSongPic = (ImageView) findViewById(R.id.song_img);
            mPlayBtn = (ImageView) findViewById(R.id.play_btn);
            mPlayBarView = findViewById(R.id.play_control_bar);
            mPlayBarView.setOnClickListener(this);
            mPlayBtn.setOnClickListener(this);
            startAnim();
            // The presenter reports to this activity as its JdDeviceListContract.View;
            // onJdDeviceInfoChange is the only route to startControlDevice.
            jdDevice = new JdDeviceListPresenter(this, this);
        }
    }

    /**
     * Starts one connection attempt: it hides restart, spins the loading image, and starts a new
     * Timer whose task calls stopConnaect(0) once time reaches maxTime.
     */
    private void startAnim() {

        tv_status.setText("正在连接...");
        time = 0;
        restart.setVisibility(View.GONE);
        animation = AnimationUtils.loadAnimation(this, R.anim.loading);
        dialog_loading_iv.startAnimation(animation);
        // A new Timer is created for each attempt. restart is only visible after stopConnaect has
        // cancelled and cleared the previous timer.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                time++;
                if (time >= maxTime) {
                    stopConnaect(0);
                }
            }
        };
        // First tick after one second, then once a second, on the Timer's own thread.
        timer.schedule(timerTask, 1000, 1000);

    }

    @Override
    public void onJdDeviceInfoChange(List<JdDeviceInfo> list) {

        Logutil.e("devlog=====搜到的设备======" + JsonUtil.obj2json(list));
        // Matches the discovered list by uuid against the device from the intent; every other
        // device is ignored.
        for (JdDeviceInfo itetmInfo : list) {
            if (jdDeviceInfo.getUuid().equals(itetmInfo.getUuid())) {
                if (mPresenter == null) {
                    startControlDevice();
                }
                break;
            }
        }
    }

    /**
     * A status of 1 means the device was found and hides the loading panel; any other value shows
     * the same-network hint and the restart button. In both cases the timer is cancelled first so
     * no later timeout fires. The view work is posted because the timer thread also calls this.
     */
    public void stopConnaect(final int status) {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                    ll_loading.setVisibility(View.GONE);
                    restart.setVisibility(View.GONE);
                } else {
                    ll_loading.setVisibility(View.VISIBLE);
                    restart.setVisibility(View.VISIBLE);
                    tv_status.setText("请确定设备是否与手机同一个局域网");
                }
                dialog_loading_iv.clearAnimation();
            }
        });
    }


    public void startControlDevice() {
        // Stopping the timeout first keeps a late tick from showing the failure panel after a
        // successful match.
        stopConnaect(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                JdPlay.getInstance().selectDevice(jdDeviceInfo.getUuid());
                mPresenter = JdPlayControlPresenter.getInstance(getApplication());
                mPresenter.addJdPlayControlContractView(JdMusicResourceActivity.this);
            }
        });

    }

    @Override
    protected void initData(Bundle bundle) {

        // Opens on the first tab, the same as tapping ll_line.
        selectTab(0);
        replaceFragment(CategoryFragment.class);
    }

    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void setVolume(final int volume) {

    }

    @Override
    public void setPosition(final int position) {
    }

    @Override
    public void setSeekProgress(int position) {


    }

    @Override
    public void setPlayOrPause(final boolean isPlaying) {
        // Shows the pause icon while playing and the play icon while paused.
        mPlayBtn.setImageResource(isPlaying ? R.drawable.jdplay_pasue : R.drawable.jdplay_play);

    }

    @Override
    public void setPlayMode(final String playMode) {
    }

    @Override
    public void setSongName(final String songName) {
        mSongName.setText(songName);
    }

    @Override
    public void setSingerName(final String singerName) {
    }

    @Override
    public void setAlbumPic(final String alumPicUrl) {
        // The value "airplay" gets a bundled logo; any other value is handed to JdPlayImageUtils
        // as an image address.
        if ("airplay".equals(alumPicUrl)) {
            mSongPic.setImageResource(R.drawable.jdplay_logo_apple);
        } else {
            JdPlayImageUtils.getInstance().displayImage(alumPicUrl, mSongPic);
        }
    }

    @Override
    public void setPlaylist(List<JdSong> jdSongs) {

    }

    @Override
    public void setPlaylistPosition(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter only exists if the device was found. This view is removed from it so it no
        // longer calls back into the destroyed activity.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter.removeJdPlayControlContractView(this);
        }
    }


    @OnClick(R.id.restart)
    public void restart() {
        // jdDevice is null when initView finished early on bad input. Otherwise the device list is
        // requested again before a new timed attempt starts.
        if (jdDevice != null) {
            jdDevice.getDeviceList();
        }
        startAnim();
    }

    @OnClick(R.id.ll_line)
    public void ll_line() {
        selectTab(0);
        replaceFragment(CategoryFragment.class);
    }

    @OnClick(R.id.ll_location)
    public void ll_location() {
        selectTab(1);
        replaceFragment(LocalMusicFragment.class);
    }


    /**
     * 0 highlights the first tab and any other value highlights the second; only the label colours
     * and underline visibility change.
     */
    public void selectTab(int type) {
        if (type == 0) {
            tv_line.setTextColor(getResources().getColor(R.color.main_color));
            tv_location.setTextColor(getResources().getColor(R.color.text_middle_black));
            v_location.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tv_line.setTextColor(getResources().getColor(R.color.text_middle_black));
            tv_location.setTextColor(getResources().getColor(R.color.main_color));
            v_location.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_control_bar:
                startJdPlayControlView();
                break;
            case R.id.play_btn:
                if (mPresenter != null) {
                    mPresenter.togglePlay();
                }
                break;
        }
    }

    private void startJdPlayControlView() {
        Intent intent = new Intent();
        intent.setClass(this, JdPlayControlActivity.class);
        startActivity(intent);
    }


    /**
     * The placeholder bundle gives the fragment non-null arguments; it is used only when the
     * fragment is first created.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("hh", "");
        return replaceFragment(cls, bundle);
    }

    public FragmentFactory getFragmentFactory() {
        if (mFragmentFactory == null) {
            mFragmentFactory = new FragmentFactory();
        }
        return mFragmentFactory;
    }


    public <T extends Fragment> Fragment replaceFragment(Class<T> cls, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fT = fragmentManager.beginTransaction();
        // Fragments are tagged with their class name, so through this method each class is added
        // to the container once and reused on later tab switches.
        Fragment fragment = fragmentManager.findFragmentByTag(cls.getName());
        if (fragment == null) {
            fragment = getFragmentFactory().getFragment(cls, false);
            fragment.setArguments(bundle);
            fT.add(R.id.fragment_container, fragment, cls.getName());
        } else {
            fT.show(fragment);
        }
        // Each fragment is kept once in mList. In the same transaction every other fragment is
        // hidden, so only the selected one shows.
        if (!mList.contains(fragment)) {
            mList.add(fragment);
        }
        for (Fragment fragmentTemp : mList) {
            if (fragmentTemp != fragment) {
                fT.hide(fragmentTemp);
            }
        }
        // commitAllowingStateLoss lets a tab switch go through even after state has been saved;
        // that change is not kept if the activity is restored.
        fT.commitAllowingStateLoss();
        return fragment;
    }


    /**
     * The screen finishes at once unless a device bean and a non-empty home_id are supplied and
     * the device config parses.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        Intent intent = new Intent(context, JdMusicResourceActivity.class);
        intent.putExtra("deviceBean", devicesBean);
        intent.putExtra("home_id", home_id);
        context.startActivity(intent);
    }


}

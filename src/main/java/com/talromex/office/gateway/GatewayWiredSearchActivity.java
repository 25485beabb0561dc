/*
 * Shows a search animation and a 60-second countdown while LoginGatewaySelf.LANLogin looks for
 * gateways on the local network. A java.util.Timer ticks on its own thread and posts each
 * decrement to tv_status, so time is changed and shown on the main thread. A result fills maps
 * with ip to snid pairs and closes the screen. A timeout or failure stops the countdown and shows
 * a red message instead. onDestroy cancels any running timer and stops the animation.
 */
package com.talromex.office.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.device.gateway.LoginGatewaySelf;
import com.talromex.office.event.GatawayBindingEvent;
import com.talromex.office.view.SearchDeviceView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class GatewayWiredSearchActivity extends BaseSwipeActivity {


    @InjectView(R.id.searchview)
    SearchDeviceView searchview;

    @InjectView(R.id.tv_desc)
    TextView tv_desc;

    @InjectView(R.id.tv_status)
    TextView tv_status;//提示的状态

    private String home_id;
    private String home_name;

    /**
     * Null before initData and again once the countdown has stopped, which is how the callbacks
     * and onDestroy tell whether a cancel is still needed.
     */
    private Timer timer ;

    /**
     * Maps each found ip to its snid; if an ip repeats, the last snid wins.
     */
    private HashMap<String,String> maps=new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_wired_sreach;
    }

    @Override
    protected void initView() {
        home_id=getIntent().getStringExtra("home_id");
        home_name=getIntent().getStringExtra("home_name");

    }


    /**
     * Seconds left in the countdown; it starts at 60 and is shown before the first tick.
     */
    private int time=60;
    @Override
    protected void initData(Bundle savedInstanceState) {
        //开始动画
        searchview.startAnim();
        //倒计时60s
        tv_status.setText(""+time);

         timer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms, so 60 reaches 0 after
        // about 60 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer threads must not touch views, so each tick is posted to tv_status and runs
                // on the main thread.
                tv_status.post(new Runnable() {
                    @Override
                    public void run() {
                        time--;
                        tv_status.setText(""+time);
                        // On the tick that brings time to 0, the countdown stops and the number is
                        // replaced by a red notice that no device was found and that phone and
                        // gateway must share a local network.
                        if(time<=0){
                            //停止时间
                            timer.cancel();
                            timer=null;
                            tv_status.setTextSize(14);
                            tv_status.setTextColor(getResources().getColor(R.color.red));
                            tv_status.setText("搜索不到设备,请确保手机跟网关同一个区域网内");
                        }
                    }
                });

            }
        }, 1000, 1000);

        //搜索网关
        searchDevice();

    }


    /**
     * 搜索网关
     */
    private void searchDevice(){
        LoginGatewaySelf.LANLogin(new LoginGatewaySelf.OnLANActionListener() {
            @Override
            public void OnResult(String[] ip, String[] snid) {
                // snid is read at each index of ip, so it must have at least as many entries as
                // ip. For ip {a, b} and snid {x, y}, maps becomes {a=x, b=y}.
                for(int i=0;i<ip.length;i++){
                    Logutil.e("dev ==ip == "+ip[i]+"===||==snid=="+snid[i]);
                    //设置进集合
                    maps.put(ip[i],snid[i]);
                }
                //结果回调
                finish();
            }

            @Override
            public void onSuccess() {
                //登录成功回调
                Logutil.e("dev =====扫描成功 =====");

            }

            @Override
            public void onTimeOut() {
                Logutil.e("dev =====扫描onTimeOut 超时 =====");
                // Stopping the countdown keeps later ticks from overwriting the timeout message.
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                tv_status.setTextSize(14);
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setText("连接网超时,请重新扫描!");

            }

            @Override
            public void onFailure() {
                //登录失败回调
                Logutil.e("dev =====扫描onTimeOut 失败 =====");
                // As with a timeout, the countdown is stopped so its ticks cannot replace the
                // failure message.
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                tv_status.setTextSize(14);
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setText("扫描超时,请重新扫描!");
            }
        });

    }




    @Subscribe
    public void onEventMainThread(GatawayBindingEvent gatawayBindingEvent){

    }

    @OnClick(R.id.finish)
    public void finishc(){
        finish();
    }




    @Override
    protected void onDestroy() {
        // The timer is cancelled after super.onDestroy, so no further ticks are scheduled once the
        // screen is gone.
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(searchview!=null){
            //停止动画
            searchview.stopAnim();
        }

    }

    /**
     * The extra keys "home_id" and "home_name" must match the ones initView reads.
     */
    public static void  startActivity(Context mActivity,String home_id,String home_name){
        mActivity.startActivity(new Intent(mActivity,GatewayWiredSearchActivity.class).putExtra("home_id",home_id)
                .putExtra("home_name",home_name)
        );
    }
}

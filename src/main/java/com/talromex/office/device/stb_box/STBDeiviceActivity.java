/*
 * Shows the set-top box remote screen. getLayoutId names the layout, initView paints the
 * background, and rl_back closes the screen through back(). The other click methods are bound by
 * the view injector to the remote's buttons.
 */
package com.talromex.office.device.stb_box;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * 机顶盒 设备界面
 */
public class STBDeiviceActivity extends BaseSwipeActivity {
    /**
     * Set by the view injector and cleared on reset. initView dereferences it, so injection must
     * have run before initView.
     */
    @InjectView(R.id.ll_bg)
    LinearLayout ll_bg;

    @Override
    protected int getLayoutId() {
        // This layout must hold every id the injector requires, including all the remote buttons.
        return R.layout.activity_stb_device;
    }

    @Override
    protected void initView() {
        // Overrides whatever background the layout declares for ll_bg.
        ll_bg.setBackgroundResource(R.drawable.shape_gray_shade);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @OnClick(R.id.rl_back)
    public void back(){
        // finish only closes this screen; nothing is returned to the caller.
        finish();
    }

    /**
     * 设置
     */
    @OnClick(R.id.rl_setting)
    public void setting(){

    }

    /**
     *  频道列表
     */
    @OnClick(R.id.ll_tv_list)
    public void ll_tv_list(){

    }

    /**
     *  自动搜索
     */
    @OnClick(R.id.ll_tv_auto)
    public void ll_tv_auto(){

    }

    @OnClick(R.id.iv_sound)
    public void iv_sound(){

    }

/****************************上下左右********************************/

    @OnClick(R.id.iv_right)
    public void iv_right(){

    }

    @OnClick(R.id.iv_left)
    public void iv_left(){

    }

    @OnClick(R.id.iv_top)
    public void iv_top(){

    }

    @OnClick(R.id.iv_buttom)
    public void iv_buttom(){

    }

    /**
     * 音量加
     */
    @OnClick(R.id.iv_jia_hao)
    public void iv_jia_hao(){

    }

    /**
     * 音量减
     */
    @OnClick(R.id.iv_jian_hao)
    public void iv_jian_hao(){

    }

    /**
     * 上
     */
    @OnClick(R.id.iv_up)
    public void iv_up(){

    }

    /**
     * 下
     */
    @OnClick(R.id.iv_down)
    public void iv_down(){

    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    public void iv_back(){

    }

    /**
     *  主页
     */
    @OnClick(R.id.iv_home)
    public void iv_home(){

    }

    /**
     * 菜单
     */
    @OnClick(R.id.iv_menu)
    public void iv_menu(){

    }

    /**
     * 数字键盘
     */
    @OnClick(R.id.iv_num_tv)
    public void iv_num_tv(){

    }

    @OnClick(R.id.iv_tv_close)
    public void iv_tv_close(){

    }

    /**
     * 开关
     */
    @OnClick(R.id.iv_close_switch)
    public void iv_close_switch(){

    }




    public static void startActivity(Context context) {
        // No extras or flags are set. From a non-Activity context Android requires
        // FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
        context.startActivity(new Intent(context, STBDeiviceActivity.class));
    }
}

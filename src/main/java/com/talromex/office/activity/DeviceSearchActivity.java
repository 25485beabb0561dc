/*
 * Shows a search screen with a continuously spinning container. initView reads the home, gateway
 * and device type from the intent and closes the screen when no home id is given. initData and
 * taps on the description text start the spin animation through startSearchAnim, but only while
 * running is false.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

public class DeviceSearchActivity extends BaseSwipeActivity {

    private String home_id, gatewayID, home_name;
    private String deviceType;
    private boolean isGateway;
    private RotateAnimation animSearch;
    @InjectView(R.id.tv_desc)
    TextView tv_desc;
    @InjectView(R.id.rl_rotate)
    RelativeLayout rl_rotate;
    /**
     * Read by initData and desc; each starts a new animation only while this is false.
     */
    private boolean running = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_sreach;
    }


    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.search_device));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            gatewayID = getIntent().getStringExtra("gatewayID");
            deviceType = getIntent().getStringExtra("deviceType");
            home_name = getIntent().getStringExtra("home_name");
            isGateway = getIntent().getBooleanExtra("isGateway", false);
        }

        // Finishing and returning here keeps the switch below from running without a home id.
        if (TextUtils.isEmpty(home_id)){
            finish();
            return;
        }

        // deviceType must be non-null at this point, because a switch on a null String throws
        // NullPointerException.
        switch (deviceType) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                break;
            case "6":
                break;
            case "7":
                break;
            case "8":
                break;
            case "9":
                break;
            case "10":
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!running) {
            startSearchAnim(rl_rotate);
        }
    }

    private void startSearchAnim(RelativeLayout rl_rotate) {
        // Turns a full 360 degrees around the view's own center (0.5f of its width and height),
        // taking 2000 ms per turn. It restarts from 0 on each repeat and eases in and out within
        // each turn. Each call builds a new animation and starts it on the view, replacing the one
        // already running.
        animSearch = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animSearch.setDuration(2000);
        animSearch.setRepeatCount(Integer.MAX_VALUE);
        animSearch.setRepeatMode(RotateAnimation.RESTART);
        animSearch.setInterpolator(new AccelerateDecelerateInterpolator());
        rl_rotate.startAnimation(animSearch);
    }

    @OnClick({R.id.tv_desc})
    public void desc() {
        if (!running) {
            startSearchAnim(rl_rotate);
        }
    }

    /**
     * The extra keys must match the ones initView reads. An empty or null home_id makes the new
     * screen close at once.
     */
    public static void startActivity(Context context, String home_id, String gatewayID, Boolean isGateway, String deviceType, String home_name) {
        context.startActivity(new Intent(context, DeviceSearchActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("gatewayID", gatewayID)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("isGateway", isGateway));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

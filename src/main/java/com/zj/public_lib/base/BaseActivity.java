package com.zj.public_lib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zj.public_lib.R;
import com.zj.public_lib.broadcast.NetBroadcastReceiver;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout of getLayoutId(), injects the @InjectView fields,
 * registers the activity with EventBus, then calls initView() and initData(savedInstanceState).
 * The title bar is the HeaderLayout with id common_actionbar in the layout, if it has one.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Network-change listener handed to each NetBroadcastReceiver when it is created.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    protected HeaderLayout mHeaderLayout;
    private Toast mToast;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideProgressBar();
        super.onDestroy();
    }

    /**
     * Every screen closes on KillEvent (logout, lost login).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KillEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Title with a back button that finishes the screen.
     */
    public void initTopBarForLeft(String title) {
        initTopBarForLeft(title, null);
    }

    /**
     * Title with a back button that runs listener instead of finishing.
     */
    public void initTopBarForLeft(String title, HeaderLayout.onLeftImageButtonClickListener listener) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setTitleAndLeftImageButton(title, listener);
        }
    }

    /**
     * Title, back button and a text button on the right.
     */
    public void initTopBarForRightText(String title, String rightText, HeaderLayout.onRightImageButtonClickListener listener) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setTitleAndLeftImageButton(title, null);
            mHeaderLayout.setRightText(rightText, listener);
        }
    }

    /**
     * Title, back button and an image button on the right.
     */
    public void initTopBarForBoth(String title, int rightDrawableRes, HeaderLayout.onRightImageButtonClickListener listener) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setTitleAndLeftImageButton(title, null);
            mHeaderLayout.setRightImageButton(rightDrawableRes, listener);
        }
    }

    /**
     * One toast per screen: a new text replaces the one showing.
     */
    /** Callers also report from worker threads; the toast is shown on the UI thread. */
    public void showToast(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void hideToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * true shows the loading dialog, false hides it; on the UI thread, from whichever thread it is called.
     */
    public void showProgressBar(final boolean show) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressBar(show);
                }
            });
            return;
        }
        if (!show) {
            hideProgressBar();
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.public_lib_loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}

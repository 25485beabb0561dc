package com.zj.public_lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.permission.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId(), injects the @InjectView fields
 * and calls initView(view); initData runs in onActivityCreated. Subclasses register with EventBus
 * themselves; the base unregisters them when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity myActivity;
    private Toast mToast;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Lets every fragment register with EventBus, which refuses subscribers without a @Subscribe
     * method. The host activity closes on KillEvent, taking the fragment with it.
     */
    @Subscribe
    public void onKillEvent(KillEvent event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(myActivity, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * Shows or hides the host's loading dialog.
     */
    public void showProgressBar(boolean show) {
        if (myActivity instanceof BaseActivity) {
            ((BaseActivity) myActivity).showProgressBar(show);
        }
    }
}

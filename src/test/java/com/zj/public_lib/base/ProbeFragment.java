package com.zj.public_lib.base;

import android.os.Bundle;
import android.view.View;

import com.zj.public_lib.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in initView like the app's fragments, with no @Subscribe method of its own.
 */
public class ProbeFragment extends BaseFragment {
    final List<String> log = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.public_lib_item_image;
    }

    @Override
    protected void initView(View view) {
        log.add("initView");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        log.add("initData");
    }
}

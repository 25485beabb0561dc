package com.talromex.office.fragment;

import android.os.Bundle;
import android.view.View;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseFragment;

/**
 * The "安防" page of the security tab. The "home_id" argument is kept for the home it belongs to;
 * the page shows that the home has no security devices to list.
 */
public class SecurityChildFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.app_new_fragment_security_child;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    public static SecurityChildFragment newInstance(String home_id) {
        SecurityChildFragment fragment = new SecurityChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_id", home_id);
        fragment.setArguments(bundle);
        return fragment;
    }
}

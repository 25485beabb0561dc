/*
 * Lists the gateways that MyApplication holds for one home, and opens BindingDeviceActivity for
 * the gateway the user taps. The home comes from the launching intent. Each tap passes that
 * gateway's account, password and id along. The screen stays open while the binding flow runs, and
 * closes itself when an AddDeviceEevent is posted on the EventBus. SelectDeviceAddressActivity
 * posts that event after a device is added.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.BindingGatewayListAdapter;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.MyDecoration;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * description :选择多个网关时的界面
 */
public class SelectBatchGatewayActivity extends BaseSwipeActivity {
    private String home_id;
    private String type_name, home_name;
    private int type_id;
    private String img;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_device_select_gateway;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_select_gateway));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The startActivity helper below puts only home_id. So when launched through it, the other
        // string extras read here are null and type_id falls back to -1.
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getIntExtra("type_id", -1);
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        final BindingGatewayListAdapter adapter = new BindingGatewayListAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // A null result leaves the adapter with its empty default data, so an unknown home just
        // shows an empty list.
        final ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
        if (gatewayInfos != null)
            adapter.setNewData(gatewayInfos);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, so position always matches what
                // was tapped.
                GatewayBean gatewayBean = (GatewayBean) adapter.getData().get(position);
                // The gateway id is turned into a String by concatenation. The blank strings and
                // the fixed number fill the remaining parameters of
                // BindingDeviceActivity.startActivity unchanged.
                BindingDeviceActivity.startActivity(SelectBatchGatewayActivity.this, home_id, gatewayBean.getAccount(), gatewayBean.getPassword(), gatewayBean.getGateway_id() + "", "", "", home_name, "", 123456);
            }
        });
    }

    /**
     * Closes this screen once a device has been added further down the flow, so the user does not
     * land back on gateway selection.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {//关闭当前界面
        finish();
    }

    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, SelectBatchGatewayActivity.class).putExtra("home_id", home_id));
    }

}

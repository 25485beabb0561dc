/*
 * Lets the user pick one of a home's gateways and returns it to the caller. The list comes from
 * the gateway data MyApplication already holds for the home_id extra, with no network request.
 * Each row shows the gateway's account and tag name. A tap returns the account, tag name and
 * gateway id with RESULT_OK. An AddDeviceEevent also closes the screen.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.MyDecoration;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SenceSelectGatewayActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;


    public class BindingGatewayListAdapter extends BaseQuickAdapter<GatewayBean, BaseViewHolder> {

        public BindingGatewayListAdapter() {
            super(R.layout.item_sense_select_gateway_device_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GatewayBean bean) {
            // Concatenating with "" turns each value into a String for setText, so a null account
            // or tag name shows as the text "null".
            helper.setText(R.id.tv_title, "" + bean.getAccount());
            helper.setText(R.id.tv_tag, "" + bean.getTag_name());
        }
    }

    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_select_gateway;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_select_gateway));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8f)));
        BindingGatewayListAdapter adapter = new BindingGatewayListAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        // When MyApplication holds no list for this home, the adapter keeps its empty data and no
        // rows are shown.
        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
        if (gatewayInfos != null) {
            adapter.setNewData(gatewayInfos);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was filled only with GatewayBean objects from getGatewayInfos, so
                // the cast matches its data.
                GatewayBean gatewaybean = (GatewayBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("gateway_name", gatewaybean.getAccount());
                intent.putExtra("gateway_tag", gatewaybean.getTag_name());
                // The id is appended to "" so the caller receives it as a String extra under
                // "gateway_id".
                intent.putExtra("gateway_id", gatewaybean.getGateway_id() + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Closes this screen whenever an AddDeviceEevent reaches this subscriber, without setting a
     * result.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }


    public static void startActivity(Activity activity, String home_id) {
        // Request code 45 marks this screen's result for the caller's onActivityResult.
        activity.startActivityForResult(new Intent(activity, SenceSelectGatewayActivity.class).putExtra("home_id", home_id), 45);
    }
}

/*
 * Debug screen for UDP traffic through the shared UDPUtils instance. initView registers a listener
 * that shows each received payload and starts receiving. send broadcasts the typed text, and
 * onDestroy releases the instance.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.device.wifi_lock.UDPUtils;
import com.zj.public_lib.base.BaseSwipeActivity;

/**
 * 调试界面
 */
public class TestActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_decs)
    TextView tv_decs;
    @InjectView(R.id.et_input)
    EditText et_input;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        // The listener is set on the shared instance before startReceive, so the first payload is
        // already shown.
        UDPUtils.getInstan().setOnReceiveListener(new UDPUtils.OnReceiveListener() {
            @Override
            public void receiceContent(final String result) {
                // Posting to the view runs setText on the UI thread, whichever thread delivers the
                // callback.
                tv_decs.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_decs.setText("接收的内容========="+result);
                    }
                });
            }
        });
        UDPUtils.getInstan().startReceive();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        
    }

    @OnClick(R.id.send)
    public void send(){
        String content= et_input.getText().toString().trim();
        UDPUtils.getInstan().sendUDPContent("255.255.255.255",content);
    }
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,TestActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the instance that initView began receiving on.
        UDPUtils.getInstan().release();
    }
}

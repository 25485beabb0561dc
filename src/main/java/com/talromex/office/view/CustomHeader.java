/*
 * A header view for device search that inflates its own layout into this LinearLayout. It spins a
 * rotating indicator while waiting and switches to a finished state when stopped. Tapping the
 * restart text restarts the spin and then notifies the OnReClickListener. onStopAnimator changes
 * nothing until onStartAnimator has created the animation.
 */
package com.talromex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.office.R;

public class CustomHeader extends LinearLayout {

    private View iv_rotate;

    private View rl_rotate;
    private View view;
    private TextView tv_title;
    private TextView tv_title2;
    private ImageView iv_start;

    private RotateAnimation animSearch;
    private TextView tv_restart;
    private OnReClickListener listener;

    public CustomHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this. Inflating with this as the parent attaches the layout's views
     * directly under the header.
     */
    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.refresh_custom_header, this);
        iv_rotate = view.findViewById(R.id.iv_rotate);
        rl_rotate = view.findViewById(R.id.rl_rotate);
        iv_start = (ImageView) view.findViewById(R.id.iv_start);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        tv_restart = (TextView) view.findViewById(R.id.tv_restart);
        tv_restart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The waiting texts and spin are restored before the listener is told, so they
                // show whatever the listener does.
                onStartAnimator();
                if (listener != null) {
                    listener.restart();
                }
            }
        });
    }

    public void onStartAnimator() {
        iv_start.setImageResource(R.drawable.wifi_search_icon);
        tv_title.setText("等待设备入网...");
        tv_title2.setText("设备会自动入网");
        // Rotates from 0 to 360 degrees about the centre of the rotate container, 2 s per turn,
        // restarting each turn. Each call builds a new animation that replaces the stored one.
        animSearch = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animSearch.setDuration(2000);
        animSearch.setRepeatCount(Integer.MAX_VALUE);
        animSearch.setRepeatMode(Animation.RESTART);
        animSearch.setInterpolator(new AccelerateDecelerateInterpolator());
        rl_rotate.startAnimation(animSearch);
    }

    public void onStopAnimator() {
        // Before any start, animSearch is null and the call does nothing. After a start, the texts
        // and icon switch to the finished state and the spin is cancelled.
        if (animSearch != null) {
            tv_title.setText("网关已关闭入网模式");
            tv_title2.setText("如未扫出需绑定的设备,点击重新扫描");
            iv_start.setImageResource(R.drawable.search_success);
            animSearch.cancel();
        }
    }

    /**
     * This overload takes an OnReClickListener, so it sits beside View's own setOnClickListener
     * rather than replacing it. The stored listener is called only from the restart text.
     */
    public void setOnClickListener(OnReClickListener listener) {
        this.listener = listener;
    }

    public interface OnReClickListener {
        void restart();
    }
}

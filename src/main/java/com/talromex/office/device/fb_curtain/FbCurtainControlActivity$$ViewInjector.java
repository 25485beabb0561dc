/*
 * Binds FbCurtainControlActivity's views. Ten widgets (the network icon, the status text, the
 * close, pause and open icons and labels, the progress text and the seek bar) are looked up and
 * stored in the activity's fields. Five row views get click listeners that call the activity's
 * ll_close, ll_pause, ll_open, ll_timer and ll_setting methods. reset clears the stored widget
 * fields again.
 */
package com.talromex.office.device.fb_curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FbCurtainControlActivity$$ViewInjector<T extends FbCurtainControlActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception, naming the field or method from its description
        // string, when the id is absent. Every id here must therefore exist in the inflated
        // layout.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
        // castView checks the found view against the field's declared type. Changing a widget's
        // class in the layout needs the matching field type changed in the activity.
        target.iv_net_icon = (ImageView) finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
        target.iv_close = (ImageView) finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view = (View) finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
        target.tv_close = (TextView) finder.castView(view, R.id.tv_close, "field 'tv_close'");
        view = (View) finder.findRequiredView(source, R.id.iv_pause, "field 'iv_pause'");
        target.iv_pause = (ImageView) finder.castView(view, R.id.iv_pause, "field 'iv_pause'");
        view = (View) finder.findRequiredView(source, R.id.tv_pause, "field 'tv_pause'");
        target.tv_pause = (TextView) finder.castView(view, R.id.tv_pause, "field 'tv_pause'");
        view = (View) finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
        target.iv_open = (ImageView) finder.castView(view, R.id.iv_open, "field 'iv_open'");
        view = (View) finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
        target.tv_open = (TextView) finder.castView(view, R.id.tv_open, "field 'tv_open'");
        view = (View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
        target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
        view = (View) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
        target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
        view = (View) finder.findRequiredView(source, R.id.ll_close, "method 'll_close'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // handling the previous one. A fast double tap on a row therefore runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_close();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_pause, "method 'll_pause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pause();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_open, "method 'll_open'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_open();
            }
        });
        // The timer and setting rows are bound only as click targets. They have no stored field,
        // which is why reset does not touch them.
        view = (View) finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_timer();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_setting, "method 'll_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_setting();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulls every field set in inject, so the activity keeps no references to these views. The
        // click listeners stay attached to the views themselves.
        target.iv_net_icon = null;
        target.tv_status = null;
        target.iv_close = null;
        target.tv_close = null;
        target.iv_pause = null;
        target.tv_pause = null;
        target.iv_open = null;
        target.tv_open = null;
        target.tv_progress = null;
        target.seekBar = null;
    }
}

/*
 * Binds the dimming control screen's views and click handlers into the activity passed as target.
 * inject looks up seven views by id, casts each into a target field, then attaches a debounced
 * click listener to four more views, each forwarding to one target method. It must run after the
 * layout is set and before the fields are used. reset clears only the seven field references; the
 * click listeners stay attached to their views.
 */
package com.talromex.office.device.fb_dimming_switch;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * Generic over T so any subclass of the activity can reuse the same bindings.
 */
@SuppressWarnings("ALL")
public class FbDimmingControlActivity$$ViewInjector<T extends FbDimmingControlActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is only needed until it is cast or
        // given a listener.
        View view;
        // findRequiredView fails when the id is absent from the layout; the text names the field
        // so the error points at the missing binding.
        view = (View) finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
        // castView turns a view of the wrong type into a descriptive error instead of a bare
        // ClassCastException.
        target.iv_net_icon = (ImageView) finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = (View) finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
        target.iv_open = (ImageView) finder.castView(view, R.id.iv_open, "field 'iv_open'");
        view = (View) finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
        target.tv_open = (TextView) finder.castView(view, R.id.tv_open, "field 'tv_open'");
        view = (View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
        target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
        view = (View) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
        target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_dimming_deng, "field 'iv_dimming_deng'");
        target.iv_dimming_deng = (ImageView) finder.castView(view, R.id.iv_dimming_deng, "field 'iv_dimming_deng'");
        // Method bindings only need a View, so no cast is done; the text names the method that
        // will be called.
        view = (View) finder.findRequiredView(source, R.id.ll_jian, "method 'll_jian'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, so a double tap runs ll_jian once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_jian();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_pause, "method 'll_pause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pause();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_jia, "method 'll_jia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_jia();
            }
        });
        // The ll_timer view is wired to the method dll_timerd, whose name differs from the id.
        view = (View) finder.findRequiredView(source, R.id.ll_timer, "method 'dll_timerd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dll_timerd();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the view fields are nulled; the four listeners still hold target until their views
        // are released.
        target.iv_net_icon = null;
        target.tv_status = null;
        target.iv_open = null;
        target.tv_open = null;
        target.tv_progress = null;
        target.seekBar = null;
        target.iv_dimming_deng = null;
    }
}

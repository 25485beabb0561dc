/*
 * Binds the curtain control screen's views to fields of a FbCurtainSwitchControlActivity and
 * routes clicks on six views to its handler methods. The reset method clears those fields again.
 * inject looks up each view by resource ID in the given source through the ButterKnife Finder,
 * casts it to the field's declared type and assigns it. For clickable IDs it attaches a
 * DebouncingOnClickListener that calls the same-named method on the target. The description string
 * passed with each lookup names the field or method, and the Finder puts it in the error it raises
 * when a required view is absent or has the wrong type.
 */
package com.talromex.office.device.fb_curtain_control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * T is bounded by the activity, so the same injector also serves subclasses; the target's view
 * fields must be at least package-visible because they are assigned directly.
 */
public class FbCurtainSwitchControlActivity$$ViewInjector<T extends com.talromex.office.device.fb_curtain_control.FbCurtainSwitchControlActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reference is reused for every lookup, so each listener has to be attached
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails instead of returning null, so the layout must contain every ID
        // listed here.
        view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
        // castView casts to the field's declared type, ImageView here; a layout that uses another
        // view class under this ID makes injection fail with the description text.
        target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
        target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
        view = finder.findRequiredView(source, R.id.iv_pause, "field 'iv_pause'");
        target.iv_pause = finder.castView(view, R.id.iv_pause, "field 'iv_pause'");
        view = finder.findRequiredView(source, R.id.tv_pause, "field 'tv_pause'");
        target.tv_pause = finder.castView(view, R.id.tv_pause, "field 'tv_pause'");
        view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
        target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
        view = finder.findRequiredView(source, R.id.ivCurtain, "field 'ivCurtain'");
        target.ivCurtain = finder.castView(view, R.id.ivCurtain, "field 'ivCurtain'");
        view = finder.findRequiredView(source, R.id.iv_vertical_curtain, "field 'iv_vertical_curtain'");
        target.iv_vertical_curtain = finder.castView(view, R.id.iv_vertical_curtain, "field 'iv_vertical_curtain'");
        view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
        target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
        // tv_arrow is both a field and a click target, hence the combined description; the same
        // view object is cast to the field and given the listener.
        view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow' and method 'tv_arrow'");
        target.tv_arrow = finder.castView(view, R.id.tv_arrow, "field 'tv_arrow'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the current
        // one has been dispatched, so a quick double tap toggles the orientation once rather than
        // twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.tv_arrow();
                    }
                });
        // ll_close is only a click target, so no field is kept for it and reset has nothing to
        // clear.
        view = finder.findRequiredView(source, R.id.ll_close, "method 'll_close'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_close();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_pause, "method 'll_pause'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_pause();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_open, "method 'll_open'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_open();
                    }
                });
        // The timer and setting entries only forward the click; the target decides which screen to
        // open.
        view = finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_timer();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'll_setting'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_setting();
                    }
                });
    }

    /**
     * Only the eleven field references are cleared; the click listeners set in inject stay on the
     * views.
     */
    @Override public void reset(T target) {
        target.iv_net_icon = null;
        target.tv_status = null;
        target.iv_close = null;
        target.tv_close = null;
        target.iv_pause = null;
        target.tv_pause = null;
        target.iv_open = null;
        target.ivCurtain = null;
        target.iv_vertical_curtain = null;
        target.tv_open = null;
        target.tv_arrow = null;
    }
}

/*
 * Binds FaceDoorActivity's layout to its view fields and click handlers. inject looks up each view
 * in source by id and casts it into the matching field of target. It also hooks the ll_open and
 * ll_timer containers to the methods of the same names. reset later clears the five view fields.
 */
package com.talromex.office.device.FaceDoor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FaceDoorActivity$$ViewInjector<T extends FaceDoorActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // missing any of these views stops injection here.
        view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
        target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
        view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
        target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
        target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
        view = finder.findRequiredView(source, R.id.ll_open, "method 'll_open'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls ll_open once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_open();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_timer();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners set in inject stay on their views.
        target.iv_net_icon = null;
        target.tv_online = null;
        target.iv_open = null;
        target.iv_pic = null;
        target.tv_open = null;
    }
}

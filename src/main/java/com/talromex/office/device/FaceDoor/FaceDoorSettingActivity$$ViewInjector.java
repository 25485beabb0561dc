/*
 * Binds FaceDoorSettingActivity's six view fields and its three click targets. inject finds each
 * view in source by id and casts it into the target field. It also wires rl_address, rl_name and
 * the tv_remote view to rl_address, rl_name and remoteDelete. reset nulls only the six fields.
 */
package com.talromex.office.device.FaceDoor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FaceDoorSettingActivity$$ViewInjector<T extends FaceDoorSettingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id throws with the quoted description, so the layout
        // must contain every id used here.
        view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
        target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
        view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
        view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
        target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_address();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_name();
            }
        });
        // The view id and the handler name differ here: tapping tv_remote calls remoteDelete,
        // which opens the delete confirmation.
        view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
        // Debounced, so a quick double tap opens one confirmation dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remoteDelete();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Drops the view references held by target; the click listeners set in inject remain on
        // the views.
        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_device_address = null;
        target.tv_address = null;
        target.tv_online = null;
        target.tv_name = null;
    }
}

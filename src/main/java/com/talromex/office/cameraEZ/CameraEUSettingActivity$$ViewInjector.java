/*
 * Binds the activity's views and click handlers from a view source, as the ButterKnife injector
 * for CameraEUSettingActivity. inject looks up each id through the Finder, which fails with the
 * given description when a required view is absent, and casts twelve of the views into the
 * target's fields. It attaches debouncing click listeners to eleven views, which forward to the
 * target's handler methods; seven of those get only a listener and no field. reset later nulls the
 * twelve fields, but the listeners are not removed from the views.
 */
package com.talromex.office.cameraEZ;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * The type bound lets the generated code assign package-visible fields and call the handler
 * methods of CameraEUSettingActivity or any subclass.
 */
public class CameraEUSettingActivity$$ViewInjector<T extends CameraEUSettingActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Runs once per binding, and each lookup must succeed before the next starts. A missing or
     * wrongly typed view stops injection at that point, with the description string naming the
     * field or method that needed it.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView only finds the view; castView then checks its type against the field,
        // so a layout change of element type fails here and not on first use.
        View view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
        target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");


        view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");


        view = (View) finder.findRequiredView(source, R.id.tv_store, "field 'tv_store'");
        target.tv_store = (TextView) finder.castView(view, R.id.tv_store, "field 'tv_store'");


        view = (View) finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
        target.tv_version_name = (TextView) finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");


        view = (View) finder.findRequiredView(source, R.id.tv_version_status, "field 'tv_version_status'");
        target.tv_version_status = (TextView) finder.castView(view, R.id.tv_version_status, "field 'tv_version_status'");


        view = (View) finder.findRequiredView(source, R.id.tv_serial, "field 'tv_serial'");
        target.tv_serial = (TextView) finder.castView(view, R.id.tv_serial, "field 'tv_serial'");


        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");


        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");


        // One lookup serves both the field and the handler, so the local view is reused for
        // setOnClickListener after the cast; the description names both uses for the error
        // message.
        view = (View) finder.findRequiredView(source, R.id.encrypt_button, "field 'mEncryptButton' and method 'encrypt_button'");
        target.mEncryptButton = (Button) finder.castView(view, R.id.encrypt_button, "field 'mEncryptButton'");

        // ButterKnife's debouncing listener ignores further clicks until the current click has
        // been handled and the main thread moves on. A quick double tap therefore calls
        // encrypt_button only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.encrypt_button();

            }
        });


        view = (View) finder.findRequiredView(source, R.id.defence_toggle_button, "field 'mDefenceToggleButton' and method 'defence_toggle_button'");
        target.mDefenceToggleButton = (Button) finder.castView(view, R.id.defence_toggle_button, "field 'mDefenceToggleButton'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.defence_toggle_button();

            }
        });


        view = (View) finder.findRequiredView(source, R.id.rl_album, "field 'rl_album' and method 'rl_album'");
        target.rl_album = (RelativeLayout) finder.castView(view, R.id.rl_album, "field 'rl_album'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.rl_album();

            }
        });


        view = (View) finder.findRequiredView(source, R.id.ll_format, "field 'll_format' and method 'll_format'");
        target.ll_format = (RelativeLayout) finder.castView(view, R.id.ll_format, "field 'll_format'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.ll_format();

            }
        });


        // From here on only listeners are bound. These ids have no matching fields in the target,
        // so reset has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_serial, "method 'll_serial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.ll_serial();

            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_back_play, "method 'rl_back_play'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.rl_back_play();

            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_name_up, "method 'rl_name_up'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.rl_name_up();

            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.rl_address();

            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_massge, "method 'rl_massge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.rl_massge();

            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_update, "method 'rl_update'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.rl_update();

            }
        });
        // The handler name differs from the id: tv_remote forwards to remote, and the description
        // string names that method.
        view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'remote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.remote();

            }
        });


    }


    /**
     * Clears exactly the twelve fields that inject assigned. Listeners set in inject stay
     * attached, so a view that outlives this call can still invoke the target's methods.
     */
    @Override
    public void reset(T target) {

        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_store = null;
        target.tv_version_name = null;
        target.tv_version_status = null;
        target.tv_serial = null;
        target.tv_name = null;
        target.tv_address = null;
        target.mEncryptButton = null;
        target.mDefenceToggleButton = null;
        target.rl_album = null;
        target.ll_format = null;

    }
}

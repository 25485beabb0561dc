/*
 * Binds the thermostat settings screen's views with ButterKnife. inject finds eight views, casting
 * each to the type of its target field, and hooks four rows to the target's click methods through
 * debouncing listeners. reset nulls the eight view fields but leaves the listeners on the views,
 * and those listeners still refer to the target.
 */
package com.talromex.office.device.fb_temperatureontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class ThemControllerSettingActivity$$ViewInjector<T extends ThemControllerSettingActivity> implements ButterKnife.Injector<T>
{

    /**
     * findRequiredView throws if the layout has no view with the id, and castView throws if the
     * view is not the field's type. The quoted description names the field or method in that
     * error, so a layout change that drops or retypes a view fails here at inject time rather than
     * later.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
        target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
        view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
        target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = (View) finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
        target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
        // SlideButton is the app's own widget class, so the layout must declare that class, or a
        // subclass of it, under this id.
        view = (View) finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
        target.switchButton = (SlideButton) finder.castView(view, R.id.switchButton, "field 'switchButton'");
        // The same local view variable is reused for each click target, and each listener calls
        // its method through the final target that the anonymous class captures.
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        // DebouncingOnClickListener ignores a click that arrives before the re-enable step it
        // posts to the main thread has run, so a quick double tap calls rl_address only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_address();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_name();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_remote();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_diary();
            }
        });
    }

    public void reset(T target) {
        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_device_address = null;
        target.tv_address = null;
        target.tv_name = null;
        target.tv_online = null;
        target.tv_snid = null;
        target.switchButton = null;
    }
}

/*
 * Connects a SelectDeviceAttreActivity to its layout. inject looks up fourteen views by id and
 * stores each in the target field of the same name, then makes a tap on tv_complete call the
 * target's tv_complete method. reset nulls the same fourteen fields but leaves the click listener
 * in place. Every lookup here is required, so inject must run after the layout is set on the
 * source.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SelectDeviceAttreActivity$$ViewInjector<T extends SelectDeviceAttreActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup. In every pair findRequiredView finds the view, then
        // castView converts it to the declared type of the field, such as ImageView for iv_produte
        // or SeekBar for sb_bri.
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // its message.
        view = finder.findRequiredView(source, R.id.iv_produte, "field 'iv_produte'");
        target.iv_produte = finder.castView(view, R.id.iv_produte, "field 'iv_produte'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.ll_light_view, "field 'll_light_view'");
        target.ll_light_view = finder.castView(view, R.id.ll_light_view, "field 'll_light_view'");
        view = finder.findRequiredView(source, R.id.tv_light, "field 'tv_light'");
        target.tv_light = finder.castView(view, R.id.tv_light, "field 'tv_light'");
        view = finder.findRequiredView(source, R.id.sb_bri, "field 'sb_bri'");
        target.sb_bri = finder.castView(view, R.id.sb_bri, "field 'sb_bri'");
        view = finder.findRequiredView(source, R.id.ll_saturation_view, "field 'll_saturation_view'");
        target.ll_saturation_view = finder.castView(view, R.id.ll_saturation_view, "field 'll_saturation_view'");
        view = finder.findRequiredView(source, R.id.tv_saturation, "field 'tv_saturation'");
        target.tv_saturation = finder.castView(view, R.id.tv_saturation, "field 'tv_saturation'");
        view = finder.findRequiredView(source, R.id.sb_saturation, "field 'sb_saturation'");
        target.sb_saturation = finder.castView(view, R.id.sb_saturation, "field 'sb_saturation'");
        view = finder.findRequiredView(source, R.id.ll_hue_view, "field 'll_hue_view'");
        target.ll_hue_view = finder.castView(view, R.id.ll_hue_view, "field 'll_hue_view'");
        view = finder.findRequiredView(source, R.id.tv_hue, "field 'tv_hue'");
        target.tv_hue = finder.castView(view, R.id.tv_hue, "field 'tv_hue'");
        view = finder.findRequiredView(source, R.id.sb_hue, "field 'sb_hue'");
        target.sb_hue = finder.castView(view, R.id.sb_hue, "field 'sb_hue'");
        view = finder.findRequiredView(source, R.id.ll_poit_view, "field 'll_poit_view'");
        target.ll_poit_view = finder.castView(view, R.id.ll_poit_view, "field 'll_poit_view'");
        view = finder.findRequiredView(source, R.id.iv_poit, "field 'iv_poit'");
        target.iv_poit = finder.castView(view, R.id.iv_poit, "field 'iv_poit'");
        // This lookup is used only to attach a listener, so nothing is stored on the target, and
        // the message names the method instead of a field.
        view = finder.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.tv_complete();
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the views themselves and the tv_complete listener
        // are untouched.
        target.iv_produte = null;
        target.tv_name = null;
        target.recyclerview = null;
        target.ll_light_view = null;
        target.tv_light = null;
        target.sb_bri = null;
        target.ll_saturation_view = null;
        target.tv_saturation = null;
        target.sb_saturation = null;
        target.ll_hue_view = null;
        target.tv_hue = null;
        target.sb_hue = null;
        target.ll_poit_view = null;
        target.iv_poit = null;
    }
}

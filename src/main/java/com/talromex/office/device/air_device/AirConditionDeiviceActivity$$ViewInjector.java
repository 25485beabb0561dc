/*
 * Binds the air-conditioner screen's views and click handlers onto an AirConditionDeiviceActivity
 * instance, following ButterKnife's Injector contract. inject looks up each view in source by
 * resource ID and casts it into the matching target field. It also attaches debounced click
 * listeners that call the target's handler methods. reset later clears the view fields. inject
 * must run after the layout exists in source, and reset clears only the field assignments, not the
 * listeners.
 */
package com.talromex.office.device.air_device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * Writes the target's fields directly, so those fields must be accessible from this package.
 */
public class AirConditionDeiviceActivity$$ViewInjector<T extends AirConditionDeiviceActivity> implements ButterKnife.Injector<T> {

    /**
     * target is final because the anonymous listeners capture it and call its methods when
     * clicked. Every lookup is required: a missing ID makes findRequiredView fail, and the quoted
     * string names the field or method in that failure.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each pair first finds the view, then castView converts it to the field's declared type
        // (TextView, ImageView or RecyclerView); view is reused as a scratch variable between
        // pairs.
        view = finder.findRequiredView(source, R.id.tv_pattern, "field 'tv_pattern'");
        target.tv_pattern = finder.castView(view, R.id.tv_pattern, "field 'tv_pattern'");
        view = finder.findRequiredView(source, R.id.tv_feng_su, "field 'tv_feng_su'");
        target.tv_feng_su = finder.castView(view, R.id.tv_feng_su, "field 'tv_feng_su'");
        view = finder.findRequiredView(source, R.id.tv_feng_xiang, "field 'tv_feng_xiang'");
        target.tv_feng_xiang = finder.castView(view, R.id.tv_feng_xiang, "field 'tv_feng_xiang'");
        view = finder.findRequiredView(source, R.id.tv_switch_status, "field 'tv_switch_status'");
        target.tv_switch_status = finder.castView(view, R.id.tv_switch_status, "field 'tv_switch_status'");
        view = finder.findRequiredView(source, R.id.tv_wendu, "field 'tv_wendu'");
        target.tv_wendu = finder.castView(view, R.id.tv_wendu, "field 'tv_wendu'");
        view = finder.findRequiredView(source, R.id.iv_switch, "field 'iv_switch'");
        target.iv_switch = finder.castView(view, R.id.iv_switch, "field 'iv_switch'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // The views from here on are used only for clicks, so none is stored in a field;
        // DebouncingOnClickListener drops rapid repeat taps and forwards the rest to doClick.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_anew_match, "method 'tv_anew_match'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_anew_match();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_air_open_close, "method 'll_air_open_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_air_open_close();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_air_patten, "method 'll_pattern'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pattern();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_air_feng_su, "method 'll_feng_su'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_feng_su();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_air_feng_xiang, "method 'll_feng_xiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_feng_xiang();
            }
        });
        // Resource and method names differ here: the iv_jian_wen view calls rl_jiang_wen and
        // iv_jia_wen calls rl_ti_wen, just as ll_air_patten maps to ll_pattern.
        view = finder.findRequiredView(source, R.id.iv_jian_wen, "method 'rl_jiang_wen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_jiang_wen();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_jia_wen, "method 'rl_ti_wen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_ti_wen();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_study, "method 'll_study'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_study();
            }
        });
    }

    /**
     * Clears only the seven injected view fields, releasing the references to those views; the
     * click listeners set in inject stay attached.
     */
    public void reset(T target) {

        target.tv_pattern = null;
        target.tv_feng_su = null;
        target.tv_feng_xiang = null;
        target.tv_switch_status = null;
        target.tv_wendu = null;
        target.iv_switch = null;
        target.recyclerview = null;
    }
}

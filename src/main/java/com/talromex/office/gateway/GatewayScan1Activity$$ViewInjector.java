/*
 * Binds GatewayScan1Activity's annotated view fields and click handlers to views found in the
 * source by resource id. inject looks up each view, casts it into the target's field, and attaches
 * listeners that forward clicks on the back, right-hand and light containers to the activity's
 * methods. reset clears only the three view fields; the click listeners stay attached to their
 * views.
 */
package com.talromex.office.gateway;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talromex.office.R;

public class GatewayScan1Activity$$ViewInjector<T extends GatewayScan1Activity> implements ButterKnife.Injector<T> {
    public GatewayScan1Activity$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the field in its message, when the id is missing from the
        // source, so the layout must contain every id bound here.
        View view = (View)finder.findRequiredView(source, R.id.zbarview, "field \'mQRCodeView\'");
        // castView checks that the found view has the field's type before it is stored.
        target.mQRCodeView = (ZBarView)finder.castView(view, R.id.zbarview, "field \'mQRCodeView\'");
        view = (View)finder.findRequiredView(source, R.id.iv_scan, "field \'iv_scan\'");
        target.iv_scan = (ImageView)finder.castView(view, R.id.iv_scan, "field \'iv_scan\'");
        view = (View)finder.findRequiredView(source, R.id.tv_scan_light, "field \'tv_scan_light\'");
        target.tv_scan_light = (TextView)finder.castView(view, R.id.tv_scan_light, "field \'tv_scan_light\'");
        view = (View)finder.findRequiredView(source, R.id.ll_left_back, "method \'back\'");
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls
        // back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.back();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_right_light, "method \'ll_right_light\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.ll_right_light();
            }
        });
        // Here R.id.ll_light is bound to the activity's light method.
        view = (View)finder.findRequiredView(source, R.id.ll_light, "method \'light\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.light();
            }
        });
    }

    /**
     * The targets of the three fields are set to null so the activity no longer holds references
     * to these views.
     */
    public void reset(T target) {
        target.mQRCodeView = null;
        target.iv_scan = null;
        target.tv_scan_light = null;
    }
}

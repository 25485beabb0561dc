/*
 * Attaches the record screen's views to fields of FBDoorSenseRecordActivity and wires three click
 * handlers through ButterKnife's finder. inject looks up each required id in the given source,
 * casts it to the field's type and assigns it. It then binds the three clickable ids to methods on
 * the target. reset clears the seven view fields again but leaves the click listeners on the
 * views.
 */
package com.talromex.office.device.fb_door_sense;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hdl.ruler.Ruler2View;
import com.talromex.office.R;

public class FBDoorSenseRecordActivity$$ViewInjector<T extends FBDoorSenseRecordActivity> implements ButterKnife.Injector<T> {
    /**
     * The quoted text only names the field or method in the error ButterKnife raises when the id
     * is missing or the view cannot be cast to the field's type.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.tv_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
        target.ll_relerview = finder.castView((View) finder.findRequiredView(source, R.id.ll_relerview, "field 'll_relerview'"), R.id.ll_relerview, "field 'll_relerview'");
        target.tv_scope = finder.castView((View) finder.findRequiredView(source, R.id.tv_scope, "field 'tv_scope'"), R.id.tv_scope, "field 'tv_scope'");
        target.tr_line = finder.castView((View) finder.findRequiredView(source, R.id.tr_line, "field 'tr_line'"), R.id.tr_line, "field 'tr_line'");
        target.iv_aarows = finder.castView((View) finder.findRequiredView(source, R.id.iv_aarows, "field 'iv_aarows'"), R.id.iv_aarows, "field 'iv_aarows'");
        target.iv_certer = finder.castView((View) finder.findRequiredView(source, R.id.iv_certer, "field 'iv_certer'"), R.id.iv_certer, "field 'iv_certer'");
        // One local variable is reused for all three clickable ids. Each gets a
        // DebouncingOnClickListener, so a quick double tap does not call the target method twice.
        View view = (View) finder.findRequiredView(source, R.id.tv_ruler_select, "method 'tv_ruler_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_ruler_select();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_cancel();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_select_time, "method 'll_select_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_select_time();
            }
        });
    }

    /**
     * Only the injected fields are nulled here, which lets the activity drop its view references.
     * The listeners set in inject stay attached to the views.
     */
    public void reset(T target) {
        target.recyclerview = null;
        target.tv_date = null;
        target.ll_relerview = null;
        target.tv_scope = null;
        target.tr_line = null;
        target.iv_aarows = null;
        target.iv_certer = null;
    }
}

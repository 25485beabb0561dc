/*
 * Binds the record screen's views and click handlers for ButterKnife. inject looks up each
 * required view by resource id in source, casts it into the matching field of target, and attaches
 * click listeners that call the target's handler methods. reset clears the view fields again.
 * inject must run before target reads these fields, and after reset they are null.
 */
package com.talromex.office.device.fb_human_sense;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hdl.ruler.Ruler2View;
import com.talromex.office.R;

public class FBHumanSenseRecordActivity$$ViewInjector<T extends FBHumanSenseRecordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description instead of returning null when the
        // layout lacks the id, so a missing view stops injection at this point.
        View view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = (View) finder.findRequiredView(source, R.id.ll_relerview, "field 'll_relerview'");
        target.ll_relerview = (LinearLayout) finder.castView(view, R.id.ll_relerview, "field 'll_relerview'");
        view = (View) finder.findRequiredView(source, R.id.tv_scope, "field 'tv_scope'");
        target.tv_scope = (TextView) finder.castView(view, R.id.tv_scope, "field 'tv_scope'");
        view = (View) finder.findRequiredView(source, R.id.tr_line, "field 'tr_line'");
        target.tr_line = (Ruler2View) finder.castView(view, R.id.tr_line, "field 'tr_line'");
        view = (View) finder.findRequiredView(source, R.id.iv_aarows, "field 'iv_aarows'");
        target.iv_aarows = (ImageView) finder.castView(view, R.id.iv_aarows, "field 'iv_aarows'");
        view = (View) finder.findRequiredView(source, R.id.iv_certer, "field 'iv_certer'");
        target.iv_certer = (ImageView) finder.castView(view, R.id.iv_certer, "field 'iv_certer'");
        // These three views are looked up only to attach click handlers and are stored in no
        // field. DebouncingOnClickListener drops a click that arrives right after another one, so
        // a fast double tap runs the handler once.
        view = (View) finder.findRequiredView(source, R.id.tv_ruler_select, "method 'tv_ruler_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_ruler_select();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_cancel();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_select_time, "method 'll_select_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.ll_select_time();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the seven view fields are cleared; the click listeners set in inject stay attached
        // to their views.
        target.recyclerview = null;
        target.tv_date = null;
        target.ll_relerview = null;
        target.tv_scope = null;
        target.tr_line = null;
        target.iv_aarows = null;
        target.iv_certer = null;
    }
}

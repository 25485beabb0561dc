/*
 * Binds the record screen's views and click handlers into an FBUrgencySenseRecordActivity. inject
 * takes each view from source by id and casts it to the type of the matching field. It then
 * attaches click listeners that call the activity's methods. reset clears only the view fields.
 * The listeners set on the views stay in place. ButterKnife's findRequiredView throws when an id
 * is absent, and the quoted description names the field or method in that error.
 */
package com.talromex.office.device.fb_urgency;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hdl.ruler.Ruler2View;
import com.talromex.office.R;

public class FBUrgencySenseRecordActivity$$ViewInjector<T extends FBUrgencySenseRecordActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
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
		// The next three views are looked up only to receive click listeners, not stored.
		// DebouncingOnClickListener drops repeated taps that arrive before the first one has been
		// handled, so each handler runs once per burst of taps.
		view = (View) finder.findRequiredView(source, R.id.tv_ruler_select, "method 'tv_ruler_select'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_ruler_select();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_cancel();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_select_time, "method 'll_select_time'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_select_time();
			}
		});
	}

	@Override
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

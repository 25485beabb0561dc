/*
 * Binds the time picker screen's CalendarView and its date and time TextViews by id, and wires
 * clicks on the tv_visit and ll_face views to the target's methods of the same names. reset clears
 * only the three fields; the two click listeners stay on their views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class VisitSelectTimeActivity$$ViewInjector<T extends com.talromex.office.activity.VisitSelectTimeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.calenderView, "field 'calenderView'");
        target.calenderView = (CalendarView) finder.castView(view, R.id.calenderView, "field 'calenderView'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        // The view is looked up only to attach a listener, so nothing is stored on the target for
        // it.
        view = (View) finder.findRequiredView(source, R.id.tv_visit, "method 'tv_visit'");
        // ButterKnife's debouncing listener skips a click that comes right after one it has just
        // handled, so a quick double tap runs tv_visit once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.tv_visit();
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_face, "method 'll_face'");
        // Clicks on ll_face open the time range dialog through the target's ll_face method.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.ll_face();
            }
          });
    }

    /**
     * Clears the bound fields; the click listeners set in inject are not removed here.
     */
    @Override public void reset(T target) {
        target.calenderView = null;
        target.tv_date = null;
        target.tv_time = null;
    }
}

/*
 * Binds HomeElectricActivity's price text, year text, line chart and list views by resource id
 * into the target's fields, and sends clicks on the year text to the target's tv_year method. Each
 * lookup goes through findRequiredView, which fails with the quoted description if the id is
 * missing from source. castView then converts the view to the field's type. reset later clears all
 * four fields.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.lichat.LineChartView;

public class HomeElectricActivity$$ViewInjector<T extends com.talromex.office.activity.HomeElectricActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    // The listener is debounced, so rapid repeated taps on the year are filtered before they reach
    // tv_year.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_year();
        }
      });
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.tv_price = null;
    target.tv_year = null;
    target.lineChartView = null;
    target.recyclerview = null;
  }
}

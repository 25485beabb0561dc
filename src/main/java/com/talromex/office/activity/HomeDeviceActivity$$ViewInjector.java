/*
 * Binds the four views that HomeDeviceActivity marks with @InjectView to its fields by resource
 * id, and clears them again in reset. Each lookup is a required one, so the layout must contain
 * all four ids or injection fails.
 */
package com.talromex.office.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.zj.public_lib.view.ScrollListView;

public class HomeDeviceActivity$$ViewInjector<T extends HomeDeviceActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.v_view, "field 'v_view'");
    // v_view is declared as a plain View, so it is assigned without a cast.
    target.v_view = view;
  }

  @Override public void reset(T target) {
    // Nulling every field here means the target holds none of the bound views after a reset.
    target.listview = null;
    target.recyclerview = null;
    target.viewpager = null;
    target.v_view = null;
  }
}

/*
 * Binds the file-name label and the image pager of ScreemAblumDetailsActivity; both ids must be
 * present in the layout, and reset nulls the two fields.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class ScreemAblumDetailsActivity$$ViewInjector<T extends com.talromex.office.activity.ScreemAblumDetailsActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
    target.tv_file_name = finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");
    // castView casts to the field's declared type, so the layout must hold that pager class under
    // this id.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override 
  public void reset(T target) {
    target.tv_file_name = null;
    target.viewPager = null;
  }
}

/*
 * Binds AboutUsActivity's views from a layout source. It looks up the mobile and version text
 * views, stores them in the activity's fields, and sends clicks on the mobile view to
 * contactClick; reset clears both fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so the layout must
    // contain tv_mobile.
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'contactClick'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override public void reset(T target) {
    target.tv_mobile = null;
    target.tv_version = null;
  }
}

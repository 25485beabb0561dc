/*
 * Binds tv_email of the safety-email screen to a SafeEmailActivity field. A debounced click
 * listener makes the tv_update_email view call updateEmail. reset clears only tv_email and leaves
 * the listener on the view.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SafeEmailActivity$$ViewInjector<T extends SafeEmailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = (View)finder.findRequiredView(source, R.id.tv_update_email, "method 'updateEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateEmail();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.tv_email = null;
  }
}

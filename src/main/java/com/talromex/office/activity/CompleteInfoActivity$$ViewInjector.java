/*
 * Binds CompleteInfoActivity's nickname field and head image through ButterKnife, and routes
 * clicks on that same head image to the activity's head method, so iv_head is both a field and a
 * click target; reset clears the two fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class CompleteInfoActivity$$ViewInjector<T extends com.talromex.office.activity.CompleteInfoActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, halting
    // injection.
    view = (View) finder.findRequiredView(source, R.id.et_nickname, "field \'et_nickname\'");
    target.et_nickname = (EditText) finder.castView(view, R.id.et_nickname, "field \'et_nickname\'");
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field \'iv_head\' and method \'head\'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field \'iv_head\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.head();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.et_nickname = null;
    target.iv_head = null;
  }
}

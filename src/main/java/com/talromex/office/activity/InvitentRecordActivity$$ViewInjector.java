/*
 * Wires the invitation menu screen: it finds two required row views by id and sends debounced
 * clicks to the target's rl_approve and rl_invite methods. No fields are bound, so reset has
 * nothing to clear.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class InvitentRecordActivity$$ViewInjector<T extends InvitentRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the click is bound; the view itself is not kept on the target.
    view = finder.findRequiredView(source, R.id.rl_approve, "method 'rl_approve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.rl_approve();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invite, "method 'rl_invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.rl_invite();
      }
    });
  }

  @Override public void reset(T target) {
  }
}

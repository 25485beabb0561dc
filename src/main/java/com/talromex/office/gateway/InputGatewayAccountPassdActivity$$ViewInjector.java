/*
 * Binds the gateway login screen to its activity: inject finds the account and password inputs and
 * the next button by id, stores the inputs in the target's fields and sends button clicks to
 * target.next(). reset clears the two field references.
 */
package com.talromex.office.gateway;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.EditTextWithDel;

public class InputGatewayAccountPassdActivity$$ViewInjector<T extends InputGatewayAccountPassdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = (EditTextWithDel) finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_passwd, "field 'et_passwd'");
    target.et_passwd = (EditTextWithDel) finder.castView(view, R.id.et_passwd, "field 'et_passwd'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs next() only once.
    view = finder.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_account = null;
    target.et_passwd = null;
  }
}

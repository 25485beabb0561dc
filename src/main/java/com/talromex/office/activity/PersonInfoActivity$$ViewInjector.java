/*
 * Binds the person-info screen's views and click handlers onto a PersonInfoActivity instance.
 * inject finds each view by id through the Finder on the given source and casts it into the
 * matching target field. For clickable rows it also attaches a listener that forwards the click to
 * a target method: the avatar calls head, the nickname row calls rl_nickname, the mobile row calls
 * number and the email row calls safeEmail. reset undoes only the field assignments.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class PersonInfoActivity$$ViewInjector<T extends com.talromex.office.activity.PersonInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description string when the layout has no view with that
    // id, so the descriptions name the field or method that needed it.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    // One lookup serves both the iv_head field and the head click handler, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the avatar does not run head twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.head();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickname, "method 'rl_nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_nickname();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_moblie, "method 'number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.number();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_safe_email, "method 'safeEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.safeEmail();
      }
    });
  }

  /**
   * Clears only the four view fields; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.et_nickname = null;
    target.tv_email = null;
    target.tv_account = null;
    target.iv_head = null;
  }
}

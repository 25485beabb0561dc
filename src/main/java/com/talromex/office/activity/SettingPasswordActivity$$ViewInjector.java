/*
 * Binds the two password fields of a SettingPasswordActivity and routes clicks on the tv_comple
 * view to its tv_comple method. Each view is looked up by id in the source through ButterKnife's
 * Finder, which fails when a required view is absent.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.edit.AnimatedEditText;

public class SettingPasswordActivity$$ViewInjector<T extends SettingPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    //noinspection ConstantConditions
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_again_passwrd, "field 'et_again_passwrd'");
    //noinspection ConstantConditions
    target.et_again_passwrd = finder.castView(view, R.id.et_again_passwrd, "field 'et_again_passwrd'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so quick
    // repeated taps call tv_comple once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.et_password = null;
    target.et_again_passwrd = null;
  }
}

/*
 * Binds the et_nickname view of a SettingNickNameActivity through ButterKnife: inject looks the
 * view up by id in the given source, failing if it is absent, and casts it into the field; reset
 * sets the field back to null.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.zj.public_lib.view.EditTextWithDel;

public class SettingNickNameActivity$$ViewInjector<T extends SettingNickNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    //noinspection ConstantConditions
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
  }

  @Override public void reset(T target) {
    target.et_nickname = null;
  }
}

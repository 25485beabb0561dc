/*
 * Binds MemberInfoActivity's seven profile views by id. inject looks each view up in source, casts
 * it to the type of its field and assigns it, and reset sets the same seven fields back to null.
 * No click listeners are attached, so nothing on this screen is wired to an action.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class MemberInfoActivity$$ViewInjector<T extends com.talromex.office.activity.MemberInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, which is TextView here, so this view is used
    // only as a label.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    // Every lookup uses findRequiredView, so a layout missing any of these ids fails during inject
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_bumen, "field 'tv_bumen'");
    target.tv_bumen = finder.castView(view, R.id.tv_bumen, "field 'tv_bumen'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'tv_zhiwei'");
    target.tv_zhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'tv_zhiwei'");
    view = finder.findRequiredView(source, R.id.tv_renqi, "field 'tv_renqi'");
    target.tv_renqi = finder.castView(view, R.id.tv_renqi, "field 'tv_renqi'");
    // iv_head is the only non-TextView field and is cast to ImageView for the avatar.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  @Override public void reset(T target) {
    target.et_nickname = null;
    target.tv_email = null;
    target.tv_account = null;
    target.tv_bumen = null;
    target.tv_zhiwei = null;
    target.tv_renqi = null;
    target.iv_head = null;
  }
}

/*
 * Binds JdMusicResourceActivity's view fields and click handlers to views found by id, using
 * ButterKnife injection. inject looks up each required view through the Finder and casts it
 * wherever the field is narrower than View. It attaches debouncing click listeners that call
 * restart, ll_line and ll_location on the target. reset sets the injected fields back to null.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class JdMusicResourceActivity$$ViewInjector<T extends JdMusicResourceActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.v_location, "field 'v_location'");
    target.v_location = view;
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // The description string names both the field and the method, because this one view fills the
    // restart field and also triggers restart().
    view = finder.findRequiredView(source, R.id.restart, "field 'restart' and method 'restart'");
    target.restart = finder.castView(view, R.id.restart, "field 'restart'");
    // DebouncingOnClickListener turns rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.restart();
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_loading_iv, "field 'dialog_loading_iv'");
    target.dialog_loading_iv = finder.castView(view, R.id.dialog_loading_iv, "field 'dialog_loading_iv'");
    // ll_line and ll_location only get click handlers and have no field, which is why reset does
    // not clear them.
    view = finder.findRequiredView(source, R.id.ll_line, "method 'll_line'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_line();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location, "method 'll_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_location();
      }
    });
  }

  @Override public void reset(T target) {
    target.tv_line = null;
    target.v_line = null;
    target.tv_location = null;
    target.v_location = null;
    target.ll_loading = null;
    target.tv_status = null;
    target.restart = null;
    target.dialog_loading_iv = null;
  }
}

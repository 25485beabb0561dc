/*
 * Binds the views of FBControlColorActivity's layout onto its package-visible fields and wires one
 * click handler, then clears those fields again on reset. ButterKnife calls inject with a finder
 * and a source, which is the activity or its view tree. Each binding resolves an id, checks the
 * view's type and assigns it to a field. reset undoes the assignments for the same thirteen
 * fields.
 */
package com.talromex.office.device.fb_illumination;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FBControlColorActivity$$ViewInjector<T extends com.talromex.office.device.fb_illumination.FBControlColorActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field or method when the id
   * is absent from the source. castView throws the same way when the view is not of the declared
   * type. A layout change that drops or retypes one of these ids therefore breaks injection at
   * startup, not later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_color, "field 'iv_color'");
    // The cast target is ColorPicker, a custom view from the activity's package, so the layout
    // must declare that class for iv_color.
    target.iv_color = (ColorPicker) finder.castView(view, R.id.iv_color, "field 'iv_color'");
    view = finder.findRequiredView(source, R.id.iv_point_color, "field 'iv_point_color'");
    target.iv_point_color = (ImageView) finder.castView(view, R.id.iv_point_color, "field 'iv_point_color'");
    view = finder.findRequiredView(source, R.id.sb_level, "field 'sb_level'");
    target.sb_level = (SeekBar) finder.castView(view, R.id.sb_level, "field 'sb_level'");
    view = finder.findRequiredView(source, R.id.sb_timer, "field 'sb_timer'");
    target.sb_timer = (SeekBar) finder.castView(view, R.id.sb_timer, "field 'sb_timer'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = (TextView) finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.tv_lumin, "field 'tv_lumin'");
    target.tv_lumin = (TextView) finder.castView(view, R.id.tv_lumin, "field 'tv_lumin'");
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = (ImageView) finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = (ImageView) finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view = finder.findRequiredView(source, R.id.tv_open_status, "field 'tv_open_status'");
    target.tv_open_status = (TextView) finder.castView(view, R.id.tv_open_status, "field 'tv_open_status'");
    view = finder.findRequiredView(source, R.id.iv_auto_open, "field 'iv_auto_open'");
    target.iv_auto_open = (ImageView) finder.castView(view, R.id.iv_auto_open, "field 'iv_auto_open'");
    view = finder.findRequiredView(source, R.id.tv_auto_status, "field 'tv_auto_status'");
    target.tv_auto_status = (TextView) finder.castView(view, R.id.tv_auto_status, "field 'tv_auto_status'");
    view = finder.findRequiredView(source, R.id.ll_timer, "field 'll_timer'");
    target.ll_timer = (LinearLayout) finder.castView(view, R.id.ll_timer, "field 'll_timer'");
    // The timer-task row is looked up only to attach a listener and is never stored in a field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_timer_task, "method 'll_timer_task'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // DebouncingOnClickListener drops a second click that arrives before the first is
          // handled, then forwards the click to the activity's annotated method.
          target.ll_timer_task();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned; the click listener on the timer-task row stays
   * attached to that view.
   */
  @Override public void reset(T target) {
    target.iv_color = null;
    target.iv_point_color = null;
    target.sb_level = null;
    target.sb_timer = null;
    target.tv_timer = null;
    target.tv_lumin = null;
    target.iv_net_icon = null;
    target.tv_status = null;
    target.iv_open = null;
    target.tv_open_status = null;
    target.iv_auto_open = null;
    target.tv_auto_status = null;
    target.ll_timer = null;
  }
}

/*
 * Binds the humiture condition screen's views and click handlers onto its activity instance.
 * `inject` looks up each view by id in the given source through the finder. It casts the two value
 * rows and their text views and stores them in the target's fields. It wires the two
 * picker-opening views to target methods through debouncing click listeners. `findRequiredView`
 * fails when an id is absent, so the layout must contain every listed id.
 */
package com.talromex.office.autoSence.sensorTask;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HumitureSensorConActivity$$ViewInjector<T extends com.talromex.office.autoSence.sensorTask.HumitureSensorConActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_value1, "field 'll_value1'");
    target.ll_value1 = finder.castView(view, R.id.ll_value1, "field 'll_value1'");
    view = finder.findRequiredView(source, R.id.tv_value1, "field 'tv_value1'");
    target.tv_value1 = finder.castView(view, R.id.tv_value1, "field 'tv_value1'");
    view = finder.findRequiredView(source, R.id.ll_value2, "field 'll_value2'");
    target.ll_value2 = finder.castView(view, R.id.ll_value2, "field 'll_value2'");
    view = finder.findRequiredView(source, R.id.tv_value2, "field 'tv_value2'");
    target.tv_value2 = finder.castView(view, R.id.tv_value2, "field 'tv_value2'");
    // The description says "method" rather than "field" because this view is only used to attach a
    // listener and is never stored on the target.
    view = finder.findRequiredView(source, R.id.tv_shidu, "method 'tv_shidu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // `DebouncingOnClickListener` filters a rapid repeat tap before it reaches the target
          // method.
          target.tv_shidu();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wedu, "method 'tv_wedu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_wedu();
        }
      });
  }

  /**
   * Only the four stored fields are cleared; the click listeners installed in `inject` remain
   * attached to the views.
   */
  @Override public void reset(T target) {
    target.ll_value1 = null;
    target.tv_value1 = null;
    target.ll_value2 = null;
    target.tv_value2 = null;
  }
}

/*
 * Binds the illuminance condition screen's views onto its activity. `inject` finds the value row
 * and its text view by id, casts them, and stores them on the target. It attaches a debouncing
 * click listener to the picker trigger view that calls `target.tl_guangdu()`. `reset` nulls only
 * the two stored fields and leaves the listener in place.
 */
package com.talromex.office.autoSence.sensorTask;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class IlluminSensorConActivity$$ViewInjector<T extends com.talromex.office.autoSence.sensorTask.IlluminSensorConActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_value, "field 'll_value'");
    target.ll_value = finder.castView(view, R.id.ll_value, "field 'll_value'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
    // Looked up only to receive a listener, so this view is not stored on the target; the lookup
    // still fails if the id is absent.
    view = finder.findRequiredView(source, R.id.tl_guangdu, "method 'tl_guangdu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tl_guangdu();
        }
      });
  }

  @Override public void reset(T target) {
    target.ll_value = null;
    target.tv_value = null;
  }
}

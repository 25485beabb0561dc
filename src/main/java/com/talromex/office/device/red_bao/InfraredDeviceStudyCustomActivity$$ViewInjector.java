/*
 * Binds the activity's key grid and sends clicks on the add layout to the activity's add handler.
 * Reset clears only the grid field.
 */
package com.talromex.office.device.red_bao;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class InfraredDeviceStudyCustomActivity$$ViewInjector<T extends InfraredDeviceStudyCustomActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyc_keys, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.recyc_keys, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_fragment_step_study_custom_add, "method 'layout_fragment_step_study_custom_add'");
    // The debouncing listener drops repeated clicks that arrive together, so one tap starts one
    // study.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.layout_fragment_step_study_custom_add();
        }
      });
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}

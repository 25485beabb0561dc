/*
 * Binds the name input to the activity's et_name field. findRequiredView fails if the layout lacks
 * it, and reset clears the reference, so the field must not be used after unbinding.
 */
package com.talromex.office.autoSence;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class TaskNameActivity$$ViewInjector<T extends com.talromex.office.autoSence.TaskNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
  }

  @Override public void reset(T target) {
    target.et_name = null;
  }
}

/*
 * Binds AddCameraEUActivity's views and click handlers. inject looks up four required views by id
 * and casts them into the activity's fields. It then attaches debounced listeners that forward
 * clicks on three other ids to rl_eye, tv_device_preview and tv_add_enter_home. reset clears only
 * the four view fields and leaves the listeners on their views.
 */
package com.talromex.office.cameraEZ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddCameraEUActivity$$ViewInjector<T extends com.talromex.office.cameraEZ.AddCameraEUActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws if the id is absent from the inflated layout, and the description
      // string names the field in that error.
      view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye'");
      // These field names must match the @InjectView fields of AddCameraEUActivity, which must not
      // be private, or this class stops compiling.
      target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'");
      view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
      target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
      view = finder.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id'");
      target.tv_device_id = finder.castView(view, R.id.tv_device_id, "field 'tv_device_id'");
      view = finder.findRequiredView(source, R.id.tv_device_model, "field 'tv_device_model'");
      target.tv_device_model = finder.castView(view, R.id.tv_device_model, "field 'tv_device_model'");
      view = finder.findRequiredView(source, R.id.rl_eye, "method 'rl_eye'");
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // across all its instances, so a double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_eye();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_device_preview, "method 'tv_device_preview'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_device_preview();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_enter_home, "method 'tv_add_enter_home'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_add_enter_home();
        }
      });
  }

  /**
   * Nulls the view references so the activity stops holding them after unbinding.
   */
  @Override public void reset(T target) {
    target.iv_eye = null;
    target.et_password = null;
    target.tv_device_id = null;
    target.tv_device_model = null;
  }
}

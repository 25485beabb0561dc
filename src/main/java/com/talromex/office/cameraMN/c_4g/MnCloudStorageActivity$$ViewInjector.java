/*
 * Binds the cloud storage activity's name, two status labels and picture by id, casting each one
 * to its field type, and routes taps on the buy button to tv_buy_cloud_storage. The button goes
 * through a DebouncingOnClickListener, which ignores repeat clicks that come in quick succession.
 * reset nulls the four view fields; the button has no field.
 */
package com.talromex.office.cameraMN.c_4g;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MnCloudStorageActivity$$ViewInjector<T extends MnCloudStorageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tv_status1'");
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findRequiredView(source, R.id.iv_camera_pic, "field 'iv_camera_pic'");
    target.iv_camera_pic = finder.castView(view, R.id.iv_camera_pic, "field 'iv_camera_pic'");
    // A required view, although only its click listener is kept; injection fails if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_buy_cloud_storage, "method 'tv_buy_cloud_storage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_buy_cloud_storage();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the fields are cleared; the click listener stays on the button view.
    target.tv_name = null;
    target.tv_status = null;
    target.tv_status1 = null;
    target.iv_camera_pic = null;
  }
}

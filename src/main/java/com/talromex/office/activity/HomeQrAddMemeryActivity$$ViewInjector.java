/*
 * Binds the three views of HomeQrAddMemeryActivity: inject looks up the head image, QR image and
 * name text by id in the source. It casts each one and assigns it to the matching target field.
 * findRequiredView fails for any view missing from the layout.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class HomeQrAddMemeryActivity$$ViewInjector<T extends HomeQrAddMemeryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_head, "field 'ic_head'");
    target.ic_head = (ImageView) finder.castView(view, R.id.ic_head, "field 'ic_head'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'iv_qr'");
    target.iv_qr = (ImageView) finder.castView(view, R.id.iv_qr, "field 'iv_qr'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Clears all three view references that inject set.
   */
  @Override public void reset(T target) {
    target.ic_head = null;
    target.iv_qr = null;
    target.tv_name = null;
  }
}

/*
 * Binds the three views an InfraredManageActivity declares. inject looks up each id through the
 * ButterKnife finder, which requires the view to exist, and casts it into the matching field.
 * reset nulls the same fields so the activity stops holding them.
 */
package com.talromex.office.device.red_bao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class InfraredManageActivity$$ViewInjector<T extends com.talromex.office.device.red_bao.InfraredManageActivity> implements ButterKnife.Injector<T> {
  @SuppressWarnings("unchecked")
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's error when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.iv_img = null;
    target.tv_type_name = null;
    target.recyclerview = null;
  }
}

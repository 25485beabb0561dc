/*
 * Binds the views and click handlers of SelectWuKongDeviceAttreActivity. inject looks up each
 * required view by id in the source and casts it onto the matching target field. It wires mode,
 * fan speed, temperature and complete to the target methods of the same names through debouncing
 * click listeners. reset clears the view fields.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SelectWuKongDeviceAttreActivity$$ViewInjector<T extends com.talromex.office.scene.SelectWuKongDeviceAttreActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_produte, "field 'iv_produte'");
    target.iv_produte = (ImageView) finder.castView(view, R.id.iv_produte, "field 'iv_produte'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // This view is both a field and a click target, so it is cast onto tv_mode and also gets a
    // listener that calls target.tv_mode().
    view = (View) finder.findRequiredView(source, R.id.tv_mode, "field 'tv_mode' and method 'tv_mode'");
    target.tv_mode = (TextView) finder.castView(view, R.id.tv_mode, "field 'tv_mode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_mode();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_fengsu, "field 'tv_fengsu' and method 'tv_fengsu'");
    target.tv_fengsu = (TextView) finder.castView(view, R.id.tv_fengsu, "field 'tv_fengsu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_fengsu();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_wudu, "field 'tv_wudu' and method 'tv_wudu'");
    target.tv_wudu = (TextView) finder.castView(view, R.id.tv_wudu, "field 'tv_wudu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_wudu();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The complete button is only a click target, with no field, so reset has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_complete();
        }
      });
  }

  /**
   * Only the six injected fields are set to null. The listeners stay on their views.
   */
  @Override
  public void reset(T target) {
    target.iv_produte = null;
    target.tv_name = null;
    target.tv_mode = null;
    target.tv_fengsu = null;
    target.tv_wudu = null;
    target.recyclerview = null;
  }
}

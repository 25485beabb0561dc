/*
 * Wires UpdateWuKongDeviceAttreActivity to its layout: inject finds each view by resource id in
 * source, casts it into the matching target field, and for four clickable views installs a
 * listener that calls the target method of the same name. reset clears the six view fields so the
 * target no longer holds them, while the click listeners stay attached to the views.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class UpdateWuKongDeviceAttreActivity$$ViewInjector<T extends UpdateWuKongDeviceAttreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so a
    // layout missing any of these ids stops injection at that view; the string only names the
    // member in that failure message.
    view = finder.findRequiredView(source, R.id.iv_produte, "field 'iv_produte'");
    target.iv_produte = finder.castView(view, R.id.iv_produte, "field 'iv_produte'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tv_mode' and method 'tv_mode'");
    target.tv_mode = finder.castView(view, R.id.tv_mode, "field 'tv_mode'");
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not run tv_mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_mode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fengsu, "field 'tv_fengsu' and method 'tv_fengsu'");
    target.tv_fengsu = finder.castView(view, R.id.tv_fengsu, "field 'tv_fengsu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_fengsu();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wudu, "field 'tv_wudu' and method 'tv_wudu'");
    target.tv_wudu = finder.castView(view, R.id.tv_wudu, "field 'tv_wudu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_wudu();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // tv_complete gets only a click binding and no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_complete();
      }
    });
  }

  @Override public void reset(T target) {
    target.iv_produte = null;
    target.tv_name = null;
    target.tv_mode = null;
    target.tv_fengsu = null;
    target.tv_wudu = null;
    target.recyclerview = null;
  }
}

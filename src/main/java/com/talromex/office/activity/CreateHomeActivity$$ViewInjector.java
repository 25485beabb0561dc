/*
 * Binds the create-home screen's views and click handlers onto a CreateHomeActivity target. inject
 * looks up each required view by id and stores the name label, address label and room grid in the
 * target's fields. It then wraps four click targets in debouncing listeners that call the matching
 * target method. reset clears only the three field references and leaves the listeners attached.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class CreateHomeActivity$$ViewInjector<T extends com.talromex.office.activity.CreateHomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_name(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_address(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wall, "method 'll_wall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_wall(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_room, "method 'iv_add_room'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_add_room(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_address = null;
    target.gridview = null;
  }
}

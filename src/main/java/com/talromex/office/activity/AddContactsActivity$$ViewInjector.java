/*
 * Binds AddContactsActivity's search box, area-code label and contact list into its fields. Clicks
 * on the label go to tv_select_area_code and clicks on tv_add go to add, both through
 * ButterKnife's debouncing listeners. reset nulls the three stored fields but leaves the listeners
 * attached to their views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddContactsActivity$$ViewInjector<T extends AddContactsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The same view is both a field and a click source, so it is cast and stored before its
    // listener is set.
    view = finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'tv_select_area_code'");
    target.tv_select_area_code = finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_select_area_code();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // tv_add is only a click source and has no field.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_search = null;
    target.tv_select_area_code = null;
    target.listview = null;
  }
}

/*
 * Binds HomeCreateRoomActivity's views: inject finds the room-name input and the grid by id and
 * stores them in target.et_room and target.gridview, and reset sets both to null; no click
 * listeners are wired here.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class HomeCreateRoomActivity$$ViewInjector<T extends HomeCreateRoomActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_room, "field 'et_room'");
    target.et_room = finder.castView(view, R.id.et_room, "field 'et_room'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override
  public void reset(T target) {
    target.et_room = null;
    target.gridview = null;
  }
}

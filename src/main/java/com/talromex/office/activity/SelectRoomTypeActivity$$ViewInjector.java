/*
 * Binds the activity's recyclerview field to the view with id recyclerview during inject, and sets
 * that field back to null in reset.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectRoomTypeActivity$$ViewInjector<T extends SelectRoomTypeActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails when the id is missing, and castView fails when the view is not a
    // RecyclerView, so a layout change shows up here.
    View view = (View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = ((RecyclerView)finder.castView(view, R.id.recyclerview, "field 'recyclerview'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.recyclerview = null;
  }
}

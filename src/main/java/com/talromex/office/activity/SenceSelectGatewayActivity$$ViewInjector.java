/*
 * Binds the gateway selection screen's recyclerview field to the view with id recyclerview during
 * inject, and sets it back to null in reset.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SenceSelectGatewayActivity$$ViewInjector<T extends SenceSelectGatewayActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // A missing view, or one that is not a RecyclerView, stops the binding at this call.
    View view = (View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = ((RecyclerView)finder.castView(view, R.id.recyclerview, "field 'recyclerview'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.recyclerview = null;
  }
}

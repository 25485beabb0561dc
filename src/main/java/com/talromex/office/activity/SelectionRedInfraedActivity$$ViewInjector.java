/*
 * Binds the recycler view and the two relative layouts that SelectionRedInfraedActivity switches
 * between. inject looks each one up by id and casts it, and reset sets all three fields back to
 * null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectionRedInfraedActivity$$ViewInjector<T extends SelectionRedInfraedActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = ((RecyclerView)finder.castView(view, R.id.recyclerview, "field 'recyclerview'"));
    // The same local view variable is reused for each lookup. Every lookup is required, so a
    // missing id or a view of the wrong type stops the binding at that line.
    view = (View)finder.findRequiredView(source, R.id.rl_device, "field 'rl_device'");
    target.rl_device = ((RelativeLayout)finder.castView(view, R.id.rl_device, "field 'rl_device'"));
    view = (View)finder.findRequiredView(source, R.id.rl_no_device, "field 'rl_no_device'");
    target.rl_no_device = ((RelativeLayout)finder.castView(view, R.id.rl_no_device, "field 'rl_no_device'"));
  }
  
  @Override
  public void reset(T target)
  {
    // Only the three fields are cleared here; the views themselves are left as they are.
    target.recyclerview = null;
    target.rl_device = null;
    target.rl_no_device = null;
  }
}

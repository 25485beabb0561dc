/*
 * Binds the grid, the address input and the name label of the address-binding screen to the target
 * activity's fields, failing if any required view is absent. It also hooks the completion button
 * to conple through a debouncing click listener. reset nulls the three bound fields but leaves the
 * listener in place.
 */
package com.talromex.office.gateway;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class GatewayBindingAddressActivity$$ViewInjector<T extends com.talromex.office.gateway.GatewayBindingAddressActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = (View)finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = ((GridView)finder.castView(view1, R.id.gridview, "field 'gridview'"));
    // One local variable is reused for each lookup, and castView casts the found view to the
    // field's type before it is assigned.
    view1 = (View)finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = ((EditText)finder.castView(view1, R.id.et_address, "field 'et_address'"));
    view1 = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = ((TextView)finder.castView(view1, R.id.tv_name, "field 'tv_name'"));
    View view = (View)finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p1)
      {
        target.conple();
      }
    });
  }
  
  public void reset(T target)
  {
    target.gridview = null;
    target.et_address = null;
    target.tv_name = null;
  }
}

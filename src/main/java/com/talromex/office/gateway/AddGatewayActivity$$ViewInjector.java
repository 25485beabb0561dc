/*
 * Wires the two option views of the add-gateway screen to their handler methods. Each required
 * view is looked up by id and given a debouncing click listener that calls the matching method on
 * the target activity. No fields are bound, so reset has nothing to clear.
 */
package com.talromex.office.gateway;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddGatewayActivity$$ViewInjector<T extends com.talromex.office.gateway.AddGatewayActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = (View)finder.findRequiredView(source, R.id.tv_gateway_wired, "method 'tv_gateway_wired'");
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p1)
      {
        target.tv_gateway_wired();
      }
    });
    View view = (View)finder.findRequiredView(source, R.id.tv_wireless_connect, "method 'tv_wireless_connect'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p1)
      {
        target.tv_wireless_connect();
      }
    });
  }
  
  public void reset(T target) {}
}

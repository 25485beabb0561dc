/*
 * Binds views in a SenseSwitchSettingActivity layout to that activity's fields and wires its click
 * handlers, using ButterKnife's Finder. inject looks up each id in source with findRequiredView,
 * casts it to the field's type with castView, and stores it on target. It then attaches one
 * DebouncingOnClickListener to each clickable view, and each listener calls one handler method on
 * target. reset only nulls the six view fields and leaves the click listeners on the views.
 */
package com.talromex.office.device.fb_sense_switch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ScrollListView;

public class SenseSwitchSettingActivity$$ViewInjector<T extends com.talromex.office.device.fb_sense_switch.SenseSwitchSettingActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The description string names the member being bound, so a lookup that finds no view with
    // this id fails with a message naming that field.
    View listview = (View)finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView checks the found view against the field's type, so a layout whose listview id is on
    // another kind of view fails here rather than at first use.
    target.listview = ((ScrollListView)finder.castView(listview, R.id.listview, "field 'listview'"));
    View tv_online = (View)finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = ((TextView)finder.castView(tv_online, R.id.tv_online, "field 'tv_online'"));
    View tv_name = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = ((TextView)finder.castView(tv_name, R.id.tv_name, "field 'tv_name'"));
    View tv_address = (View)finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = ((TextView)finder.castView(tv_address, R.id.tv_address, "field 'tv_address'"));
    View tv_device_name = (View)finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = ((TextView)finder.castView(tv_device_name, R.id.tv_device_name, "field 'tv_device_name'"));
    View tv_snid = (View)finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = ((TextView)finder.castView(tv_snid, R.id.tv_snid, "field 'tv_snid'"));
    View bindingDeviceView;
    // Each doClick runs through ButterKnife's debouncing, which drops a click that comes right
    // after another, so a quick double tap opens at most one screen or request.
    DebouncingOnClickListener bindingDeviceListener = new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.tv_binding_device();
      }
    };
    // A click target is required too, so a layout without tv_binding_device stops inject before
    // the later listeners are attached.
    bindingDeviceView = (View)finder.findRequiredView(source, R.id.tv_binding_device, "method 'tv_binding_device'");
    bindingDeviceView.setOnClickListener(bindingDeviceListener);
    
    DebouncingOnClickListener nameListener = new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.rl_name();
      }
    };
    View nameView = (View)finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    nameView.setOnClickListener(nameListener);
    
    DebouncingOnClickListener addressListener = new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.rl_address();
      }
    };
    View addressView = (View)finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    addressView.setOnClickListener(addressListener);
    
    DebouncingOnClickListener diaryListener = new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.rl_diary();
      }
    };
    View diaryView = (View)finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
    diaryView.setOnClickListener(diaryListener);
    
    DebouncingOnClickListener bindingSenseListener = new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.tv_binding_sense();
      }
    };
    View bindingSenseView = (View)finder.findRequiredView(source, R.id.tv_binding_sense, "method 'tv_binding_sense'");
    bindingSenseView.setOnClickListener(bindingSenseListener);
    
    DebouncingOnClickListener remoteListener = new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.tv_remote();
      }
    };
    View remoteView = (View)finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
    remoteView.setOnClickListener(remoteListener);
  }
  
  /**
   * Only the view fields are cleared, and the six listeners stay set on their views, which still
   * hold final references to target.
   */
  public void reset(T target)
  {
    target.listview = null;
    target.tv_online = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_device_name = null;
    target.tv_snid = null;
  }
}

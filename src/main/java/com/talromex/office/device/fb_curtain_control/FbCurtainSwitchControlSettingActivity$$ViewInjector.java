/*
 * Connects the curtain switch settings activity to its layout. `inject` looks up each view by id,
 * casts it into the matching field on the activity, and attaches click listeners that call the
 * activity's row-handler methods. `reset` clears the view fields again. `inject` must run after
 * the activity's content view exists, because every lookup here is a required one.
 */
package com.talromex.office.device.fb_curtain_control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The type parameter lets one injector serve the activity or any subclass of it; all fields and
 * methods it touches must stay non-private on the target.
 */
public class FbCurtainSwitchControlSettingActivity$$ViewInjector<T extends FbCurtainSwitchControlSettingActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * `source` is the object whose view tree is searched, and `finder` decides how to search it; for
   * an activity, that is its content view.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // ButterKnife's `findRequiredView` throws if the id is absent, naming the quoted field in its
    // message, so a layout missing any of these ids fails here, not later with a null field.
    View view = (View)finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = ((ImageView)finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'"));
    view = (View)finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = ((TextView)finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'"));
    view = (View)finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = ((TextView)finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'"));
    view = (View)finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = ((TextView)finder.castView(view, R.id.tv_address, "field 'tv_address'"));
    view = (View)finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = ((TextView)finder.castView(view, R.id.tv_status, "field 'tv_status'"));
    view = (View)finder.findRequiredView(source, R.id.tv_onof, "field 'tv_onof'");
    target.tv_onof = ((TextView)finder.castView(view, R.id.tv_onof, "field 'tv_onof'"));
    view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = ((TextView)finder.castView(view, R.id.tv_name, "field 'tv_name'"));
    view = (View)finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = ((TextView)finder.castView(view, R.id.tv_snid, "field 'tv_snid'"));
    view = (View)finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = ((TextView)finder.castView(view, R.id.tv_power, "field 'tv_power'"));
    view = (View)finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    // `tb_setting` gets no listener here; the activity attaches its own click listener in
    // `initView`.
    target.tb_setting = ((SwitchButton)finder.castView(view, R.id.tb_setting, "field 'tb_setting'"));
    // Debouncing listeners ignore a second click that arrives before the first one has been
    // handled, so a double tap opens only one screen or sends only one request.
    view = (View)finder.findRequiredView(source, R.id.rl_power, "method 'rl_power'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.rl_power();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.rl_address();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.rl_name();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_record, "method 'rl_record'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.rl_record();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.rl_diary();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_timer, "method 'rl_timer'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.rl_timer();
      }
    });
    // The lookup label says "method" because this view exists only to carry the click; no field on
    // the activity holds it.
    view = (View)finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.remoteDelete();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to the views and still
   * reference the target.
   */
  @Override
  public void reset(T target)
  {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_status = null;
    target.tv_onof = null;
    target.tv_name = null;
    target.tv_snid = null;
    target.tv_power = null;
    target.tb_setting = null;
  }
}

/*
 * Binds SettingActivity's version text, cache text and push switch by id. It also routes taps on
 * the exit, clear-cache and update-version views to exit, clear and updateVersion. Each click
 * listener is a ButterKnife DebouncingOnClickListener, which ignores taps that come right after
 * one it has just handled. reset clears only the three field bindings, and the click listeners
 * stay on their views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class SettingActivity$$ViewInjector<T extends SettingActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = ((TextView)finder.castView(view, R.id.tv_version, "field 'tv_version'"));
    view = (View)finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = ((TextView)finder.castView(view, R.id.tv_cache, "field 'tv_cache'"));
    view = (View)finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = ((SlideButton)finder.castView(view, R.id.switchButton, "field 'switchButton'"));
    // The text "method 'exit'" names the handler in the error raised when the view is missing; the
    // two lookups below follow the same pattern.
    view = (View)finder.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.exit();
      }
    });
    // Each listener calls its activity method with no arguments, so the tapped view is not passed
    // on.
    view = (View)finder.findRequiredView(source, R.id.ll_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clear();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_update_version, "method 'updateVersion'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.updateVersion();
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    target.tv_version = null;
    target.tv_cache = null;
    target.switchButton = null;
  }
}

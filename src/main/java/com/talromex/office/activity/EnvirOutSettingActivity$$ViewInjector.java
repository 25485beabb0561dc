/*
 * Binds the views of EnvirOutSettingActivity's layout into its fields and clears them again.
 * inject looks up each of the four views by id in the source, fails if one is missing, and casts
 * it to the field's declared type. reset nulls the same four fields so the activity no longer
 * holds references to its views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class EnvirOutSettingActivity$$ViewInjector<T extends com.talromex.office.activity.EnvirOutSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
    target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
    view = finder.findRequiredView(source, R.id.tv_hum, "field 'tv_hum'");
    target.tv_hum = finder.castView(view, R.id.tv_hum, "field 'tv_hum'");
    view = finder.findRequiredView(source, R.id.tv_pm25, "field 'tv_pm25'");
    target.tv_pm25 = finder.castView(view, R.id.tv_pm25, "field 'tv_pm25'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
  }

  /**
   * Must clear exactly the fields that inject assigns, so any field added there needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.tv_temp = null;
    target.tv_hum = null;
    target.tv_pm25 = null;
    target.tb_setting = null;
  }
}

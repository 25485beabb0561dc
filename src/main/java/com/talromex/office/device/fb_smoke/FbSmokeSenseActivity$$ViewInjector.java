/*
 * Binds the smoke sensor screen's views and click handlers into an FbSmokeSenseActivity for
 * ButterKnife. inject looks up nine views by resource id, casts each one to its field's type and
 * stores it on the target. It then attaches debounced click listeners to four row views, and each
 * listener calls the target method of the same name. reset clears only the nine view fields; the
 * click listeners stay on their views.
 */
package com.talromex.office.device.fb_smoke;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbSmokeSenseActivity$$ViewInjector<T extends FbSmokeSenseActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches for views. The description strings are used only in
   * the error ButterKnife raises when a required view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke'");
    target.tv_smoke = finder.castView(view, R.id.tv_smoke, "field 'tv_smoke'");
    view = finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
    target.tv_break = finder.castView(view, R.id.tv_break, "field 'tv_break'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // The four clickable rows are not kept on the target. The local view variable is reused only
    // to attach each listener.
    view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been reset, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rl_ele_record();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rl_light_record();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rl_address();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rl_name();
      }
    });
  }

  /**
   * After this runs, all nine fields are null, so target code must not read them until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.iv_net_icon = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_address = null;
    target.tv_online = null;
    target.tv_smoke = null;
    target.tv_break = null;
    target.tv_name = null;
    target.tb_setting = null;
  }
}

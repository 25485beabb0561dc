/*
 * Binds the settings screen's views and click handlers for FbSenseHumitureSettingActivity. inject
 * looks up each view by id in the source, casts it and stores it in the matching target field. For
 * five clickable rows it attaches a debouncing listener that calls a no-argument method on the
 * target instead of storing the view. reset nulls only the stored fields, so it should run after
 * inject once the views are no longer wanted.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbSenseHumitureSettingActivity$$ViewInjector<T extends com.talromex.office.device.fb_sense_humiture.FbSenseHumitureSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if an id is missing from the inflated layout, the finder raises an
   * error, and the quoted description names the field or method that needed it. Any assignments
   * made before that point stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    // castView converts the found View to the field's declared type, such as ImageView, TextView
    // or SwitchButton, so a layout element of the wrong class fails here rather than at first use.
    target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_wendu, "field 'tv_wendu'");
    target.tv_wendu = finder.castView(view, R.id.tv_wendu, "field 'tv_wendu'");
    view = finder.findRequiredView(source, R.id.tv_shidu, "field 'tv_shidu'");
    target.tv_shidu = finder.castView(view, R.id.tv_shidu, "field 'tv_shidu'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // From here on the views are only used to receive listeners and are not kept on the target,
    // which is why reset has no entries for them.
    view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts at most one screen or one delete request.
        @Override public void doClick(
          View p0
        ) {
          target.rl_ele_record();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_humiture_record, "method 'rl_humiture_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_humiture_record();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_address();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    // The view id and the handler name differ here: a tap on tv_remote runs remoteDelete.
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.remoteDelete();
        }
      });
  }

  /**
   * Clears the twelve fields set in inject, in the same order, so the target no longer holds
   * references to the views.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_wendu = null;
    target.tv_shidu = null;
    target.tv_status = null;
    target.tv_name = null;
    target.tv_snid = null;
    target.tb_setting = null;
  }
}

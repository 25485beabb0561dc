/*
 * Binds the curtain settings screen's views and click handlers to an FbCurtainSettingActivity.
 * inject looks up eleven views by resource id, casts each one to its declared widget type and
 * stores it in the matching activity field. It then attaches click listeners to six views, and
 * each listener calls one handler method on the activity. reset clears the eleven fields again but
 * leaves the listeners in place.
 */
package com.talromex.office.device.fb_curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbCurtainSettingActivity$$ViewInjector<T extends FbCurtainSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the finder searches for each id. The single View local is reused for every
   * lookup, so each cast and store must happen before the next find overwrites it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so every binding here is mandatory. castView likewise names the field if the view is of a
    // different widget type.
    view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_onof, "field 'tv_onof'");
    target.tv_onof = (TextView) finder.castView(view, R.id.tv_onof, "field 'tv_onof'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = (View) finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    view = (View) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    // tb_setting is a third-party SwitchButton rather than a platform widget, so the layout must
    // declare that class for this cast to succeed.
    target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // From here on the quoted text names a method rather than a field, because these views serve
    // only as click sources and are not stored on the target.
    view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick call, so a double tap
    // does not open the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_address();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_diary();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_record, "method 'rl_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_record();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_timer, "method 'rl_timer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_timer();
        }
      });
    // The delete label fires remoteDelete, which sends a network request, and debouncing keeps a
    // double tap from sending it twice.
    view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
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
   * Only the stored fields are nulled here. The click listeners set in inject stay on their views
   * and still hold the target.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_status = null;
    target.tv_onof = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_snid = null;
    target.seekBar = null;
    target.tb_setting = null;
  }
}

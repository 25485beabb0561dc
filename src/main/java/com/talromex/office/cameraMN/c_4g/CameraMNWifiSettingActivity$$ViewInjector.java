/*
 * Binds CameraMNWifiSettingActivity's package-visible view fields and click methods to the views
 * of its layout. inject looks up each id in source through the Finder and casts the view into the
 * matching field. For clickable ids it also installs a listener that calls the activity's handler
 * method, and reset clears the fields again. The layout must already be in place when inject runs,
 * because every lookup here is required. The two SwitchButton fields only get a field binding
 * here; the activity attaches their click listeners itself.
 */
package com.talromex.office.cameraMN.c_4g;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * T is bounded by the activity type so inject can assign its fields and call its handlers
 * directly; those members therefore cannot be private in the activity.
 */
public class CameraMNWifiSettingActivity$$ViewInjector<T extends CameraMNWifiSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Works through the ids in a fixed order and reuses one view local, reassigning it at each step.
   * finder and target are final because the anonymous listeners read target long after inject has
   * returned, while view is not captured by them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field in that error. castView then checks the view against the field's declared type, so a
    // layout that puts the wrong widget under an id fails here at startup rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tv_store'");
    target.tv_store = finder.castView(view, R.id.tv_store, "field 'tv_store'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
    target.tv_version_name = finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
    view = finder.findRequiredView(source, R.id.tv_version_status, "field 'tv_version_status'");
    target.tv_version_status = finder.castView(view, R.id.tv_version_status, "field 'tv_version_status'");
    view = finder.findRequiredView(source, R.id.tv_serial, "field 'tv_serial'");
    target.tv_serial = finder.castView(view, R.id.tv_serial, "field 'tv_serial'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // An id bound both as a field and as a click method gets a single lookup: the found view is
    // stored in the field and then receives the listener. The description names both uses, so a
    // missing view reports both of them.
    view = finder.findRequiredView(source, R.id.rl_album, "field 'rl_album' and method 'rl_album'");
    target.rl_album = finder.castView(view, R.id.rl_album, "field 'rl_album'");
    // DebouncingOnClickListener drops a click that comes before the previous one has been released
    // on the main thread, so a quick double tap calls rl_album once and opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_album();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_format, "field 'll_format' and method 'll_format'");
    target.ll_format = finder.castView(view, R.id.ll_format, "field 'll_format'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ll_format();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_camera_menu, "field 'tv_camera_menu'");
    target.tv_camera_menu = finder.castView(view, R.id.tv_camera_menu, "field 'tv_camera_menu'");
    // tb_dst and tb_cloud_record are only stored here. Their click listeners are set by the
    // activity's getDeviceInfo, which reads the switch state at click time.
    view = finder.findRequiredView(source, R.id.tb_dst, "field 'tb_dst'");
    target.tb_dst = finder.castView(view, R.id.tb_dst, "field 'tb_dst'");
    view = finder.findRequiredView(source, R.id.tb_cloud_record, "field 'tb_cloud_record'");
    target.tb_cloud_record = finder.castView(view, R.id.tb_cloud_record, "field 'tb_cloud_record'");
    view = finder.findRequiredView(source, R.id.ll_netword, "field 'll_netword'");
    target.ll_netword = finder.castView(view, R.id.ll_netword, "field 'll_netword'");
    view = finder.findRequiredView(source, R.id.ll_firmware, "field 'll_firmware'");
    target.ll_firmware = finder.castView(view, R.id.ll_firmware, "field 'll_firmware'");
    // iv_firmware is both a field, because the activity shows and hides it, and a click target
    // that repeats the firmware query.
    view = finder.findRequiredView(source, R.id.iv_firmware, "field 'iv_firmware' and method 'iv_firmware'");
    target.iv_firmware = finder.castView(view, R.id.iv_firmware, "field 'iv_firmware'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.iv_firmware();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_net_word_status, "field 'tv_net_word_status'");
    target.tv_net_word_status = finder.castView(view, R.id.tv_net_word_status, "field 'tv_net_word_status'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    // From here on, ids are bound only to a method, so no field is written and the view reference
    // is dropped once its listener is attached.
    view = finder.findRequiredView(source, R.id.rl_language_setting, "method 'rl_language_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_language_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_face_manage, "method 'rl_face_manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_face_manage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name_up, "method 'rl_name_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_name_up();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_voice_setting, "method 'rl_voice_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_voice_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_camera_menu, "method 'rl_camera_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_camera_menu();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_address();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_record_setting, "method 'rl_record_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_record_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_massge, "method 'rl_massge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_massge();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_move_hint, "method 'rl_move_hint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_move_hint();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_face_hint, "method 'rl_face_hint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_face_hint();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update, "method 'rl_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_update();
      }
    });
    // The tv_remote view calls remote(), whose name differs from the id; the description string
    // uses the method name.
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'remote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.remote();
      }
    });
  }

  /**
   * Nulls exactly the nineteen fields that inject assigned, in the same order. The click listeners
   * are not removed from the views.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_store = null;
    target.tv_version_name = null;
    target.tv_version_status = null;
    target.tv_serial = null;
    target.tv_name = null;
    target.tv_address = null;
    target.rl_album = null;
    target.ll_format = null;
    target.tv_camera_menu = null;
    target.tb_dst = null;
    target.tb_cloud_record = null;
    target.ll_netword = null;
    target.ll_firmware = null;
    target.iv_firmware = null;
    target.tv_net_word_status = null;
    target.tv_status = null;
    target.tv_device_address = null;
  }
}

/*
 * Binds the scanner activity's views and click handlers to a layout source. inject looks up three
 * required views by id and casts them into the activity's fields. It then attaches click listeners
 * to three more views, which call back, qrcodePhoto and light on the target. reset clears only the
 * three view fields and leaves the listeners on their views.
 */
package com.talromex.office.cameraMN.c_4g;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talromex.office.R;

public class Camera4GScanADDActivity$$ViewInjector<T extends Camera4GScanADDActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the target member, so the error raised when the id is missing from
    // the source identifies that member.
    view = finder.findRequiredView(source, R.id.zbarview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zbarview, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, R.id.iv_right_san, "field 'iv_right_san'");
    target.iv_right_san = finder.castView(view, R.id.iv_right_san, "field 'iv_right_san'");
    view = finder.findRequiredView(source, R.id.tv_scan_light, "field 'tv_scan_light'");
    target.tv_scan_light = finder.castView(view, R.id.tv_scan_light, "field 'tv_scan_light'");
    view = finder.findRequiredView(source, R.id.ll_left_back, "method 'back'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls back() only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qrcode_photo, "method 'qrcodePhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.qrcodePhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_light, "method 'light'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.light();
        }
      });
  }

  /**
   * Only the view fields are cleared. The three click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.mQRCodeView = null;
    target.iv_right_san = null;
    target.tv_scan_light = null;
  }
}

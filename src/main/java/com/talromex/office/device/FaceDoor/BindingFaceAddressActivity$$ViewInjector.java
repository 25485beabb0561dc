/*
 * Connects BindingFaceAddressActivity to its layout. inject finds six required views by id, casts
 * them to their field types and stores them on the target. It then routes clicks on tv_comple to
 * the target's conple method through a debouncing listener. reset nulls the six fields but leaves
 * the click listener on the view.
 */
package com.talromex.office.device.FaceDoor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingFaceAddressActivity$$ViewInjector<T extends com.talromex.office.device.FaceDoor.BindingFaceAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = (View) finder.findRequiredView(source, R.id.checkbox1, "field 'checkbox1'");
    target.checkbox1 = (CheckBox) finder.castView(view, R.id.checkbox1, "field 'checkbox1'");
    view = (View) finder.findRequiredView(source, R.id.checkbox2, "field 'checkbox2'");
    target.checkbox2 = (CheckBox) finder.castView(view, R.id.checkbox2, "field 'checkbox2'");
    view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (TextView) finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // tv_comple is looked up only to attach the listener; the description names the method, so a
    // missing view reports which handler needed it.
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap does not
    // call conple twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.conple();
        }
      });
  }

  @Override public void reset(T target) {
    target.gridview = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.iv_img = null;
    target.tv_type_name = null;
    target.tv_num = null;
  }
}

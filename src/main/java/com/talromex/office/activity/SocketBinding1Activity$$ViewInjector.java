/*
 * Binds the views of a SocketBinding1Activity target to its fields and wires its completion
 * button, as a ButterKnife injector. inject looks up seven required views by id, casts each one to
 * its field type and stores it on the target. It then puts a debouncing click listener on
 * tv_comple that calls conple, and reset sets the seven fields back to null. inject needs the
 * target's layout in place so that every id resolves.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

    public class SocketBinding1Activity$$ViewInjector<T extends com.talromex.office.activity.SocketBinding1Activity> implements ButterKnife.Injector<T> {
        /**
         * The quoted descriptions name the field or method only for the error that
         * findRequiredView or castView raises when an id is missing or the view has the wrong
         * type.
         */
        @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
            target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_device_name, "field 'et_device_name'");
        target.et_device_name = (EditText) finder.castView(view, R.id.et_device_name, "field 'et_device_name'");
            view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
            target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
        target.tv_type_name = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
            view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
            target.tv_num = (TextView) finder.castView(view, R.id.tv_num, "field 'tv_num'");
            view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
            target.btn_switch = (SwitchButton) finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
              // tv_comple is looked up only to hold the listener, so it has no field on the target
              // and reset has nothing of its own to clear for it.
              view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
              view.setOnClickListener(
                  new DebouncingOnClickListener() {
                    // DebouncingOnClickListener ignores further clicks until the current one has
                    // been handled, so a rapid double tap reaches conple once.
                    @Override public void doClick(
            View p0
          ) {
    
            target.conple();
                    }
                  });
        }
        /**
         * Clears only the seven view fields, while the click listener stays attached to the
         * tv_comple view itself.
         */
        @Override public void reset(T target) {

        target.gridview = null;
        target.et_address = null;
        target.et_device_name = null;
            target.iv_img = null;
            target.tv_type_name = null;
            target.tv_num = null;
            target.btn_switch =null;
        }
    }

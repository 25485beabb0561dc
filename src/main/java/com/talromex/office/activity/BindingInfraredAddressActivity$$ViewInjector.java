/*
 * Binds eight view fields of the activity to views looked up by id in the given source, and wires
 * two clickable views to the activity's handler methods through debouncing click listeners. Every
 * lookup goes through findRequiredView, so inject must run after the activity's layout is in
 * place. reset nulls the view fields again but leaves the two click listeners attached to their
 * views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ScrollListView;

public class BindingInfraredAddressActivity$$ViewInjector<T extends BindingInfraredAddressActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is found with findRequiredView and then cast with castView. The quoted
     * descriptions name the field or method being bound, so a lookup or cast failure can point to
     * it.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        ((BindingInfraredAddressActivity) target).gridview = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        ((BindingInfraredAddressActivity) target).et_address = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'et_address'"), R.id.et_address, "field 'et_address'");
        ((BindingInfraredAddressActivity) target).tv_type_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'"), R.id.tv_type_name, "field 'tv_type_name'");
        ((BindingInfraredAddressActivity) target).iv_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'"), R.id.iv_img, "field 'iv_img'");
        ((BindingInfraredAddressActivity) target).iv_select_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select_right, "field 'iv_select_right'"), R.id.iv_select_right, "field 'iv_select_right'");
        ((BindingInfraredAddressActivity) target).listview = (ScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        ((BindingInfraredAddressActivity) target).tv_custom_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_custom_type, "field 'tv_custom_type'"), R.id.tv_custom_type, "field 'tv_custom_type'");
        ((BindingInfraredAddressActivity) target).ll_category = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_category, "field 'll_category'"), R.id.ll_category, "field 'll_category'");
        ((View) finder.findRequiredView(source, R.id.ll_custom_type, "method 'll_custom_type'")).setOnClickListener(new DebouncingOnClickListener() {
            // The ll_custom_type view opens or closes the category list. DebouncingOnClickListener
            // drops clicks that arrive in quick succession after one it has just handled.
            @Override
            public void doClick(View p0) {
                ((BindingInfraredAddressActivity) target).ll_custom_type();
            }


        });
        ((View) finder.findRequiredView(source, R.id.tv_comple, "method 'conple'")).setOnClickListener(new DebouncingOnClickListener() {
            // The tv_comple view calls conple, which starts the address and binding requests.
            // Debouncing keeps a rapid double tap from starting them twice.
            @Override
            public void doClick(View p0) {
                ((BindingInfraredAddressActivity) target).conple();
            }


        });
    }

    /**
     * Clears only the view fields so the activity keeps no references to its views. The click
     * listeners set in inject stay on their views.
     */
    @Override
    public void reset(T target) {
        ((BindingInfraredAddressActivity) target).gridview = null;
        ((BindingInfraredAddressActivity) target).et_address = null;
        ((BindingInfraredAddressActivity) target).tv_type_name = null;
        ((BindingInfraredAddressActivity) target).iv_img = null;
        ((BindingInfraredAddressActivity) target).iv_select_right = null;
        ((BindingInfraredAddressActivity) target).listview = null;
        ((BindingInfraredAddressActivity) target).tv_custom_type = null;
        ((BindingInfraredAddressActivity) target).ll_category = null;
    }
}

/*
 * Binds the email screen's views and click handlers onto a BindingEmailActivity instance. Each
 * required view is looked up by id from the source, cast to its widget type and stored in the
 * matching target field. tv_code and tv_dinding_email get click listeners that forward to the
 * activity's code() and tv_dinding_email() methods. reset clears the stored fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingEmailActivity$$ViewInjector <T extends BindingEmailActivity>  implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup overwrites it before use.
        View view;
       view= (View) finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
        target.et_email = (EditText) finder.castView(view, R.id.et_email, "field 'et_email'");

        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");

        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
        target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap does
        // not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.code();
            }
        });

         // This view only gets a click handler and no field, because the activity declares no
         // field for this id.
         view = (View) finder.findRequiredView(source, R.id.tv_dinding_email, "method 'tv_dinding_email'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_dinding_email();
            }
        });
    }

    /**
     * Only the three fields are cleared, and the click listeners set in inject stay attached to
     * the views.
     */
    @Override public void reset(T target) {
        target.et_email = null;
        target.et_code = null;
        target.tv_code=null;
    }
}

/*
 * Binds TestActivity's description text, its input field and its send button from the layout.
 * inject looks up each required id, casts the two views onto their fields and routes send clicks
 * to target.send through a debouncing listener. reset nulls only the two fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class TestActivity$$ViewInjector<T extends com.talromex.office.activity.TestActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_decs, "field 'tv_decs'");
        target.tv_decs = finder.castView(view, R.id.tv_decs, "field 'tv_decs'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
        target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
        // The description names the method, since this id feeds only a click listener and no
        // field.
        view = finder.findRequiredView(source, R.id.send, "method 'send'");
        // Rapid repeat taps are dropped, so one tap sends one packet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_decs = null;
        target.et_input = null;
    }
}

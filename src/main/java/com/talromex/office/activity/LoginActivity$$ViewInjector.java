/*
 * Binds LoginActivity to its layout. inject looks up each view by id in source through the Finder,
 * casts it into the matching activity field, and attaches click listeners that forward taps to the
 * activity's handler methods; reset later clears the same fields. inject must run after the layout
 * is in place, since findRequiredView fails for any id it cannot find, and the activity's fields
 * and handler methods must keep the names used here.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    /**
     * The description string passed with each lookup names the field or method the view belongs
     * to, so a missing or wrongly typed view is reported under that name. A view that carries both
     * a field and a click handler, such as iv_qq, is found once and the same view object serves
     * both.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.iv_faecbook, "field 'iv_faecbook' and method 'iv_faecbook'");
        target.iv_faecbook = finder.castView(view, R.id.iv_faecbook, "field 'iv_faecbook'");
        // DebouncingOnClickListener routes clicks through doClick and drops a repeat click that
        // arrives before the previous one has been cleared on the main thread, so a quick double
        // tap on a login icon does not start two sign-in flows.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.iv_faecbook();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'qqLogin'");
        target.iv_qq = finder.castView(view, R.id.iv_qq, "field 'iv_qq'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.qqLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat' and method 'wechat'");
        target.iv_wechat = finder.castView(view, R.id.iv_wechat, "field 'iv_wechat'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.wechat();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mobile_login, "field 'll_mobile_login'");
        target.ll_mobile_login = finder.castView(view, R.id.ll_mobile_login, "field 'll_mobile_login'");
        view = finder.findRequiredView(source, R.id.togglePwd, "field 'togglePwd'");
        target.togglePwd = finder.castView(view, R.id.togglePwd, "field 'togglePwd'");
        // v_line1 is declared as a plain View in the activity, so the found view is stored without
        // going through castView.
        view = finder.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
        target.v_line1 = view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // tv_login, tv_go_register and tv_go_forget have no fields in the activity; they are
        // looked up only so that click handlers can be attached.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'sginIn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.sginIn();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_register, "method 'tv_go_register'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.tv_go_register();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_forget, "method 'tv_go_forget'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.tv_go_forget();
            }
        });
    }

    /**
     * Clears the nine fields set by inject; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.et_mobile = null;
        target.et_password = null;
        target.iv_faecbook = null;
        target.iv_qq = null;
        target.iv_wechat = null;
        target.ll_mobile_login = null;
        target.togglePwd = null;
        target.v_line1 = null;
        target.recyclerview = null;
    }
}

/*
 * Binds the views of MeFragment's layout to its fields, wires its click handlers, and later clears
 * those fields. inject looks up each id in source through the finder. Where the fragment keeps the
 * view, inject casts it into the target field. Where the fragment handles clicks, it attaches a
 * DebouncingOnClickListener that calls the matching target method. reset undoes only the field
 * half: it nulls the nine stored view fields and leaves every listener attached to its view.
 */
package com.talromex.office.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * The type parameter T lets one injector serve MeFragment or any subclass, since every field and
 * handler is reached through target.
 */
public class MeFragment$$ViewInjector<T extends MeFragment> implements ButterKnife.Injector<T> {
    public MeFragment$$ViewInjector() {
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // iv_head is both a stored field and a click target, so this one lookup feeds both the
        // cast and the listener.
        View view = (View)finder.findRequiredView(source, R.id.iv_head, "field \'iv_head\' and method \'infoHead\'");
        target.iv_head = (ImageView)finder.castView(view, R.id.iv_head, "field \'iv_head\'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a quick double tap calls infoHead once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.infoHead();
            }
        });
        // tv_name follows the same field-plus-handler pattern as iv_head; its handler shares the
        // view's name.
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field \'tv_name\' and method \'tv_name\'");
        target.tv_name = (TextView)finder.castView(view, R.id.tv_name, "field \'tv_name\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_name();
            }
        });
        // From here through iv_approve_num the views are fields only, and no handler is attached.
        // The fragment writes their text or visibility itself.
        view = (View)finder.findRequiredView(source, R.id.tv_moblie, "field \'tv_moblie\'");
        target.tv_moblie = (TextView)finder.castView(view, R.id.tv_moblie, "field \'tv_moblie\'");
        view = (View)finder.findRequiredView(source, R.id.tv_role, "field \'tv_role\'");
        target.tv_role = (TextView)finder.castView(view, R.id.tv_role, "field \'tv_role\'");
        view = (View)finder.findRequiredView(source, R.id.tv_member_num, "field \'tv_member_num\'");
        target.tv_member_num = (TextView)finder.castView(view, R.id.tv_member_num, "field \'tv_member_num\'");
        view = (View)finder.findRequiredView(source, R.id.tv_electrie, "field \'tv_electrie\'");
        target.tv_electrie = (TextView)finder.castView(view, R.id.tv_electrie, "field \'tv_electrie\'");
        view = (View)finder.findRequiredView(source, R.id.tv_kaoqin_num, "field \'tv_kaoqin_num\'");
        target.tv_kaoqin_num = (TextView)finder.castView(view, R.id.tv_kaoqin_num, "field \'tv_kaoqin_num\'");
        view = (View)finder.findRequiredView(source, R.id.iv_invitent_num, "field \'iv_invitent_num\'");
        target.iv_invitent_num = (ImageView)finder.castView(view, R.id.iv_invitent_num, "field \'iv_invitent_num\'");
        view = (View)finder.findRequiredView(source, R.id.iv_approve_num, "field \'iv_approve_num\'");
        target.iv_approve_num = (ImageView)finder.castView(view, R.id.iv_approve_num, "field \'iv_approve_num\'");
        // The remaining ids bind only methods. Each view is looked up just to attach its listener
        // and is never stored on the target, so reset has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.rl_setting, "method \'setting\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.setting();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_editext, "method \'rl_editext\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_editext();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_memeber, "method \'ll_memeber\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_memeber();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_device, "method \'ll_device\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_device();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_face_manage, "method \'rl_face_manage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_face_manage();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_visit_manage, "method \'rl_visit_manage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_visit_manage();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_location, "method \'ll_location\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_location();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_query, "method \'tv_query\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_query();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_home_manage, "method \'rl_home_manage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_home_manage();
            }
        });
        // Each anonymous listener captures the final target, so clicks keep calling into the same
        // fragment instance that was injected.
        view = (View)finder.findRequiredView(source, R.id.rl_devece_manage, "method \'rl_devece_manage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_devece_manage();
            }
        });
        // Here the id and the method name differ: rl_safe_moblie calls number().
        view = (View)finder.findRequiredView(source, R.id.rl_safe_moblie, "method \'number\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.number();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_about, "method \'about\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.about();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_approve, "method \'rl_approve\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_approve();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_invitent, "method \'rl_invitent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_invitent();
            }
        });
        // rl_feeback calls feeback(). This is the last binding, and the bindings do not depend on
        // one another's order.
        view = (View)finder.findRequiredView(source, R.id.rl_feeback, "method \'feeback\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.feeback();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.iv_head = null;
        target.tv_name = null;
        target.tv_moblie = null;
        target.tv_role = null;
        target.tv_member_num = null;
        target.tv_electrie = null;
        target.tv_kaoqin_num = null;
        target.iv_invitent_num = null;
        target.iv_approve_num = null;
    }
}

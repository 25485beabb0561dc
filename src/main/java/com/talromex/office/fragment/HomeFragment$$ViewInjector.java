/*
 * Binds HomeFragment's view fields and click handlers to views found in a source by resource id,
 * and clears those fields again. inject looks up each id with findRequiredView, casts the view
 * where the field's type needs it, and assigns the field. Five views also get a
 * DebouncingOnClickListener that calls a method on the fragment. reset nulls the same fields, but
 * the listeners stay attached to the views. inject therefore has to run once the layout exists,
 * and reset when the fragment lets go of those views.
 */
package com.talromex.office.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * T only has to extend HomeFragment, so the same binding code serves any subclass. The fields it
 * writes are package-private in HomeFragment, and this class lives in that package so it can reach
 * them.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it. source is passed to
   * the finder unchanged on every lookup. findRequiredView fails when an id is missing, and the
   * quoted text names the field or method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_no_home is declared as a plain View, so the found view is assigned without a castView
    // step.
    view = finder.findRequiredView(source, R.id.ll_no_home, "field 'll_no_home'");
    target.ll_no_home = view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_home_name, "field 'tv_home_name'");
    target.tv_home_name = finder.castView(view, R.id.tv_home_name, "field 'tv_home_name'");
    // The id and the field name differ here: R.id.viewpager fills viewPager_device. The
    // description string carries the field name so that a failure points at the right member.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager_device'");
    target.viewPager_device = finder.castView(view, R.id.viewpager, "field 'viewPager_device'");
    view = finder.findRequiredView(source, R.id.ll_tab_view, "field 'll_tab_view'");
    target.ll_tab_view = finder.castView(view, R.id.ll_tab_view, "field 'll_tab_view'");
    view = finder.findRequiredView(source, R.id.ll_tab_view_panter, "field 'll_tab_view_panter'");
    target.ll_tab_view_panter = finder.castView(view, R.id.ll_tab_view_panter, "field 'll_tab_view_panter'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.ll_tabTopView, "field 'll_tabTopView'");
    target.ll_tabTopView = finder.castView(view, R.id.ll_tabTopView, "field 'll_tabTopView'");
    view = finder.findRequiredView(source, R.id.ll_title_view_panter, "field 'll_title_view_panter'");
    target.ll_title_view_panter = finder.castView(view, R.id.ll_title_view_panter, "field 'll_title_view_panter'");
    // One view serves both as a field and as a click target, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.ll_title_view, "field 'll_title_view' and method 'll_title_view'");
    target.ll_title_view = finder.castView(view, R.id.ll_title_view, "field 'll_title_view'");
    // The debouncing listener filters rapid repeated taps before doClick runs, and then forwards
    // the click to the fragment's ll_title_view method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.ll_title_view();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toptitleview, "field 'll_toptitleview'");
    target.ll_toptitleview = finder.castView(view, R.id.ll_toptitleview, "field 'll_toptitleview'");
    view = finder.findRequiredView(source, R.id.iv_titleview, "field 'iv_titleview'");
    target.iv_titleview = finder.castView(view, R.id.iv_titleview, "field 'iv_titleview'");
    view = finder.findRequiredView(source, R.id.iv_tabview, "field 'iv_tabview'");
    target.iv_tabview = finder.castView(view, R.id.iv_tabview, "field 'iv_tabview'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view = finder.findRequiredView(source, R.id.recyclerview_scene, "field 'recyclerview_scene'");
    target.recyclerview_scene = finder.castView(view, R.id.recyclerview_scene, "field 'recyclerview_scene'");
    view = finder.findRequiredView(source, R.id.tv_weather_status, "field 'tv_weather_status'");
    target.tv_weather_status = finder.castView(view, R.id.tv_weather_status, "field 'tv_weather_status'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
    target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tv_humidity'");
    target.tv_humidity = finder.castView(view, R.id.tv_humidity, "field 'tv_humidity'");
    view = finder.findRequiredView(source, R.id.tv_pm25, "field 'tv_pm25'");
    target.tv_pm25 = finder.castView(view, R.id.tv_pm25, "field 'tv_pm25'");
    // The three spacer views v_tab_top_line, v_title and v_tab_title_top are plain View fields as
    // well, so none of them is cast.
    view = finder.findRequiredView(source, R.id.v_tab_top_line, "field 'v_tab_top_line'");
    target.v_tab_top_line = view;
    view = finder.findRequiredView(source, R.id.v_title, "field 'v_title'");
    target.v_title = view;
    view = finder.findRequiredView(source, R.id.v_tab_title_top, "field 'v_tab_title_top'");
    target.v_tab_title_top = view;
    // iv_add is both a field and a click target, and its taps go to the fragment's add method.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.add();
      }
    });
    // iv_tab_setting, iv_msg and ll_outdoor_envir have no field, only a click handler. That is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_tab_setting, "method 'iv_tab_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.iv_tab_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "method 'iv_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.iv_msg();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_outdoor_envir, "method 'll_outdoor_envir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.ll_outdoor_envir();
      }
    });
  }

  /**
   * Nulls the 26 fields in the order inject assigned them, which drops the fragment's references
   * to the views. The click listeners are left on the views.
   */
  @Override public void reset(T target) {
    target.ll_no_home = null;
    target.iv_bg = null;
    target.tv_home_name = null;
    target.viewPager_device = null;
    target.ll_tab_view = null;
    target.ll_tab_view_panter = null;
    target.scrollview = null;
    target.ll_tabTopView = null;
    target.ll_title_view_panter = null;
    target.ll_title_view = null;
    target.ll_toptitleview = null;
    target.iv_titleview = null;
    target.iv_tabview = null;
    target.tab = null;
    target.refreshLayout = null;
    target.rl_head = null;
    target.rl_message = null;
    target.recyclerview_scene = null;
    target.tv_weather_status = null;
    target.tv_temp = null;
    target.tv_humidity = null;
    target.tv_pm25 = null;
    target.v_tab_top_line = null;
    target.v_title = null;
    target.v_tab_title_top = null;
    target.iv_add = null;
  }
}

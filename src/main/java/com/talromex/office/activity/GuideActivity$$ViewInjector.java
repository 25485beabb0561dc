/*
 * Fills GuideActivity's pager, start button, dot row and red point fields from the layout, each
 * looked up by id and cast to the field's type. reset nulls all four again. No click listeners are
 * attached here; the start button's listener is set in the activity itself.
 */
package com.talromex.office.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_guide, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_guide, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.dot_container, "field 'mDotContainer'");
    target.mDotContainer = finder.castView(view, R.id.dot_container, "field 'mDotContainer'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mIvRedPoint'");
    target.mIvRedPoint = finder.castView(view, R.id.iv_red_point, "field 'mIvRedPoint'");
  }

  /**
   * Clears only the references and leaves the views' state alone.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.tv_start = null;
    target.mDotContainer = null;
    target.mIvRedPoint = null;
  }
}

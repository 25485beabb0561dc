/*
 * Wires the activity's views for ButterKnife. inject looks up each required view in source by id,
 * casts it and stores the grid and counter views in the target's fields, and sends debounced
 * clicks on the tv_add_num view to target.shop(). reset clears those fields afterward.
 */
package com.talromex.office.cameraMN;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNFaceManageActivity$$ViewInjector<T extends MNFaceManageActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView)finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (TextView)finder.castView(view, R.id.tv_num, "field 'tv_num'");
    
    
    view = finder.findRequiredView(source, R.id.tv_add_num, "method 'shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    
  }

  /**
   * Only the two view fields are cleared; the click listener set in inject stays attached to its
   * view.
   */
  public void reset(T target) {
    target.recyclerview = null;
    
    target.tv_num = null;
  }
}

/*
 * Binds the activity's player view and top view by id and casts the player to
 * MNAlramRecordPlayControl, while reset nulls both fields. Both use findRequiredView, so a missing
 * id makes injection fail instead of leaving a null field.
 */
package com.talromex.office.cameraMN.c_4g;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.talromex.office.cameraMN.player.MNAlramRecordPlayControl;

public class MNAlramRecordPlayControlActivity$$ViewInjector<T extends MNAlramRecordPlayControlActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mn_play_control, "field 'mnPlayControl'");
    target.mnPlayControl = finder.castView(view, R.id.mn_play_control, "field 'mnPlayControl'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = view;
  }

  @Override public void reset(T target) {
    target.mnPlayControl = null;
    target.top_view = null;
  }
}

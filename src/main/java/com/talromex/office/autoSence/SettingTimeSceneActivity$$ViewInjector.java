/*
 * Binds the timer-scene screen's views to the activity's fields and click handlers. inject looks
 * up the time picker and the seven day toggles by resource id, casts each into the field of the
 * same name, and gives each toggle a debounced click listener that calls the activity method of
 * the same name. The confirm view gets only a listener. reset clears the fields again, so inject
 * must run before any field is read.
 */
package com.talromex.office.autoSence;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.liangmutian.mypicker.TimePickerView;
import com.talromex.office.R;

public class SettingTimeSceneActivity$$ViewInjector<T extends com.talromex.office.autoSence.SettingTimeSceneActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view variable is reused for each id, so the find, cast and listener steps for an id
   * must stay together and in this order. findRequiredView fails with the quoted description if
   * the id is absent from source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timepickerview, "field 'timepickerview'");
    target.timepickerview = finder.castView(view, R.id.timepickerview, "field 'timepickerview'");
    view = finder.findRequiredView(source, R.id.day, "field 'day' and method 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    // Debouncing drops taps that arrive in quick succession, so one tap does not toggle the day
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.day();
        }
      });
    view = finder.findRequiredView(source, R.id.one, "field 'one' and method 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.one();
        }
      });
    view = finder.findRequiredView(source, R.id.two, "field 'two' and method 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.two();
        }
      });
    view = finder.findRequiredView(source, R.id.three, "field 'three' and method 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.three();
        }
      });
    view = finder.findRequiredView(source, R.id.four, "field 'four' and method 'four'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.four();
        }
      });
    view = finder.findRequiredView(source, R.id.five, "field 'five' and method 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.five();
        }
      });
    view = finder.findRequiredView(source, R.id.six, "field 'six' and method 'six'");
    target.six = finder.castView(view, R.id.six, "field 'six'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.six();
        }
      });
    // The confirm view has a handler but no field, which is why reset below has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Nulls only the fields; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.timepickerview = null;
    target.day = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
  }
}

/*
 * Looks up twelve views of the record-settings layout by id, stores them in the matching fields of
 * an MNCameraRecordActivity, and gives three of its panels a click handler that calls the activity
 * method of the same name. inject has to run before the activity reads any of these fields, since
 * they stay null until then. reset puts the same twelve fields back to null.
 */
package com.talromex.office.cameraMN;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Generic over T so that the same injector also works for subclasses of MNCameraRecordActivity,
 * whose injected fields it fills in the same way.
 */
public class MNCameraRecordActivity$$ViewInjector<T extends MNCameraRecordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch variable reused by every lookup, so each setOnClickListener call below attaches
        // to the view found just before it.
        View view;
        // findRequiredView fails with the quoted description when the id is not in the inflated
        // layout, so removing one of these ids from the layout breaks injection instead of leaving
        // a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_repetition1, "field 'tv_repetition1'");
        target.tv_repetition1 = (TextView) finder.castView(view, R.id.tv_repetition1, "field 'tv_repetition1'");
        view = (View) finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
        target.tv_time1 = (TextView) finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
        view = (View) finder.findRequiredView(source, R.id.tv_repetition2, "field 'tv_repetition2'");
        target.tv_repetition2 = (TextView) finder.castView(view, R.id.tv_repetition2, "field 'tv_repetition2'");
        view = (View) finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
        target.tv_time2 = (TextView) finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
        view = (View) finder.findRequiredView(source, R.id.tv_repetition3, "field 'tv_repetition3'");
        target.tv_repetition3 = (TextView) finder.castView(view, R.id.tv_repetition3, "field 'tv_repetition3'");
        view = (View) finder.findRequiredView(source, R.id.tv_time3, "field 'tv_time3'");
        target.tv_time3 = (TextView) finder.castView(view, R.id.tv_time3, "field 'tv_time3'");
        view = (View) finder.findRequiredView(source, R.id.tb_common, "field 'tb_common'");
        target.tb_common = (SwitchButton) finder.castView(view, R.id.tb_common, "field 'tb_common'");
        // The description mentions both a field and a method because this view is stored in a
        // field and also receives the click handler attached below.
        view = (View) finder.findRequiredView(source, R.id.rl_common_record, "field 'rl_common_record' and method 'rl_common_record'");
        target.rl_common_record = (RelativeLayout) finder.castView(view, R.id.rl_common_record, "field 'rl_common_record'");
        // DebouncingOnClickListener ignores repeat clicks until the first one has been handled on
        // the main thread, so a quick double tap starts the timer screen once.
        view.setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(
                    android.view.View p0)
                {
                    // The clicked view p0 is not passed on; the activity method reads the switch
                    // state itself.
                    target.rl_common_record();
                }
            }
        );
        // The alarm switch and its panel are bound the same way as the timed pair above.
        view = (View) finder.findRequiredView(source, R.id.tb_alarm_record, "field 'tb_alarm_record'");
        target.tb_alarm_record = (SwitchButton) finder.castView(view, R.id.tb_alarm_record, "field 'tb_alarm_record'");
        view = (View) finder.findRequiredView(source, R.id.rl_ablum_record, "field 'rl_ablum_record' and method 'rl_ablum_record'");
        target.rl_ablum_record = (RelativeLayout) finder.castView(view, R.id.rl_ablum_record, "field 'rl_ablum_record'");
        view.setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(
                    android.view.View p0)
                {
                    target.rl_ablum_record();
                }
            }
        );
        // The motion switch and its panel follow the same pattern and close the injection
        // sequence.
        view = (View) finder.findRequiredView(source, R.id.tb_move_sense, "field 'tb_move_sense'");
        target.tb_move_sense = (SwitchButton) finder.castView(view, R.id.tb_move_sense, "field 'tb_move_sense'");
        view = (View) finder.findRequiredView(source, R.id.rl_move_record, "field 'rl_move_record' and method 'rl_move_record'");
        target.rl_move_record = (RelativeLayout) finder.castView(view, R.id.rl_move_record, "field 'rl_move_record'");
        view.setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(
                    android.view.View p0)
                {
                    target.rl_move_record();
                }
            }
        );
    }

    /**
     * Clears every field that inject set, so the activity no longer holds these views; the click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void reset(final T target) {
        target.tv_repetition1 = null;
        target.tv_time1 = null;
        target.tv_repetition2 = null;
        target.tv_time2 = null;
        target.tv_repetition3 = null;
        target.tv_time3 = null;
        target.tb_common = null;
        target.rl_common_record = null;
        target.tb_alarm_record = null;
        target.rl_ablum_record = null;
        target.tb_move_sense = null;
        target.rl_move_record = null;
    }
}

/*
 * Binds the detail screen's layout to its activity: each required view is looked up by id in the
 * source, cast into the matching field, and views tied to a handler get a debounced click listener
 * that calls the same-named method on the target. inject must run before any of those fields are
 * read. reset clears the five stored fields but leaves the listeners in place, and the four views
 * bound only for clicks are never stored.
 */
package com.talromex.office.autoSence.sensorTask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SensorTaskDetailsActivity$$ViewInjector<T extends com.talromex.office.autoSence.sensorTask.SensorTaskDetailsActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description if the layout lacks this id, so a
		// layout without it stops injection here.
		view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'iv_icon'" );
		target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'" );
		// DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
		// next main-thread pass, so a quick double tap calls iv_icon once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0 					) {
				target.iv_icon();
			}
		});

		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'" );
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'" );

		view = finder.findRequiredView(source, R.id.tv_sensor, "field 'tv_sensor'" );
		target.tv_sensor = finder.castView(view, R.id.tv_sensor, "field 'tv_sensor'" );

		view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'tv_scene_name'" );
		target.tv_scene_name = finder.castView(view, R.id.tv_scene_name, "field 'tv_scene_name'" );

		view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'" );
		target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'" );

		view = finder.findRequiredView(source, R.id.ll_name, "method 'll_name'" );
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0 					) {
				target.ll_name();
			}
		});

		view = finder.findRequiredView(source, R.id.ll_sensor, "method 'll_sensor'" );
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0 					) {
				target.ll_sensor();
			}
		});

		view = finder.findRequiredView(source, R.id.ll_select_scene, "method 'll_select_scene'" );
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0 					) {
				target.ll_select_scene();
			}
		});

		view = finder.findRequiredView(source, R.id.tv_detele, "method 'tv_detele'" );
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0 					) {
				target.tv_detele();
			}
		});
	}

	@Override
	public void reset(T target )
	{
		target.iv_icon = null;
		target.tv_name = null;
		target.tv_sensor = null;
		target.tv_scene_name = null;
		target.tb_setting = null;
	}
}

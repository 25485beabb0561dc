/*
 * Test injector for ProbeActivity: inject appends "inject" to the activity's log and then binds
 * the required grid view, so tests can see when injection ran; reset clears grid.
 */
package com.zj.public_lib.base;

import com.zj.public_lib.R;

import butterknife.ButterKnife;

/**
 * Stands where ButterKnife's generated injector would: it records when injection runs.
 */
public class ProbeActivity$$ViewInjector implements ButterKnife.Injector<ProbeActivity> {
    @Override
    public void inject(ButterKnife.Finder finder, ProbeActivity target, Object source) {
        target.log.add("inject");
        target.grid = finder.findRequiredView(source, R.id.public_lib_grid, "field 'grid'");
    }

    @Override
    public void reset(ProbeActivity target) {
        target.grid = null;
    }
}

/*
 * Binds the activity's seekBar and tb_voice fields to the views with the matching ids in the given
 * source through ButterKnife's finder, and sets both fields back to null on reset.
 */
package com.talromex.office.cameraMN;

import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MNCameraVoiceSettingActivity$$ViewInjector<T extends MNCameraVoiceSettingActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails when the id is absent, so the layout must contain both views.
        target.seekBar = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'"));
        target.tb_voice = ((SwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.tb_voice, "field 'tb_voice'"), R.id.tb_voice, "field 'tb_voice'"));
    }

    @Override
    public void reset(T target)
    {
        target.seekBar = null;
        target.tb_voice = null;
    }
}

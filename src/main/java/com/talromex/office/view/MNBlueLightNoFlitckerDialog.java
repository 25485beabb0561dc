package com.talromex.office.view;

import com.talromex.office.R;

/**
 * Help for a ManNiu camera whose blue light does not flash.
 */
public class MNBlueLightNoFlitckerDialog extends MNHelpDialog {

    public MNBlueLightNoFlitckerDialog() {
        super(R.string.app_view_blue_light_no_flicker_title, R.string.app_view_blue_light_no_flicker_msg);
    }
}

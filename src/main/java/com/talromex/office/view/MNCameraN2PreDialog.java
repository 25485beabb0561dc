package com.talromex.office.view;

import com.talromex.office.R;

/**
 * Help for an N2 camera that gives no voice prompt.
 */
public class MNCameraN2PreDialog extends MNHelpDialog {

    public MNCameraN2PreDialog() {
        super(R.string.app_view_n2_no_sound_title, R.string.app_view_n2_no_sound_msg);
    }
}

package com.talromex.office.view;

import com.talromex.office.R;

/**
 * Help for a ManNiu cloud camera that gives no voice prompt.
 */
public class MNCameraCloudNoSoundDialog extends MNHelpDialog {

    public MNCameraCloudNoSoundDialog() {
        super(R.string.app_view_cloud_no_sound_title, R.string.app_view_cloud_no_sound_msg);
    }
}

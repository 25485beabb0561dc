package com.talromex.office.view;

import com.talromex.office.R;

/**
 * The Wi-Fi a ManNiu camera can join.
 */
public class MNCameraRequireDialog extends MNHelpDialog {

    public MNCameraRequireDialog() {
        super(R.string.app_view_wifi_require_title, R.string.app_view_wifi_require_msg);
    }
}

// Stand-in for the EZVIZ demo's com.videogo.ui.devicelist.ResetIntroduceActivity: only its intent
// extra name is used here.
package com.videogo.ui.devicelist;

public class ResetIntroduceActivity {
    public static final String IS_FROM_DEVICE_SETTING = "is_from_device_setting";
}

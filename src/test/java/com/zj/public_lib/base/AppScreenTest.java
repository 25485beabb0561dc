/*
 * Builds AboutUsActivity with its full lifecycle and checks that the BaseSwipeActivity header
 * shows title_au_about and that tv_version shows the app_name string.
 */
package com.zj.public_lib.base;

import android.widget.TextView;

import com.talromex.office.activity.AboutUsActivity;
import com.zj.public_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A screen of the app built on BaseSwipeActivity, inside the app's own MyApplication. */
@RunWith(RobolectricTestRunner.class)
public class AppScreenTest {

    @Test
    public void appScreenHasItsViewsInjectedAndItsTitleSet() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The header title id comes from public_lib's R, and the expected string from the app's R.
        assertEquals(activity.getString(com.talromex.office.R.string.title_au_about),
                ((TextView) activity.mHeaderLayout.findViewById(R.id.public_lib_header_title)).getText().toString());
        assertEquals(activity.getString(com.talromex.office.R.string.app_name),
                ((TextView) activity.findViewById(com.talromex.office.R.id.tv_version)).getText().toString());
    }
}

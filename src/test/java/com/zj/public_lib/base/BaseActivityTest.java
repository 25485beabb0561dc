/*
 * Drives BaseSwipeActivity and a fragment through ProbeActivity and ProbeFragment, which record
 * their callbacks in a log list. The tests check the order of the creation steps, the title bar's
 * left and right buttons, EventBus registration with a KillEvent, and how a permission result is
 * routed to the method annotated with its request code.
 */
package com.zj.public_lib.base;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zj.public_lib.R;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Application.class replaces the app's own application, so these tests use the base classes alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Test
    public void onCreateInjectsThenRegistersThenInitViewThenInitData() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // The initView entry shows that EventBus registration had already happened when initView
        // ran; inject comes first and initData last.
        assertEquals(Arrays.asList("inject", "initView registered=true", "initData"), activity.log);
        // grid is never assigned in ProbeActivity's own code, so a non-null value shows it was
        // filled in during creation.
        assertNotNull(activity.grid);
    }

    @Test
    public void titleBarButtonsRunTheirListenersAndBackFinishes() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        HeaderLayout header = activity.mHeaderLayout;
        assertEquals("Title", ((TextView) header.findViewById(R.id.public_lib_header_title)).getText().toString());

        header.findViewById(R.id.public_lib_header_right_text).performClick();
        assertTrue(activity.log.contains("right"));
        // The right button runs its listener and does not finish the screen.
        assertFalse(activity.isFinishing());

        activity.initTopBarForLeft("Other", new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                activity.log.add("left");
            }
        });
        // Switching to a left-only bar hides the right text.
        assertEquals(View.GONE, header.findViewById(R.id.public_lib_header_right_text).getVisibility());
        header.findViewById(R.id.public_lib_header_left).performClick();
        assertTrue(activity.log.contains("left"));
        assertFalse(activity.isFinishing());

        // With no listener given, the left button finishes the screen.
        activity.initTopBarForLeft("Back");
        header.findViewById(R.id.public_lib_header_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void killEventFinishesAndDestroyUnregisters() {
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        ProbeActivity activity = controller.get();
        // Posting KillEvent on the default bus finishes this registered screen.
        EventBus.getDefault().post(new KillEvent());
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void grantedPermissionsRunTheAnnotatedMethodOfThatCode() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        String[] perms = {Manifest.permission.CAMERA};
        // Worked case: code 7 denied runs nothing; code 8 granted runs nothing, because granted()
        // is annotated with 7; code 7 granted runs it.
        activity.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(8, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.log.contains("granted"));
        activity.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.log.contains("granted"));
    }

    @Test
    public void fragmentWithoutSubscriberRegistersAndIsUnregisteredOnDestroy() {
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        ProbeFragment fragment = new ProbeFragment();
        // commitNow runs the fragment's creation at once, so its log and registration can be
        // checked on the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Arrays.asList("initView", "initData"), fragment.log);
        assertTrue(EventBus.getDefault().isRegistered(fragment));
        // myActivity is the hosting activity itself.
        assertTrue(fragment.myActivity == controller.get());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}

/**
 * A screen over the image selector's layout, which holds the common_actionbar title bar and a grid.
 */
class ProbeActivity extends BaseSwipeActivity {
    /**
     * Each callback appends a label, and the tests compare the list with an expected order.
     */
    final List<String> log = new ArrayList<>();
    GridView grid;

    @Override
    protected int getLayoutId() {
        // The image selector layout holds the title bar and the GridView that fills grid.
        return R.layout.public_lib_activity_image_selector;
    }

    @Override
    protected void initView() {
        // Records whether EventBus registration had already happened when initView runs.
        log.add("initView registered=" + EventBus.getDefault().isRegistered(this));
        initTopBarForRightText("Title", "Right", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                log.add("right");
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        log.add("initData");
    }

    /**
     * Runs when a permission result for request code 7 is granted, and not for other codes.
     */
    @AfterPermissionGranted(7)
    protected void granted() {
        log.add("granted");
    }
}

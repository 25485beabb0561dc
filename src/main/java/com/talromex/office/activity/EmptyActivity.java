/*
 * Handles an incoming link. It stores the intent's data string in the static inviteUrl, opens
 * WelcomeActivity only when no other task of this app is running, posts InviteScanEvent for any
 * screens listening, and then finishes itself. Nothing of it stays on screen.
 */
package com.talromex.office.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.office.R;
import com.talromex.office.event.InviteScanEvent;
import com.zj.public_lib.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmptyActivity extends BaseActivity {

    /**
     * Static, so other screens can read the latest link after this activity has finished. Each
     * launch overwrites it, and it becomes null when the intent carries no data.
     */
    public static String inviteUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            getIntent().getScheme();
            inviteUrl = getIntent().getDataString();
        }
        // When another task of the app is already running, the welcome flow is skipped, and the
        // posted event alone tells the running screens about the link.
        if (!isOtherUIExisting(getApplicationContext())) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        EventBus.getDefault().post(new InviteScanEvent());
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Whether a task of this app is running whose root activity is not this one.
     */
    private boolean isOtherUIExisting(Context context) {
        boolean isExisting = false;
        String currClassName;
        try {
            currClassName = getClass().getName();
            String currPackageName = getPackageName();

            ActivityManager mActivityManager = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);

            // Looks at no more than 10 tasks. Newer Android releases return only the caller's own
            // tasks here.
            List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);
            if (taskList.size() <= 0) {
                isExisting = false;
            }
            Iterator<ActivityManager.RunningTaskInfo> iterator = taskList.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo runningTaskInfo = iterator.next();
                final String activity_name = runningTaskInfo.baseActivity.getClassName();
                // A task rooted at this activity is skipped, so the task that just opened this
                // link does not count as another UI. Any other task from this package sets the
                // result to true.
                if (activity_name.equals(currClassName)) {
                    continue;
                }
                if (runningTaskInfo.baseActivity.getPackageName().equals(currPackageName)) {
                    isExisting = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isExisting = false;
        }

        return isExisting;

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EmptyActivity.class));
    }
}

/*
 * Imitates a tap on a JPush notification by sending the app the broadcast JPush would send, with a
 * JSON extra, then reads back the screens the receiver starts. Each tap first clears the starts
 * recorded earlier, so only screens the tap caused are compared. start turns a returned intent
 * into a live screen, so that listed can count the rows it loads. The test logs in, creates join
 * requests, then taps three kinds of push in turn.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.activity.ApproveHandlerActivity;
import com.talromex.office.activity.InvitentHandlerActivity;
import com.talromex.office.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a push notification: JPush hands the tap to the app's receiver, which opens the screen the push is about. */
public class PushTest extends OfficeCase {
    /** The broadcast JPush sends when the user taps a notification whose extras are the given JSON; returns the screens opened, bottom first. */
    private static Intent[] tapNotification(String extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The call in the condition removes one recorded start per pass, so the loop body has
        // nothing to do.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the tap are not its doing
        }
        // The package name is set as both the category and the target package, so only this app's
        // receiver, with a filter for that category, gets the broadcast.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras));
        Office.settle();
        // The first intent taken is treated as the top screen and the second as the one below it.
        // If the tap opened only one screen, the first slot of the result is null.
        Intent top = shadowOf(app).getNextStartedActivity();
        return new Intent[]{shadowOf(app).getNextStartedActivity(), top};
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        Office.settle();
        return a;
    }

    private static int listed(Activity a) {
        // Counts the adapter's data items, not laid-out rows, so no layout pass is needed. A
        // screen without a RecyclerView of this id backed by a BaseQuickAdapter fails here with a
        // cast or null error.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter()).getData().size();
    }

    @Test
    public void aJoinRequestPushOpensTheApprovalsAndAMessagePushTheMessages() throws Exception {
        Office.main(server, "13900001101");
        // A second account sends the join request, so the approvals list has exactly the one row
        // asserted below.
        MessageTest.joinRequests(server, "13900001102", 1);

        Intent[] opened = tapNotification("{\"type\":3,\"home_id\":\"" + Office.homeId() + "\"}");
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(3, opened[0].getIntExtra("index", 0));
        assertEquals(1, listed(start(opened[1])));
        assertEquals(ApproveHandlerActivity.class.getName(), opened[1].getComponent().getClassName());

        opened = tapNotification("{\"type\":1,\"home_id\":\"" + Office.homeId() + "\"}");
        assertEquals(MessageActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(1, listed(start(opened[1])));

        // This push carries no home id. Only the top screen's class is checked, and that screen is
        // not started.
        opened = tapNotification("{\"type\":2}");
        assertEquals(InvitentHandlerActivity.class.getName(), opened[1].getComponent().getClassName());
    }
}

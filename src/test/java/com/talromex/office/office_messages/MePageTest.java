/*
 * Tests the Me page for a creator and for a user without an office. The first test reads the
 * header and the hidden badges, creates an outgoing invitation and a join request through the API,
 * and refreshes the fragment to see both badges appear. It then opens the approval and invitation
 * screens. The second test logs in a user who has no office and checks that each office-only entry
 * shows the same refusal toast and opens nothing.
 */
package com.talromex.office.office_messages;

import android.view.View;

import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.activity.ApproveHandlerActivity;
import com.talromex.office.activity.InvitentRecordActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.MeFragment;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me page: the office header, the invitation and approval badges, its entries. */
public class MePageTest extends OfficeCase {
    /**
     * Reads a TextView from the fragment's own view, not from the activity.
     */
    private static String text(MeFragment me, int id) {
        return ((android.widget.TextView) me.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns a View visibility constant, such as GONE or VISIBLE.
     */
    private static int badge(MeFragment me, int id) {
        return me.getView().findViewById(id).getVisibility();
    }

    @Test
    public void headerBadgesAndEntries() throws Exception {
        MainActivity main = Office.main(server, "13900001001");
        MeFragment me = (MeFragment) Office.tab(main, R.id.navigation_notifications, MeFragment.class);
        assertEquals("总部", text(me, R.id.tv_name));
        assertEquals("13900001001", text(me, R.id.tv_moblie));
        assertEquals("创建者", text(me, R.id.tv_role));
        // Only the creator is a member so far.
        assertEquals("1", text(me, R.id.tv_member_num));
        // A new office has no pending invitations or approvals, so both badges are hidden.
        assertEquals(View.GONE, badge(me, R.id.iv_invitent_num));
        assertEquals(View.GONE, badge(me, R.id.iv_approve_num));

        Session.register(server, "13900001002", "secret1");
        // Invites a registered second user by mobile number, which creates an outgoing invitation.
        Session.post(true, ConstantUrl.INVITE_MEMBER_URL, "home_id", Office.homeId(), "country_code", "86", "mobile", "13900001002",
                "class_id", "", "position_id", "", "is_manage", "0");
        // One join request from a third number. joinRequests restores this user's token
        // afterwards.
        MessageTest.joinRequests(server, "13900001003", 1);
        // Nothing in the lifecycle changes here, so onResume is called directly to make the
        // fragment fetch its counts again.
        me.onResume();
        Office.settle();
        assertEquals(View.VISIBLE, badge(me, R.id.iv_invitent_num));
        assertEquals(View.VISIBLE, badge(me, R.id.iv_approve_num));

        // Office.open taps the entry and starts whatever screen it asked for.
        assertEquals(ApproveHandlerActivity.class, Office.open(main, me.getView().findViewById(R.id.rl_approve)).getClass());
        assertEquals(InvitentRecordActivity.class, Office.open(main, me.getView().findViewById(R.id.rl_invitent)).getClass());
    }

    @Test
    public void withoutAnOfficeTheOfficeEntriesAreRefused() throws Exception {
        // The user is registered and given a username through the API but never creates an office.
        Session.register(server, "13900001004", "secret1");
        Office.signIn("13900001004");
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", "无办公室的人");
        // Clears the token so that the app's own login below starts a fresh session.
        Okhttp.setTokenId("");
        MainActivity main = (MainActivity) Session.logIn("13900001004", "secret1");
        Office.settle();
        MeFragment me = (MeFragment) Office.tab(main, R.id.navigation_notifications, MeFragment.class);
        for (int entry : new int[]{R.id.rl_face_manage, R.id.rl_visit_manage, R.id.ll_location, R.id.ll_memeber}) {
            // Resetting before each tap stops an earlier entry's toast from satisfying the next
            // assertion.
            ShadowToast.reset();
            Office.tap(me.getView().findViewById(entry));
            assertEquals("无办公室,不能操作!", ShadowToast.getTextOfLatestToast());
        }
        // None of the four entries started a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}

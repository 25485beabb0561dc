/*
 * Opens the office invite link the way the system would. openLink builds a VIEW intent with the
 * browsable category, checks that the manifest resolves it to EmptyActivity, starts that screen
 * and follows the launch path to the screen finally reached. The tests cover three cases: a link
 * opened while logged out reaches login and sends the join request after login; a link to one's
 * own office shows the server's refusal; and an empty home id still reaches the main screen.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.Session;
import com.talromex.office.activity.EmptyActivity;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The invite link xiaoju://xiaoju?inviter_id=..&home_id=.. opened on the phone: the app starts and asks to join. */
public class InviteLinkTest extends OfficeCase {
    /** The system opens the link with the app screen its manifest names for it; returns the screen the app reaches. */
    private static Activity openLink(String inviterId, String homeId) throws Exception {
        // CATEGORY_BROWSABLE matches how a link opened from a browser arrives, so only intent
        // filters that accept browsable links match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("xiaoju://xiaoju?inviter_id=" + inviterId + "&home_id=" + homeId))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when nothing matches, which makes this line throw before
        // the assert below.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(EmptyActivity.class.getName(), target);
        return LaunchScreen.follow(Robolectric.buildActivity(EmptyActivity.class, view).setup().get());
    }

    @Test
    public void theLinkStartsTheAppAndSendsTheJoinRequestAfterLogIn() throws Exception {
        // The first user's office is the one that the link will invite into.
        String office = Office.office(server, "13900001201", "分公司");
        Office.signIn("13900001201");
        // Signed in as the first user only to read their user id for inviter_id.
        String inviterId = Session.post(true, ConstantUrl.GET_USERINFO_URL).getAsJsonObject("data").get("user_id").getAsString();
        // Clears the token, so nobody is logged in. Office.office also leaves nobody logged in.
        Okhttp.setTokenId("");
        Office.office(server, "13900001202", "总部");

        // With no session the link ends at the login screen, and the join must wait for the login.
        assertEquals(LoginActivity.class, openLink(inviterId, office).getClass());
        Session.logIn("13900001202", "secret1");
        // Lets the join request that was held back by the link be sent once login completes.
        Office.settle();
        assertEquals("申请成功,等待管理员审核!", Office.notice());
        // Takes the first pending (status 0) approval entry, which should be the join request for
        // the first office.
        JsonObject request = Office.list(ConstantUrl.GET_APPREVE_ALL_URL, "status", "0", "page", "1", "limit", "20").get(0).getAsJsonObject();
        assertEquals("分公司", request.get("home_name").getAsString());
        assertEquals("BeAudit", request.get("type").getAsString());
    }

    @Test
    public void aLinkToOnesOwnOfficeIsRefusedWithTheServersReason() throws Exception {
        Office.main(server, "13900001203");
        // Uses the user's own id as inviter and their own home id as the office, which the server
        // rejects.
        String me = MyApplication.getInstance().getUserInfo().getUser_id() + "";
        openLink(me, Office.homeId());
        Office.settle();
        // The server's reason is shown as it was sent.
        assertEquals("you are already a member of this home", Office.notice());
    }

    @Test
    public void aLinkWithAnEmptyHomeIdStillOpensTheApp() throws Exception {
        Office.main(server, "13900001204");
        // An empty home_id does not stop the launch path from reaching the main screen.
        assertEquals(MainActivity.class, openLink("1", "").getClass());
    }
}

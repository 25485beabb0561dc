/*
 * Tests the office message list opened from the home screen's message icon. joinRequests fills it:
 * a second user signs in and asks to join the office, and each request leaves one office message.
 * The user's token is put back afterwards. The tests check paging in tens, the alarm and
 * office-management filters, and deleting selected or all messages against the server. They also
 * check that a filter chosen last wins when two replies are pending, and that deleting with
 * nothing selected is refused.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.HomeFragment;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The office's message list, opened from the home screen: paging, filtering and deleting. */
public class MessageTest extends OfficeCase {
    /** Someone asks to join the user's office this many times: each request leaves an office message. */
    static void joinRequests(StubServer server, String mobile, int times) throws Exception {
        // The home id, inviter id and token are read before switching users, because signIn
        // replaces the token.
        String home = Office.homeId();
        String inviter = MyApplication.getInstance().getUserInfo().getUser_id() + "";
        String token = Okhttp.getTokenId();
        Session.register(server, mobile, "secret1");
        Office.signIn(mobile);
        // Each post leaves one office message, so 11 calls give 11 messages.
        for (int i = 0; i < times; i++) Session.post(true, ConstantUrl.INVITATION_CODE_URL, "home_id", home, "inviter_id", inviter);
        // Restores the office user's token so later calls act as them again.
        Okhttp.setTokenId(token);
    }

    private static Activity messages(MainActivity main) throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        return Office.open(main, home.getView().findViewById(R.id.iv_msg));
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerview);
    }

    /**
     * Counts the adapter's data, not the laid-out views, so items off screen count too.
     */
    private static int shown(Activity a) {
        return ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData().size();
    }

    /**
     * The header's right text opens the filter dialog, and kind is the id of the option tapped in
     * it.
     */
    private static void filter(Activity a, int kind) throws Exception {
        Office.tap(a.findViewById(com.zj.public_lib.R.id.public_lib_header_right_text));
        Office.tap(Office.dialog().findViewById(kind));
        Office.settle();
    }

    private static int onServer() throws Exception {
        // A limit of 100 with type all returns every message in one page.
        return Office.list(ConstantUrl.GET_MESSAGE_URL, "page", "1", "limit", "100", "home_id", Office.homeId(), "type", "all").size();
    }

    @Test
    public void messagesArePagedFilteredAndDeleted() throws Exception {
        MainActivity main = Office.main(server, "13900000601");
        joinRequests(server, "13900000602", 11);
        Activity a = messages(main);
        // The first page holds 10 of the 11 messages.
        assertEquals(10, shown(a));
        View first = Office.item(list(a), 0);
        assertTrue(((TextView) first.findViewById(R.id.tv_desc)).getText().toString().startsWith("[办公消息]"));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        Office.settle();
        assertEquals(11, shown(a));

        filter(a, R.id.tv_alram_message);
        // Join requests are office messages, so the alarm filter shows none.
        assertEquals(0, shown(a));
        filter(a, R.id.tv_home_manage_message);
        // Switching filters reloads from the first page, so 10 show again.
        assertEquals(10, shown(a));

        // A long press enters select mode, which shows the delete bar.
        Office.item(list(a), 0).findViewById(R.id.ll_bace_view).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom_delete_view).getVisibility());
        Office.tap(Office.item(list(a), 0).findViewById(R.id.iv_check));
        Office.tap(Office.item(list(a), 1).findViewById(R.id.iv_check));
        Office.tap(a.findViewById(R.id.ll_delete));
        Office.settle();
        assertEquals(9, onServer());
        // 11 less 2 leaves 9 on the server, and the list shows all 9 rather than 10 less 2, so it
        // reloads after deleting.
        assertEquals(9, shown(a));

        // ll_all deletes every message on the server.
        Office.tap(a.findViewById(R.id.ll_all));
        Office.settle();
        assertEquals(0, onServer());
        assertEquals(0, shown(a));
    }

    @Test
    public void aSecondFilterChosenBeforeTheFirstAnswersShowsOnlyItsOwnMessages() throws Exception {
        MainActivity main = Office.main(server, "13900000605");
        joinRequests(server, "13900000606", 1);
        Activity a = messages(main);
        Office.tap(a.findViewById(com.zj.public_lib.R.id.public_lib_header_right_text));
        // performClick is used without idling, so both filter requests are pending before either
        // reply is handled.
        Office.dialog().findViewById(R.id.tv_home_manage_message).performClick();
        Office.dialog().findViewById(R.id.tv_alram_message).performClick();
        Office.settle();
        // The alarm filter was chosen last, so its empty result stands, even though the
        // office-management reply also arrives.
        assertEquals(0, shown(a));
    }

    @Test
    public void deletingWithNothingChosenIsRefused() throws Exception {
        MainActivity main = Office.main(server, "13900000603");
        joinRequests(server, "13900000604", 1);
        Activity a = messages(main);
        // Select mode is entered, but no item is checked.
        Office.item(list(a), 0).findViewById(R.id.ll_bace_view).performLongClick();
        Office.tap(a.findViewById(R.id.ll_delete));
        assertEquals("Please select the messages to delete", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request, so the single message remains on the server.
        assertEquals(1, onServer());
    }
}

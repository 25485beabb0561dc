/*
 * Logs a member with a home into MainActivity, posts a department and a task to the server, then
 * switches the bottom navigation through its tabs and checks that each tab's fragment shows what
 * was posted. A second test checks that a user with no home gets the create-home prompt and that
 * tapping it starts CreateHomeActivity. Each tab switch is followed by LaunchScreen.idle(), so the
 * fragment's replies arrive before text() reads what the view tree shows.
 */
package com.talromex.office.start_account;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.CreateHomeActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.ContactsFragment;
import com.talromex.office.fragment.MeFragment;
import com.talromex.office.fragment.StewardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's four tabs, and the user who has no home yet. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends StandInTest {
    @Test
    public void fourTabsShowWhatTheServerHolds() throws Exception {
        MainActivity main = (MainActivity) Session.member(server, "13900000021", "总部");
        // Lets the main screen's pending replies arrive before the current home id is read and the
        // home content is checked.
        LaunchScreen.idle();
        String homeId = MyApplication.getInstance().getCurrentHomeId();
        // The department and task go straight to the server after the main screen is built, and
        // are checked only later on the steward and contacts tabs, after those tabs are selected.
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", homeId, "name", "研发部");
        Session.post(true, ConstantUrl.ADD_TAAK_MY_URL, "home_id", homeId, "taskName", "下班关灯", "taskType", "1");
        // A member with a home does not get the no-home prompt that the second test expects.
        assertFalse(main.findViewById(R.id.rl_on_home).isShown());
        String home = text(main.findViewById(R.id.content));
        assertTrue(home, home.contains("总部") && home.contains("卧室"));

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        LaunchScreen.idle();
        // Each tab's fragment is looked up by a tag equal to its class name.
        Fragment steward = main.getSupportFragmentManager().findFragmentByTag(StewardFragment.class.getName());
        assertTrue(steward.isVisible() && text(steward.getView()).contains("下班关灯"));

        navigation.setSelectedItemId(R.id.navigation_contast);
        LaunchScreen.idle();
        Fragment contacts = main.getSupportFragmentManager().findFragmentByTag(ContactsFragment.class.getName());
        assertTrue(text(contacts.getView()).contains("研发部"));

        navigation.setSelectedItemId(R.id.navigation_notifications);
        LaunchScreen.idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName());
        assertTrue(text(me.getView()).contains("总部"));
    }

    @Test
    public void userWithoutHomeIsSentToCreateOne() throws Exception {
        // Ui.named registers and names the account but leaves the app logged out, so logIn goes
        // through the login screen and reaches MainActivity for a user with no home.
        Ui.named(server, "13900000022", "secret1", "新用户");
        MainActivity main = (MainActivity) Session.logIn("13900000022", "secret1");
        assertTrue(main.findViewById(R.id.rl_on_home).isShown());
        Ui.tap(main, R.id.tv_create_home);
        // The create-home screen is checked by the class name on the intent main started, without
        // building that screen.
        assertEquals(CreateHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first walk that appends the text of each shown TextView (EditText and Button count as
     * subclasses), each followed by a newline; a hidden view adds nothing, and neither do its
     * children, since isShown checks the ancestors. Example: a layout holding shown views "a" and
     * "b" yields "a\nb\n".
     */
    static String text(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView && view.isShown()) b.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) b.append(text(g.getChildAt(i)));
        }
        return b.toString();
    }
}

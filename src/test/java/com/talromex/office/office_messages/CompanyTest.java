/*
 * Drives the Contacts tab against the server inherited from OfficeCase. Each test signs in a fresh
 * mobile through Office.main, opens a tab entry, and checks both the screens and the lists the
 * server returns. Departments and positions are created and renamed through an editor whose name
 * is typed on a separate input screen and passed back on return. Members are added by inviting a
 * second account and accepting under its session before the first account's token is restored. A
 * nested content provider serves a one-person phone book to the invitation screen.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.ContactsFragment;
import com.talromex.office.fragment.HomeFragment;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Contacts tab: company structure, departments and their members, frequent contacts, contacts from the phone. */
public class CompanyTest extends OfficeCase {
    /**
     * Switches MainActivity to the Contacts tab and opens the activity started by the given entry
     * view of that fragment; tests pass ll_tab3 for departments and positions and ll_tab4 for
     * invitations.
     */
    private static Activity tab(MainActivity main, int entry) throws Exception {
        ContactsFragment contacts = (ContactsFragment) Office.tab(main, R.id.navigation_contast, ContactsFragment.class);
        return Office.open(main, contacts.getView().findViewById(entry));
    }

    private static View row(Activity a, int list, int position) {
        return Office.item((RecyclerView) a.findViewById(list), position);
    }

    /**
     * Joins the name field of each object with commas and no spaces: two entries give "a,b", and
     * an empty array gives an empty string.
     */
    private static String names(JsonArray a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.size(); i++) b.append(i > 0 ? "," : "").append(a.get(i).getAsJsonObject().get("name").getAsString());
        return b.toString();
    }

    /** Opens the department (or position) editor, types its name and saves; hands the result back to the structure screen. */
    private static Activity name(Activity origin, View opens, int nameRow, String name) throws Exception {
        Activity editor = Office.open(origin, opens);
        Activity input = Office.open(editor, nameRow);
        EditText et = (EditText) input.findViewById(R.id.et_name);
        et.setText(name);
        Office.tap(input.findViewById(R.id.tv_comple));
        // The input screen's result goes back to the editor here, so the editor holds the typed
        // name before it is saved.
        Office.back(editor, input);
        return editor;
    }

    private static void save(Activity origin, Activity editor) throws Exception {
        // Settling after the tap lets the save request complete before the editor's result is
        // passed back to origin, whose rows later steps read.
        Office.tap(editor.findViewById(R.id.tv_comple));
        Office.settle();
        Office.back(origin, editor);
    }

    @Test
    public void departmentAndPositionAreCreatedAndRenamed() throws Exception {
        Activity origin = tab(Office.main(server, "13900000401"), R.id.ll_tab3);
        save(origin, name(origin, origin.findViewById(R.id.ll_new_department), R.id.rl_name, "研发部"));

        // A position needs a department: the department list opens from the position editor, its
        // first and only row is picked, and the editor must show it before saving.
        Activity position = name(origin, origin.findViewById(R.id.ll_new_postion), R.id.rl_postion, "工程师");
        Activity department = Office.open(position, R.id.rl_department);
        Office.tap(row(department, R.id.recyclerview2, 0));
        Office.back(position, department);
        assertEquals("研发部", Office.text(position, R.id.tv_department));
        save(origin, position);

        // Existing entries are renamed through the same helper by opening their first row instead
        // of the new-entry views; each server list must then hold only the renamed entry, so
        // renaming added nothing.
        save(origin, name(origin, row(origin, R.id.recyclerview1, 0), R.id.rl_name, "研发中心"));
        save(origin, name(origin, row(origin, R.id.recyclerview2, 0), R.id.rl_postion, "高级工程师"));
        assertEquals("研发中心", names(Office.list(ConstantUrl.GET_COMPNAY_DEPARTMENT, "home_id", Office.homeId())));
        assertEquals("高级工程师", names(Office.list(ConstantUrl.GET_COMPNAY_POSITION, "home_id", Office.homeId())));
        assertEquals("研发中心(0)", ((TextView) row(origin, R.id.recyclerview1, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyNamesAndPositionsWithoutADepartmentAreRefused() throws Exception {
        Activity origin = tab(Office.main(server, "13900000402"), R.id.ll_tab3);
        Activity department = Office.open(origin, R.id.ll_new_department);
        // Saving with no name typed is refused with a toast.
        Office.tap(department.findViewById(R.id.tv_comple));
        assertEquals("部门名称不能为空", ShadowToast.getTextOfLatestToast());

        Activity position = name(origin, origin.findViewById(R.id.ll_new_postion), R.id.rl_postion, "工程师");
        // This position has a name but no department chosen; saving ends with the toast not found,
        // and the server lists no position.
        Office.tap(position.findViewById(R.id.tv_comple));
        Office.settle();
        assertEquals("not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Office.list(ConstantUrl.GET_COMPNAY_POSITION, "home_id", Office.homeId()).size());
    }

    @Test
    public void membersOfADepartmentSearchProfileAndCall() throws Exception {
        MainActivity main = Office.main(server, "13900000403");
        String home = Office.homeId();
        // The same add request makes the department and, given its class_id, the position under
        // it; each returns its new id in data, and both ids go into the invitation.
        String classId = Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "销售部").get("data").getAsString();
        String positionId = Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "class_id", classId, "name", "经理").get("data").getAsString();
        // The first account's token is kept here and restored after the second account has signed
        // in and accepted the invitation, so main's later requests run as the first account again.
        String token = Okhttp.getTokenId();
        Session.register(server, "13900000404", "secret1");
        Session.post(true, ConstantUrl.INVITE_MEMBER_URL, "home_id", home, "country_code", "86", "mobile", "13900000404",
                "class_id", classId, "position_id", positionId, "is_manage", "0");
        Office.signIn("13900000404");
        String invite = Session.post(true, ConstantUrl.GET_INVITE_URL, "status", "0", "page", "1", "limit", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("invite_id").getAsString();
        Session.post(true, ConstantUrl.HANDLER_INVITE_URL, "invite_id", invite, "type", "1");
        Okhttp.setTokenId(token);

        ContactsFragment contacts = (ContactsFragment) Office.tab(main, R.id.navigation_contast, ContactsFragment.class);
        RecyclerView departments = (RecyclerView) contacts.getView().findViewById(R.id.recyclerview);
        // The first department row opens its member list, whose first row must show the invited
        // mobile.
        Activity members = Office.open(main, Office.item(departments, 0));
        View member = row(members, R.id.recyclerview, 0);
        assertEquals("13900000404", ((TextView) member.findViewById(R.id.tv_mobile)).getText().toString());

        Activity profile = Office.open(members, member.findViewById(R.id.ll_view));
        assertEquals("销售部", Office.text(profile, R.id.tv_bumen));
        assertEquals("经理", Office.text(profile, R.id.tv_zhiwei));

        // Tapping the phone icon asks for confirmation; the yes button starts an activity whose
        // data is a tel URI for that member's number.
        Office.tap(member.findViewById(R.id.iv_phone));
        Office.tap(Office.dialog().findViewById(R.id.dialog_yes_bt));
        Intent call = shadowOf(members).getNextStartedActivity();
        assertEquals(Uri.parse("tel:13900000404"), call.getData());

        Activity search = Office.open(main, contacts.getView().findViewById(R.id.ll_search));
        // Search starts with two rows; filtering by user13900000404, the name form of user
        // followed by the mobile, leaves one.
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("user13900000404");
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        Activity frequent = Office.open(main, contacts.getView().findViewById(R.id.ll_tab1));
        // The frequent list filters by mobile: from two rows, the first account's number leaves
        // one.
        assertEquals(2, ((RecyclerView) frequent.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        ((EditText) frequent.findViewById(R.id.et_search)).setText("13900000403");
        assertEquals(1, ((RecyclerView) frequent.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theDepartmentsOfTheHomeSwitchedToAreListed() throws Exception {
        String hq = Office.office(server, "13900000406", "总部");
        Office.signIn("13900000406");
        // A second home is created while signed in, and each home gets one department, so the list
        // shows which home is current.
        String branch = Session.post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", "分部", "room", "会议室", "wallpaper_id", "1",
                "address", "", "longitude", "0.0", "latitude", "0.0").get("data").getAsString();
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", hq, "name", "研发部");
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", branch, "name", "销售部");
        // The token is cleared before logIn so the new main screen comes from a fresh sign-in.
        Okhttp.setTokenId("");
        MainActivity main = (MainActivity) Session.logIn("13900000406", "secret1");
        Office.settle();
        ContactsFragment contacts = (ContactsFragment) Office.tab(main, R.id.navigation_contast, ContactsFragment.class);
        RecyclerView departments = (RecyclerView) contacts.getView().findViewById(R.id.recyclerview);
        assertEquals("研发部(0)", ((TextView) Office.item(departments, 0).findViewById(R.id.tv_name)).getText().toString());

        HomeFragment home = (HomeFragment) Office.tab(main, R.id.navigation_home, HomeFragment.class);
        Office.tap(home.getView().findViewById(R.id.tv_home_name));
        // Picks the second entry of the home switcher popup; the list must then hold only the
        // branch's department, so the head office's entry was replaced rather than kept.
        Office.tap(Office.item((RecyclerView) Office.popup().getContentView().findViewById(R.id.recyclerview), 1));
        Office.settle();
        Office.tab(main, R.id.navigation_contast, ContactsFragment.class);
        assertEquals(1, departments.getAdapter().getItemCount());
        assertEquals("销售部(0)", ((TextView) Office.item(departments, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The phone's contact book, holding one person. */
    public static class Phonebook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"张三", "139 0000 0499"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aNumberFromThePhonesContactsGoesIntoTheInvitation() throws Exception {
        // The provider is registered under the contacts authority so the screen's contact queries
        // reach Phonebook, and READ_CONTACTS is granted so no permission prompt stops the read.
        Robolectric.setupContentProvider(Phonebook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Activity invite = tab(Office.main(server, "13900000405"), R.id.ll_tab4);
        Activity phone = Office.open(invite, R.id.iv_telephone);
        ListView list = (ListView) phone.findViewById(R.id.listview);
        Office.until(() -> list.getAdapter().getCount() > 0);   // the screen reads the contacts on a thread of its own
        assertEquals(1, list.getAdapter().getCount());
        Office.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_add));
        Office.back(invite, phone);
        // The stored number 139 0000 0499 arrives in the mobile field as 13900000499, with its
        // spaces gone.
        assertEquals("13900000499", Office.text(invite, R.id.et_mobile));
    }
}

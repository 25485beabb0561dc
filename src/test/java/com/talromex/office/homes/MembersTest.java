package com.talromex.office.homes;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.HomeQrAddMemeryActivity;
import com.talromex.office.activity.HomeScanActivity;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Members of a home: their list and settings, invitations by mobile, and requests to join. */
public class MembersTest extends StandInTest {

    /**
     * The owner edits the joined member: a remark, the first department as position, the first
     * device's switch and btn_switch, then saves. The result is read back as role 2, device auth
     * true, and finally the member is removed.
     */
    @Test
    public void editAMembersNameDepartmentRoleAndDevicesThenRemoveThem() throws Exception {
        Homes.user(server, "13900000401", "总部");
        Homes.user(server, "13900000402");
        // join leaves no user set, so the owner is set again before the department and device are
        // added.
        Homes.join("13900000401", "总部", "13900000402");
        Homes.as("13900000401");
        String home = Homes.id("总部");
        // Index 0 is the first room Homes.user created from "客厅,卧室"; the device tagged with it
        // gives the edit screen one device row at position 0.
        String room = Homes.rooms(home).get(0).getAsJsonObject().get("id").getAsString();
        Session.post(true, ConstantUrl.ADD_DEVICE, "home_id", home, "type_id", "9", "name", "电视", "tag", room);
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "研发部");

        Activity main = Session.logIn("13900000401", "secret1");
        Ui.meTab(main);
        Activity list = Ui.open(main, R.id.ll_memeber);
        // Row 1 is taken as the joined member, matching index 1 of leaguers read back after
        // saving.
        Ui.row(list.getWindow().getDecorView(), R.id.recyclerview, 1).findViewById(R.id.ll_base).performClick();
        Activity edit = Ui.next(list);

        Ui.enter(edit, R.id.rl_name, R.id.et_name, "小王");
        // 研发部 is the only department added, so it sits at position 0 of the picker list.
        Ui.pick(edit, R.id.rl_postion, R.id.recyclerview2, 0);
        ListView devices = edit.findViewById(R.id.listview);
        ((CompoundButton) devices.getAdapter().getView(0, null, devices).findViewById(R.id.switchButton)).setChecked(true);
        edit.findViewById(R.id.btn_switch).performClick();
        Ui.headerRight(edit);

        JsonObject member = Homes.info(home).getAsJsonArray("leaguers").get(1).getAsJsonObject();
        assertEquals("小王", member.get("remark").getAsString());
        assertEquals(2, member.get("role").getAsInt());
        // leaguer_id 2 is the second user registered in this test, the one who joined.
        JsonObject rights = Session.post(true, ConstantUrl.GET_MEMEBER_EDIT_URL, "home_id", home, "leaguer_id", "2")
                .getAsJsonObject("data");
        assertEquals("研发部", rights.get("class_name").getAsString());
        assertEquals(true, rights.getAsJsonArray("device").get(0).getAsJsonObject().get("auth").getAsBoolean());

        // The list screen is still live after the edit screen saved, so its row 1 delete button is
        // tapped directly. A count of 1 afterwards leaves only the owner.
        Ui.row(list.getWindow().getDecorView(), R.id.recyclerview, 1).findViewById(R.id.tv_delete).performClick();
        Ui.settle();
        assertEquals(1, Homes.info(home).getAsJsonArray("leaguers").size());
    }

    @Test
    public void inviteByMobileAndTheInviteeAcceptsFromTheirRecord() throws Exception {
        Homes.user(server, "13900000411", "总部");
        // The invitee owns a home of their own, so after accepting they list two homes, as the
        // size check at the end expects.
        Homes.user(server, "13900000412", "家");
        Homes.as("13900000411");
        String home = Homes.id("总部");
        // The request returns the new department's id in data. Passing it as class_id on the next
        // call makes 工程师 a position under 研发部 rather than a second department.
        String department = Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "研发部").get("data").getAsString();
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "工程师", "class_id", department);
        Activity invite = Ui.open(Ui.open(Session.logIn("13900000411", "secret1"), R.id.ll_title_view), R.id.iv_add_member);

        Ui.tap(invite, R.id.tv_invite);
        assertEquals("账号不能为空", Ui.toast());
        Ui.type(invite, R.id.et_mobile, "13900009999");
        Ui.tap(invite, R.id.tv_invite);
        assertEquals("this mobile number is not registered", Ui.toast());
        Ui.tap(invite, R.id.rl_postion);
        assertEquals("请先选择部门", Ui.toast());
        // Departments are picked from recyclerview2 and positions from recyclerview on their
        // picker screens.
        Ui.pick(invite, R.id.rl_department, R.id.recyclerview2, 0);
        Ui.pick(invite, R.id.rl_postion, R.id.recyclerview, 0);
        assertEquals("工程师", Ui.text(invite, R.id.tv_postion));
        invite.findViewById(R.id.btn_switch).performClick();
        Ui.type(invite, R.id.et_mobile, "13900000412");
        Ui.tap(invite, R.id.tv_invite);
        // An emptied mobile field is the sign the invitation went out.
        assertEquals("", Ui.text(invite, R.id.et_mobile));

        Activity main = Session.logIn("13900000412", "secret1");
        Ui.meTab(main);
        // From the Me tab, rl_invitent and then rl_invite lead to the invitee's invitation record.
        Activity answers = Ui.open(Ui.open(main, R.id.rl_invitent), R.id.rl_invite);
        Ui.row(answers.getWindow().getDecorView(), R.id.recyclerview, 0).findViewById(R.id.tv_yes).performClick();
        Ui.settle();
        assertEquals(2, Homes.home("总部").get("role").getAsInt());
        assertEquals(2, Homes.list().size());
        // user_id 2 is the invitee, the second user registered here.
        JsonObject me = Session.post(true, ConstantUrl.GET_MEMBER_INFO, "home_id", home, "user_id", "2").getAsJsonObject("data");
        assertEquals("研发部", me.get("user_class").getAsString());
        assertEquals("工程师", me.get("user_position").getAsString());
    }

    /**
     * Picks 研发部, then its position 工程师, then switches to the department at index 1. The position
     * chosen under the first department must not be sent.
     */
    @Test
    public void aPositionPickedBeforeChangingTheDepartmentIsNotSent() throws Exception {
        Homes.user(server, "13900000413", "总部");
        Homes.user(server, "13900000414", "家");
        Homes.as("13900000413");
        String home = Homes.id("总部");
        String department = Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "研发部").get("data").getAsString();
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "工程师", "class_id", department);
        // A third call without class_id adds 市场部 as a second top-level department, which the
        // picker is expected to list at index 1.
        Session.post(true, ConstantUrl.ADD_COMPNAY_DEPARTMENT, "home_id", home, "name", "市场部");
        Activity invite = Ui.open(Ui.open(Session.logIn("13900000413", "secret1"), R.id.ll_title_view), R.id.iv_add_member);

        Ui.pick(invite, R.id.rl_department, R.id.recyclerview2, 0);
        Ui.pick(invite, R.id.rl_postion, R.id.recyclerview, 0);
        Ui.pick(invite, R.id.rl_department, R.id.recyclerview2, 1);
        Ui.type(invite, R.id.et_mobile, "13900000414");
        Ui.tap(invite, R.id.tv_invite);

        // The invitee accepts by direct calls rather than through screens. Here GET_INVITE_URL is
        // sent without a status filter.
        Homes.as("13900000414");
        String id = Session.post(true, ConstantUrl.GET_INVITE_URL).getAsJsonArray("data").get(0).getAsJsonObject().get("invite_id").getAsString();
        Session.post(true, ConstantUrl.HANDLER_INVITE_URL, "invite_id", id, "type", "1");
        JsonObject me = Session.post(true, ConstantUrl.GET_MEMBER_INFO, "home_id", home, "user_id", "2").getAsJsonObject("data");
        assertEquals("市场部", me.get("user_class").getAsString());
        // The position comes back empty while the department is the one picked last.
        assertEquals("", me.get("user_position").getAsString());
    }

    @Test
    public void aPlainMemberNeitherManagesNorInvitesMembers() throws Exception {
        Homes.user(server, "13900000431", "总部");
        Homes.user(server, "13900000432");
        Homes.user(server, "13900000433");
        Homes.join("13900000431", "总部", "13900000432");
        Activity main = Session.logIn("13900000432", "secret1");

        Ui.meTab(main);
        Activity list = Ui.open(main, R.id.ll_memeber);
        Ui.row(list.getWindow().getDecorView(), R.id.recyclerview, 0).findViewById(R.id.ll_base).performClick();
        Activity edit = Ui.next(list);
        assertEquals(View.GONE, edit.findViewById(R.id.ll_remove_view).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.ll_manage_auth).getVisibility());

        // The Me tab opened above is still showing, so rl_home_manage can be reached from the same
        // main screen.
        Activity invite = Ui.open(Ui.open(main, R.id.rl_home_manage), R.id.iv_add_member);
        assertEquals(View.GONE, invite.findViewById(R.id.ll_manage).getVisibility());
        Ui.type(invite, R.id.et_mobile, "13900000433");
        Ui.tap(invite, R.id.tv_invite);
        assertEquals("only the home's creator or a manager may do this", Ui.toast());
    }

    /**
     * Native graphics makes the QR bitmap hold real pixels, so the code it shows can be decoded
     * again below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanTheInviteQrAndTheCreatorApproves() throws Exception {
        Homes.user(server, "13900000421", "总部");
        Homes.user(server, "13900000422", "家");
        // The creator is logged in for the QR screen's requests and for the Homes.id lookup.
        Session.logIn("13900000421", "secret1");
        String home = Homes.id("总部");
        HomeQrAddMemeryActivity qr = Robolectric.buildActivity(HomeQrAddMemeryActivity.class,
                new android.content.Intent().putExtra("homeId", home).putExtra("homeName", "总部")).setup().get();
        ImageView code = qr.findViewById(R.id.iv_qr);
        // The QR image appears only after asynchronous work. The loop polls up to 100 times, with
        // a 100 ms sleep and a settle each time, and stops as soon as a drawable is set.
        for (int i = 0; i < 100 && code.getDrawable() == null; i++) {
            Thread.sleep(100);
            Ui.settle();
        }
        Bitmap picture = ((BitmapDrawable) code.getDrawable()).getBitmap();

        Session.logIn("13900000422", "secret1");
        // Camera permission is granted before the scan screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeScanActivity scan = Robolectric.buildActivity(HomeScanActivity.class).setup().get();
        ((ZBarView) scan.findViewById(R.id.zbarview)).decodeQRCode(picture);
        Ui.settle();
        // Scanning alone does not add the home; it stays unlisted until the creator approves.
        assertNull(Homes.home("总部"));

        Activity main = Session.logIn("13900000421", "secret1");
        Ui.meTab(main);
        // rl_approve on the creator's Me tab lists requests to join.
        Activity approve = Ui.open(main, R.id.rl_approve);
        Ui.row(approve.getWindow().getDecorView(), R.id.recyclerview, 0).findViewById(R.id.tv_yes).performClick();
        Ui.settle();
        // The list is read as the scanning user, to show the home after approval.
        Homes.as("13900000422");
        assertNotNull(Homes.home("总部"));
    }
}

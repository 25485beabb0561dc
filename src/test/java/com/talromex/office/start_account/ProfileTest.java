/*
 * Opens the person info screen from the Me tab and drives its sub-screens: changing the avatar and
 * nickname, binding a mobile to an account registered by e-mail, changing the mobile, and binding
 * and then changing an e-mail. personInfo and takenWithCode hold the shared steps, and Ui.code
 * types the code the server last recorded for the account. Each test ends by logging in afresh
 * through Ui.user and reading the account as the server holds it, so a change counts only if it
 * reached the server.
 */
package com.talromex.office.start_account;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.BindingEmailActivity;
import com.talromex.office.activity.BindingMoblieActivity;
import com.talromex.office.activity.PersonInfoActivity;
import com.talromex.office.activity.PersonNameActivity;
import com.talromex.office.activity.SafeEmailActivity;
import com.talromex.office.activity.SafeNumberActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.talromex.office.start_account.Ui.open;
import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.text;
import static com.talromex.office.start_account.Ui.toast;
import static com.talromex.office.start_account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's person info, reached from the Me tab: avatar, nickname, mobile and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StandInTest {
    /** The member's person info screen, opened from the Me tab. */
    private static Activity personInfo(Activity main) throws Exception {
        Ui.meTab(main);
        Activity info = open(main, R.id.rl_editext);
        assertEquals(PersonInfoActivity.class, info.getClass());
        return info;
    }

    /** Types the new account, fills in the code sent to it and taps the button: the screen takes it and closes. */
    private void takenWithCode(Activity screen, int field, String account, int button) throws Exception {
        type(screen, field, account);
        Ui.code(server, screen, R.id.tv_code, R.id.et_code, account);
        tap(screen, button);
        // isFinishing is the sign that the screen accepted the new account.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void avatarAndNicknameChange() throws Exception {
        Activity info = personInfo(Session.member(server, "13900000081", "总部"));
        // A new member's nickname is user followed by its mobile number, here user13900000081.
        assertEquals("user13900000081", text(info, R.id.et_nickname));
        // Grants storage and camera on the application's shadow before the picture is picked, so
        // the pick runs with those permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LoginTest.pickPicture(info, R.id.iv_head);
        assertEquals(info.getString(R.string.update_pic_succeed), toast());

        tap(info, R.id.rl_nickname);
        // Keeps the intent that was started for a result, so the name screen's result can be
        // handed back to info by hand at the receiveResult step below.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        Activity name = Ui.next(info);
        assertEquals(PersonNameActivity.class, name.getClass());
        // An empty name is refused: the save button leaves the screen open.
        type(name, R.id.et_name, "");
        tap(name, R.id.public_lib_header_right_text);
        assertFalse(name.isFinishing());
        type(name, R.id.et_name, "老王");
        tap(name, R.id.public_lib_header_right_text);
        assertTrue(name.isFinishing());
        // Feeds the name screen's result code and intent into info's onActivityResult, which is
        // what puts the new nickname into et_nickname.
        shadowOf(info).receiveResult(started.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("老王", text(info, R.id.et_nickname));

        JsonObject user = Ui.user("13900000081", "secret1");
        assertEquals("老王", user.get("username").getAsString());
        // The avatar the server stores is a path containing uploads/, which shows the picked
        // picture was uploaded.
        assertTrue(user.get("avatar").getAsString().contains("uploads/"));
    }

    @Test
    public void emailAccountBindsAMobile() throws Exception {
        // The e-mail account is created and named by direct posts, then the token is cleared so
        // that the app starts logged out and logs in through its own screens.
        Session.post(false, ConstantUrl.register_URL, "email", "bo@example.com", "password", "secret1");
        Okhttp.setTokenId(Session.post(false, ConstantUrl.LOGIN_URL, "email", "bo@example.com", "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString());
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", "波");
        Okhttp.setTokenId("");
        Activity info = personInfo(Session.logIn("bo@example.com", "secret1"));
        // An account without a mobile shows the binding_moblie prompt instead of a number.
        assertEquals(info.getString(R.string.binding_moblie), text(info, R.id.tv_account));

        Activity bind = open(info, R.id.rl_moblie);
        assertEquals(BindingMoblieActivity.class, bind.getClass());
        type(bind, R.id.et_mobile, "13900000082");
        tap(bind, R.id.tv_code);
        // Prefixing the real code with x makes it wrong while the mobile's code stays on record,
        // so the next attempt can type the real one.
        type(bind, R.id.et_code, "x" + server.lastCode("13900000082"));
        tap(bind, R.id.tv_binding_moblie);
        assertEquals("verification code is wrong", toast());
        type(bind, R.id.et_code, server.lastCode("13900000082"));
        tap(bind, R.id.tv_binding_moblie);
        assertTrue(bind.isFinishing());
        // Logging in with the new mobile and the e-mail account's password shows that the mobile
        // now belongs to that account.
        assertEquals("13900000082", Ui.user("13900000082", "secret1").get("mobile").getAsString());
    }

    @Test
    public void mobileChangesAndEmailIsBoundThenChanged() throws Exception {
        Activity info = personInfo(Session.member(server, "13900000083", "总部"));
        // Here rl_moblie opens SafeNumberActivity, since this member already has a mobile, unlike
        // the e-mail account above.
        Activity safe = open(info, R.id.rl_moblie);
        assertEquals(SafeNumberActivity.class, safe.getClass());
        Activity update = open(safe, R.id.tv_update_number);
        // The update screen pre-fills the current mobile.
        assertEquals("13900000083", text(update, R.id.et_mobile));
        takenWithCode(update, R.id.et_new_mobile, "13900000084", R.id.tv_update_number);

        Activity bind = open(info, R.id.rl_safe_email);
        assertEquals(BindingEmailActivity.class, bind.getClass());
        takenWithCode(bind, R.id.et_email, "cy@example.com", R.id.tv_dinding_email);

        // The same row that first opened the binding screen opens SafeEmailActivity once an e-mail
        // is bound.
        Activity safeEmail = open(info, R.id.rl_safe_email);
        assertEquals(SafeEmailActivity.class, safeEmail.getClass());
        Activity updateEmail = open(safeEmail, R.id.tv_update_email);
        tap(updateEmail, R.id.tv_update_email);
        // Tapping update with the new e-mail field empty gives the new_mobile_unable_empty
        // message.
        assertEquals(updateEmail.getString(R.string.new_mobile_unable_empty), toast());
        takenWithCode(updateEmail, R.id.et_new_email, "cy2@example.com", R.id.tv_update_email);

        // The member now logs in with the new mobile, and its e-mail is the second one, so both
        // changes reached the server.
        JsonObject user = Ui.user("13900000084", "secret1");
        assertEquals("cy2@example.com", user.get("email").getAsString());
    }
}

/*
 * Drives the login screen's third-party sign-in under Chinese and English resources. Under the
 * class's zh setup it taps QQ and WeChat, and hands a WeChat answer to WXEntryActivity that leads
 * on to binding a mobile and to the welcome and main screens. Under en it checks the Facebook
 * button. Before each test the static WeChat token URL is pointed at the server's base URL, so the
 * code exchange after a WeChat answer reaches the test server. weChatAnswers builds the answer
 * WeChat would send and idles until the replies it triggers arrive.
 */
package com.talromex.office.start_account;

import android.app.Activity;
import android.view.View;

import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.BoundActivity;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.WelcomeActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.facebook.MyFacebook;
import com.talromex.office.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.talromex.office.start_account.Ui.next;
import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.toast;
import static com.talromex.office.start_account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** QQ, WeChat and Facebook sign-in from the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class ThirdPartyLoginTest extends StandInTest {
    @Before
    public void weChatAtTheStandIn() {
        // The field is static and stays changed for the rest of the run; setting it in @Before
        // makes it right for each test.
        ConstantUrl.WX_ACCESS_TOKEN_URL = ConstantUrl.BASE_URL + "sns/oauth2/access_token";
    }

    @Test
    public void qqAndWeChatAreRefusedWithoutTheirApps() throws Exception {
        LoginActivity login = (LoginActivity) LaunchScreen.launch();
        // Under zh the Facebook button is not shown, while QQ and WeChat are.
        assertFalse(login.findViewById(R.id.iv_faecbook).isShown());
        tap(login, R.id.iv_qq);
        assertEquals(login.getString(R.string.login_failure), toast());
        tap(login, R.id.iv_wechat);
        assertEquals(login.getString(R.string.you_not_instant_wx), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAnswerBindsAMobileThenLogsIn() throws Exception {
        // The mobile is registered and named beforehand, so the WeChat sign-in is bound to an
        // account that already exists.
        Ui.named(server, "13900000061", "secret1", "阿明");
        LoginActivity login = (LoginActivity) LaunchScreen.launch();
        weChatAnswers("alice");
        Activity bound = next(login);
        assertEquals(BoundActivity.class, bound.getClass());
        type(bound, R.id.et_mobile, "13900000061");
        Ui.code(server, bound, R.id.tv_code, R.id.et_code, "13900000061");
        tap(bound, R.id.tv_login);
        // Binding also finishes the login screen that started the flow.
        assertTrue(login.isFinishing());
        Activity welcome = next(bound);
        assertEquals(WelcomeActivity.class, welcome.getClass());

        welcome.findViewById(R.id.tv_start).performClick();
        assertEquals(MainActivity.class, LaunchScreen.follow(welcome).getClass());
        // After the flow, the server answers EXI_LOGIN_URL for openid wx-alice, type 2, with code
        // 0; the WeChat code handed over above was alice.
        assertEquals(0, Session.post(false, ConstantUrl.EXI_LOGIN_URL, "openid", "wx-alice", "type", "2").get("code").getAsInt());
    }

    /** WeChat hands its answer to the app's WXEntryActivity: the user allowed the sign-in. */
    private static void weChatAnswers(String code) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK with a code is the answer for a user who allowed sign-in; the activity is set up
        // fully so that onResp runs on a created screen.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        LaunchScreen.idle();
    }

    @Test
    @Config(qualifiers = "en")
    public void otherLanguagesOfferFacebookWhichCannotSignInHere() throws Exception {
        LoginActivity login = (LoginActivity) LaunchScreen.launch();
        assertEquals(View.GONE, login.findViewById(R.id.iv_qq).getVisibility());
        tap(login, R.id.iv_faecbook);
        Activity facebook = next(login);
        assertEquals(MyFacebook.class, facebook.getClass());
        LaunchScreen.idle();
        // MyFacebook finishes itself once the looper is idle, and the login screen stays open.
        assertTrue(facebook.isFinishing());
        assertFalse(login.isFinishing());
    }
}

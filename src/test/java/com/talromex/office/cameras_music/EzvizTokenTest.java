package com.talromex.office.cameras_music;

import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The main screen asks the EZVIZ platform for an access token for the app's key and hands it to the EZVIZ SDK. */
public class EzvizTokenTest extends CamerasMusicTest {
    @Test
    public void mainScreenHandsTheSdkTheTokenForTheAppKey() throws Exception {
        EZOpenSDK.getInstance().setAccessToken(null);
        Session.member(server, "13900013105", "家");
        Screens.until(() -> EZOpenSDK.getInstance().getAccessToken() != null);
        String issued = Session.post(false, ConstantUrl.EZVIZ_TOKEN_URL, "appKey", "YOUR_EZVIZ_APP_KEY", "appSecret", "YOUR_EZVIZ_APP_SECRET")
                .getAsJsonObject("data").get("accessToken").getAsString();
        assertEquals(issued, EZOpenSDK.getInstance().getAccessToken());
    }
}

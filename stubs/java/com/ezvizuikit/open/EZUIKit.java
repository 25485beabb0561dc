// Stand-in for the EZVIZ UIKit's com.ezvizuikit.open.EZUIKit: keeps the access token the app sets.
package com.ezvizuikit.open;

public class EZUIKit {
    private static String accessToken;

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static String getAccessToken() {
        return accessToken;
    }
}

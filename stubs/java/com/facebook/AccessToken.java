// Stand-in for the Facebook SDK's com.facebook.AccessToken. No Facebook sign-in succeeds here (see LoginManager),
// so there is no current token.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public String getToken() {
        return token;
    }
}

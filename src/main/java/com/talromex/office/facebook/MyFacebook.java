/*
 * Activity that runs a single Facebook flow and reports the outcome back through the initSDK
 * singleton. The "initSDK" intent extra selects the flow: "gatewayStatus" starts a login, and
 * "share" shows a link share dialog. Both the login callback and the share callback are registered
 * on one CallbackManager before either flow starts. Activity results are then passed to that
 * manager so the callbacks can run. Login success hands the current profile and token to initSDK.
 * A share ends with SUCCESS, CANCEL or ERROR, and every path in both callbacks finishes the
 * activity.
 */
package com.talromex.office.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.talromex.office.R;

import java.util.Arrays;

public class MyFacebook extends AppCompatActivity {
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_facebook);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // On login success no result is read from LoginResult; getFacebookInfo reads the current
        // Profile and AccessToken instead. A cancel or error closes the activity without calling
        // the listener.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                getFacebookInfo();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                finish();
            }
        });
        // Each share outcome is turned into one of the initSDK result codes before the activity
        // closes, so the share listener always receives 0, -1 or -2.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                initSDK.SDKManager().setShareCallback(initSDK.SUCCESS);
                finish();
            }

            @Override
            public void onCancel() {
                initSDK.SDKManager().setShareCallback(initSDK.CANCEL);
                finish();

            }

            @Override
            public void onError(FacebookException error) {
                initSDK.SDKManager().setShareCallback(initSDK.ERROR);
                finish();
            }
        });


        Intent intent = getIntent();
        // From this line to the end of onCreate, initSDK names this String and not the class. The
        // callbacks above were declared earlier, so they still refer to the class.
        String initSDK = intent.getStringExtra("initSDK");
        // If the extra is neither "gatewayStatus" nor "share", no flow starts and the activity
        // stays open.
        if (initSDK.equals("gatewayStatus")) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        } else if (initSDK.equals("share")) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentDescription(intent.getStringExtra("description"))
                    .setContentUrl(Uri.parse(intent.getStringExtra("url")))
                    .build();
            ShareDialog.show(this, linkContent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the CallbackManager is what triggers the login and share
        // callbacks registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Passes the profile and token on only when a profile is already cached. If there is none,
     * login starts again, and a successful login comes back here.
     */
    private void getFacebookInfo() {
        if (Profile.getCurrentProfile() != null) {
            Profile profile = Profile.getCurrentProfile();
            String Token = AccessToken.getCurrentAccessToken().getToken();
            initSDK.SDKManager().setCallback(profile, Token);
            finish();
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }
}

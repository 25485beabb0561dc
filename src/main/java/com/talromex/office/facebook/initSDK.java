/*
 * Lazily created singleton that starts MyFacebook either for a login or for sharing a link, then
 * passes the outcome to the caller's listener. setFacebook and setFacebookShare store a listener
 * and launch the activity with the matching mode extra. MyFacebook later calls the package-private
 * setCallback or setShareCallback, which forward to the listener stored most recently. Share
 * listeners receive SUCCESS 0, CANCEL -1 or ERROR -2.
 */
package com.talromex.office.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Profile;

public class initSDK {

    public static final int SUCCESS = 0;
    public static final int CANCEL = -1;
    public static final int ERROR = -2;


    /**
     * Shared instance, created on the first SDKManager() call and reused after that.
     */
    private static initSDK initSDK = null;
    /**
     * One listener is kept per kind, and each new set call replaces the previous one.
     */
    private onMQFacebookListener listener = null;
    private onMqFacebookShareLinstener shareLinstener = null;
    private onMQVKShareLinstener VKShareLinstener = null;

    private initSDK() {

    }

    private static initSDK getInitSDK() {
        if (initSDK == null) {
            initSDK = new initSDK();
        }
        return initSDK;
    }

    public static initSDK SDKManager() {
        return getInitSDK();
    }


    /**
     * Stores the share listener, then starts MyFacebook in "share" mode with the title,
     * description and url as intent extras.
     */
    public void setFacebookShare(Activity activity,String title,String description,String url ,onMqFacebookShareLinstener shareLinstener) {
        this.shareLinstener = shareLinstener;
        Intent intent = new Intent();
        intent.putExtra("initSDK", "share");
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("url", url);
        activity.startActivity(intent.setClass(activity, MyFacebook.class));
    }

    public interface onMqFacebookShareLinstener {
        public void Process(int shareCallback);
    }


    /**
     * Stores the login listener, then starts MyFacebook in "gatewayStatus" mode, which runs the
     * login flow.
     */
    public void setFacebook(Activity activity, onMQFacebookListener facebookListener) {
        this.listener = facebookListener;
        Intent intent = new Intent();
        intent.putExtra("initSDK", "gatewayStatus");
        activity.startActivity(intent.setClass(activity, MyFacebook.class));
    }

    public interface onMQFacebookListener {
        public void Process(Profile profile, String AccessToken);
    }


    /**
     * Called by MyFacebook after login. It forwards to the listener from the latest setFacebook
     * call.
     */
    void setCallback(Profile profile, String Token) {
        this.listener.Process(profile, Token);
    }

    /**
     * Called by MyFacebook's share callback with one of the three result codes.
     */
    void setShareCallback(int shareCallback) {
        this.shareLinstener.Process(shareCallback);
    }

    void setVKShareCallback(int shareCallback) {
        this.VKShareLinstener.process(shareCallback);
    }



    public interface onMQVKShareLinstener {
        public void process(int shareCallback);
    }

}

// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog. Facebook cannot be reached from this
// machine: a share started by the static show, which has no callback, posts nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public static void show(Activity activity, ShareLinkContent content) {
    }
}

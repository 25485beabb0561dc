package com.zj.public_lib.lib.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zj.public_lib.lib.okhttp.builder.GetBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostFormBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP wrapper: builders for GET, form/multipart POST and string POST, run on
 * the client given to initClient. Callbacks are delivered on the main thread.
 */
public class OkHttpUtils {
    /**
     * The context given to initClient (the application).
     */
    public static Context context;
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient, Context ctx) {
        client = okHttpClient;
        context = ctx;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

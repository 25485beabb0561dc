package com.talromex.office.bgmusic.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zj.public_lib.utils.ImageLoader;

/**
 * Loads the album pictures of the music screens. initialize must run first (MyApplication does).
 */
public class JdPlayImageUtils {
    private static final JdPlayImageUtils INSTANCE = new JdPlayImageUtils();
    private Context context;

    public static JdPlayImageUtils getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void displayImage(String url, ImageView imageView) {
        ImageLoader.display(context != null ? context : imageView.getContext(), url, imageView);
    }
}

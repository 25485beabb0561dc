/*
 * Loads images into an ImageView through Glide, with one static method per look. Each method
 * builds fresh RequestOptions, turns on full disk caching, picks a scale or crop mode, a
 * placeholder and an error drawable, then starts the load tied to the given context. The methods
 * share no state and can be called in any order. They differ only in source type (string versus
 * resource id), scaling (fit-center, center-crop, circle crop or a fixed 580 by 773 size) and
 * fallback drawables.
 */
package com.zj.public_lib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zj.public_lib.R;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * 加载普通图片
     */
    public static void display(Context context, String picUrl, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();
        // Each RequestOptions setter returns the options to use, so the result is reassigned.
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .fitCenter();//等比缩放，但不超出边缘

        requestOptions = requestOptions.placeholder(R.drawable.pic_loading);//设置占位图
        requestOptions = requestOptions.error(R.drawable.default_image);//设置加载错误显示图

        // Loading into the view replaces any earlier Glide request on the same ImageView, so a
        // reused view shows only the newest image.
        Glide.with(context)
                .load(picUrl)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * Takes an Android resource id, which Glide loads as a drawable; the options match the string
     * version above.
     */
    public static void display(Context context, int picUrl, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .fitCenter();//等比缩放，但不超出边缘

        requestOptions = requestOptions.placeholder(R.drawable.pic_loading);//设置占位图
        requestOptions = requestOptions.error(R.drawable.default_image);//设置加载错误显示图

        Glide.with(context)
                .load(picUrl)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * 加载普通图片
     */
    public static void displayNormal(Context context, String picUrl, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .fitCenter();//等比缩放，但不超出边缘

        requestOptions = requestOptions.placeholder(R.drawable.pic_loading);//设置占位图
        requestOptions = requestOptions.error(R.drawable.default_image);//设置加载错误显示图

        Glide.with(context)
                .load(picUrl)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * 加载用户头像
     */
    public static void displayUserImage(Context context, String picUrl, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .fitCenter();//等比缩放，但不超出边缘

        requestOptions = requestOptions.placeholder(R.drawable.pic_loading);//设置占位图
        // Only the error drawable differs from the normal loader, so a failed avatar falls back to
        // the user default image.
        requestOptions = requestOptions.error(R.drawable.user_defautl_image);//设置加载错误显示图

        Glide.with(context)
                .load(picUrl)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * 加载固定尺寸的背景图
     */
    public static void disPlayBlur(Context context, String picUlr, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();

        // dontAnimate drops Glide's default transition, so the image replaces the placeholder at
        // once.
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .dontAnimate();

        // One drawable serves as both placeholder and error image, and override sizes the image
        // for 580 by 773 pixels instead of the view's measured size.
        requestOptions = requestOptions.placeholder(R.drawable.defautl_bg)//设置占位图
                .error(R.drawable.defautl_bg)//设置加载错误显示图
                .override(580, 773);
        Glide.with(context)
                .load(picUlr)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * 加载资源图片
     */
    public static void disPlayBlur(Context context, int picUlr, ImageView image_iv) {

        // Unlike the string overload above, this one uses fit-center with the generic placeholder
        // and error drawables and no fixed size.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .fitCenter();//等比缩放，但不超出边缘

        requestOptions = requestOptions.placeholder(R.drawable.pic_loading);//设置占位图
        requestOptions = requestOptions.error(R.drawable.default_image);//设置加载错误显示图

        Glide.with(context)
                .load(picUlr)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * 加载本地图片
     */
    public static void displayFilePath(Context context, String picPath, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();
        // centerCrop fills the view and trims the overflow. For example, a 400x200 image in a
        // 100x100 view is scaled to 200x100, then 50 pixels are cut from each side.
        requestOptions = requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略，启动全开策略
                .centerCrop();//适应等比大小，但不小于边缘

        requestOptions = requestOptions.placeholder(R.drawable.pic_loading);//设置占位图
        requestOptions = requestOptions.error(R.drawable.default_image);//设置加载错误显示图

        Glide.with(context)
                .load(picPath)
                .apply(requestOptions)
                .into(image_iv);
    }

    /**
     * 加载圆形图
     */
    public static void displayCircle(Context context, String picPath, ImageView image_iv) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);//设置缓存策略，启动全开策略
        // circleCrop applies to the loaded image only; Glide does not transform the placeholder,
        // so it keeps its own shape.
        requestOptions = requestOptions.placeholder(R.drawable.pic_loading).circleCrop();//设置占位图，裁剪为圆形
        requestOptions = requestOptions.error(R.drawable.default_image);//设置加载错误显示图

        Glide.with(context)
                .load(picPath)
                .apply(requestOptions)
                .into(image_iv);
    }
}

package com.talromex.office.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Layout drawing the home wallpaper behind its children. The picture is cropped to the given
 * size (the screen) and drawn from the top-left corner, so every ExpLayout on a page shows the
 * same picture at the same place and only its own height of it.
 */
public class ExpLayout extends FrameLayout {

    private Drawable bg;
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ExpLayout(Context context) {
        this(context, null);
    }

    public ExpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * @param width  picture width in px
     * @param height picture height in px
     * @param url    picture address
     * @param leftTop corner radii in px, clockwise from the top-left corner
     */
    public void setImgBg(final int width, final int height, String url, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        int[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        Glide.with(getContext())
                .load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(new SimpleTarget<Drawable>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        bg = resource;
                        bg.setBounds(0, 0, width, height);
                        invalidate();
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bg != null) {
            canvas.save();
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.clipPath(path);
            bg.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}

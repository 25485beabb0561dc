/*
 * Builds a PopupWindow from settings collected in its Builder. The constructor inflates the
 * layout, applies size, animation and touch settings, then passes the inflated view to the
 * ViewInterface so callers can bind its children. Each show method dims the host activity to the
 * chosen level after showing, and dismiss restores full brightness. Dimming happens only when the
 * context is an Activity and the level is below 1.
 */
package com.talromex.office.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout. The Builder inflates the layout and hands it to the
 * ViewInterface to bind; a background level below 1 dims the activity while the popup shows.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        // Inflated without a parent, so the root's layout parameters are ignored and the size
        // comes from the builder instead.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        // Zero means no style was chosen, so the platform default animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A background is needed for outside touches to be seen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Focus follows the same flag, so with outside touches on, the popup also receives key
        // events such as Back.
        setFocusable(builder.outsideTouchable);
        if (builder.listener != null) {
            builder.listener.getChildView(view, builder.layoutResId);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Dimming runs only after the popup is shown; at the default level of 1 nothing changes.
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backGroundLevel);
    }

    private void setWindowAlpha(float level) {
        if (level < 1.0f && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Window alpha runs from 0 to 1; for example, 0.5 leaves the activity half transparent
            // behind the popup.
            params.alpha = level;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * Touches outside also come here, so the activity is always brightened again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Same guard as setWindowAlpha, so a popup that never dimmed the activity never changes
        // its window.
        if (backGroundLevel < 1.0f && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    /**
     * Defaults are wrap-content size, no animation, no dimming and outside touches on. setView
     * must be called before create, because the constructor inflates that layout id.
     */
    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * @param level window alpha of the activity behind, 0 to 1 (1 = not dimmed)
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}

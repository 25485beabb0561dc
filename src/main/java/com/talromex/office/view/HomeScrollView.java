/*
 * ScrollView that passes its new vertical scroll offset to one optional listener, after its own
 * scroll handling.
 */
package com.talromex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position on every change.
 */
public class HomeScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public HomeScrollView(Context context) {
        super(context);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's state is updated before the listener hears. Only t, the
        // new top offset, is passed on; the horizontal and old values are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    /**
     * The listener gets the offset in px from the top, which is 0 when the view is at the top.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}

/*
 * Lets a caller turn a ScrollView's own scrolling on and off at runtime; while it is off, the view
 * neither takes touches away from its children nor handles them itself.
 */
package com.talromex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off, so a child (a wheel picker) gets the drag.
 */
public class My1Scrollview extends ScrollView {

    private boolean isScroll = true;

    public My1Scrollview(Context context) {
        super(context);
    }

    public My1Scrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With isScroll false this returns false without calling super, so the whole touch stream
        // stays with the child.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}

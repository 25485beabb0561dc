/*
 * Watches every touch before the views see it. A press that begins within 24 dp of the left edge
 * and is released more than a third of the window's width further right, with little vertical
 * drift, finishes the activity and consumes the release.
 */
package com.zj.public_lib.base;

import android.view.MotionEvent;

import com.zj.public_lib.utils.PublicUtil;

/**
 * A BaseActivity that closes when the user swipes right from its left edge.
 */
public abstract class BaseSwipeActivity extends BaseActivity {
    private static final float EDGE_DP = 24f;
    private float mDownX;
    private float mDownY;
    private boolean mFromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mFromEdge = mDownX < PublicUtil.dip2px(this, EDGE_DP);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = Math.abs(ev.getY() - mDownY);
                // Example: on a 1080 px wide window the release must be over 360 px right of the
                // press, and a 400 px move allows under 200 px of vertical drift.
                if (mFromEdge && dx > getWindow().getDecorView().getWidth() / 3f && dy < dx / 2) {
                    mFromEdge = false;
                    finish();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Sizes a ViewPager to the natural height of the view registered for the selected page. It
 * measures that view with no height limit and then forces the pager to exactly that height. Until
 * a view is registered for the current position, ordinary ViewPager measuring applies; current
 * starts at 0.
 */
package com.talromex.office.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager inside a ScrollView: it takes the height of the current page's content. Pages
 * register their view with setObjectForPosition; resetHeight re-measures for a new page.
 */
public class ViewPagerForScrollView extends ViewPager {

    private int current;
    private HashMap<Integer, View> mChildrenViews = new HashMap<>();

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(current);
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Call this when the page changes, because requestLayout re-runs onMeasure with the new key.
     */
    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }
}

package com.talromex.office.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * List whose own scrolling can be switched off, for lists inside a scrolling page.
 */
public class MyLinManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public MyLinManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}

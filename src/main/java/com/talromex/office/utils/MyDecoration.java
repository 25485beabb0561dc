package com.talromex.office.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around list items: horizontal px on the left and right of each item, vertical px below it.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;

    public MyDecoration(int vertical) {
        this(0, vertical);
    }

    public MyDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, 0, horizontal, vertical);
    }
}

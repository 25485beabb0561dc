/*
 * Spaces the cells of a RecyclerView grid so all columns end up equally wide. getItemOffsets
 * splits each horizontal gap between neighbours and puts a gap above every row but the first, and
 * onDraw paints those gaps when a colour was given.
 */
package com.talromex.office.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of space px between the cells of a grid, filled with color unless it is 0.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Paint paint;

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        if (color != 0) {
            paint = new Paint();
            paint.setColor(color);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        // Layout managers other than GridLayoutManager count as one column.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with space 30 and 3 columns: column 0 gets left 0, right 20; column 1 left 10,
        // right 10; column 2 left 20, right 0. Each cell loses 20 px, so the widths match.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // The first row gets no top gap, so the grid starts flush with the list's top.
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Paints the strip right of the cell and the strip above it. Both reach space px up,
            // so the corners between cells are filled.
            c.drawRect(child.getRight(), child.getTop() - space, child.getRight() + space, child.getBottom(), paint);
            c.drawRect(child.getLeft() - space, child.getTop() - space, child.getRight(), child.getTop(), paint);
        }
    }
}

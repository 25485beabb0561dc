/*
 * Reserves a fixed strip on the left of every row in a RecyclerView and draws a timeline in it: a
 * light grey segment spanning each visible row, plus a dot at the row's vertical centre. The dot's
 * colour depends on the adapter position, not on which row happens to be first on screen.
 */
package com.talromex.office.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talromex.office.R;

/**
 * Time line down the left side of a log list: a vertical line with one dot per entry; the
 * newest (first) entry's dot is in the main colour.
 */
public class TimeLineItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int radius;
    private final int mainColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeLineItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        left = (int) (40 * density);
        radius = (int) (5 * density);
        paint.setStrokeWidth(density);
        mainColor = context.getResources().getColor(R.color.main_color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The reserved strip begins at the parent's left padding, so this x is its middle.
        float x = parent.getPaddingLeft() + left / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float centerY = child.getTop() + child.getHeight() / 2f;
            paint.setColor(Color.parseColor("#DDDDDD"));
            c.drawLine(x, child.getTop(), x, child.getBottom(), paint);
            paint.setColor(parent.getChildAdapterPosition(child) == 0 ? mainColor : Color.parseColor("#CCCCCC"));
            c.drawCircle(x, centerY, radius, paint);
        }
    }
}

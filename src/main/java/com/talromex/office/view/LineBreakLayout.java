/*
 * Builds one rounded TextView label per entry and lays the labels out in wrapping rows. onMeasure
 * and onLayout walk the children with the same rule, so labels sit where the measured height
 * allows. space is both the gap between labels and the gap between rows. Each label's look is
 * fixed from the entry's selection when it is built, and a tap passes the label's text, not the
 * entry, to the listener.
 */
package com.talromex.office.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.NormalAdreessBean;

import java.util.ArrayList;

/**
 * Label cloud: one label per entry, laid out left to right and wrapped onto a new line when the
 * row is full. The selected entry is highlighted; tapping a label reports its text.
 */
public class LineBreakLayout extends ViewGroup {

    private int space;
    private OnLableListener onLableListener;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is SlideButton.dip(this, 10), used both horizontally and vertically.
        space = SlideButton.dip(this, 10);
    }

    /**
     * @param add true appends to the labels shown, false replaces them
     */
    public void setLables(ArrayList<NormalAdreessBean> lables, boolean add) {
        // Removing and adding children makes the layout measure again, so no explicit relayout is
        // needed.
        if (!add) {
            removeAllViews();
        }
        int mainColor = getResources().getColor(R.color.main_color);
        int padH = SlideButton.dip(this, 14), padV = SlideButton.dip(this, 6);
        for (NormalAdreessBean bean : lables) {
            final TextView label = new TextView(getContext());
            label.setText(bean.getName());
            label.setTextSize(14);
            label.setPadding(padH, padV, padH, padV);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(SlideButton.dip(this, 15));
            // Selected entries get main_color for both border and text, others grey. Changing
            // isSelect later shows only after the labels are rebuilt with add false.
            shape.setStroke(1, bean.isSelect() ? mainColor : Color.parseColor("#CCCCCC"));
            label.setBackground(shape);
            label.setTextColor(bean.isSelect() ? mainColor : Color.parseColor("#333333"));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLableListener != null) {
                        // Reports the text, so two entries with the same name cannot be told
                        // apart.
                        onLableListener.setOnLableText(label.getText().toString());
                    }
                }
            });
            addView(label);
        }
    }

    public void setOnLableListener(OnLableListener onLableListener) {
        this.onLableListener = onLableListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width available to labels, inside the left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test gives a label wider than the row a line of its own instead of
            // wrapping before it onto an empty row. Example: with maxWidth 300, space 10 and
            // widths 120, 120, 100, x goes 0 to 130 to 260. Then 260 + 100 > 300, so the third
            // label starts row two at y = lineHeight + 10.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            // The gap is added after every label, but the wrap test uses x + w, so a label may end
            // flush with the row's edge.
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last row plus its tallest label plus padding; with no children
        // it is just the padding. Width is always the spec's size.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Must keep the same wrap rule as onMeasure, or labels would fall outside the measured
        // height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Receives the tapped label's text.
     */
    public interface OnLableListener {
        void setOnLableText(String lable);
    }
}

/*
 * Draws a line chart scaled to its own size: a left margin for the value scale, top and bottom
 * margins for the unit and the labels, and the points spread evenly across the remaining width.
 * maxValue, xOf and yOf turn each point into pixels and are shared by drawing and touch handling,
 * so a tap is matched against the same positions that were drawn. Only the horizontal distance
 * decides which point a tap selects.
 */
package com.talromex.office.view.lichat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talromex.office.R;

import java.util.ArrayList;

/**
 * Line chart of ChartEntity values: the labels along the bottom, a value scale with the unit on
 * the left, optionally a shaded area under the line. Tapping selects the nearest point and
 * reports its index.
 */
public class LineChartView extends View {

    private ArrayList<ChartEntity> data = new ArrayList<>();
    private boolean shadow;
    private String unitText = "";
    private onSelectClick onSelectClick;
    /**
     * Index of the highlighted point, or -1 for none; it is reset whenever new data arrives, so an
     * old index never points past a shorter list.
     */
    private int selected = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int mainColor;
    private final float left, top, bottom, textSize;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainColor = getResources().getColor(R.color.main_color);
        left = dip(40);
        top = dip(24);
        bottom = dip(28);
        textSize = dip(11);
        linePaint.setStrokeWidth(dip(2));
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#999999"));
    }

    private float dip(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    public void setDataChart(ArrayList<ChartEntity> data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        invalidate();
    }

    public void setOnSelectClick(onSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    /**
     * Never returns less than 4, so yOf never divides by zero: an empty or all-zero list gives 4,
     * a maximum of 13 gives 16, and 12 stays 12.
     */
    private int maxValue() {
        int max = 0;
        for (ChartEntity entity : data) {
            max = Math.max(max, entity.getValue());
        }
        // Rounded up to a multiple of 4 so the four scale steps are whole numbers.
        return max <= 0 ? 4 : (max + 3) / 4 * 4;
    }

    /**
     * The usable width ends 16 dp before the right edge. A single point is centred; otherwise the
     * first point sits on the left margin and the last at the right end, so 5 points over 400 px
     * are 100 px apart.
     */
    private float xOf(int i) {
        float width = getWidth() - left - dip(16);
        return data.size() == 1 ? left + width / 2 : left + width * i / (data.size() - 1);
    }

    /**
     * Maps 0 to the bottom of the plot area and maxValue to the top margin; it recomputes maxValue
     * on every call.
     */
    private float yOf(int value) {
        float height = getHeight() - top - bottom;
        return top + height - height * value / maxValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int max = maxValue();
        // scale lines and values
        textPaint.setTextAlign(Paint.Align.RIGHT);
        linePaint.setColor(Color.parseColor("#EEEEEE"));
        // Draws five lines, at 0, a quarter, half, three quarters and the full scale; with a
        // maximum of 16 they read 0, 4, 8, 12 and 16.
        for (int step = 0; step <= 4; step++) {
            int value = max * step / 4;
            float y = yOf(value);
            canvas.drawLine(left, y, getWidth() - dip(16), y, linePaint);
            canvas.drawText(String.valueOf(value), left - dip(6), y + textSize / 3, textPaint);
        }
        canvas.drawText(unitText, left - dip(6), top - dip(10), textPaint);
        if (data.isEmpty()) {
            return;
        }
        // labels
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.size(); i++) {
            String text = data.get(i).getText();
            canvas.drawText(text == null ? "" : text, xOf(i), getHeight() - bottom / 3, textPaint);
        }
        // line and the shade under it
        path.reset();
        for (int i = 0; i < data.size(); i++) {
            float x = xOf(i), y = yOf(data.get(i).getValue());
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        if (shadow) {
            Path fill = new Path(path);
            // Closes the fill down to the zero level below the last point and the first point.
            fill.lineTo(xOf(data.size() - 1), yOf(0));
            fill.lineTo(xOf(0), yOf(0));
            fill.close();
            // Masking keeps the main colour's RGB and caps its alpha at 0x66 at the top, fading to
            // fully transparent at the zero line.
            fillPaint.setShader(new LinearGradient(0, top, 0, yOf(0), mainColor & 0x66FFFFFF, mainColor & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(mainColor);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.size(); i++) {
            canvas.drawCircle(xOf(i), yOf(data.get(i).getValue()), dip(i == selected ? 5 : 3), linePaint);
        }
        if (selected >= 0 && selected < data.size()) {
            textPaint.setColor(mainColor);
            canvas.drawText(data.get(selected).getValue() + unitText, xOf(selected), yOf(data.get(selected).getValue()) - dip(10), textPaint);
            // The grey is restored because textPaint is shared with the scale text on the next
            // draw.
            textPaint.setColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        // Down and move events are still answered with true so the gesture keeps arriving here;
        // only the finger lifting selects a point.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            // Ties keep the lower index, because only a strictly smaller distance replaces the
            // current choice.
            for (int i = 1; i < data.size(); i++) {
                if (Math.abs(xOf(i) - event.getX()) < Math.abs(xOf(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            selected = nearest;
            invalidate();
            if (onSelectClick != null) {
                onSelectClick.onSelect(nearest);
            }
        }
        return true;
    }

    public interface onSelectClick {
        void onSelect(int select);
    }
}

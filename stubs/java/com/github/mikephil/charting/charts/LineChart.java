/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting): a line chart View. It draws its data sets as lines (with circles, values and fill as
 * each set asks) between a labelled x axis and y axes, animates them in along x, and on touch
 * selects the nearest point, draws the marker there and tells the selection listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LineChart extends Chart implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    /**
     * The grid background starts switched on here, whereas the library's line chart starts with it
     * off.
     */
    private boolean drawGridBackground = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xMin;
    private float xMax = 1;
    private float yMin;
    private float yMax = 1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Replaces the data; the selected point is dropped. */
    public void setData(LineData data) {
        this.data = data;
        highlightedEntry = null;
        highlight = null;
        invalidate();
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private static List<Entry> sortedEntries(ILineDataSet set) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(set.getEntryForIndex(i));
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Float.compare(a.getX(), b.getX());
            }
        });
        return entries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * density;
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    dataXMin = Math.min(dataXMin, e.getX());
                    dataXMax = Math.max(dataXMax, e.getX());
                    dataYMin = Math.min(dataYMin, e.getY());
                    dataYMax = Math.max(dataYMax, e.getY());
                }
            }
        }
        if (dataXMin > dataXMax) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        xMin = dataXMin;
        xMax = dataXMax > dataXMin ? dataXMax : dataXMin + 1;
        // The axes span exactly the data's minimum and maximum, while the library's y axis adds 10
        // percent of space above and below by default.
        axisLeft.calculate(dataYMin, dataYMax);
        axisRight.calculate(dataYMin, dataYMax);
        yMin = axisLeft.getAxisMinimum();
        yMax = axisLeft.getAxisMaximum() > yMin ? axisLeft.getAxisMaximum() : yMin + 1;

        // y labels, evenly spread over the axis range
        int yCount = axisLeft.getLabelCount();
        float[] yValues = new float[yCount];
        float labelWidth = 0;
        for (int i = 0; i < yCount; i++) {
            yValues[i] = yMin + (yMax - yMin) * i / (yCount - 1);
            labelWidth = Math.max(labelWidth, textPaint.measureText(axisLeft.getValueFormatter().getFormattedValue(yValues[i])));
        }
        float textHeight = textPaint.getTextSize();
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(pad + (axisLeft.isEnabled() ? labelWidth + pad : 0),
                pad + (xAxis.isEnabled() && xOnTop ? textHeight + pad : 0),
                getWidth() - pad - (axisRight.isEnabled() ? labelWidth + pad : 0),
                getHeight() - pad - (xAxis.isEnabled() && !xOnTop ? textHeight + pad : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density / 2);
        for (int i = 0; i < yCount; i++) {
            float y = toPixelY(yValues[i]);
            if (axisLeft.isDrawGridLinesEnabled() && axisLeft.isEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(yValues[i]), content.left - pad / 2, y + textHeight / 3, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(yValues[i]), content.right + pad / 2, y + textHeight / 3, textPaint);
            }
        }

        // x labels, one per step of at least the granularity, only on x values the data covers
        if (xAxis.isEnabled()) {
            float step = (dataXMax - dataXMin) / (xAxis.getLabelCount() - 1);
            float granularity = xAxis.getGranularity();
            if (granularity > 0) {
                step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
            }
            if (step <= 0) {
                step = 1;
            }
            float first = (float) Math.ceil(dataXMin / step) * step;
            textPaint.setTextAlign(Paint.Align.CENTER);
            float labelY = xOnTop ? content.top - pad / 2 : content.bottom + pad / 2 + textHeight;
            for (int i = 0; first + i * step <= dataXMax; i++) {
                float value = first + i * step;
                float x = toPixelX(value);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), x, labelY, textPaint);
            }
            paint.setColor(Color.GRAY);
            float axisY = xOnTop ? content.top : content.bottom;
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }

        float limitX = dataXMin + (dataXMax - dataXMin) * phaseX;
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, sortedEntries(set), limitX);
        }

        if (highlightedEntry != null && highlight != null) {
            float x = toPixelX(highlightedEntry.getX());
            float y = toPixelY(highlightedEntry.getY());
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.rgb(255, 187, 115));
            paint.setStrokeWidth(density);
            paint.setPathEffect(set.getDashPathEffectHighlight());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setPathEffect(null);
            if (marker != null) {
                marker.refreshContent(highlightedEntry, highlight);
                marker.draw(canvas, x, y);
            }
        }

        // Description text is empty by default in this stub, so nothing is drawn unless text is
        // set, while the library shows "Description Label" by default.
        if (description.isEnabled() && description.getText().length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - pad, getHeight() - pad, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, List<Entry> entries, float limitX) {
        Path path = new Path();
        int shown = 0;
        for (Entry e : entries) {
            if (e.getX() > limitX) {
                break;
            }
            if (shown++ == 0) {
                path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        if (shown == 0) {
            return;
        }
        if (set.isDrawFilledEnabled()) {
            // With no fill formatter, the fill runs down to the axis minimum. The library always
            // has a default formatter, which can choose zero when the data crosses it.
            float fillY = toPixelY(set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : yMin);
            Path fill = new Path(path);
            fill.lineTo(toPixelX(entries.get(shown - 1).getX()), fillY);
            fill.lineTo(toPixelX(entries.get(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);

        textPaint.setTextAlign(Paint.Align.CENTER);
        float textSize = textPaint.getTextSize();
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() * density / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextSize(set.getValueTextSize() * density);
                // Values are always shown with one decimal in US format, and the set's formatter
                // is ignored, whereas the library chooses the decimals from the data.
                canvas.drawText(String.format(Locale.US, "%.1f", e.getY()), x, y - 5 * density, textPaint);
            }
        }
        textPaint.setTextSize(textSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Only the horizontal pixel distance picks the point, and the first data set wins ties.
        // Touching the selected point again keeps it, whereas a tap on the highlighted value in
        // the library clears the selection.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            int nearestSet = -1;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                ILineDataSet set = data.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(toPixelX(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
            highlightValue(nearest, nearestSet);
        }
        return true;
    }
}

/*
 * Looks up the marker layout's TextView once, in the constructor, by a depth-first search, and
 * keeps it. The chart calls refreshContent for each selected entry; it writes the text and then
 * hands over to the base class.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker of the temperature/humidity charts: shows the selected record's time label and value
 * with its unit in the first TextView of the marker layout.
 */
public class MyMarkerView extends MarkerView {

    private final String unit;
    private final TextView tvContent;

    public MyMarkerView(Context context, String unit, int layoutResource) {
        super(context, layoutResource);
        this.unit = unit;
        tvContent = findTextView(this);
    }

    /**
     * Returns the view itself if it is a TextView, else the first TextView found among its
     * children in child order, or null if there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If the layout holds no TextView, the text is skipped but the base class is still called.
        if (tvContent != null) {
            // An entry with data gets it as a first line: data "10:00", y 23.5 and unit "°C" give
            // "10:00\n23.5°C", with no space before the unit.
            String label = e.getData() == null ? "" : e.getData() + "\n";
            tvContent.setText(label + e.getY() + unit);
        }
        super.refreshContent(e, highlight);
    }
}

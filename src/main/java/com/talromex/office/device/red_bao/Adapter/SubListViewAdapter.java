/*
 * Lists code-group strings as one TextView per row, reusing any row the list hands back. The
 * static row factory is shared with RootListViewAdapter, so both lists of the dialog have the same
 * row height, padding and text style.
 */
package com.talromex.office.device.red_bao.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Code-group list of the infrared match dialog, one line of text per entry.
 */
public class SubListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> keys;

    public SubListViewAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the text changes on a reused row, since this adapter never changes a row's style
        // after row builds it.
        TextView tv = convertView == null ? row(context) : (TextView) convertView;
        tv.setText(keys.get(position));
        return tv;
    }

    /**
     * A list row: one line of text, 44dp high.
     */
    static TextView row(Context context) {
        TextView tv = new TextView(context);
        // 44dp converted to pixels for the screen density, e.g. 88 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        // AbsListView.LayoutParams is the params type a ListView or GridView child needs.
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // Side padding is a third of the height: 88 / 3 gives 29 px at density 2.0 by integer
        // division.
        tv.setPadding(height / 3, 0, height / 3, 0);
        // With one argument the size is taken in sp, so it follows the user's font scale.
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }
}

package com.talromex.office.bgmusic.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Two-line rows (android's simple_list_item_2) over a list its owner fills.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {
    private final List<T> items;

    protected TwoLineAdapter(List<T> items) {
        this.items = items;
    }

    /** Shows the item at position in the row's upper (text1) and lower (text2) line. */
    protected abstract void bind(T item, int position, TextView text1, TextView text2);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        bind(items.get(position), position, (TextView) convertView.findViewById(android.R.id.text1),
                (TextView) convertView.findViewById(android.R.id.text2));
        return convertView;
    }
}

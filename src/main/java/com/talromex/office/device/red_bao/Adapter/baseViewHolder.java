/*
 * Each inflated item view carries its holder as its tag, so get can take the holder back from a
 * recycled view without inflating again. getView caches child lookups by id in a SparseArray, so
 * findViewById runs once per found id per item view; setText builds on it and returns the holder
 * for chaining.
 */
package com.talromex.office.device.red_bao.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View holder of CommonAdapter: keeps the item view and the child views already looked up.
 */
public class baseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private baseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false applies the parent's layout params but leaves adding the view to the
        // list itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * Reuses convertView's holder, or inflates layoutId for a new one.
     */
    public static baseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new baseViewHolder(context, parent, layoutId);
        }
        // Only views inflated by the constructor carry a holder as their tag.
        return (baseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    public baseViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}

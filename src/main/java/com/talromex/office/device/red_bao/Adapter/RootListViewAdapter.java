/*
 * Shows each Brand's name in a row made by SubListViewAdapter.row, reusing a row the list hands
 * back. selectedPosition, set from outside, picks the one row drawn with a white background and
 * main-colour text; every other row gets a light grey background and dark text.
 */
package com.talromex.office.device.red_bao.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.gateway.bean.Brand;
import com.talromex.office.R;

import java.util.List;

/**
 * Brand list of the infrared match dialog; the selected brand is highlighted.
 */
public class RootListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<Brand> brands;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public RootListViewAdapter(Context context, List<Brand> brands) {
        this.context = context;
        this.brands = brands;
    }

    /**
     * @param position the highlighted row, -1 for none
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? SubListViewAdapter.row(context) : (TextView) convertView;
        tv.setText(brands.get(position).getName());
        // Both colours are set on every call because a recycled row may still carry the highlight
        // of the row it showed before.
        boolean selected = position == selectedPosition;
        tv.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        tv.setTextColor(selected ? context.getResources().getColor(R.color.main_color) : Color.parseColor("#333333"));
        return tv;
    }
}

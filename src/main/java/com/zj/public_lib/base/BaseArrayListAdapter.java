/*
 * A BaseAdapter whose rows and items come from the list given to the constructor, a null list
 * giving zero rows. getView inflates the subclass's row layout only when no recycled view is
 * passed in, then hands the view to onInitView for every position, so onInitView must set every
 * child it uses. get keeps child lookups in a SparseArray stored as a tag on each row view.
 */
package com.zj.public_lib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zj.public_lib.R;

import java.util.List;

/**
 * Adapter over a list: each row is the layout getContentView() names, filled by
 * onInitView(view, position). Row views are reused; get(view, id) finds a child once per row.
 */
public abstract class BaseArrayListAdapter extends BaseAdapter {
    protected Context context;
    private final List<?> list;

    public BaseArrayListAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getContentView();

    public abstract void onInitView(View view, int position);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // parent supplies layout params only; false stops the inflater from attaching the row,
            // which the AdapterView does itself.
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(View view, int id) {
        // Storing the holder under a resource-id key leaves the view's plain tag free for other
        // uses.
        SparseArray<View> holder = (SparseArray<View>) view.getTag(R.id.public_lib_view_holder);
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(R.id.public_lib_view_holder, holder);
        }
        View child = holder.get(id);
        // A child is searched for only on the first request for its id in this row; a null result
        // is stored too, but reads back as null and is searched for again.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}

/*
 * Base for ListView adapters over a list of T, with add, remove and replace methods that each
 * notify the list to redraw. getView inflates getLayoutId() for each new row and stores a
 * ViewHolder on it as the tag. Subclasses fill the row in bindView, using the holder's cached
 * lookups.
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected WeakReference<Context> contextRef;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> data) {
        this.contextRef = new WeakReference<>(context);
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null becomes an empty list.
        items = (data == null) ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // throws from the list.
        return position >= items.size()
                ? null
                : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(contextRef.get()).inflate(getLayoutId(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was inflated, so its cached views are
            // reused.
            holder = (ViewHolder) convertView.getTag();
        }

        return bindView(position, convertView, holder);
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View row, ViewHolder holder);

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View rowView) {
            this.itemView = rowView;
        }

        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            // A stored null reads as a miss, so an id absent from the row is searched again on
            // every call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }

            return (T) view;
        }
    }
}

/*
 * Lists previously searched brands, one SearchBrandHistoryItemView per row. addBrands appends to
 * the held list in place and setBrands replaces it, and both redraw the list. A row is created
 * with its data on first use and rebound when the ListView recycles it.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.SearchBrandHistoryItemView;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchBrandHistoryAdapter extends BaseAdapter {
    private static final String TAG = SearchBrandHistoryAdapter.class
            .getSimpleName();

    private WeakReference<Context> contextRef;
    private List<Brand> brands;

    private CommentActionListenerAdapter listener;

    public SearchBrandHistoryAdapter(Context context) {
        this(context, new ArrayList<Brand>());
    }

    public SearchBrandHistoryAdapter(Context context, List<Brand> brands) {
        this.contextRef = new WeakReference<>(context);
        // Kept by reference, so addBrands also grows the caller's list.
        this.brands = brands;
    }

    public void addBrands(List<Brand> brands) {
        this.brands.addAll(brands);
        this.notifyDataSetChanged();
    }

    public void setListener(CommentActionListenerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.brands.size();
    }

    @Override
    public Brand getItem(int position) {
        return this.brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Brand data = this.getItem(position);
        // Only this adapter's own rows come back as convertView, so the cast holds; a new row is
        // built with its data, and a recycled one is rebound to the new brand and position.
        SearchBrandHistoryItemView view = (SearchBrandHistoryItemView) convertView;
        if (view == null) {
            view = SearchBrandHistoryItemView.create(contextRef.get(), data,
                    position);
        } else {
            view.bind(data, position);
        }
        return view;
    }

    public void setBrands(List<Brand> brands) {
        Log.d(TAG, "update data " + brands.size());
        this.brands = brands;
        notifyDataSetChanged();
    }

}

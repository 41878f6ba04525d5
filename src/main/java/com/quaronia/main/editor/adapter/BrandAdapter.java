/*
 * Backs a list view with Brand rows: callers replace or extend the held list, and each row is a
 * SearchTagResultItemView that is built once per recycled view and then filled with that row's
 * brand.
 */
package com.quaronia.main.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.editor.view.SearchTagResultItemView;
import com.quaronia.main.editor.view.SearchTagResultItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌适配器
 */

public class BrandAdapter extends BaseAdapter {
    /**
     * Starts empty. After setBrands it is the caller's own list object, so later appends add to
     * that same list.
     */
    private List<Brand> brands;

    public BrandAdapter() {
        brands = new ArrayList<>();
    }

    public void appendBrands(List<Brand> brands) {
        // Null or empty input is ignored, so no refresh is triggered for nothing.
        if (brands != null && brands.size() > 0) {
            this.brands.addAll(brands);
            notifyDataSetChanged();
        }
    }

    public void setBrands(List<Brand> brands) {
        // A null or empty list leaves the current rows in place, so this cannot be used to clear
        // the adapter.
        if (brands != null && brands.size() > 0) {
            this.brands = brands;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Brand getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Brand brand = getItem(position);
        if (convertView == null) {
            // Any view passed back in was built here, so the cast below holds. A failure in
            // setData is printed and the row is returned as it stands.
            convertView = SearchTagResultItemView_.build(parent.getContext());
        }
        try {
            ((SearchTagResultItemView) convertView).setData(brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}

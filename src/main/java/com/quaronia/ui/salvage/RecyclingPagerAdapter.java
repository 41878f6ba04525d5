package com.quaronia.ui.salvage;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter whose pages are plain views that are recycled like a ListView's: a page that
 * leaves the pager is kept per view type and handed to getView() again as convertView. A looping
 * adapter reports a huge getCount() and the number of real pages in getRealCount().
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    static final int IGNORE_ITEM_VIEW_TYPE = -1;

    private final SparseArray<List<View>> scrapViews = new SparseArray<>();

    /** The page view for position; convertView is a recycled view of the same type, or null. */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /** The view type of the page at position (0 .. getViewTypeCount() - 1). */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /** The number of real pages (getCount() may be larger for a looping pager). */
    public int getRealCount() {
        return getCount();
    }

    @Override
    public void notifyDataSetChanged() {
        scrapViews.clear();
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            List<View> scrap = scrapViews.get(viewType);
            if (scrap != null && !scrap.isEmpty()) {
                convertView = scrap.remove(scrap.size() - 1);
            }
        }
        View view = getView(position, convertView, container);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        addScrapView(view, position, getItemViewType(position));
    }

    /** Keeps a removed page for reuse as a convertView of viewType; IGNORE_ITEM_VIEW_TYPE drops it. */
    protected void addScrapView(View view, int position, int viewType) {
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            List<View> scrap = scrapViews.get(viewType);
            if (scrap == null) {
                scrap = new ArrayList<>();
                scrapViews.put(viewType, scrap);
            }
            scrap.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

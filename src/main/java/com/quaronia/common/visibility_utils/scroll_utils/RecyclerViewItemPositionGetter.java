/*
 * Adapts a RecyclerView to ItemsPositionGetter. Child lookups go to the RecyclerView itself, which
 * counts only attached children. The first and last visible positions come from the
 * LinearLayoutManager, which reports adapter positions, or RecyclerView.NO_POSITION (-1) when
 * nothing is laid out.
 */
package com.quaronia.common.visibility_utils.scroll_utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemsPositionGetter of a RecyclerView with a LinearLayoutManager.
 */
public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {
    /**
     * Taken as the manager that lays out recyclerView; the constructor does not check this, and a
     * different manager would report positions of another list.
     */
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    @Override
    public int indexOfChild(View view) {
        return recyclerView.indexOfChild(view);
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public int getLastVisiblePosition() {
        // A partly visible item counts as visible here.
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }
}

/*
 * Adapts a ListView to ItemsPositionGetter by forwarding each call to the ListView method of the
 * same name. Child indexes count only the attached children, and the two position getters return
 * adapter positions.
 */
package com.quaronia.common.visibility_utils.scroll_utils;

import android.view.View;
import android.widget.ListView;

/**
 * ItemsPositionGetter of a ListView.
 */
public class ListViewItemPositionGetter implements ItemsPositionGetter {
    /**
     * Held for the getter's whole life; each call reads the list's current layout, so the results
     * change as it scrolls.
     */
    private final ListView listView;

    public ListViewItemPositionGetter(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getChildAt(int index) {
        return listView.getChildAt(index);
    }

    @Override
    public int indexOfChild(View view) {
        return listView.indexOfChild(view);
    }

    @Override
    public int getChildCount() {
        return listView.getChildCount();
    }

    @Override
    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    @Override
    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }
}

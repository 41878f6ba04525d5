package com.quaronia.common.visibility_utils.scroll_utils;

import android.view.View;

/**
 * The attached child views of a list and their adapter positions.
 */
public interface ItemsPositionGetter {
    View getChildAt(int index);

    int indexOfChild(View view);

    int getChildCount();

    int getLastVisiblePosition();

    int getFirstVisiblePosition();
}

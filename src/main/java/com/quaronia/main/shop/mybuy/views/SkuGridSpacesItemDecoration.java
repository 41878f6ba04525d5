/*
 * Gives every RecyclerView item 16dp of space on the left, right and bottom and none on top,
 * converting the dp value each time an offset is asked for.
 */
package com.quaronia.main.shop.mybuy.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.utils.ScreenUtils;

public class SkuGridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int spacing = ScreenUtils.dp2px(16);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}

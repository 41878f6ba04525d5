package com.quaronia.main.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the horizontal filter thumbnail list of the photo and video editors: each thumbnail has
 * the gap on its right, the first one on its left too.
 */
public class FilterEditPanelDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public FilterEditPanelDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position == 0 ? spacing : 0, 0, spacing, 0);
    }
}

/*
 * Item decoration that spaces RecyclerView items apart along a horizontal list. In horizontal mode
 * each item gets half the spacing on its left and right, so neighbours end up one full spacing
 * apart and the first and last items get half a spacing at the edges. In vertical mode no offsets
 * are added.
 */
package com.quaronia.main.shop.camera.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CameraIndicatorDivider extends RecyclerView.ItemDecoration {

    private int orientation;

    private int spacing;

    /**
     * Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted. Any other value throws
     * IllegalArgumentException, so an instance always holds one of these two orientations.
     */
    public CameraIndicatorDivider(int orientation, int spacing) {
        if (orientation == LinearLayoutManager.VERTICAL || orientation == LinearLayoutManager.HORIZONTAL) {
            this.orientation = orientation;
            this.spacing = spacing;
        } else {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (this.orientation == LinearLayoutManager.HORIZONTAL) {
            // Uses integer division: a spacing of 20 gives 10 on each side and a 20 gap between
            // items, while 15 gives 7 on each side and a 14 gap.
            outRect.set(this.spacing / 2, 0, this.spacing / 2, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}

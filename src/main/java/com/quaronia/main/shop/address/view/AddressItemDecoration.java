package com.quaronia.main.shop.address.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.utils.ScreenUtils;

/**
 * Spaces the address cards of an address list: a gap above every card, and one below the last so
 * it clears the list's bottom edge.
 */
public class AddressItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap = ScreenUtils.dp2px(10f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = gap;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.bottom = gap;
        }
    }
}

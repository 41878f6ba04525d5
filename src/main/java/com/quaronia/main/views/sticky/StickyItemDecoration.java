package com.quaronia.main.views.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the section header (items of view type stickyHeadType) of the first visible row in a
 * StickyHeadContainer laid over the RecyclerView. Draws nothing itself: on every list draw it finds
 * the header that the top row belongs to, has the container bind it, and reports through the
 * StickyChangeListener whether it shows and how far the next header pushes it up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int stickyHeadType;
    private StickyChangeListener listener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        this.container = container;
        this.stickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(StickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            hide();
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int stickyPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == stickyHeadType) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition == RecyclerView.NO_POSITION) {
            hide();
            return;
        }
        container.notifyDataChange(stickyPosition);

        // The next header among the visible rows pushes the pinned one up once it reaches it.
        int offset = 0;
        int headHeight = container.getHeight();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > stickyPosition
                    && adapter.getItemViewType(position) == stickyHeadType) {
                int top = child.getTop();
                if (top < headHeight) {
                    offset = top - headHeight;
                }
                break;
            }
        }
        if (listener != null) {
            listener.onStickyShow(offset);
        }
    }

    private void hide() {
        if (listener != null) {
            listener.onStickyHide();
        }
    }
}

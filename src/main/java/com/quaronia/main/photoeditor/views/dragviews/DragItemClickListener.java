/*
 * Callbacks for a reorderable list: drag start, item moved between positions, item tapped.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.view.View;

public interface DragItemClickListener {
    void onDragStarted();

    void onItemMoved(int fromPosition, int toPosition);

    void onItemClick(View v, int position);
}

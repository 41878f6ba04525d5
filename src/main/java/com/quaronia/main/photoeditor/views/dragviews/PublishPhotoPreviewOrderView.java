/*
 * Horizontal strip of photo thumbnails that the user reorders by long-press dragging. A
 * RecyclerView inside this layout shows a PhotoOrderAdapter wrapped by a drag-drop manager, and
 * the adapter's click, drag-start and move events are forwarded to an optional
 * DragItemClickListener. States go in through updateItems, while getResult and getChildrenFeedRect
 * read the adapter's current order back out, the latter as clip sizes.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.main.R;
import com.quaronia.main.live.view.SpaceItemDecoration;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.adapter.PhotoOrderAdapter;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoPreviewOrderView extends RelativeLayout {

    private static final String TAG = "PublishPhotoPreviewOrde";

    private RecyclerView recyclerView;
    private PhotoOrderAdapter adapter;

    private DragItemClickListener dragItemClickListener;

    /**
     * Relays adapter events to whatever listener is set, checking for null on each call so events
     * before one is set are dropped; the drag-start position is not passed on.
     */
    private PhotoOrderAdapter.OrderListener itemMovedCallback = new PhotoOrderAdapter.OrderListener() {
        @Override
        public void onItemClick(View v, int position) {
            if (dragItemClickListener != null) {
                dragItemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public void onDragStarted(int position) {
            if (dragItemClickListener != null) {
                dragItemClickListener.onDragStarted();
            }
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            if (dragItemClickListener != null) {
                dragItemClickListener.onItemMoved(fromPosition, toPosition);
            }
        }
    };

    public PublishPhotoPreviewOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Drags begin only on long press, not on touch movement, with a shadow drawn under the
        // dragged item; the drawable must be a nine-patch or the cast fails.
        RecyclerViewDragDropManager manager = new RecyclerViewDragDropManager();
        manager.setInitiateOnMove(false);
        manager.setInitiateOnLongPress(true);
        manager.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.edit_photo_filter_manage_item_shadow));

        // The inner list is built from the same attributes this layout was inflated with.
        recyclerView = new RecyclerView(context, attrs);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, ScreenUtils.dp2px(4.0f), false));
        adapter = new PhotoOrderAdapter();
        adapter.setHasStableIds(true);
        adapter.setOnItemMovedListener(itemMovedCallback);
        // The list gets the manager's wrapper rather than the adapter itself, and the manager is
        // attached only after that wrapper is in place.
        RecyclerView.Adapter wrappedAdapter = manager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);
        manager.attachRecyclerView(recyclerView);
        addView(recyclerView);
    }

    /**
     * One FeedRect per adapter item, in current adapter order, copying width and height from that
     * item's clip rectangle; an empty adapter gives an empty list.
     */
    public List<FeedRect> getChildrenFeedRect(){
        List<FeedRect> rects = new ArrayList<>();
        for (int i =0; i<adapter.getItemCount(); i++){
            ImageClipRec rec = adapter.getItem(i).getClipRec();
            FeedRect feedRect = new FeedRect();
            feedRect.feedWidth = rec.getWidth();
            feedRect.feedHeight = rec.getHeight();
            rects.add(feedRect);
        }
        return rects;
    }

    public boolean isEditMode() {
        return adapter.isEditMode();
    }

    public void updateItems(List<ImageOperationState> states) {
        adapter.update(states);
    }

    /**
     * get effect order
     */
    public List<ImageOperationState> getResult() {
        return adapter.getResult();
    }

    public void setEditMode(boolean editable) {
        adapter.setEditMode(editable);
    }

    public void setOnDragItemClickListener(DragItemClickListener listener) {
        this.dragItemClickListener = listener;
    }

}

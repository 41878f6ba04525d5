/*
 * Shows image states as thumbnails in a list the user can reorder by dragging and, in edit mode,
 * delete from. update copies the states into the adapter's own list and numbers them by position,
 * and those numbers serve as stable ids while drag moves reorder the list and report each move to
 * the OrderListener. Deleting does not change the list here; instead it posts the state on the
 * default EventBus for a subscriber to handle. getResult returns the current order.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.dragviews.OperationStateHolder;
import com.quaronia.main.photoeditor.views.dragviews.PhotoOrderItemViewHolder;
import com.quaronia.utils.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PhotoOrderAdapter extends RecyclerView.Adapter<PhotoOrderItemViewHolder>
        implements DraggableItemAdapter<PhotoOrderItemViewHolder> {

    private final static String TAG = "PhotoOrderAdapter";

    /**
     * Owned by the adapter: update copies entries in, and getResult returns this list itself.
     */
    private List<ImageOperationState> items = new ArrayList<>();
    private OrderListener listener;

    private boolean editMode;

    public PhotoOrderAdapter() {
        // Ids come from getLastModified, which update overwrites with each item's starting index.
        setHasStableIds(true);
    }

    public interface OrderListener {
        void onMoved(int fromPosition, int toPosition);

        void onDragStarted(int position);

        void onItemClick(View view, int position);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds all rows when a drag begins, then tells the listener which position was picked
        // up.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDragStarted(position);
        }
    }



    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        if (fromPosition == toPosition) {
            return;
        }
        Log.e(TAG, "onMoveItem from " + fromPosition + " to:" + toPosition);
        // Moves the entry and reports the same two positions, so a listener keeping a parallel
        // list can repeat the move. Ids are not renumbered, so each item keeps its id while it
        // moves.
        ImageOperationState item = items.remove(fromPosition);
        items.add(toPosition, item);

        if (listener != null) {
            listener.onMoved(fromPosition, toPosition);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void update(List<ImageOperationState> data) {
        items.clear();
        items.addAll(data);

        for (int i = 0, size = items.size(); i < size; i++) {
            // Overwrites each state's lastModified with its index, so three states get 0, 1 and 2,
            // giving distinct stable ids. The state objects are shared with the caller, so the
            // caller sees this change too.
            items.get(i).setLastModified(i);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PhotoOrderItemViewHolder holder, int position) {
        final ImageOperationState state = items.get(position);

        Uri uri;
        // Prefers the edited image, then the source image, then the original. uri can still be
        // null, in which case nothing is evicted.
        if (state.getEditedImageUri() != null) {
            uri = state.getEditedImageUri();
        } else if (state.getSourceImageUri() != null) {
            uri = state.getSourceImageUri();
        } else {
            uri = state.getOriginalUri();
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves made since the row
                    // was bound.
                    listener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                }
            }
        });

        if (uri != null) {
            // Evicting the URI makes Fresco reload the image, so an image changed under the same
            // URI shows its new content.
            Fresco.getImagePipeline().evictFromCache(uri);
        }
        holder.image.setUri(uri);

        View deleteButton = holder.deleteButton;
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky posting keeps the latest event for subscribers that register after the
                // click. The list itself is not changed here.
                EventBus.getDefault()
                        .postSticky(new OperationStateHolder(state));
            }
        });

        if (!editMode) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    // This method is called immediately after the user long-pressed on the view.
    @Override
    public boolean onCheckCanStartDrag(PhotoOrderItemViewHolder holder, int position, int x, int y) {
        // With a single image there is nothing to reorder, so a drag never starts.
        return this.getItemCount() > 1;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(PhotoOrderItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public PhotoOrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied to the
        // row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_preview_photo_order, null);
        return new PhotoOrderItemViewHolder(view);
    }


    public ImageOperationState getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getLastModified();
    }

    public void setOnItemMovedListener(OrderListener listener) {
        this.listener = listener;
    }

    public List<ImageOperationState> getResult() {
        return items;
    }

    public boolean isEditMode() {
        return this.editMode;
    }
}

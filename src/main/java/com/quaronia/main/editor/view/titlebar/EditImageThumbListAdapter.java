/*
 * Feeds a horizontal strip with one thumbnail cell per ImageOperationState plus, while fewer than
 * nine images are held, a trailing "add" cell. Each holder reads the adapter's list and
 * selectedIndex directly when it binds and when it is clicked. A cell is told apart from the add
 * cell by comparing its position with the list size, and the result goes to the ThumbListener as
 * an item click, an add click or a long click. The list is held by reference: remove() changes the
 * caller's list in place and update() swaps in a new one.
 */
package com.quaronia.main.editor.view.titlebar;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.List;

public class EditImageThumbListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RemoteDraweeView thumbView;
        RelativeLayout selectedMark;
        ThumbListener listener;
        EditImageThumbListAdapter adapter;

        public ThumbViewHolder(View itemView, ThumbListener listener, EditImageThumbListAdapter adapter) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.image_thumb_view);
            selectedMark = itemView.findViewById(R.id.rv_image_thumb_view_selected);
            this.listener = listener;
            this.adapter = adapter;
        }

        public void bindItem(int pos) {
            try {
                // The add cell sits just past the last image while fewer than nine images are
                // held, e.g. with 3 images, positions 0 to 2 are thumbnails and 3 is the add cell;
                // clearing the tag forces a real image to be reloaded if this holder is rebound to
                // one.
                if (adapter.items.size() < 9 && pos == adapter.items.size()) {
                    thumbView.setUri(Uri.parse("res:///"
                            + R.drawable.edit_image_thumb_add));
                    thumbView.setTag(null);
                    selectedMark.setVisibility(View.GONE);
                } else if (pos >= 0 && pos < adapter.items.size()) {
                    ImageOperationState state = adapter.items.get(pos);
                    // Shows the source image when it is set and falls back to the original URI
                    // otherwise.
                    Uri uri = state.getSourceImageUri();
                    if (uri == null) {
                        uri = state.getOriginalUri();
                    }
                    // The tag remembers the URI last shown, so rebinding the same image skips
                    // setUri and only a changed URI is reloaded.
                    if (thumbView.getTag() == null || !thumbView.getTag().equals(uri)) {
                        thumbView.setUri(uri);
                        thumbView.setTag(uri);
                    }

                    // The selection mark is shown only on the cell whose adapter position equals
                    // selectedIndex.
                    if (getAbsoluteAdapterPosition() == adapter.selectedIndex) {
                        selectedMark.setVisibility(View.VISIBLE);
                    } else {
                        selectedMark.setVisibility(View.GONE);
                    }
                }

                // Listeners go on both the mark and the item, so a tap that lands on the overlay
                // is still handled.
                selectedMark.setOnClickListener(this);
                selectedMark.setOnLongClickListener(this);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Same add-cell test as bindItem, so a tap on the trailing cell asks to add and any
            // other tap reports the cell's position.
            if (adapter.items.size() < 9 && getAbsoluteAdapterPosition() == adapter.items.size()) {
                listener.onAddClick();
            } else {
                listener.onClick(getAbsoluteAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only the add cell can sit at a position equal to the list size, since with nine
            // images the count is nine; returning false leaves that long press unhandled.
            if (getAbsoluteAdapterPosition() == adapter.items.size()) {
                return false;
            }
            listener.onItemLongClick(getAbsoluteAdapterPosition());
            return true;
        }
    }

    private List<ImageOperationState> items;
    private final ThumbListener listener;
    private int selectedIndex;

    public EditImageThumbListAdapter(List<ImageOperationState> items, ThumbListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedIndex = 0;
    }

    @Override
    public int getItemCount() {
        // With no images even the add cell is hidden and the strip is empty.
        if (items == null || items.isEmpty()) {
            return 0;
        }

        // Nine images is the cap: 9 images give 9 cells with no add cell, while 4 images give 5
        // cells.
        if (items.size() == 9) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_edit_image_thumb, parent, false);
        return new ThumbViewHolder(view, listener, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EditImageThumbListAdapter.ThumbViewHolder) holder).bindItem(position);
    }

    public void remove(ImageOperationState state) {
        if (items != null) {
            items.remove(state);
        }
        // The whole list is rebound because removal shifts every later position and may bring back
        // the add cell.
        notifyDataSetChanged();
    }

    public void setEditImageIndex(int index) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // An index at or past the list size is ignored, so the add cell can never be selected.
        if (index >= items.size()) {
            return;
        }

        // The old cell is redrawn before selectedIndex changes so its mark is hidden, then the new
        // cell is redrawn to show it.
        notifyItemChanged(selectedIndex);
        selectedIndex = index;
        notifyItemChanged(selectedIndex);
    }

    public void update(List<ImageOperationState> imgList) {
        // A null list becomes an empty one, which yields zero cells rather than a crash in
        // getItemCount.
        if (imgList == null) {
            items = new ArrayList<ImageOperationState>();
        } else {
            items = imgList;
        }
        notifyDataSetChanged();
    }

    public void remove(int idx) {
        if (items != null) {
            items.remove(idx);
        }
        notifyDataSetChanged();
    }

    public void destroy() {
        // After this, getItemCount reports zero; EditTitleBar drops the adapter once this is
        // called.
        items = null;
    }

    public interface ThumbListener {
        void onClick(int index);

        void onAddClick();

        void onItemLongClick(int index);
    }
}

/*
 * Thumbnail strip for images being edited. Each ImageOperationState appears as a thumbnail, and
 * while there are fewer than nine an add button follows the last one. editImageIndex marks the
 * image being edited, whose overlay is shown, and clicks pass the row's adapter position to the
 * ThumbListener. The list given to the constructor or to update is stored as is, and remove
 * changes it in place.
 */
package com.quaronia.main.data.adapters;

import android.support.design.widget.NavigationView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.List;

public class EditImageThumbListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageOperationState> items;
    private ThumbListener listener;
    private int editImageIndex;

    public EditImageThumbListAdapter(List<ImageOperationState> items, ThumbListener listener) {
        this.items = items;
        this.listener = listener;
        this.editImageIndex = 0;
    }

    public void update(List<ImageOperationState> images) {
        this.items = images;
        this.notifyDataSetChanged();
    }

    /**
     * Indices at or beyond the list size, including the add-button slot, are ignored. Both the old
     * and the new index are refreshed so the overlay moves from one row to the other.
     */
    public void setEditImageIndex(int index) {
        if (index < this.items.size()) {
            this.notifyItemChanged(this.editImageIndex);
            this.editImageIndex = index;
            this.notifyItemChanged(this.editImageIndex);
        }
    }

    public int getNowEditImageIndex() {
        return this.editImageIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_thumb, viewGroup, false/*attachToRoot*/);
        return new ThumbViewHolder(view, this.listener, this);
    }

    public interface ThumbListener {
        void onClick(int index);
    }

    public static final class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RemoteDraweeView thumbView;
        RemoteDraweeView imageView;
        EditImageThumbListAdapter adapter;
        RelativeLayout overlayView;
        private ThumbListener listener;

        public ThumbViewHolder(View itemView, ThumbListener listener, EditImageThumbListAdapter adapter) {
            super(itemView);
            this.thumbView = (RemoteDraweeView) itemView.findViewById(R.id.edit_img_thumb);
            this.overlayView = (RelativeLayout) itemView.findViewById(R.id.edit_img_thumb_overlay);
            this.listener = listener;
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
            // With nine or more images every row is an image, so every click is passed on. With
            // fewer, a click on the add-button slot is not reported; for example, with 4 images,
            // position 4 is dropped.
            if (adapter.items.size() >= 9 || getAdapterPosition() != adapter.items.size()) {
                listener.onClick(getAdapterPosition());
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            // A long click on the add-button slot returns false, so it is not consumed; image rows
            // return true.
            if (getAdapterPosition() == adapter.items.size()) {
                return false;
            } else {
                getAdapterPosition();
                return true;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder p, int pos) {
        ThumbViewHolder vh = (ThumbViewHolder) p;
        // The add slot shows the add drawable and clears the tag, so if this holder is later
        // reused for an image, the tag check below reloads it.
        if (vh.adapter.items.size() < 9 && pos == vh.adapter.items.size()) {
            vh.thumbView.setImageResource(R.drawable.btn_add_surface_editing);
            vh.thumbView.setTag(null);
            vh.thumbView.setVisibility(View.VISIBLE);
            vh.overlayView.setVisibility(View.GONE);
        } else if (pos >= 0 && pos < vh.adapter.items.size()) {
            ImageOperationState imgSt = vh.adapter.items.get(pos);
            // The tag records the URI last loaded into the view, so rebinding the same image skips
            // setUri. For example, a holder showing image A keeps its load when rebound to A and
            // reloads when rebound to B.
            if (vh.thumbView.getTag() == null || !vh.thumbView.getTag().equals(imgSt.originalUri)) {
                vh.thumbView.setUri(imgSt.originalUri);
                vh.thumbView.setTag(imgSt.originalUri);
            }
            if (vh.imageView != null && (vh.imageView.getTag() == null || !vh.imageView.getTag().equals(imgSt.originalUri))) {
                vh.imageView.setUri(imgSt.originalUri);
                vh.imageView.setTag(imgSt.originalUri);
            }
            if (vh.getAdapterPosition() == vh.adapter.editImageIndex) {
                vh.overlayView.setVisibility(View.VISIBLE);
            } else {
                vh.overlayView.setVisibility(View.GONE);
            }
        }

        // Listeners are reattached on every bind, on both the overlay and the item view, so clicks
        // on either one reach the same holder.
        vh.overlayView.setOnClickListener(vh);
        vh.overlayView.setOnLongClickListener(vh);
        vh.itemView.setOnClickListener(vh);
        vh.itemView.setOnLongClickListener(vh);
    }

    @Override
    public int getItemCount() {
        // Exactly nine images give nine rows and no add button; any other size adds one row for
        // the add slot, so 3 images give 4 rows.
        if (items.size() == 9) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    public void remove(ImageOperationState item) {
        this.items.remove(item);
        this.notifyDataSetChanged();
    }

    public void remove(int position) {
        this.items.remove(position);
        this.notifyDataSetChanged();
    }

}

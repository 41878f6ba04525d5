/*
 * Binds a staggered grid in which each item's getPosition value is its view type, and
 * TagAlbumItemFactory builds the view for that type. Type 1 items span every column and pass their
 * TagV2 to the title listener when clicked. Type 0 items are cast to DiscoverShowView and receive
 * the show listener. Both listeners are read at bind or click time, so they should be set before
 * items are bound. Other types get only the base binding.
 */
package com.quaronia.main.tagwall.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.main.tagwall.view.TagAlbumItemFactory;
import com.quaronia.main.views.ViewWrapper;

/**
 * 标签墙展示的Adapter
 *
 */

public class TagWallAblumDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Handed to each type 0 view as it is bound; a view bound while this is null gets no listener
     * from this adapter.
     */
    private ShowListenerAdapter showViewListener;

    public void setShowViewListener(ShowListenerAdapter showViewListener) {
        this.showViewListener = showViewListener;
    }

    private TagAlbumItemFactory itemViewFactory = new TagAlbumItemFactory();
    private OnTitleItemClickListener titleItemClickListener;

    public interface OnTitleItemClickListener {
        void onTitleItemClick(TagV2 tag);
    }

    public void setOnTitleItemClickListener(OnTitleItemClickListener titleItemClickListener) {
        this.titleItemClickListener = titleItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewWrapper holder, int position) {
        // The type comes from getItemViewType, so it is the item's getPosition value, not its
        // index in the list.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                // title items span the whole row
                StaggeredGridLayoutManager.LayoutParams params =
                        new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                // These params replace the old ones on every bind.
                params.setFullSpan(true);
                holder.itemView.setLayoutParams(params);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time instead of using the bind argument,
                        // because items can move after binding; NO_POSITION means the holder no
                        // longer maps to an item, so the click is dropped.
                        int adapterPosition = holder.getAbsoluteAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        IndexedItem item = items.get(adapterPosition);
                        if (titleItemClickListener != null) {
                            // Every type 1 item must wrap a TagV2, or this cast throws
                            // ClassCastException.
                            titleItemClickListener.onTitleItemClick((TagV2) item.getItem());
                        }
                    }
                });
                break;
            case 0:
                if (showViewListener != null) {
                    DiscoverShowView showView = (DiscoverShowView) holder.getView();
                    showView.setShowViewListener(showViewListener);
                }
                break;
        }
        // The base adapter's binding runs last, after the layout params and listeners are in
        // place.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem indexedItem = getItem(position);
        // Items with the same getPosition value share recycled views; for example, an item whose
        // getPosition returns 1 is bound as a full-span title.
        return indexedItem.getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.create(parent.getContext(), viewType);
    }
}

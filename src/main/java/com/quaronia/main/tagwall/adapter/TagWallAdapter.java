/*
 * Runs the tag wall grid. Each item's getPosition value serves as its view type, and
 * TagWallItemFactory builds the view for it. Types 1 and 2 get click and long-click handlers. A
 * click opens the item's TagAlbumV2 through the hosting TagWallActivity, and a long click hands
 * the item to an optional listener. The context is held weakly, so both handlers do nothing once
 * it has been collected.
 */
package com.quaronia.main.tagwall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagwall.activity.TagWallActivity;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.tagwall.view.TagWallItemFactory;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;

public class TagWallAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final String TAG = "TagWallAdapter";

    /**
     * Held weakly so the adapter does not keep the activity alive; the handlers cast it to
     * TagWallActivity, so it must be one.
     */
    private WeakReference<Context> contextRef;
    private OnItemLongClickListener tagLongClickListener;
    private TagWallItemFactory viewFactory;

    public TagWallAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
        viewFactory = new TagWallItemFactory();
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // Types 1 and 2 are treated alike; this method sets no handlers on any other type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
            case 2:
                BaseItemView itemView = holder.getView();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resolved when tapped, so a moved item opens its current album; the tap
                        // is ignored when the holder has no position, the activity is gone, or the
                        // item there is null.
                        int adapterPosition = holder.getAbsoluteAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            TagWallActivity activity = (TagWallActivity) contextRef.get();
                            if (activity != null && getItem(adapterPosition) != null) {
                                // The item must wrap a TagAlbumV2, or this cast throws
                                // ClassCastException.
                                activity.openAlbum((TagAlbumV2) getItem(adapterPosition).getItem());
                            }
                        }
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false when there is no listener, position, activity or item
                        // leaves the long press unconsumed; for example, with no listener set,
                        // every long press returns false.
                        if (tagLongClickListener != null) {
                            int adapterPosition = holder.getAbsoluteAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                TagWallActivity activity = (TagWallActivity) contextRef.get();
                                if (activity != null && getItem(adapterPosition) != null) {
                                    // Returning true consumes the long press, so Android does not
                                    // also deliver a click for it.
                                    tagLongClickListener.onItemLongClick(adapterPosition, getItem(adapterPosition), v);
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });
                break;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        // The view type is the item's getPosition value, not its list index.
        return item.getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return viewFactory.create(parent.getContext(), viewType);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        tagLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, IndexedItem item, View view);
    }
}

/*
 * Shows nearby stories as IndexedItem rows whose views come from an ItemViewFactory keyed by view
 * type. The view type is the item's own getPosition value. Type 0 rows become clickable and post
 * their adapter position on the EventBus. Every other type is sized to the full screen width and
 * to the screen height minus the status bar and 50dp.
 */
package com.quaronia.main.story.data.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.story.data.event.StoryNearbyItemClickEvent;

import java.lang.ref.WeakReference;

import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemViewFactory;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.discovery.data.IndexedItem;

public class StoryNearbyAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private ItemViewFactory itemViewFactory;
    private WeakReference<Context> contextRef;

    public StoryNearbyAdapter(Context context) {
        itemViewFactory = new ItemViewFactory();
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
        return this.createItemView(viewGroup, viewType);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.create(parent.getContext(), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> viewHolder, int position) {
        // The base bind runs first, and the click listener or layout size is applied after it.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder.getItemViewType() == 0) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so later
                    // moves are reflected; it is RecyclerView.NO_POSITION (-1) if the holder has
                    // left the adapter.
                    int position = viewHolder.getAdapterPosition();
                    EventBus.getDefault().post(new StoryNearbyItemClickEvent(position));
                }
            });
        } else {
            try {
                int width = DensityUtils.getScreenWidth();
                // Example: a 1920 px tall screen at 3x density (50dp = 150 px) with a 72 px status
                // bar gives a height of 1698 px. Any exception here is logged and the view keeps
                // its previous size.
                int height = DensityUtils.getScreenHeight() - DensityUtils.dp2px(50.0F) - DensityUtils.getStatusBarHeight();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                viewHolder.itemView.setLayoutParams(params);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItem must return an item here, since its getPosition value is used directly as the
        // view type.
        IndexedItem item = getItem(position);
        int itemViewType = item.getPosition();
        return itemViewType;
    }
}

/*
 * RecyclerView adapter for the discover feed in a staggered grid. It builds one view factory per
 * LiveDiscoverViewType constant, and each item's getViewType picks the factory that creates its
 * holder. Every type spans the full width except TYPE_LIVE_2 and TYPE_REPLAY_2. At bind time the
 * live and replay views also receive the whole list and the paging context (dataKey, channelItem,
 * nextKey). append, the two-argument update and delete post their change to the main thread
 * through Worker.postMain; the four-argument update changes the list at once.
 */
package com.quaronia.main.live.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;
import com.quaronia.main.live.discover.view.LiveDiscoverLiveView;
import com.quaronia.main.live.discover.view.LiveDiscoverLiveViewType2;
import com.quaronia.main.live.discover.view.LiveDiscoverReplayViewType2;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.discover.factory.DiscoverViewFactory;
import app.discover.data.LiveDiscoverViewType;

public class DiscoverLiveDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by reference in update, so after an update this is the caller's own list, and later
     * appends add to it.
     */
    List<DiscoverItemData> items = new ArrayList<>();
    /**
     * Filled in enum declaration order; a type whose factory cannot be instantiated is skipped,
     * and no factory exists for it.
     */
    List<DiscoverViewFactory> viewFactories = new ArrayList<>();
    private LiveDiscoverCallback listener;
    /**
     * Passed to every factory through the params map; stays "unknown" unless setViewFrom is called
     * before holders are created.
     */
    String viewFrom = "unknown";
    String dataKey;
    LiveDiscoverChannelItem channelItem;
    String nextKey;

    public DiscoverLiveDetailAdapter() {
        for (LiveDiscoverViewType types : LiveDiscoverViewType.class.getEnumConstants()) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is printed
                // and the loop moves on.
                viewFactories.add((DiscoverViewFactory) types.getFactoryClass().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Searches from the last factory backwards for one handling the given view type
    @Nullable
    private DiscoverViewFactory findFactoryByType(int type) {
        // Example: with factories for types [0, 1, 2] and type 1, i starts at 3, index 2 does not
        // match, i becomes 2, index 1 matches, and that factory is returned. If a type appears
        // twice, the later one wins; i reaching 0 means no match.
        int i;
        for (i = viewFactories.size(); i > 0 && viewFactories.get(i - 1).getViewType() != type; i--)
            ;
        if (i == 0) {
            return null;
        }
        return viewFactories.get(i - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiscoverViewFactory discoverViewFactory = findFactoryByType(viewType);
        // Factories receive the listener and viewFrom as they are at creation time, so setting
        // them later does not reach holders already built.
        Map<String, Object> params = new ArrayMap<>();
        params.put("discoverViewListener", listener);
        params.put("viewFrom", viewFrom);
        // Gives null when no factory matches the view type.
        RecyclerView.ViewHolder viewHolder = discoverViewFactory == null ? null : discoverViewFactory.createViewHolder(parent.getContext(), params);

        return viewHolder;
    }

    private static boolean isFullSpanType(int type) {
        // Item view types are compared with enum ordinals, so getViewType values must follow the
        // ordinal order of LiveDiscoverViewType.
        return type != LiveDiscoverViewType.TYPE_LIVE_2.ordinal() && type != LiveDiscoverViewType.TYPE_REPLAY_2.ordinal();
    }

    public void append(final List<DiscoverItemData> items) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // Adds to whatever list is current when the post runs, not when append was called.
                DiscoverLiveDetailAdapter.this.items.addAll(items);
                notifyDataSetChanged();
            }
        });
    }

    public void update(final List<DiscoverItemData> items) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                DiscoverLiveDetailAdapter.this.items = items;
                notifyDataSetChanged();
            }
        });
    }

    public void append(final List<DiscoverItemData> list, String dataKey, LiveDiscoverChannelItem channelItem, String nextKey) {
        // Paging fields change at once on the calling thread, while the items are added later on
        // the main thread.
        this.dataKey = dataKey;
        this.channelItem = channelItem;
        this.nextKey = nextKey;
        append(list);
    }

    public void update(final List<DiscoverItemData> items, String dataKey, LiveDiscoverChannelItem channelItem, String nextKey) {
        this.dataKey = dataKey;
        this.channelItem = channelItem;
        this.nextKey = nextKey;
        // Not posted: the list and the refresh happen directly on the calling thread.
        this.items = items;
        notifyDataSetChanged();
    }

    public void delete(final int position) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // position is taken at call time; if the list changes before the post runs, a
                // different item is removed.
                DiscoverLiveDetailAdapter.this.items.remove(position);
                notifyItemRemoved(position);
            }
        });
    }

    public DiscoverItemData getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items shift.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (isFullSpanType(holder.getItemViewType())) {
                // Fresh full-span params replace any existing ones on every bind of a full-span
                // type.
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                holder.itemView.setLayoutParams(layoutParams);
            }
            DiscoverItemData discoverItemData = items.get(position);

            // Only LiveDiscoverDummyViewHolder items are bound; other holders get only the layout
            // params above.
            if (holder instanceof LiveDiscoverDummyViewHolder) {
                // The three checks are independent: each matching view gets the full list and the
                // current paging keys, not just its own item.
                if (((LiveDiscoverDummyViewHolder) holder).getItem() instanceof LiveDiscoverLiveView) {
                    ((LiveDiscoverLiveView) ((LiveDiscoverDummyViewHolder) holder).getItem()).setList(items);
                    ((LiveDiscoverLiveView) ((LiveDiscoverDummyViewHolder) holder).getItem()).setDataKey(dataKey);
                    ((LiveDiscoverLiveView) ((LiveDiscoverDummyViewHolder) holder).getItem()).setLiveDiscoverChannelItem(channelItem);
                    ((LiveDiscoverLiveView) ((LiveDiscoverDummyViewHolder) holder).getItem()).setNextKey(nextKey);
                }
                if (((LiveDiscoverDummyViewHolder) holder).getItem() instanceof LiveDiscoverLiveViewType2) {
                    ((LiveDiscoverLiveViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setList(items);
                    ((LiveDiscoverLiveViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setDataKey(dataKey);
                    ((LiveDiscoverLiveViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setLiveDiscoverChannelItem(channelItem);
                    ((LiveDiscoverLiveViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setNextKey(nextKey);
                }
                if (((LiveDiscoverDummyViewHolder) holder).getItem() instanceof LiveDiscoverReplayViewType2) {
                    ((LiveDiscoverReplayViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setList(items);
                    ((LiveDiscoverReplayViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setDataKey(dataKey);
                    ((LiveDiscoverReplayViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setLiveDiscoverChannelItem(channelItem);
                    ((LiveDiscoverReplayViewType2) ((LiveDiscoverDummyViewHolder) holder).getItem()).setNextKey(nextKey);
                }
                ((LiveDiscoverDummyViewHolder) holder).bind(discoverItemData);

            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the rest of that bind is skipped.
            e.printStackTrace();
        }
    }

    public List<DiscoverItemData> getSlideLiveDiscoverItemList() {
        return items;
    }

    public void setDiscoverLiveViewListener(LiveDiscoverCallback listener) {
        this.listener = listener;
    }

    public void setViewFrom(String viewFrom) {
        this.viewFrom = viewFrom;
    }
}

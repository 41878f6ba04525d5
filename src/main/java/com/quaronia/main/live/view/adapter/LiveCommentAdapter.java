/*
 * Backs a list of live-room comments and system notices and keeps at most MAX_SIZE items by
 * dropping the oldest from the front after each insert or append. Each row view comes from the
 * FakeViewHolderFactory that FeedItemType registers for the item's type, and is then rebound
 * through RVItemView. insertItems, appendItems and appendItem change the list at once on the
 * calling thread. updateItems, clearItems, replaceMatchingItem and removeItem post their change to
 * the main thread through Worker, so a read made just after one of them may still see the old
 * list.
 */
package com.quaronia.main.live.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import com.quaronia.common.adapters.ListenableAdapter;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.live.view.LiveCommentItem;
import com.quaronia.main.live.view.SystemNoticeItem;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.ItemWrapper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends ListenableAdapter {
    private static final String TAG = "LiveCommentAdapter";
    /**
     * Held weakly so the adapter does not keep the context alive; once it is cleared, getView
     * falls back to the parent's context.
     */
    private WeakReference<Context> contextRef;
    private List<ItemWrapper> items;
    private FeedViewConfig feedView;
    private static final int MAX_SIZE = 50;

    public LiveCommentAdapter(Context context) {
        this(context, 0, new ArrayList<>());
    }

    public LiveCommentAdapter(Context context, int i, List<ItemWrapper> list) {
        this.contextRef = new WeakReference<>(context);
        this.items = list;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ItemWrapper getItem(int position) {
        return this.items.get(position);
    }

    public List<ItemWrapper> getItems() {
        return this.items;
    }

    @java.lang.Override
    public long getItemId(int position) {
        // Ids come from the comment's cid or the notice's chatId. Every other item type gets 0,
        // which all such items share.
        ItemWrapper feedListItem = this.getItem(position);
        long id = 0;
        if (feedListItem instanceof LiveCommentItem) {
            id = ((LiveCommentItem) feedListItem).data.cid;
        }
        if (feedListItem instanceof SystemNoticeItem) {
            id = ((SystemNoticeItem) feedListItem).data.chatId;
        }

        return id;
    }


    @java.lang.Override
    public int getItemViewType(int position) {
        // A failed lookup, such as a position past the end, gives type 0 instead of throwing.
        try {
            return this.items.get(position).getType();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ItemWrapper item = this.items.get(position);
        // A row is built by the holder factory of its type; reused rows of the same type are rebound.
        if (!(contentView instanceof RVItemView)) {
            try {
                // The type indexes FeedItemType.ALL_TYPES, and its view class is built by
                // reflection through a no-arg constructor. Any failure here is rethrown as
                // IllegalStateException.
                FakeViewHolderFactory factory = FeedItemType.ALL_TYPES[item.getType()].getViewClass().newInstance();
                Context context = this.contextRef.get() != null ? this.contextRef.get() : viewGroup.getContext();
                contentView = factory.createViewHolder(context, Collections.emptyMap()).itemView;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        ((RVItemView) contentView).bindItem(item);
        return contentView;
    }

    @Override
    public int getViewTypeCount() {
        // The list recycles rows by type, so getItemViewType must stay below this count.
        return FeedItemType.values().length;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.items == null || this.items.size() == 0;
    }


    public void setFeedView(FeedViewConfig feedViewConfig) {
        this.feedView = feedViewConfig;
    }

    @UiThread
    public void insertItems(int index, List<ItemWrapper> feedListItemList) {
        Log.e(TAG, "append pos " + index);
        this.items.addAll(index, feedListItemList);
        // Example: 48 items plus 5 new ones gives 53, so diff is 3 and the three oldest at the
        // front are cleared, leaving 50. Entries that insertItems places near the front can be
        // trimmed in the same step.
        int diff = items.size() - MAX_SIZE;
        if (diff > 0) {
            this.items.subList(0, diff).clear();
        }
        notifyDataSetChanged();
    }

    @UiThread
    public synchronized void appendItems(List<ItemWrapper> feedListItemList) {
        Log.e(TAG, "append " + feedListItemList.size());
        this.items.addAll(feedListItemList);
        int diff = items.size() - MAX_SIZE;
        if (diff > 0) {
            this.items.subList(0, diff).clear();
        }
        notifyDataSetChanged();
    }

    @UiThread
    public synchronized void appendItem(ItemWrapper feedListItem) {
        Log.e(TAG, "append " + feedListItem.toString());
        this.items.add(feedListItem);
        int diff = items.size() - MAX_SIZE;
        if (diff > 0) {
            this.items.subList(0, diff).clear();
        }
        notifyDataSetChanged();
    }

    public void updateItems(List<ItemWrapper> feedListItemList) {
        Log.e(TAG, "update " + feedListItemList.size());
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // The caller's list becomes the backing list with no copy, and it is not trimmed
                // to MAX_SIZE.
                items = feedListItemList;
                notifyDataSetChanged();
            }
        });
    }

    public void clearItems() {
        Log.e(TAG, "clear");
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                items = new ArrayList<>();
                notifyDataSetChanged();
            }
        });
    }


    public int findLastIndex(ItemMatcher<ItemWrapper> itemMatcher) {
        int index = -1;
        try {
            int count = getCount();
            // Walks from the last item back to the first, so the newest matching item wins.
            while (count-- > 0) {
                index = count;
                if (itemMatcher.match(getItem(count)) == 0) {
                    return index;
                }
            }
            index = -1;
        } catch (Exception e) {
            e.printStackTrace();
            // a failed check reports no match
            index = -1;
        }
        return index;
    }

    public boolean replaceMatchingItem(ItemMatcher<ItemWrapper> itemMatcher, ItemWrapper feedListItem) {
        int index = findLastIndex(itemMatcher);

        if (index != -1) {
            // The matched object is kept rather than its index because the list may change before
            // the posted task runs. The task looks the object up again and skips the swap if it is
            // gone, even though true has already been returned.
            final ItemWrapper matched = getItem(index);
            Log.e(TAG, "update " + index);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    int current = getItems().lastIndexOf(matched);
                    if (current != -1) {
                        getItems().set(current, feedListItem);
                        LiveCommentAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void removeItem(int index) {
        Log.e(TAG, "remove " + index);
        // The index is taken at call time but applied later on the main thread. An index that is
        // out of range by then is caught and only printed.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    items.remove(index);
                    notifyDataSetChanged();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // Every full refresh, including those from the methods above, passes through here and is
        // logged.
        Log.e(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }


    /**
     * Return 0 for a match; findLastIndex treats any other value as no match.
     */
    public interface ItemMatcher<T> {
        int match(T t);
    }

}

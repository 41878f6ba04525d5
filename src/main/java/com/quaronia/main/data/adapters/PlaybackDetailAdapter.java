/*
 * Feeds a list of FeedListItem rows to a ListView; each item builds its own view and reports its
 * own view type. Every mutating method wraps the list change and notifyDataSetChanged in one
 * runnable handed to Worker.postMain, so the change and the notification travel together.
 * findLastIndex and replaceLastMatch locate a row with a matcher that scans from the end, then
 * swap in a new item. The context is held weakly and handed to each item in getView.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.feed.vertical.adapter.FeedItemType;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlaybackDetailAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
    private final static String LOG_TAG = "PlaybackDetailFragmentAdapter";
    /**
     * Held weakly; getView passes contextRef.get() to the items, which is null once the context
     * has been collected.
     */
    private WeakReference<Context> contextRef;
    private List<FeedListItem> items;
    private FeedViewConfig feedViewListener;
    public Comment comment;
    public CommentMode fragment;
    public ShowListFragmentType type = ShowListFragmentType.NONE;

    public PlaybackDetailAdapter(LiveReplay sugShow, Context context) {
        // Starts with an empty ArrayList, so the add and insert methods can grow it.
        this(context, 0, new ArrayList<FeedListItem>());
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        try {
            // Any exception from the superclass check is printed, and the row then counts as
            // enabled.
            return super.isEnabled(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Each item's view type must lie between 0 and getViewTypeCount() - 1; when the lookup
            // throws, for example on an index past the end, 0 is used.
            return items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public interface ItemMatcher<T> {
        /**
         * Returns 0 for a match; any other value means keep searching.
         */
        int match(T item);
    }

    /**
     * Searches from the end; returns the first index whose match result is 0, or -1 if none or
     * when an exception occurred.
     */
    public int findLastIndex(ItemMatcher<FeedListItem> matcher) {
        int matchIndex = -1;
        try {
            int count = getCount();
            while (true) {
                // Each pass tests the last index not yet tried: with 3 items and a match only at
                // index 1, index 2 fails, then index 1 matches and 1 is returned; with no items,
                // count is 0 and matchIndex is -1.
                matchIndex = count - 1;
                if (count <= 0 || 0 == matcher.match(getItem(matchIndex))) {
                    return matchIndex;
                }
                count = matchIndex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean replaceLastMatch(ItemMatcher<FeedListItem> matcher,
                                    FeedListItem newItem) {
        // The index is found now, but setItemAt applies the swap inside a posted runnable.
        int lastIndex = findLastIndex(matcher);
        if (-1 != lastIndex) {
            setItemAt(lastIndex, newItem);
            return true;
        }
        return false;
    }

    public void updateCommentId(Comment comment) {
        for (FeedListItem msgItem : this.items) {
            if (msgItem.data instanceof Comment) {
                // Only the first Comment item with id -2 takes the new id, and the adapter is
                // notified only when such an item is found.
                if (((Comment) msgItem.data).id == -2) {
                    ((Comment) msgItem.data).id = comment.id;
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public PlaybackDetailAdapter(Context context, int textViewResourceId, List<FeedListItem> objects) {
        contextRef = new WeakReference<Context>(context);
        items = objects;
    }

    public void addAllItems(final List<FeedListItem> list) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                items.addAll(list);
                notifyDataSetChanged();
            }
        });

    }

    public void replaceItems(final List<FeedListItem> list) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // Swaps in the caller's list object itself rather than a copy.
                items = list;
                notifyDataSetChanged();
            }
        });

    }

    public void insertAllItems(final int index, final List<FeedListItem> list) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                items.addAll(index, list);
                notifyDataSetChanged();
            }
        });
    }

    public void addItem(final FeedListItem item) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                items.add(item);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FeedListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<FeedListItem> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(position, convertView, contextRef.get(), feedViewListener);
    }


    @Override
    public int getViewTypeCount() {
        // One view type per FeedItemType constant, which bounds the values getItemViewType may
        // return.
        return FeedItemType.values().length;
    }


    @Override
    public boolean isEmpty() {
        // Always false, so a ListView never treats this adapter as empty, even with no items, and
        // does not switch to its empty view.
        return false;
    }


    public void removeItem(final int position) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // An invalid position is printed and the list is left as it was.
                    items.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setFeedViewListener(FeedViewConfig feedViewListener) {
        this.feedViewListener = feedViewListener;
    }

    public void setItemAt(final int position, final FeedListItem item) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // A position of -1, which findLastIndex returns when nothing matches, skips
                    // the set but still notifies.
                    if (position != -1) {
                        getItems().set(position, item);
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Backs a feed list whose rows build their own views: getView hands the item's bindView the filter
 * type, position, recycled view, context and feed config. Most changes to the item list, such as
 * append, insert, add, remove and set, are posted to the main thread through Worker, so they take
 * effect later and redraw the list once applied. findFirstIndex and findLastIndex search the list
 * as it stands at call time, and replaceLastMatch pairs such a search with a posted replacement.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.adapters.ListenableAdapter;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.vertical.adapter.FeedItemType;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowFeedAdapter extends ListenableAdapter {
    private static final String TAG = "ShowFeedAdapter";
    private WeakReference<Context> contextRef;
    private List<FeedListItem> items;
    private FeedViewConfig feedListener;
    /**
     * Passed to every row's bindView; only the FeedType constructor changes it from NONE.
     */
    private FeedType filterType = FeedType.NONE;

    public ShowFeedAdapter(Context context) {
        this(context, 0, new ArrayList<FeedListItem>());
    }


    /**
     * Runs on the caller's thread; insertItem calls it only from a posted main-thread task.
     */
    private void addItemNow(int position, FeedListItem item) {
        this.items.add(position, item);
        this.notifyDataSetChanged();
    }

    /**
     * On the main thread the list is swapped at once; from any other thread the swap is posted, so
     * the list is only touched on the main thread.
     */
    public void setItemsSafely(final List<FeedListItem> items) {
        if (SysUtilsNew.isOnMainThread()) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    ShowFeedAdapter.this.items = items;
                    ShowFeedAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * userType is not stored; the list is kept by reference and later edits change it in place.
     */
    public ShowFeedAdapter(Context context, int userType, List<FeedListItem> items) {
        this.contextRef = new WeakReference<Context>(context);
        this.items = items;
    }

    public ShowFeedAdapter(Context context, FeedType filterType) {
        this.contextRef = new WeakReference<Context>(context);
        this.items = new ArrayList<FeedListItem>();
        this.filterType = filterType;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    public void appendItems(final List<FeedListItem> items) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                ShowFeedAdapter.this.items.addAll(items);
                ShowFeedAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy; setItemAt writes through it.
     */
    public List<FeedListItem> getItems() {
        return this.items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.items.get(position).bindView(filterType, position, convertView, this.contextRef.get(), this.feedListener);
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per FeedItemType constant, so each item's getViewType must fall
        // between 0 and that count minus 1 for ListView recycling to work.
        return FeedItemType.values().length;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override

    public int getItemViewType(int position) {
        // A failing lookup, such as a stale position, is logged and falls back to view type 0.
        try {
            return this.items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = true;
        // Defaults to enabled if the superclass check throws.
        try {
            isEnabled = super.isEnabled(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isEnabled;
    }

    public void insertItem(final int position, final FeedListItem item) {
        Worker.postMain(() -> ShowFeedAdapter.this.addItemNow(position, item));
    }

    public void insertItems(final int position, final List<FeedListItem> items) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                ShowFeedAdapter.this.items.addAll(position, items);
                ShowFeedAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public void addItem(final FeedListItem item) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                ShowFeedAdapter.this.items.add(item);
                ShowFeedAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public FeedListItem getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Scans from the end and returns the highest index whose matcher result is 0, or -1 if there
     * is none. For example, with matches at 2 and 5 among 7 items it checks 6, then 5, and returns
     * 5. Any exception during the scan also yields -1.
     */
    public int findLastIndex(ItemMatcher<FeedListItem> matcher) {
        int index = -1;
        int i = -1;

        try {
            i = this.getCount();
            while (--i >= 0) {
                FeedListItem item = this.getItem(i);
                if (matcher.matches(item) == 0) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a failed check reports no match
            index = -1;
        }

        return index;
    }

    /**
     * Scans from the start and returns the lowest index whose matcher result is 0; if none is
     * found, or an exception is thrown, it returns -1.
     */
    public int findFirstIndex(ItemMatcher<FeedListItem> matcher) {
        int index = -1;

        try {
            int count = this.getCount();
            for (int i = 0; i < count; i++) {
                FeedListItem item = this.getItem(i);
                if (matcher.matches(item) == 0) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    /**
     * Returns true as soon as a match is found; the replacement itself is posted, so it is not yet
     * in the list when this returns.
     */
    public boolean replaceLastMatch(ItemMatcher<FeedListItem> matcher, FeedListItem replace) {
        int index = this.findLastIndex(matcher);
        if (index != -1) {
            this.setItemAt(index, replace);
            return true;
        }

        return false;
    }

    public void removeItemAt(final int position) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // This runs some time after posting, so the position may no longer exist; an
                // out-of-range remove is caught and logged and the list is left unchanged.
                try {
                    ShowFeedAdapter.this.items.remove(position);
                    ShowFeedAdapter.this.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setFeedListener(FeedViewConfig listener) {
        this.feedListener = listener;
    }

    public void setItemAt(final int position, final FeedListItem item) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // A position of -1, the not-found value of the find methods, skips the set but
                    // still redraws.
                    if (position != -1)
                        ShowFeedAdapter.this.getItems().set(position, item);
                    ShowFeedAdapter.this.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A result of 0 counts as a match; any other value means no match.
     */
    public interface ItemMatcher<T> {
        int matches(T item);
    }
}

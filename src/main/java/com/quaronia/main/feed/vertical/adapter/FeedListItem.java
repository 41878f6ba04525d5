/*
 * Base class for feed list entries. It holds one data value, lets each subclass build its row
 * view, and binds the data into recycled views. bindView creates a view when the convertView has
 * no ViewHolderTag, wires its listener and FeedType, and stores the holder in the tag; after that
 * it only updates position and data. As a ListItem it keeps an active flag that setActive and
 * deactivate toggle, plus a timestamp that starts at -1.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.quaronia.common.visibility_utils.items.ListItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.utils.Log;

public abstract class FeedListItem<V> implements ListItem {

    /**
     * Always true, so every setActive and deactivate call is logged.
     */
    private static final boolean VERBOSE = true;
    private static final String TAG = "i";
    private final Rect visibleRect = new Rect();
    /**
     * Assigned at the start of each bindView, before createView runs, so subclasses can read it
     * while building their view.
     */
    protected FeedViewConfig feedCallback;
    public V data;
    private boolean active = false;
    /**
     * -1 means no timestamp has been set.
     */
    private long timestamp = -1;

    public FeedListItem(V data) {
        this.data = data;
    }

    /**
     * Binds data into a row and returns the view that should be shown, which is a new one when
     * convertView can't be reused.
     */
    public View bindView(FeedType type, int position, View convertView, Context cxt,
            FeedViewConfig callback) {

        feedCallback = callback;
        ViewHolderTag<V> holder = null;
        // A view is reused only if its tag is a ViewHolderTag, which every view built here
        // carries.
        if (convertView == null || convertView.getTag() == null || !(convertView
                .getTag() instanceof ViewHolderTag)) {
            convertView = createView(cxt);
            holder = new ViewHolderTag<>();
            // createView must return a FeedItemView: this cast sits outside the try block, so any
            // other view throws here.
            holder.view = (FeedItemView<V>) convertView;
            ((FeedItemView<V>) convertView)
                    .setListener(callback != null ? callback.getEventListener() : null);
            ((FeedItemView<V>) convertView).setType(type);
            // Saving the holder lets the next recycle of this view skip creation.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderTag<V>) convertView.getTag();
        }
        try {
            // The position is pushed to the view only when it has changed.
            if (holder.view.getPosition() != position) {
                holder.view.setPosition(position);
            }
            // The data is set on every bind. Any exception from the view is printed and swallowed,
            // and the view is still returned.
            holder.view.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public abstract View createView(Context context);

    @Override
    public void deactivate(View currentView, int position) {
        if (VERBOSE) {
            Log.v(TAG, "deactivate, position " + position);
        }
        active = false;
    }

    public View getView(
            int position,
            View convertView,
            Context cxt,
            FeedViewConfig callback) {

        // Same as bindView, with FeedType.NONE as the type.
        return bindView(FeedType.NONE, position, convertView, cxt, callback);
    }

    @Override
    public int getVisibilityPercents(View currentView) {
        // Always reports 0 percent visible, whatever the view's position.
        return 0;
    }

    public abstract int getViewType();

    public boolean isActive() {
        return active;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        if (VERBOSE) {
            Log.v(TAG, "setActive, newActiveViewPosition " + newActiveViewPosition);
        }
        active = true;

    }

    private boolean isBottomWithin(int mListViewBottom) {
        int itemBottom = visibleRect.bottom;
        return itemBottom > 0 && itemBottom < mListViewBottom;
    }

    private boolean isTopVisible() {
        return visibleRect.top > 0;
    }
}

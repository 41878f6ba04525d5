/*
 * Feed list entry that wraps a FeedDivider; its view comes from FeedDividerView_.build with a null
 * attribute set.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.main.feed.vertical.views.FeedDividerView_;

public class DividerItem extends FeedListItem<FeedDivider> {

    public DividerItem(FeedDivider data) {
        super(data);
    }
    @Override
    public View createView(Context context) {
        return FeedDividerView_.build(context, null);
    }

    @Override
    public int getViewType() {
        // The ordinal acts as the list view type, so equal values share recycled views.
        return FeedItemType.TYPE_DIVIDER.ordinal();
    }

}

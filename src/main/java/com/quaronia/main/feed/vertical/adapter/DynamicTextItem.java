/*
 * Feed list entry whose data is a plain String, shown in a DynamicTextItemView.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.DynamicTextItemView;

public class DynamicTextItem extends FeedListItem<String> {

    public DynamicTextItem(String data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        DynamicTextItemView view = new DynamicTextItemView(context, null);

        return view;
    }

    @Override
    public int getViewType() {
        // Reports TYPE_FEED_DYNAMIC_END, so the recycler groups this row with other views of that
        // type.
        return FeedItemType.TYPE_FEED_DYNAMIC_END.ordinal();
    }
}

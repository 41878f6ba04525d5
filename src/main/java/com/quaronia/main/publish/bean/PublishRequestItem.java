/*
 * Wraps a PublishRequest as a feed list entry that reports the multi-image publish-request view
 * type and builds its row view through PublishRequestView_.create.
 */
package com.quaronia.main.publish.bean;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.adapter.FeedItemType;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.publish.view.PublishRequestView_;

/**
 * 发布请求的 feed 条目
 */
public class PublishRequestItem extends FeedListItem<PublishRequest> {

    public PublishRequestItem(PublishRequest data) {
        super(data);
    }

    @Override
    public int getViewType() {
        // Uses the enum ordinal, so reordering FeedItemType changes this value.
        return FeedItemType.TYPE_PUBLISH_REQUEST_MUL_IMAGE.ordinal();
    }

    @Override
    public View createView(Context context) {
        return PublishRequestView_.create(context, null);
    }
}

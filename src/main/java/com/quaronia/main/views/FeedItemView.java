package com.quaronia.main.views;

import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

/**
 * A feed row view. FeedListItem.bindView creates it once, hands it the feed's listener and type,
 * and on each reuse sets the row position and the row's data.
 */
public interface FeedItemView<T> {

    T getData();

    void setData(T data);

    int getPosition();

    void setPosition(int position);

    void setType(FeedType type);

    void setListener(CommentActionListenerAdapter listener);
}

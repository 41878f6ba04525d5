/*
 * View holder stored as a view tag by FeedListItem.bindView.
 */
package com.quaronia.main.feed.vertical.adapter;

import com.quaronia.main.views.FeedItemView;

public class ViewHolderTag<T> {

    FeedItemView<T> view;
}

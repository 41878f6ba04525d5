/*
 * Shows chat messages in a ListView that installs a ListScrollListener at construction. After
 * every data change it posts a ListPostRunnable.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.ListScrollListener;
import unnamed.ListPostRunnable;

/**
 * ListView showing and handle chat messages
 */
public class ChatMessageListView extends ListView {

    public ChatMessageListView(Context context) {
        // Delegating to the two-argument constructor means both paths install the scroll listener.
        this(context, null);
    }

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(new ListScrollListener(this));
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // post queues the runnable on the view's message queue, so it runs after handleDataChanged
        // has returned.
        post(new ListPostRunnable(this));
    }
}

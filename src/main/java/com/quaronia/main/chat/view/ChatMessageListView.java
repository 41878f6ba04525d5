/*
 * A ListView for chat messages. It installs its own scroll listener at construction. After each
 * data change the base class handles, it posts a MessageListDataChangedTask to the view's message
 * queue, so the task runs after handleDataChanged returns rather than inside it.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.MessageListDataChangedTask;
import unnamed.MessageListScrollListener;

public class ChatMessageListView extends ListView {

    public ChatMessageListView(Context context) {
        // Delegates to the two-argument constructor so both construction paths install the scroll
        // listener.
        this(context, null);
    }

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new MessageListScrollListener(this));
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        post(new MessageListDataChangedTask(this));
    }
}

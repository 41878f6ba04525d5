/*
 * Bubble variant that inflates chat_view_up_layout into itself. MessageContainerLayout and
 * MessageTouchLayout.showChatView both create it.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.quaronia.main.R;

public class ChatViewUp extends ChatView {

    private static final String TAG = ChatViewUp.class.getSimpleName();

    public ChatViewUp(Context context) {
        this(context, null);
    }

    public ChatViewUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_view_up_layout, this);
        // Binds the cached children only after inflation has added them.
        findViews();
    }

}

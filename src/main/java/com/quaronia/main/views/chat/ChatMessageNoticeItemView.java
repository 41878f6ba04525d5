/*
 * Shows a notice message as its text alone. Unlike the other rows, it finds its text view right
 * after inflating, so setData works as soon as the view is constructed.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;

import unnamed.ChatMessageListener;
import unnamed.ChatMessageItem;

public class ChatMessageNoticeItemView extends RelativeLayout implements ChatMessageItem {
    private TextView textView;

    public ChatMessageNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_message_notice_item_view, this);
        textView = (TextView) findViewById(R.id.textView);
    }

    @Override
    public void setData(ChatMessage message, final ChatThread thread) {
        // The thread is ignored and nothing is stored, so getType needs no earlier setData.
        textView.setText(message.text);
    }

    /**
     * Notice rows take no listener, so this does nothing.
     */
    @Override
    public void setListener(ChatMessageListener listener) {

    }

    @Override
    public final ChatMessageItem.Type getType() {
        return Type.NOTICE;
    }

}

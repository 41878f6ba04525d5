/*
 * A plain chat row that shows a message's content as text. It inflates its own layout in the
 * constructor, and setListener does nothing with the listener it receives.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;

public class ChatMessageNoticeItemView extends RelativeLayout {

    private TextView textView;

    public ChatMessageNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById below searches the children just
        // added and must come after this call.
        LayoutInflater.from(context).inflate(R.layout.chat_message_notice_item_view, this);
        textView = (TextView) findViewById(R.id.comment_text);
    }

    public void setListener(NavigationView.a listener) {
        
    }
    
    public void setData(ChatMessage msg, ChatThread thread) {
        textView.setText(msg.content);
    }
}

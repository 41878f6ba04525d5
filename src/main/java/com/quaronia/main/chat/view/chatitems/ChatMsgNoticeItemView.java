/*
 * Shows a notice row with only a time label and a content label. bindContent copies the message
 * content into the label, and the row has no click handlers.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_notice_item_view)
public class ChatMsgNoticeItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.txt_content)
    protected TextView contentText;

    public ChatMsgNoticeItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        // Only the content is bound here; the time label is exposed through getTimeView.
        this.contentText.setText(this.message.getContent());
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

}

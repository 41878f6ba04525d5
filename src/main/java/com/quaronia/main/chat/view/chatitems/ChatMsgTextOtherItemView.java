/*
 * Shows a text message whose avatar is taken from the message's own sender fields, together with
 * the message text and a time label handed to the base class through getTimeView. The generated
 * subclass binds the fields and wires the clicks. bindContent fills the views from the base
 * class's message. An avatar tap or a content long press is passed on to base-class actions.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_text_item_view)
public class ChatMsgTextOtherItemView extends BaseChatMsgItemView {
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.txt_content)
    protected AtFriendsTextView contentView;

    @Override
    protected TextView getTimeView() {
        return this.timeView;
    }

    public ChatMsgTextOtherItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        // A throwaway User is built on every bind from the message's sender id, URL and verified
        // flag, so the avatar needs no separate user lookup.
        User user = new User();
        user.setUid(message.getSenderId());
        user.avatar = message.getFriendUrl();
        user.verified = message.getNiceVerified();
        this.avatarView.setData(user);
        SpannableString spannableString = new SpannableString("");
        this.contentView.setDataWithSpan(message.getContent(), spannableString, true);
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        super.openUserProfile();
    }

    @LongClick(R.id.txt_content)
    protected void onContentLongClick(View view) {
        onLongClick2();
    }
}

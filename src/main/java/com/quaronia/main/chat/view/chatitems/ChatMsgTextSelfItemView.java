/*
 * Shows a text message with the current user's avatar, the message text and a time label handed to
 * the base class. It also shows a status icon, which is visible only for push type 4. The
 * generated subclass binds the fields and wires the avatar click and content long press.
 * bindContent runs for each message and sets the status icon in both branches, so a view bound
 * again to another message keeps no icon from the previous one.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_text_item_view_own)
public class ChatMsgTextSelfItemView extends BaseChatMsgItemView {
    private static final String TAG = "ChatMsgTextSelfItemView";

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.txt_content)
    protected AtFriendsTextView contentView;

    @ViewById(R.id.img_status)
    protected ImageView statusView;

    public ChatMsgTextSelfItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return this.timeView;
    }

    @Override
    public void bindContent() {
        // The avatar is taken from the current user, not from the message.
        this.avatarView.setData(Me.getCurrentUser());
        SpannableString spannableString = new SpannableString("");
        this.contentView.setDataWithSpan(message.getContent(), spannableString, true);
        // status 4 marks a failed send
        if (4 == this.message.getPushType()) {
            this.statusView.setImageResource(R.drawable.ic_chat_send_satus_error);
            // Visibility is only written when it differs from the wanted state.
            if (this.statusView.getVisibility() != View.VISIBLE) {
                this.statusView.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the bubble's position
            // does not depend on the send status.
            if (this.statusView.getVisibility() != View.INVISIBLE) {
                this.statusView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        super.openUserProfile();
    }

    @LongClick(R.id.txt_content)
    protected void onContentLongClick() {
        onLongClick2();
    }
}

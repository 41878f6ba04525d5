/*
 * Row for a link message sent by the current user, showing a title, an optional description, a
 * rounded icon and the current user's avatar. Tapping the container routes the message link, a
 * long press goes to the stored listener, and tapping the avatar opens the message sender's
 * profile.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_brand_with_title_view_me)
public class ChatMsgActivityLinkSelfItemView extends BaseChatMsgItemView {
    /**
     * These fields are filled by view lookup before onViewsReady runs.
     */
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.txt_time)
    protected TextView timeView;
    @ViewById(R.id.icon)
    protected SquareDraweeView iconView;
    @ViewById(R.id.txt_title)
    protected TextView titleView;
    @ViewById(R.id.txt_desc)
    protected TextView descView;

    @ViewById(R.id.container)
    protected View container;

    public ChatMsgActivityLinkSelfItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    /**
     * Both text views are always written, so text from a message bound earlier on the same view
     * does not linger; the description hides when empty and the avatar always shows the current
     * user.
     */
    @Override
    public void bindContent() {
        if (!TextUtils.isEmpty(message.getTitle())) {
            titleView.setText(message.getTitle());
        } else {
            titleView.setText("");
        }

        if (!TextUtils.isEmpty(message.getExDesc())) {
            descView.setText(message.getExDesc());
            descView.setVisibility(VISIBLE);
        } else {
            descView.setText("");
            descView.setVisibility(GONE);
        }

        avatarView.setData(Me.getCurrentUser());
    }

    @AfterViews
    protected void onViewsReady() {
        // round the left corners of the icon next to the title
        BaseChatMsgItemView.setLeftRounding(iconView);
    }

    /**
     * Opens the profile of the message's sender id.
     */
    @Click(R.id.avatar)
    protected void onAvatarClick() {
        openUserProfile();
    }

    @Click(R.id.container)
    protected void onContentClick2() {
        onContentClick();
    }

    /**
     * Forwards the long press to the listener set through setOnLongClickListener.
     */
    @LongClick(R.id.container)
    protected void onContentLongClick() {
        onLongClick2();
    }
}

/*
 * Row for a brand message with a square icon, a title and a description, showing the friend's
 * avatar. The title's layout gravity is saved once in onViewsReady; each bind restores it when the
 * message has a picture, or centers the title vertically and hides the description when it does
 * not. Tapping the container routes the link, a long press goes to the stored listener, and
 * tapping the avatar opens the sender's profile.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_brand_with_title_view)
public class ChatMsgBrandWithTitleItemView extends BaseChatMsgItemView {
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
    /**
     * Gravity read from the layout in onViewsReady; it is restored whenever a message has a
     * picture.
     */
    private int defaultTitleGravity;


    public ChatMsgBrandWithTitleItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    /**
     * The icon URI is set only when non-empty, so with no picture the icon keeps whatever it
     * showed before.
     */
    @Override
    public void bindContent() {
        if (!TextUtils.isEmpty(message.getPicUri())) {
            iconView.setUri(Uri.parse(message.getPicUri()));
            descView.setVisibility(VISIBLE);
            titleView.setGravity(defaultTitleGravity);
        }else {
            descView.setVisibility(GONE);
            // Without a picture the description is hidden, so the title alone is centered
            // vertically.
            titleView.setGravity(Gravity.CENTER_VERTICAL);
        }


        // Title and desc are set when non-empty; otherwise they are cleared.
        if (!TextUtils.isEmpty(message.getTitle())) {
            titleView.setText(message.getTitle());
        } else {
            titleView.setText("");
        }

        if (!TextUtils.isEmpty(message.getExDesc())) {
            descView.setText(message.getExDesc());
        } else {
            descView.setText("");
        }

        // The avatar is built from the friend's id, avatar URL and verified flag.
        User user = new User();
        user.setUid(message.getFriendId());
        user.avatar = message.getFriendUrl();
        user.verified = message.getNiceVerified();
        avatarView.setData(user);
    }

    @AfterViews
    protected void onViewsReady() {
        // Must run before any bind, because bindContent later writes this value back to the title.
        defaultTitleGravity = titleView.getGravity();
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

    /**
     * Routes the message link through the shared content click handling.
     */
    @Click(R.id.container)
    protected void onContentClick4() {
        onContentClick();
    }

    /**
     * Forwards the long press to the stored message listener.
     */
    @LongClick(R.id.container)
    protected void onContentLongClick() {
        onLongClick2();
    }
}

/*
 * Row for a brand message with a large image and a description, including a video icon that
 * depends on the title. The avatar ends up showing the friend built from the message's friend id,
 * avatar URL and verified flag. Tapping the container routes the link, a long press goes to the
 * stored listener, and tapping the avatar opens the sender's profile.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_brand_with_bimg_view)
public class ChatMsgBrandWithBigImgItemView extends BaseChatMsgItemView {
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.txt_time)
    protected TextView timeView;
    @ViewById(R.id.img)
    protected RemoteDraweeView imageView;
    @ViewById(R.id.txt_desc)
    protected NiceEmojiTextView descView;

    /**
     * Hidden or shown on each bind, depending on the message title.
     */
    @ViewById(R.id.short_video_icon)
    protected ImageView videoIconView;

    public ChatMsgBrandWithBigImgItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    /**
     * The avatar is set twice, first to the current user and then to the friend; the second call
     * decides what is shown.
     */
    @Override
    public void bindContent() {
        avatarView.setData(Me.getCurrentUser());
        // The title is read as a flag: "1" shows the video icon; any other title does not.
        if (!TextUtils.isEmpty(message.getTitle()) && "1".equals(message.getTitle())) {//视频标志
            videoIconView.setVisibility(VISIBLE);
        } else {
            videoIconView.setVisibility(GONE);
        }
        // When the picture URI is empty, the image is left as it was.
        if (!TextUtils.isEmpty(message.getPicUri())) {
            imageView.setUri(Uri.parse(message.getPicUri()));
        }
        // The description is cleared when empty so text from an earlier message does not remain.
        if (!TextUtils.isEmpty(message.getExDesc())) {
            descView.setText(message.getExDesc());
        } else {
            descView.setText("");
        }
        // Only the friend's id, avatar URL and verified flag are copied; other User fields keep
        // their defaults.
        User user = new User();
        user.setUid(message.getFriendId());
        user.avatar = message.getFriendUrl();
        user.verified = message.getNiceVerified();
        avatarView.setData(user);
    }

    /**
     * Runs once after the views are found, before any bind.
     */
    @AfterViews
    protected void onViewsReady() {
        // round the top corners of the image
        BaseChatMsgItemView.setTopRounding(imageView);
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        openUserProfile();
    }

    /**
     * Routes the message link through the shared content click handling.
     */
    @Click(R.id.container)
    protected void onContentClick3() {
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

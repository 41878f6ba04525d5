/*
 * Renders a chat row in which the current user shares content with a picture and a description.
 * bindContent sets the avatar from the current user, shows a video icon when the title is '1',
 * loads the picture, and fills the description as spanned text. After the views are bound,
 * applyTopRounding rounds the top of the picture; container taps, avatar taps and long presses go
 * to base-class handlers.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 聊天消息控件 -- 自己分享的内容（图片与描述）
 */
@EViewGroup(R.layout.chat_message_show_detail_item_view_me)
public class ChatMsgShowDetailSelfItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeText;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.img_container)
    protected RemoteDraweeView imageContainer;

    @ViewById(R.id.txt_desc)
    protected AtFriendsTextView descText;

    @ViewById(R.id.short_video_icon)
    protected ImageView videoIcon;

    public ChatMsgShowDetailSelfItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return this.timeText;
    }

    @Override
    public void bindContent() {
        this.avatarView.setData(Me.getCurrentUser());

        // The description is cleared first, so a message with an empty exDesc does not keep the
        // text from a previous bind.
        this.descText.setText("");
        // Only the exact title '1' shows the video icon; any other title, including an empty one,
        // hides it.
        if (!TextUtils.isEmpty(this.message.getTitle()) && "1".equals(this.message.getTitle())) {
            this.videoIcon.setVisibility(View.VISIBLE);
        } else {
            this.videoIcon.setVisibility(View.GONE);
        }

        // When picUri is empty, the image is not set, so it keeps whatever it showed before.
        if (!TextUtils.isEmpty(this.message.getPicUri())) {
            this.imageContainer.setUri(Uri.parse(this.message.getPicUri()));
        }

        if (!TextUtils.isEmpty(this.message.getExDesc())) {
            SpannableString spannableString = new SpannableString("");
            this.descText.setDataWithSpan(message.getExDesc(), spannableString, true);
        }
    }

    /**
     * 设置圆角
     */
    @AfterViews
    protected void applyTopRounding() {
        // This runs from onViewChanged once the fields are assigned, so imageContainer is already
        // set when the rounding is applied.
        BaseChatMsgItemView.setTopRounding(this.imageContainer);
    }

    @Click(R.id.avatar)
    protected void onRetryClick() {
        super.openUserProfile();
    }

    @Click(R.id.container)
    protected void onContainerClick() {
        super.onContentClick();
    }

    @LongClick(R.id.container)
    protected void onContentLongClick() {
        this.onLongClick2();
    }
}

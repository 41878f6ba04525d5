/*
 * Renders a hail message sent by the current user: text, a square picture, the user's own avatar
 * and an optional extra row of icon and text. It matches the other-party hail row except that the
 * avatar comes from UserManager instead of the message's friend fields.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_hail_item_view_own)
public class ChatMsgHailSelfItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.txt_content)
    protected NiceEmojiTextView contentText;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatar;

    @ViewById(R.id.extra_icon)
    protected RemoteDraweeView extraIcon;

    @ViewById(R.id.extra_text)
    protected NiceEmojiTextView extraText;

    @ViewById(R.id.img_content)
    protected SquareDraweeView imageContent;

    @ViewById(R.id.content_wrapper)
    protected RelativeLayout contentWrapper;

    @ViewById(R.id.extra_container)
    protected LinearLayout extraContainer;

    public ChatMsgHailSelfItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        this.contentText.setText(this.message.getContent());
        this.imageContent.setUri(Uri.parse(this.message.getPicUri()));

        // The avatar shows whatever getCurrentMe returns at bind time, not data stored on the
        // message.
        this.avatar.setData(UserManager.getInstance().getCurrentMe());

        // isEmpty treats null and "" alike. Both branches set visibility so state from an earlier
        // bind does not carry over.
        if (!TextUtils.isEmpty(this.message.getExDesc())) {
            this.extraText.setVisibility(View.VISIBLE);
            this.extraText.setText(this.message.getExDesc());
        } else {
            this.extraText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.message.getExIcon())) {
            this.extraIcon.setVisibility(View.VISIBLE);
            this.extraIcon.setUri(Uri.parse(this.message.getExIcon()));
        } else {
            this.extraIcon.setVisibility(View.GONE);
        }

        // The container is hidden only when both ex-desc and ex-icon are empty. For example,
        // ex-desc "Hi" with no icon shows the text, hides the icon and keeps the container
        // visible.
        if (TextUtils.isEmpty(this.message.getExDesc()) && TextUtils.isEmpty(this.message.getExIcon())) {
            this.extraContainer.setVisibility(View.GONE);
        } else {
            this.extraContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        // Goes through the base class's openUserProfile; which user that opens is decided there.
        super.openUserProfile();
    }

    @LongClick(R.id.txt_content)
    protected void onContentLongClick() {
        onLongClick2();
    }

    /**
     * Empty override, so this item does nothing for this hook.
     */
    @Override
    protected void reportBrandTapped(String id, ChatMsgData.Msg message) {
    }
}

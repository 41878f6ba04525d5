/*
 * Shows a tag-detail message sent by the current user: their own avatar, the tag title, and up to
 * three preview images taken from the message's extra description. bindContent fills the views the
 * generated subclass binds, using the message field from the base class. Avatar taps open the
 * profile. Container taps and long presses are passed to the base content handlers.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_tag_detail_item_view_me)
public class ChatMsgTagDetailSelfItemView extends BaseChatMsgItemView {

    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.tag_name)
    protected AtFriendsTextView tagNameText;

    @ViewById(R.id.img1)
    protected RemoteDraweeView image1View;

    @ViewById(R.id.img2)
    protected RemoteDraweeView image2View;

    @ViewById(R.id.img3)
    protected RemoteDraweeView image3View;

    @ViewById(R.id.btn_more)
    protected ImageView moreButton;

    @Override
    public void bindContent() {
        // The avatar always shows the current user, not the message's friend fields.
        avatarView.setData(Me.getCurrentUser());
        // Tag text is set only when it is non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(message.getTitle())) {
            SpannableString span = new SpannableString("");
            tagNameText.setDataWithSpan(message.getTitle(), span, true);
        } else {
            tagNameText.setText("");
        }
        // Counts the images to show. It is 0 when exDesc is null or empty, which leaves all three
        // views hidden.
        int shown = 0;
        if (!TextUtils.isEmpty(message.getExDesc())) {
            // Only the first three semicolon-separated URLs are shown. For example, "a;b;c;d"
            // fills three views and drops d, and "a;b;" yields two entries. Views past the count
            // are hidden.
            String[] imgUrlArray = message.getExDesc().split(";");
            // Because split removes trailing empty strings, an exDesc of only separators such as
            // ";;" yields length 0, so shown stays 0. A leading separator as in ";a" yields an
            // empty first entry.
            if (imgUrlArray.length >= 3) {
                image1View.setUri(Uri.parse(imgUrlArray[0]));
                image2View.setUri(Uri.parse(imgUrlArray[1]));
                image3View.setUri(Uri.parse(imgUrlArray[2]));
            } else if (imgUrlArray.length == 2) {
                image1View.setUri(Uri.parse(imgUrlArray[0]));
                image2View.setUri(Uri.parse(imgUrlArray[1]));
            } else if (imgUrlArray.length == 1) {
                image1View.setUri(Uri.parse(imgUrlArray[0]));
            }
            shown = Math.min(imgUrlArray.length, 3);
        }
        // INVISIBLE keeps the slots' layout space. A slot hidden here keeps any URI set by a
        // previous bind, since only the first shown views are given new ones.
        image1View.setVisibility(shown >= 1 ? VISIBLE : INVISIBLE);
        image2View.setVisibility(shown >= 2 ? VISIBLE : INVISIBLE);
        image3View.setVisibility(shown >= 3 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    public ChatMsgTagDetailSelfItemView(Context context) {
        super(context);
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        super.openUserProfile();
    }

    @Click(R.id.img_container)
    protected void onImageContainerClick() {

    }

    @Click(R.id.container)
    protected void onContainerClick() {
        // A long press on the container is consumed by the generated listener, so it reaches
        // onContentLongClick only and never this handler.
        super.onContentClick();
    }

    @LongClick(R.id.container)
    protected void onContentLongClick() {
        super.onLongClick2();
    }
}

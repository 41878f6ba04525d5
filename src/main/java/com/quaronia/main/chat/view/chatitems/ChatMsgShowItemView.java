/*
 * Renders a chat row showing a picture with a speech bubble placed over it. bindContent loads the
 * background image, clears the container, computes a horizontal offset for the bubble from the
 * message's picY and the screen width, and adds the bubble view from ChatPopupHelper. It then
 * fills the bubble's avatar from either the current user or the friend. Tapping the picture opens
 * a popup with the same position, text and avatar choice; a long press goes to the base-class
 * handler.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.helpers.ChatPopupHelper;
import com.quaronia.main.chat.view.ChatMessageImageView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 聊天消息控件 -- 图片上显示气泡
 */
@EViewGroup(R.layout.chat_message_show_item_view)
public class ChatMsgShowItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeText;
    @ViewById(R.id.img_bg)
    protected ChatMessageImageView bgImage;
    @ViewById(R.id.chatViewContainer)
    protected RelativeLayout chatContainer;

    public ChatMsgShowItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return this.timeText;
    }

    @Override
    public void bindContent() {
        this.bgImage.setUri(Uri.parse(this.message.getPicUri()));

        // Old bubbles are removed first, so rebinding a row does not stack one bubble on top of
        // another.
        this.chatContainer.removeAllViews();

        Context context = getContext();
        int chatViewTipHeight = ScreenUtils.dp2px(92.0f);
        int screenWidth = ScreenUtils.getScreenWidthPx();
        int minSpace = ScreenUtils.dp2px(130.0f);
        int arrowAndPadding = ScreenUtils.dp2px(20.0f);
        int oriY = (int) message.getPicY();

        // picY is scaled to screen pixels by screenWidth / 300. For example, with a 1080 px screen
        // and dp2px scaling by 3 (tip 276, minSpace 390, arrowAndPadding 60), picY 150 gives x
        // 540. Since 540 + 276 ≤ 1080, x becomes 540 − 195 + 60 = 405. With picY 250, x is 900,
        // and 900 + 276 > 1080, so x is pinned to 1080 − 390 = 690.
        double x = (oriY / 300.0) * screenWidth;
        if (x + chatViewTipHeight > screenWidth) { //防止气泡超出屏幕边界
            x = screenWidth - minSpace;
        } else {
            x = x - minSpace / 2.0 + arrowAndPadding;
        }

        // Small offsets can go negative, for example picY 0 gives 0 − 195 + 60 = −135, so the
        // value is clamped to 0.
        int finalX = (int) Math.max(0, x);

        View parentView = ChatPopupHelper.createBubbleView(context, message.getPicX(), message.getPicY(), message.getContent(), finalX);
        // The bubble's layout must contain imgAvatarOnShow as a SquareDraweeView; the cast fails
        // otherwise.
        RemoteDraweeView imgAvatarOnShow = (SquareDraweeView) parentView.findViewById(R.id.imgAvatarOnShow);
        chatContainer.addView(parentView);

        User currentUser = UserManager.getInstance().getCurrentMe();
        // The bubble's avatar comes from the current user's avatar when this user sent the
        // message, and from the friend's url otherwise.
        if(message.getSenderId() == currentUser.uid) {
            imgAvatarOnShow.setUri(Uri.parse(currentUser.avatar));
        } else {
            imgAvatarOnShow.setUri(Uri.parse(message.getFriendUrl()));
        }
    }

    @Click({R.id.img_bg})
    protected void onImageClick() {
        ChatMsgData.Msg chatMessageItem = message;
        User user = UserManager.getInstance().getCurrentMe();

        // The popup uses the same choice of avatar as the bubble in bindContent, so the two always
        // show the same face.
        if (chatMessageItem.getSenderId() == user.uid) {
            ChatPopupHelper.showChatImagePopup(
                    this.getContext(),
                    chatMessageItem.getPicX(),
                    chatMessageItem.getPicY(),
                    chatMessageItem.getContent(),
                    user.avatar,
                    chatMessageItem.getPicUri()
            );
        } else {
            ChatPopupHelper.showChatImagePopup(
                    this.getContext(),
                    chatMessageItem.getPicX(),
                    chatMessageItem.getPicY(),
                    chatMessageItem.getContent(),
                    chatMessageItem.getFriendUrl(),
                    chatMessageItem.getPicUri()
            );
        }
    }

    @LongClick(R.id.img_bg)
    protected void onItemLongClick() {
        this.onLongClick2();
    }
}

/*
 * Row for an emoticon sent by the other party, showing the friend's avatar and an emoticon image.
 * The emoticon field is parsed as JSON, and its id is looked up in the emoticon manager; the image
 * comes from the local entry or from the JSON's image URL. Tapping the avatar opens the sender's
 * profile, and a long press on the emoticon container goes to the stored listener.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.chat_message_emoticon_item_view)
public class ChatMsgEmoticonOtherItemView extends BaseChatMsgItemView {
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.txt_time)
    protected TextView timeView;
    @ViewById(R.id.chat_message_emoticon_image)
    protected RemoteDraweeView emoticonView;

    public ChatMsgEmoticonOtherItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    /**
     * The avatar is set before the parse, so it still shows if the JSON step fails.
     */
    @Override
    public void bindContent() {
        User user = new User();
        user.setUid(message.getFriendId());
        user.avatar = message.getFriendUrl();
        user.verified = message.getNiceVerified();
        avatarView.setData(user);

        try {
            // Any parse or lookup error is printed and leaves the image as it was; JSON without an
            // id also loads nothing.
            JSONObject json = new JSONObject(message.getEmoticon());
            if (json.has("id")) {
                long id = json.optLong("id");
                ChatEmoticon emoticon = ChatEmoticonManager.getInstance().getEmoticonById(id);
                // Example: for {"id":12,...}, if the entry returned for 12 has emoticonId 0, the
                // JSON's img_url is shown; otherwise the entry's fileRaw is used.
                if (emoticon.emoticonId == 0) {
                    emoticonView.setUri(Uri.parse(json.optString("img_url")), true);
                } else {
                    emoticonView.setUri(Uri.parse(emoticon.fileRaw), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        openUserProfile();
    }

    /**
     * The long press is bound to the emoticon container, not to the avatar.
     */
    @LongClick(R.id.chat_message_emoticon_container)
    protected void onContentLongClick(View v) {
        onLongClick2();
    }
}

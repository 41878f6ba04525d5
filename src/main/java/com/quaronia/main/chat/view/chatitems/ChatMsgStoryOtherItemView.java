/*
 * Shows a story message received from another user: the sender's avatar, the story picture or an
 * expired placeholder, and a caption chosen by the message's sub_type. The generated subclass
 * binds the view fields and click handlers and then calls applyTopRounding. bindContent fills
 * those views from the message field held by the base class. Tapping the picture runs the base
 * content-click handling and then sends a Story_Tapped_In_Chat analytics event carrying the story
 * id.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import story.StoryHelper;

@EViewGroup(R.layout.chat_message_story_item_view_other)
public class ChatMsgStoryOtherItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.img_content)
    protected RemoteDraweeView contentImage;

    @ViewById(R.id.iv_loading)
    protected ImageView loadingView;

    @ViewById(R.id.viewgroup_expired)
    protected RelativeLayout expiredContainer;

    @ViewById(R.id.tv_content)
    protected TextView contentText;

    /**
     * 上报 Story_Tapped_In_Chat
     */
    private void reportStoryTapped() {
        // The event is sent only when a context is present. The properties map holds a single
        // entry, Story_Id, set to the string form of the id StoryHelper returns for the current
        // message.
        Context context = getContext();
        if (context != null) {
            Map<String, String> properties = new HashMap<>();
            properties.put("Story_Id", String.valueOf(StoryHelper.getStoryId(message)));
            NiceLogAgent.onActionDelayEventByWorker(context, "Story_Tapped_In_Chat", properties);
        }
    }

    @Override
    public void bindContent() {
        // The avatar is built from the message's friend id, friend URL and verified flag, so it
        // shows the other participant rather than the current user.
        User user = new User();
        user.setUid(message.getFriendId());
        user.avatar = message.getFriendUrl();
        user.verified = message.getNiceVerified();
        avatarView.setData(user);
        // The same expiry test drives the picture here and the overlay below. An expired story
        // shows the asset placeholder with the expired container visible, and a live story shows
        // its own picture with the container gone.
        if (!StoryHelper.isExpired(message)) {
            contentImage.setUri(Uri.parse(message.getPicUri()));
        } else {
            contentImage.setUri(ImageUtils.getAssetUri("ui/bmp_chat_story_expired.png"));
        }
        expiredContainer.setVisibility(StoryHelper.isExpired(message) ? View.VISIBLE : View.GONE);
        // If sub_type, display5 or its name or content key is missing, a JSONException is thrown
        // and only logged. The caption is then cleared.
        try {
            String subType = message.getExtra().getString("sub_type");
            // 对于 story，这里要做特殊处理
            String displayContent = null;
            // Worked case: sub_type "story_share" reads display5.name and formats it into
            // tip_share_story, while any sub_type other than "story" uses display5.content as the
            // caption.
            if ("story_share".equals(subType)) {
                JSONObject displayObj5 = message.getExtra().getJSONObject("display5");
                String nickName = displayObj5.getString("name");
                displayContent = String.format(getContext().getResources().getString(R.string.tip_share_story), nickName);
            } else if ("story".equals(subType)) {
                // This branch reads nothing from display5, so a missing display5 affects only the
                // other two branches.
                displayContent = getContext().getResources().getString(R.string.chat_story_reply_other);
            } else {
                JSONObject displayObj5 = message.getExtra().getJSONObject("display5");
                // 显示的时候，用的是 content
                displayContent = displayObj5.getString("content");
            }
            contentText.setText(displayContent);
        } catch (JSONException e) {
            contentText.setText(null);
            e.printStackTrace();
        }
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    public ChatMsgStoryOtherItemView(Context context) {
        super(context);
    }

    /**
     * The generated subclass calls this at the end of onViewChanged, so contentImage is already
     * assigned when it is rounded.
     */
    @AfterViews
    protected void applyTopRounding() {
        setTopRounding(contentImage);
    }


    @Click(R.id.avatar)
    protected void onAvatarClick() {
        super.openUserProfile();
    }

    @Click(R.id.img_content)
    protected void onItemClick() {
        // Base click handling runs first, and the analytics event is sent after it.
        super.onContentClick();
        reportStoryTapped();
    }

    @LongClick(R.id.img_content)
    protected void onItemLongClick() {
        super.onLongClick2();
    }
}

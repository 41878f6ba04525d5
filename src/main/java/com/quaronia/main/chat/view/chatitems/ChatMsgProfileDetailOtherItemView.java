/*
 * Renders a received chat row that shares a user's profile. bindContent builds a User from the
 * message's friend id, avatar url and verified flag. It reads the picture and a VIP flag from
 * picUri and shows the title as the name. It also shows the extra description, whose line limit
 * the message extras can cut to one. A tap on the picture follows picLink when one is set; the
 * avatar, the container and a long press go to base-class handlers.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 聊天消息控件 -- 个人主页分享
 */
@EViewGroup(R.layout.chat_message_profile_detail_item_view_other)
public class ChatMsgProfileDetailOtherItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeText;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.pic)
    protected SquareDraweeView picView;

    @ViewById(R.id.iv_vip)
    protected ImageView vipIcon;

    @ViewById(R.id.txt_user_name)
    protected TextView userNameText;

    @ViewById(R.id.txt_desc)
    protected TextView descText;

    /**
     * Description line limit read from the layout on first use; -1 means it has not been read yet.
     */
    private int defaultDescMaxLines = -1;

    public ChatMsgProfileDetailOtherItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return this.timeText;
    }

    @Override
    public void bindContent() {
        // Only uid, avatar and verified are set on this User, and it is built from message fields
        // instead of being looked up.
        User user = new User();
        user.setUid(this.message.getFriendId());
        user.avatar = this.message.getFriendUrl();
        user.verified = this.message.getNiceVerified();
        this.avatarView.setData(user);

        // picUri is read as two parts separated by ';': a picture url, then a flag where 'yes'
        // shows the VIP icon. String.split drops trailing empty parts, so 'a;' gives one part and
        // the whole block is skipped, leaving the picture and icon as they were. By contrast
        // ';yes' gives two parts: no picture is set, but the icon shows.
        String[] picArray = this.message.getPicUri().split(";");
        try {
            if (picArray.length == 2) {
                if (!TextUtils.isEmpty(picArray[0])) {
                    this.picView.setUri(Uri.parse(picArray[0]));
                }
                if (TextUtils.equals(picArray[1], "yes")) {
                    this.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    this.vipIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.userNameText.setText(this.message.getTitle());
        if (TextUtils.isEmpty(this.message.getExDesc())) {
            this.descText.setVisibility(View.GONE);
        } else {
            // display3 配置关闭多行时，desc 最多显示一行
            if (defaultDescMaxLines < 0) {
                defaultDescMaxLines = descText.getMaxLines();
            }
            // The captured limit is restored on every bind because an earlier bind may have cut it
            // to 1 through display3, and that cut would otherwise stay.
            descText.setMaxLines(defaultDescMaxLines);
            if (this.message.getExtra() != null) {
                JSONObject jsonObject = this.message.getExtra().optJSONObject("display3");
                if (jsonObject != null) {
                    // A missing enable_multi_line key counts as 'yes'; only 'no', in any letter
                    // case, limits the description to one line.
                    String enableMutiLine = jsonObject.optString("enable_multi_line", "yes");
                    if ("no".equalsIgnoreCase(enableMutiLine)) {
                        descText.setMaxLines(1);
                    }
                }
            }

            this.descText.setText(this.message.getExDesc());
            this.descText.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.pic)
    protected void onPicClick() { // 点进行跳转
        // An empty picLink falls back to the same handler the container click uses.
        if (!TextUtils.isEmpty(this.message.getPicLink())) {
            Router.handleUrlWithContext(Uri.parse(this.message.getPicLink()), this.getContext());
        } else {
            super.onContentClick();
        }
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

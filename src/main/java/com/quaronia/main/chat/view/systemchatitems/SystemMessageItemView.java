/*
 * Renders one system message entry: an avatar, an optional top link button, a title, an optional
 * icon, body content and a time row. bindData reads the item held by the base class. Unless that
 * item is a SystemMessageItemData, it returns without touching any view. Each field has a fallback
 * branch that sets the opposite state, so a view bound again to a different item keeps nothing
 * from the previous one.
 */
package com.quaronia.main.chat.view.systemchatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.SystemMessageItemData;
import com.quaronia.main.chat.helpers.ChatMsgTimeHelper;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_system_chat_message_item)
public class SystemMessageItemView extends BaseItemView {
    @ViewById(R.id.iv_avatar)
    RemoteDraweeView avatarView;

    @ViewById(R.id.tv_top_btn)
    TextView topButton;

    @ViewById(R.id.tv_title)
    NiceEmojiTextView titleView;

    @ViewById(R.id.iv_icon)
    RemoteDraweeView iconView;

    @ViewById(R.id.tv_content)
    NiceEmojiTextView contentView;

    @ViewById(R.id.tv_time)
    TextView timeView;

    public SystemMessageItemView(Context context) {
        super(context);
    }

    public SystemMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // instanceof is also false for a null item, so a missing item is skipped the same way.
        if (!(data.getItem() instanceof SystemMessageItemData)) {
            return;
        }
        SystemMessageItemData itemData = (SystemMessageItemData) data.getItem();

        // Falls back to the bundled avatar drawable when there is no friend info or its avatar URL
        // is empty.
        if (itemData.friendInfo != null && !TextUtils.isEmpty(itemData.friendInfo.avatar)) {
            avatarView.setUri(Uri.parse(itemData.friendInfo.avatar));
        } else {
            avatarView.setImageResource(R.drawable.avatar);
        }

        // A styled title takes precedence over the plain title string.
        if (itemData.titleAttr != null) {
            itemData.titleAttr.applyToView(titleView);
        } else {
            titleView.setText(itemData.title);
        }

        if (itemData.content != null) {
            itemData.content.applyToView(contentView);
        } else {
            contentView.setText("");
        }

        ViewGroup.LayoutParams layoutParams = timeView.getLayoutParams();
        // When the time view has no layout params, new match-parent and wrap-content ones are made
        // so the height below can still be set.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // Enabled items get a 31dp time row; disabled ones keep an 8dp invisible spacer instead of
        // collapsing the row.
        if (itemData.enabled) {
            layoutParams.height = ScreenUtils.dp2px(31);
            timeView.setVisibility(VISIBLE);
            try {
                // ctime holds seconds and is scaled to milliseconds, so "1500" becomes 1,500,000
                // ms; a null or non-numeric ctime throws, and the preformatted niceTime is shown
                // instead.
                long itemTime = Long.parseLong(itemData.ctime);
                timeView.setText(
                        ChatMsgTimeHelper.formatChatTime(itemTime * 1000, System.currentTimeMillis())
                );
            } catch (Exception e) {
                timeView.setText(itemData.niceTime);
            }
        } else {
            layoutParams.height = ScreenUtils.dp2px(8);
            timeView.setVisibility(INVISIBLE);
        }
        timeView.setLayoutParams(layoutParams);

        // The top button is removed from the layout with GONE when there is no link name, rather
        // than left as an empty gap.
        if (!TextUtils.isEmpty(itemData.linkName)) {
            topButton.setVisibility(VISIBLE);
            topButton.setText(itemData.linkName);
        } else {
            topButton.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(itemData.icon)) {
            iconView.setVisibility(VISIBLE);
            iconView.setUri(Uri.parse(itemData.icon));
        } else {
            iconView.setVisibility(GONE);
        }

    }
}

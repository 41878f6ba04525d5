package com.quaronia.main.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.helpers.ChatMsgTimeHelper;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息列表的数据适配器
 */
public class ChatListAdapter extends BaseAdapter {

    private List<ChatListData> chatItems;

    /**
     * A non-empty extraJson is shown as a draft, except on goods-price and system-notice rows. The
     * draft check runs before any type check, so it takes precedence over them.
     */
    private static CharSequence buildPreviewText(ChatListData data, Context context) {
        CharSequence content;
        if (!TextUtils.isEmpty(data.getExtraJson()) && !ChatListData.isGoodsPrice(data.getMessageType()) && !ChatListData.isSystemNotice(data.getMessageType())) {
            // htmlEncode stops markup in the draft text from being rendered by fromHtml; only the
            // prefix is coloured.
            content = Html.fromHtml("<font color=#ED1C24>" + context.getText(R.string.chat_list_draft_tip).toString() + " </font>" + TextUtils.htmlEncode(data.getExtraJson()));
        } else if ("photo".equalsIgnoreCase(data.getType())) {
            content = context.getText(R.string.chat_list_image_tip);
        } else if ("share_sectrade".equalsIgnoreCase(data.getType())) {
            content = context.getText(R.string.chat_list_link_tip) + data.getShareName();
        } else if ("gif".equals(data.getType())) {
            content = "[GIF]";
        } else if (TextUtils.isEmpty(data.getContent())) {
            content = "";
        } else {
            content = data.getContent();
        }

        if (ChatListData.isSystemNotice(data.getMessageType()) &&
                data.isSystemPushOff() &&
                data.getUnreadMsgCount() > 0) {
            int unreadMsgCount = data.getUnreadMsgCount();
            // The count is capped for display, e.g. 1500 gives "[999+条] ...".
            String unreadMsgCountStr = unreadMsgCount > 999 ? "999+" : "" + unreadMsgCount;
            content = "[" + unreadMsgCountStr + "条] " + content;
        }

        return content;
    }

    /**
     * 更新priv msg的未读badge显示/隐藏
     */
    private static void updateUnreadBadge(boolean isSystemNoticeTurnOff, View imgBadge, TextView countView, int count) {
        // Without a count view nothing changes, the dot included.
        if (countView == null) {
            return;
        }
        int visibility = View.GONE;
        if (count > 0) {
            // e.g. 120 is shown as "99+".
            if (count > 99) {
                countView.setText("99+");
            } else {
                countView.setText(count + "");
            }
            visibility = View.VISIBLE;
            if (countView.getVisibility() != visibility) {
                countView.setVisibility(visibility);
            }
        } else if (countView.getVisibility() == View.VISIBLE) {
            countView.setVisibility(View.GONE);
        }
        // For system notices with push turned off, a plain dot replaces the number.
        if (isSystemNoticeTurnOff && count > 0) {
            imgBadge.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
        } else {
            imgBadge.setVisibility(View.GONE);
        }
    }

    public void appendItems(List<ChatListData> result) {
        this.chatItems.addAll(result);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (this.chatItems != null && this.chatItems.size() > 0) {
            return this.chatItems.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ChatListViewHolder holder;
        // Views are inflated once and then reused, so every field bound below must be set on every
        // path or a recycled row keeps old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_chat_view, null);

            holder = new ChatListViewHolder();
            holder.avatarView = convertView.findViewById(R.id.avatar);
            holder.countView = convertView.findViewById(R.id.tv_count);
            holder.redPointView = convertView.findViewById(R.id.view_red_point);
            holder.nameView = convertView.findViewById(R.id.txt_name);
            holder.timeView = convertView.findViewById(R.id.txt_time);
            holder.contentView = convertView.findViewById(R.id.txt_content);
            holder.medalListView = convertView.findViewById(R.id.medal_list_rv);

            convertView.setTag(holder);
        } else {
            holder = (ChatListViewHolder) convertView.getTag();
        }

        ChatListData message = this.chatItems.get(position);
        holder.avatarView.setTag(message);

        if (null != message) {
            boolean isSystemNoticeTurnOff = false;
            if (message.isSystemPushOff() && ChatListData.isSystemNotice(message.getMessageType())) {
                isSystemNoticeTurnOff = true;
            }

            if (message.getChatType() == 0) {// private
                User user = new User();
                user.setUid(message.getFriendId());
                user.avatar = message.getAvatar();
                user.verified = message.getIsVerified();
                holder.avatarView.setData(user);
                holder.nameView.setText(message.getDisplayName());
                // For private chats, a limit of 1 hides the preview text.
                holder.contentView.setText(message.getLimit() == 1 ? "" : buildPreviewText(message, context));

                updateUnreadBadge(isSystemNoticeTurnOff, holder.redPointView, holder.countView, message.getUnreadMsgCount());
            } else if (1 == message.getChatType()) {// group
                holder.avatarView.setImgAvatar(Uri.parse(message.getAvatar()));
                holder.nameView.setText(message.getDisplayName());
                updateUnreadBadge(isSystemNoticeTurnOff, holder.redPointView, holder.countView, message.getUnreadMsgCount());
                holder.contentView.setText(buildPreviewText(message, context));
            }

            if (message.getCreateTime() <= 0) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                // createTime is in seconds; a value of 0 or less hides the time.
                holder.timeView.setText(ChatMsgTimeHelper.formatChatTime(message.getCreateTime() * 1000, System.currentTimeMillis()));
            }

            ArrayList<ArtMedalItem> artMedalList = message.getArtMedalList();
            ArtSmallMedalListView medalListView = holder.medalListView;
            int medalCount = 4;
            medalListView.setListData(artMedalList, 4);
            if (artMedalList != null && !artMedalList.isEmpty()) {
                int size = artMedalList.size();
                // At most 4 medals count toward the width, e.g. 6 medals give 4 × w(13) + 3 ×
                // w(2).
                if (size <= 4) {
                    medalCount = size;
                }
                int medalListWidth = ConvertUtils.dp2px(13.0F) * medalCount + (medalCount - 1) * ConvertUtils.dp2px(2.0F);
                // The time text is measured here, so this must stay after the time is set above.
                int timeLength = (int) holder.timeView.getPaint().measureText(holder.timeView.getText().toString());
                // 名称的最大宽度：屏幕宽度减去固定边距、勋章列表宽度和时间宽度
                int wholeWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(102.0F) - medalListWidth - timeLength;
                holder.nameView.setMaxWidth(wholeWidth);
            } else {
                // A recycled row may carry a limit from an earlier row, so the limit is lifted
                // explicitly.
                holder.nameView.setMaxWidth(Integer.MAX_VALUE);
            }
        }
        return convertView;
    }

    public void removeItem(ChatListData item) {
        this.chatItems.remove(item);
        this.notifyDataSetChanged();
    }

    public void setItems(List<ChatListData> items) {
        this.chatItems = items;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return this.chatItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across list changes.
        return position;
    }

    public List<ChatListData> getItems() {
        return this.chatItems;
    }

    private static final class ChatListViewHolder {
        public BaseAvatarView avatarView;
        public TextView countView;
        public View redPointView;

        public NiceEmojiTextView nameView;
        public NiceEmojiTextView contentView;

        public TextView timeView;

        public ArtSmallMedalListView medalListView;
    }
}

/*
 * Lists one emoticon group. Adapter position 0 is a header showing the group's banner, name,
 * author, description, animated marker and a download control. Positions 1..n show thumbnails of
 * group.emoticons[position - 1] in square cells. The header's control reflects group.extraFlag,
 * which updateDownloadStatus writes into the same group object before rebinding, and taps on the
 * control go to the OnDownloadClickListener. setChatEmoticonList swaps in a new group and rebinds
 * all rows.
 */
package com.quaronia.main.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.view.ChatEmoticonDownloaderView;

/**
 * 聊天表情团组详情 Adapter
 */
public class EmoticonItemInGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 100;
    private static final int TYPE_ITEM = 101;

    private ChatEmoticonGroup group;
    /**
     * Cell edge in pixels applied to every emoticon container; the int cast drops any fraction.
     */
    private float itemSize;

    /**
     * Handed to the header holder when it is created, so set it before the first layout. A holder
     * made earlier keeps the old value, and a null one throws on tap.
     */
    private OnDownloadClickListener listener;

    public EmoticonItemInGroupAdapter(ChatEmoticonGroup group, float itemSize) {
        this.group = group;
        this.itemSize = itemSize;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER: {
                HeaderViewHolder chatEmoticonGroupHeaderViewHolder = (HeaderViewHolder) holder;
                chatEmoticonGroupHeaderViewHolder.bind(group);
            }
            break;

            case TYPE_ITEM: {
                ChatEmoticonViewHolder chatEmoticonViewHolder = (ChatEmoticonViewHolder) holder;
                // Offset by one for the header, so position 1 shows emoticons.get(0).
                chatEmoticonViewHolder.bind(group.emoticons.get(position - 1));
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_HEADER: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View convertView = inflater.inflate(R.layout.listheader_in_chat_emoticon_group_detail, parent, false);
                return new HeaderViewHolder(convertView, listener);
            }

            case TYPE_ITEM: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View convertView = inflater.inflate(R.layout.listitem_chat_emoticon_in_group_detail, parent, false);
                return new ChatEmoticonViewHolder(convertView, itemSize);
            }
        }

        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    public void setChatEmoticonList(ChatEmoticonGroup group) {
        this.group = group;
        notifyDataSetChanged();
    }

    /**
     * 更新下载状态
     *
     * @param extraFlag 下载状态
     */
    public void updateDownloadStatus(int extraFlag) {
        // Changes the group held here, which is the caller's object, then rebinds so the header
        // picks up the new state. 0 means not downloaded, 100 means downloaded, and any other
        // value goes to showDownloading.
        this.group.extraFlag = extraFlag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One header row plus one per emoticon; group.emoticons must be non-null, and an empty
        // group still shows its header.
        return group.emoticons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Agrees with getItemViewType: only position 0 is the header.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RemoteDraweeView banner;
        TextView name;
        ImageView animatedIcon;
        TextView author;
        TextView description;
        ChatEmoticonDownloaderView downloader;

        OnDownloadClickListener listener;

        public HeaderViewHolder(View itemView, OnDownloadClickListener listener) {
            super(itemView);
            banner = itemView.findViewById(R.id.emoticon_group_detail_banner);
            name = itemView.findViewById(R.id.chat_emoticon_group_name);
            animatedIcon = itemView.findViewById(R.id.chat_emoticon_is_animated);
            author = itemView.findViewById(R.id.chat_emoticon_group_author);
            description = itemView.findViewById(R.id.chat_emoticon_group_description);
            downloader = itemView.findViewById(R.id.chat_emoticon_downloader);
            downloader.setOnClickListener(this);
            this.listener = listener;
        }

        public void bind(ChatEmoticonGroup group) {
            // bannerUrl must be non-null, since Uri.parse throws on null.
            banner.setUri(Uri.parse(group.bannerUrl));
            name.setText(group.name);
            animatedIcon.setVisibility(group.isAnimated() ? View.VISIBLE : View.GONE);
            author.setText(group.author);
            description.setText(group.description);
            // For example, extraFlag 42 calls showDownloading(42); every value other than 0 and
            // 100, negatives included, takes this last branch.
            if (group.extraFlag == 0) {
                downloader.showToDownload();
            } else if (group.extraFlag == 100) {
                downloader.showDownloaded();
            } else {
                downloader.showDownloading(group.extraFlag);
            }
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.chat_emoticon_downloader) {
                listener.onDownloadClick();
            }
        }
    }

    public static class ChatEmoticonViewHolder extends RecyclerView.ViewHolder {

        RemoteDraweeView icon;
        LinearLayout container;

        public ChatEmoticonViewHolder(View itemView, float itemSize) {
            super(itemView);
            icon = itemView.findViewById(R.id.chat_emoticon_icon);
            container = itemView.findViewById(R.id.chat_emoticon_icon_container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Sets both edges to itemSize so each cell is square whatever size the layout file
            // gives.
            params.height = params.width = (int) itemSize;
            container.setLayoutParams(params);
        }

        public void bind(ChatEmoticon emoticon) {
            icon.setUri(Uri.parse(emoticon.fileThumb));
        }
    }

    public void setOnClickDownloadChatEmoticonListener(OnDownloadClickListener listener) {
        this.listener = listener;
    }

    public interface OnDownloadClickListener {

        void onDownloadClick();
    }
}

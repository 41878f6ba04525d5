/*
 * Shows emoticon thumbnails as square cells in a RecyclerView. onCreateViewHolder inflates a cell,
 * and its holder sets the container to itemSize on both edges once. bind loads the thumbnail of
 * the emoticon at that position, and a tap on the container reports the holder's position to the
 * listener given at construction. The caller maps that position back into the list it passed in.
 * The adapter keeps a reference to that list, so changes to it show only after the caller notifies
 * the adapter.
 */
package com.quaronia.main.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;

import java.util.List;

/**
 * 聊天表情列表 Adapter
 */
public class ChatEmoticonGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatEmoticon> emoticons;
    private OnEmoticonClickListener clickListener;
    /**
     * Edge length in pixels for every cell; the int cast in the holder drops any fraction, so 90.7
     * becomes 90.
     */
    private float itemSize;

    public ChatEmoticonGridAdapter(List<ChatEmoticon> emoticons, float itemSize, OnEmoticonClickListener listener) {
        this.emoticons = emoticons;
        this.itemSize = itemSize;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.listitem_chat_emoticon, parent, false);
        return new ChatEmojiconViewHolder(convertView, itemSize, clickListener);
    }

    @Override
    public int getItemCount() {
        return emoticons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ChatEmojiconViewHolder viewHolder = (ChatEmojiconViewHolder) holder;
        viewHolder.bind(emoticons.get(position));
    }

    public static class ChatEmojiconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RemoteDraweeView icon;
        private FrameLayout container;

        /**
         * Called on every tap without a null check, so the listener passed to the adapter must not
         * be null.
         */
        private OnEmoticonClickListener listener;

        public ChatEmojiconViewHolder(View itemView, float itemSize, OnEmoticonClickListener listener) {
            super(itemView);
            
            icon = itemView.findViewById(R.id.chat_emojicon_icon);
            container = itemView.findViewById(R.id.chat_emojicon_icon_container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = params.width = (int) itemSize;
            container.setLayoutParams(params);
            container.setOnClickListener(this);
            this.listener = listener;
        }

        public void bind(ChatEmoticon emoticon) {
            // Uri.parse throws on a null string, so every emoticon needs a non-null fileThumb.
            icon.setUri(Uri.parse(emoticon.fileThumb));
        }

        @Override
        public void onClick(View v) {
            listener.onClick(getPosition());
        }
    }

    public interface OnEmoticonClickListener {
        void onClick(int position);
    }
}
